/*
 * Feeds BaseListFragment with news for the category id passed through newInstance. fetchData
 * builds the first screen, fetchMoreData asks for the next page, and onMoreDataLoaded moves the
 * page counter forward only when that page had rows. Network work goes through ApiService, and
 * failures come back as null instead of exceptions.
 */
package cn.ixtatix.and.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.ixtatix.and.model.NewsArticle;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.BaseListFragment;

import com.common.base.log.ErrorLogger;

import java.util.List;

/**
 * Articles of one news category: its top articles first, then its articles page by page. Pages
 * are 1-based.
 */
public class NewsListFragment extends BaseListFragment {
	private static String CATEGORY_ARG = "news_category_id";
	private String categoryId;
	private int page = 1;

	/**
	 * The category id travels in the arguments Bundle, which onCreate reads back. The fragment
	 * must be created here, since onCreate dereferences getArguments().
	 */
	public static Fragment newInstance(String categoryId) {
		NewsListFragment fragment = new NewsListFragment();
		Bundle args = new Bundle();
		args.putString(CATEGORY_ARG, categoryId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Any exception, including a null response, is logged and turns into null.
	 */
	private List loadTopArticles() {
		try {
			return (List) ApiService.getTopNewsArticles(categoryId).getData();
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return null;
	}

	private List loadArticles(int page) {
		try {
			return (List) ApiService.getNewsArticlesByCategory(categoryId, page).getData();
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return null;
	}

	@Override
	public List fetchData() {
		// A refresh restarts at page 1, with the top articles ahead of it.
		page = 1;
		List list = loadTopArticles();
		List articles = loadArticles(page);
		// If the top articles fail, only page 1 is returned, and it may be null. Otherwise page 1
		// is appended to the top list, and a failed page 1 leaves the top list as it is.
		if (list == null) {
			return articles;
		}
		if (articles != null) {
			list.addAll(articles);
		}
		return list;
	}

	@Override
	public List fetchMoreData() {
		// page advances only in onMoreDataLoaded after a non-empty page.
		return loadArticles(page + 1);
	}

	@Override
	public ArrayAdapter createAdapter() {
		return new NewsListAdapter(getActivity());
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			NewsArticle news = (NewsArticle) parent.getItemAtPosition(position);
			Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
			intent.putExtra("news", news);
			startActivity(intent);
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
	}

	@Override
	public void onMoreDataLoaded(List list) {
		super.onMoreDataLoaded(list);
		// Example: after page 1, fetchMoreData asks for page 2. If page 2 has rows, page becomes 2
		// and the next call asks for 3. An empty or failed page 2 leaves page at 1, so the next
		// call asks for 2 again.
		if (list != null && list.size() != 0) {
			page++;
		}
	}

	@Override
	public void onCreate(Bundle args) {
		super.onCreate(args);
		categoryId = getArguments().getString(CATEGORY_ARG);
	}
}
