/*
 * Builds the home screen as a pull-to-refresh page of sections: city selector, banner pager,
 * subject grid, news title, recommended organizations and popular courses. Each section is filled
 * by its own AsyncTask. onCreateView wires all views and listeners, then starts the home load and
 * the city list load if the network is up. The shared lists, adapters and views are
 * package-visible so the listeners and tasks of this package can read and fill them.
 */
package cn.ixtatix.and.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixtatix.and.MyApplication;
import cn.ixtatix.and.R;
import cn.ixtatix.and.adapter.CityAdapter;
import cn.ixtatix.and.adapter.OrganizationListAdapter;
import cn.ixtatix.and.adapter.CourseAdapter;
import cn.ixtatix.and.adapter.CourseCategoryAdapter;
import cn.ixtatix.and.adapter.HomePagerAdapter;
import cn.ixtatix.and.model.City;
import cn.ixtatix.and.model.NewsArticle;
import cn.ixtatix.and.widget.IndexerView;
import cn.ixtatix.and.widget.MainSubjectGridView;
import cn.ixtatix.and.widget.MarqueeTextView;
import cn.ixtatix.and.widget.NestedListView;

import com.appkit.util.ui.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends android.support.v4.app.Fragment {
	/**
	 * Host activity, assigned in onCreate and then used as the Context for adapters and launched
	 * intents.
	 */
	Context context;
	/**
	 * One task per section; each load method cancels the task stored here before replacing it, so
	 * a newer request supersedes an unfinished older one.
	 */
	private HomeLoadTask homeLoadTask;
	private BannerLoadTask bannerLoadTask;
	private SubjectGridLoadTask subjectLoadTask;
	private HomeNewsLoadTask newsLoadTask;
	private RecommendLoadTask recommendLoadTask;
	private PopularCourseLoadTask popularCourseLoadTask;

	private View rootView;
	private LinearLayout headerLayout;
	private Button cityButton;
	/**
	 * Display width in pixels, read at the start of onCreateView and used to size the banner.
	 */
	private int screenWidth;

	private TextView searchView;
	private ImageButton addOrganizationButton;

	PullToRefreshScrollView refreshScrollView;
	ViewGroup rootContainer;

	// city
	City selectedCity;
	/**
	 * Built lazily on the first showCityPopup call.
	 */
	PopupWindow cityPopup;
	private View cityPopupView;
	private ListView cityListView;
	CityAdapter cityAdapter;

	// banner
	ViewPager bannerPager;
	HomePagerAdapter bannerAdapter;
	IndexerView bannerIndexer;
	/**
	 * Backing list handed to HomePagerAdapter in onCreateView.
	 */
	private List bannerList = new ArrayList<>();
	/**
	 * newsIndex only grows, and every reader takes it modulo newsList.size().
	 */
	int newsIndex;
	

	private MainSubjectGridView subjectGrid;

	// grid list view data
	CourseCategoryAdapter subjectGridAdapter;

	// recommended organization list view adapter
	OrganizationListAdapter organizationAdapter;
	/**
	 * Like the other lists here, this is created empty with the fragment, so the adapters built in
	 * onCreateView get a non-null list.
	 */
	List organizationList = new ArrayList<>();

	// popular course list view adapter
	CourseAdapter popularCourseAdapter;
	List popularCourseList = new ArrayList<>();

	// advert_entry
	private ImageView newsIcon;
	private MarqueeTextView newsTitleView;
	List newsList = new ArrayList<>();
	private TextView organizationEntry;
	private NestedListView organizationListView;
	private TextView courseEntry;
	private NestedListView popularCourseListView;
	List subjectList = new ArrayList<>();
	List cityList = new ArrayList<>();

	/**
	 * Counts down 5,000,000 ms with a 5,000 ms interval: one tick every five seconds, 1,000 ticks,
	 * about 83 minutes in all. It is built with the fragment but runs only after
	 * startNewsTitleTimer calls start.
	 */
	CountDownTimer newsTitleTimer = new NewsTitleTimer(this, 5000000, 5000);
	
	/**
	 * Unlike the per-city loaders, this takes no city id, so it can run before any city is chosen.
	 */
	private void loadHome() {
		if (homeLoadTask != null) {
			homeLoadTask.cancel(true);
		}
		homeLoadTask = new HomeLoadTask(this);
		homeLoadTask.execute();
	}

	/**
	 * Precondition: selectedCity must be set, because its city id is the task argument. The
	 * same holds for the loaders below.
	 */
	final void loadBanners() {
		if (bannerLoadTask != null) {
			bannerLoadTask.cancel(true);
		}
		bannerLoadTask = new BannerLoadTask(this);
		bannerLoadTask.execute(selectedCity.getCityId());
	}

	/**
	 * Also takes no city id, so it does not depend on selectedCity.
	 */
	final void loadSubjects() {
		if (subjectLoadTask != null) {
			subjectLoadTask.cancel(true);
		}
		subjectLoadTask = new SubjectGridLoadTask(this);
		subjectLoadTask.execute();
	}

	final void loadNews() {
		if (newsLoadTask != null) {
			newsLoadTask.cancel(true);
		}
		newsLoadTask = new HomeNewsLoadTask(this);
		newsLoadTask.execute(selectedCity.getCityId());
	}

	final void loadRecommendedOrganizations() {
		if (recommendLoadTask != null) {
			recommendLoadTask.cancel(true);
		}
		recommendLoadTask = new RecommendLoadTask(this);
		recommendLoadTask.execute(selectedCity.getCityId());
	}

	final void loadPopularCourses() {
		if (popularCourseLoadTask != null) {
			popularCourseLoadTask.cancel(true);
		}
		popularCourseLoadTask = new PopularCourseLoadTask(this);
		popularCourseLoadTask.execute(selectedCity.getCityId());
	}

	/**
	 * Ends the pull-to-refresh indicator; HomeRefreshListener does the same directly when there is
	 * no network.
	 */
	final void stopRefreshing() {
		refreshScrollView.onRefreshComplete();
	}

	/**
	 * The first call fixes the popup width to the city button's current width; later calls reuse
	 * that window and show it again below the header layout.
	 */
	final void showCityPopup() {
		if (cityPopup == null) {
			cityPopup = new PopupWindow(cityPopupView, cityButton.getWidth(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			cityPopup.setTouchable(true);
			cityPopup.setOutsideTouchable(true);
			// Focusable, outside-touchable and given a background drawable, so the popup takes
			// focus and a touch outside it closes it.
			cityPopup.setFocusable(true);
			cityPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
		}
		cityPopup.showAsDropDown(headerLayout);
	}

	/**
	 * Leaves the button text unchanged while no city is selected.
	 */
	final void updateCityLabel() {
		if (selectedCity != null) {
			cityButton.setText(selectedCity.getCityName());
		}
	}

	void startNewsTitleTimer(List news) {
		newsTitleTimer.start();
	}

	/**
	 * position must already be a valid index into news, and its element must be a NewsArticle, or
	 * the get or the cast throws.
	 */
	void showNewsTitle(List news, int position) {
		// bind top AD(news)
		NewsArticle article = (NewsArticle) news.get(position);
		newsTitleView.setText(article.getTitle());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reads the default display of the host activity's window, so getActivity() must be
		// non-null here.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		rootView = inflater.inflate(R.layout.home_main_view, container, false);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.home_title_header);
		refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.home_refresh_scroll_view);

		// The pull, the city button and the search field each get their own listener holding this
		// fragment; the entry views below share commonClickListener.
		refreshScrollView.setOnRefreshListener(new HomeRefreshListener(this));

		cityButton = (Button) rootView.findViewById(R.id.home_select_category_button);
		cityButton.setOnClickListener(new CityButtonClickListener(this));

		searchView = (TextView) rootView.findViewById(R.id.home_search_icon);
		searchView.setOnClickListener(new SearchEntryClickListener(this));

		addOrganizationButton = (ImageButton) rootView.findViewById(R.id.home_add_organization_button);
		addOrganizationButton.setOnClickListener(commonClickListener);

		// category popup window
		cityPopupView = getActivity().getLayoutInflater().inflate(R.layout.layout_drop_down_list, container, false);
		// The popup content is inflated now but is only shown through showCityPopup, which wraps
		// it in a PopupWindow.
		cityListView = (ListView) cityPopupView.findViewById(R.id.drop_down_list_view);
		// cityAdapter shows cityList, which is still empty at this point.
		cityAdapter =  new CityAdapter(cityList, context);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		cityListView.setAdapter(cityAdapter);

		// content container
		rootContainer = (ViewGroup) rootView.findViewById(R.id.home_refresh_scroll_view_container);

		// banner
		bannerPager = (ViewPager) rootView.findViewById(R.id.home_banner_view_pager);
		// RefreshTouchListener turns pull-to-refresh off during a banner move and back on at up or
		// cancel, so a horizontal swipe isn't taken as a pull. It returns false, so the pager
		// still receives the touch.
		bannerPager.setOnTouchListener(new RefreshTouchListener(this));

		bannerAdapter = new HomePagerAdapter(getActivity().getSupportFragmentManager(), bannerList);

		bannerPager.setAdapter(bannerAdapter);
		bannerIndexer = (IndexerView) rootView.findViewById(R.id.home_banner_indexer);
		bannerIndexer.setViewPager(bannerPager);

		// Banner height is 40% of screen width, truncated to int; e.g. a 1080 px wide screen gives
		// a 432 px tall banner.
		int bannerHeight = (int)(screenWidth * 0.4f);
		RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(
			screenWidth, bannerHeight);
		bannerPager.setLayoutParams(bannerLayoutParams);

		// grid view
		subjectGrid = (MainSubjectGridView) rootView.findViewById(R.id.home_subject_grid_view);
		subjectGrid.setOnItemClickListener(new SubjectGridItemClickListener(this));
		subjectGridAdapter = new CourseCategoryAdapter(subjectList, context);
		subjectGrid.setAdapter(subjectGridAdapter);

		// advert_entry
		newsIcon = (ImageView) rootView.findViewById(R.id.home_news_icon_view);
		newsIcon.setOnClickListener(commonClickListener);
		newsTitleView = (MarqueeTextView) rootView.findViewById(R.id.home_news_title_view);
		newsTitleView.setOnClickListener(commonClickListener);

		organizationEntry = (TextView) rootView.findViewById(R.id.home_organization_entry);
		organizationEntry.setOnClickListener(commonClickListener);
		organizationListView = (NestedListView) rootView.findViewById(R.id.home_course_list_view);
		organizationListView.setOnItemClickListener(new OrganizationDetailItemClickListener(this));
		organizationAdapter = new OrganizationListAdapter(organizationList, context);
		organizationListView.setAdapter(organizationAdapter);

		courseEntry = (TextView) rootView.findViewById(R.id.home_course_entry);
		courseEntry.setOnClickListener(commonClickListener);
		popularCourseListView = (NestedListView) rootView.findViewById(R.id.home_popular_course_list_view);
		popularCourseListView.setOnItemClickListener(new PopularCourseItemClickListener(this));
		popularCourseAdapter = new CourseAdapter(popularCourseList, context);
		popularCourseListView.setAdapter(popularCourseAdapter);

		
		// With no network, nothing loads here: only a toast shows, and every section keeps its
		// empty list.
		if (MyApplication.getInstance().isNetworkAvailable()) {
			loadHome();
			// The city list loads alongside the home content and needs no city id.
			new CityListLoadTask(this).execute();
		} else {
			ToastUtil.show(R.string.error_cannot_connect_to_server);
		}

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The adapters built in onCreateView take this context; it is null until this line runs.
		context = getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// 停止timer
		try {
			// Stops further ticks once the fragment is destroyed; any exception from cancel is
			// swallowed so teardown goes on.
			newsTitleTimer.cancel();
		} catch (Exception e) {
		}
	}

	/**
	 * Set as a field initializer, so it exists when onCreateView attaches it to the entry views.
	 */
	View.OnClickListener commonClickListener = new HomeEntryClickListener(this);

}
