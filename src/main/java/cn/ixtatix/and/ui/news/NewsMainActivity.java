/*
 * News screen. onCreate sets the layout and fixed title, wires the pager, its adapter and the tab
 * strip, and only then starts NewsLoadTask, which fills them once the categories arrive.
 */
package cn.ixtatix.and.ui.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.BaseFragmentActivity;
import cn.ixtatix.and.widget.PagerSlidingTabStrip;

import com.common.base.util.DisplayUtil;

/**
 * News screen with one page per category. NewsLoadTask fills pagerAdapter and tabStrip once the
 * categories arrive.
 */
public class NewsMainActivity extends BaseFragmentActivity {
	ViewPager viewPager;
	NewsPagerAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;

	private void initViews() {
		viewPager = (ViewPager) findViewCompat(R.id.view_pager);
		pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
		// The adapter must be on the pager before setViewPager, which builds the tabs from it.
		viewPager.setAdapter(pagerAdapter);
		tabStrip = (PagerSlidingTabStrip) findViewCompat(R.id.tab_strip);
		// The size is converted to pixels here because setTextSize takes pixels. Because it is set
		// before setViewPager, the tabs built there take it too.
		tabStrip.setTextSize(DisplayUtil.spToPx(this, 16.0F));
		tabStrip.setViewPager(viewPager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_main);
		setTitleText("资讯");
		initViews();
		new NewsLoadTask(this).execute();
	}
}
