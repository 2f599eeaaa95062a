/*
 * Detail screen for one news article. onCreate sets the layout and the fixed title, then
 * initWebView finds the CommonWebView and loads the URL that ApiService builds from the article's
 * id.
 */
package cn.ixtatix.and.ui.news;

import android.os.Bundle;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.NewsArticle;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.BaseActivity;
import cn.ixtatix.and.widget.CommonWebView;

/**
 * Shows the info page of the NewsArticle passed as the "news" extra. Without that extra nothing is
 * loaded.
 */
public class NewsDetailActivity extends BaseActivity {
	private CommonWebView webView;

	private void initWebView() {
		webView = (CommonWebView) findView(R.id.web_view);
		if (getIntent().hasExtra("news")) {
			NewsArticle news = (NewsArticle) getIntent().getSerializableExtra("news");
			// The extra must be a NewsArticle, as NewsListFragment.onItemClick puts it; any other
			// type fails the cast.
			webView.loadUrl(ApiService.getNewsInfoUrl(news.getId()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		setTitleText("资讯详情");
		initWebView();
	}
}
