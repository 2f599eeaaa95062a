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
import cn.ixtatix.and.adapter.ConsultationAdapter;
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

/**
 * Home tab with a city picker, banner, subject grid, news ticker and course lists, each loaded by
 * its own task.
 */
public class HomeFragment extends android.support.v4.app.Fragment {
	Context context;
	private HomeLoadTask bannerLoadTask;
	private BannerLoadTask organizationLoadTask;
	private NewsListLoadTask newsLoadTask;
	private CourseLoadTask courseLoadTask;
	private RecommendLoadTask popularCourseLoadTask;
	private OrganizationLoadTask subjectLoadTask;

	private View rootView;
	private LinearLayout headerLayout;
	private Button categoryButton;
	private int screenWidth;

	private TextView searchView;
	private ImageButton addOrganizationButton;

	PullToRefreshScrollView refreshScrollView;
	ViewGroup rootContainer;

	// category
	City selectedCategory;
	/**
	 * Built lazily on the first showCategoryPopup call.
	 */
	PopupWindow categoryPopup;
	private View categoryPopupView;
	private ListView categoryListView;
	CityAdapter organizationAdapter;

	// banner
	ViewPager bannerPager;
	HomePagerAdapter bannerAdapter;
	IndexerView bannerIndexer;
	private List bannerList = new ArrayList<>();
	/**
	 * bannerIndex only grows, and every reader takes it modulo newsList.size().
	 */
	int bannerIndex;
	

	private MainSubjectGridView subjectGrid;

	// grid list view data
	CourseCategoryAdapter subjectGridAdapter;

	// course list view adapter
	ConsultationAdapter courseAdapter;
	List courseList = new ArrayList<>();

	// popular course list view adapter
	CourseAdapter popularCourseAdapter;
	List popularCourseList = new ArrayList<>();

	// advert_entry
	private ImageView newsIcon;
	private MarqueeTextView newsTitleView;
	List newsList = new ArrayList<>();
	private TextView organizationEntry;
	private NestedListView courseListView;
	private TextView courseEntry;
	private NestedListView popularCourseListView;
	List subjectList = new ArrayList<>();
	List organizationList = new ArrayList<>();

	/**
	 * Ticks every 5000 ms for 5,000,000 ms in total, which gives 1000 title changes before it
	 * stops.
	 */
	CountDownTimer bannerTimer = new BannerTimer(this, 5000000, 5000);
	
	/**
	 * Each loader cancels its previous task first, so only the latest request for a section runs.
	 */
	private void loadBanner() {
		if (bannerLoadTask != null) {
			bannerLoadTask.cancel(true);
		}
		bannerLoadTask = new HomeLoadTask(this);
		bannerLoadTask.execute();
	}

	/**
	 * Precondition: selectedCategory must be set, because its city id is the task argument. The
	 * same holds for the loaders below.
	 */
	final void loadOrganizations() {
		if (organizationLoadTask != null) {
			organizationLoadTask.cancel(true);
		}
		organizationLoadTask = new BannerLoadTask(this);
		organizationLoadTask.execute(selectedCategory.getCityId());
	}

	final void loadNews() {
		if (newsLoadTask != null) {
			newsLoadTask.cancel(true);
		}
		newsLoadTask = new NewsListLoadTask(this);
		newsLoadTask.execute();
	}

	final void loadCourses() {
		if (courseLoadTask != null) {
			courseLoadTask.cancel(true);
		}
		courseLoadTask = new CourseLoadTask(this);
		courseLoadTask.execute(selectedCategory.getCityId());
	}

	final void loadPopularCourses() {
		if (popularCourseLoadTask != null) {
			popularCourseLoadTask.cancel(true);
		}
		popularCourseLoadTask = new RecommendLoadTask(this);
		popularCourseLoadTask.execute(selectedCategory.getCityId());
	}

	final void loadSubjects() {
		if (subjectLoadTask != null) {
			subjectLoadTask.cancel(true);
		}
		subjectLoadTask = new OrganizationLoadTask(this);
		subjectLoadTask.execute(selectedCategory.getCityId());
	}

	final void stopRefreshing() {
		refreshScrollView.onRefreshComplete();
	}

	/**
	 * Built once on first show, so it keeps the category button's width from that moment.
	 */
	final void showCategoryPopup() {
		if (categoryPopup == null) {
			categoryPopup = new PopupWindow(categoryPopupView, categoryButton.getWidth(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			categoryPopup.setTouchable(true);
			categoryPopup.setOutsideTouchable(true);
			categoryPopup.setFocusable(true);
			categoryPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
		}
		categoryPopup.showAsDropDown(headerLayout);
	}

	final void updateCategoryLabel() {
		if (selectedCategory != null) {
			categoryButton.setText(selectedCategory.getCityName());
		}
	}

	void startBannerTimer(List slides) {
		bannerTimer.start();
	}

	@SuppressWarnings({ "cast", "unchecked" })
	void showBannerTitle(List slides, int position) {
		// bind top AD(news)
		List<NewsArticle> list = (List<NewsArticle>) slides;
		NewsArticle slide = list.get(position);
		newsTitleView.setText(slide.getTitle());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Screen width is read first because the banner height below is derived from it.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		rootView = inflater.inflate(R.layout.home_main_view, container, false);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.home_title_header);
		refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.home_refresh_scroll_view);

		refreshScrollView.setOnRefreshListener(new HomeRefreshListener(this));

		categoryButton = (Button) rootView.findViewById(R.id.home_select_category_button);
		categoryButton.setOnClickListener(new CategoryButtonClickListener(this));

		searchView = (TextView) rootView.findViewById(R.id.home_search_icon);
		searchView.setOnClickListener(new SearchEntryClickListener(this));

		addOrganizationButton = (ImageButton) rootView.findViewById(R.id.home_add_organization_button);
		addOrganizationButton.setOnClickListener(commonClickListener);

		// category popup window
		categoryPopupView = getActivity().getLayoutInflater().inflate(R.layout.layout_drop_down_list, container, false);
		categoryListView = (ListView) categoryPopupView.findViewById(R.id.drop_down_list_view);
		organizationAdapter =  new CityAdapter(organizationList, context);
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
		categoryListView.setAdapter(organizationAdapter);

		// content container
		rootContainer = (ViewGroup) rootView.findViewById(R.id.home_refresh_scroll_view_container);

		// banner
		bannerPager = (ViewPager) rootView.findViewById(R.id.home_banner_view_pager);
		// Toggles pull-to-refresh around banner swipes so that swiping the banner does not start a
		// refresh.
		bannerPager.setOnTouchListener(new RefreshTouchListener(this));

		android.support.v4.app.FragmentManager fragMgr = getActivity().getSupportFragmentManager();
		bannerAdapter = new HomePagerAdapter( fragMgr,bannerList);

		bannerPager.setAdapter(bannerAdapter);
		bannerIndexer = (IndexerView) rootView.findViewById(R.id.home_banner_indexer);
		bannerIndexer.setViewPager(bannerPager);

		// The banner height is 40% of screen width, e.g. 1080 px wide gives 432 px high.
		int bannerHeight = (int)(Float.valueOf(screenWidth) * 0.4f);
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
		courseListView = (NestedListView) rootView.findViewById(R.id.home_course_list_view);
		courseListView.setOnItemClickListener(new OrganizationDetailItemClickListener(this));
		courseAdapter = new ConsultationAdapter(courseList, context);
		courseListView.setAdapter(courseAdapter);

		courseEntry = (TextView) rootView.findViewById(R.id.home_course_entry);
		courseEntry.setOnClickListener(commonClickListener);
		popularCourseListView = (NestedListView) rootView.findViewById(R.id.home_popular_course_list_view);
		popularCourseListView.setOnItemClickListener(new PopularCourseItemClickListener(this));
		popularCourseAdapter = new CourseAdapter(popularCourseList, context);
		popularCourseListView.setAdapter(popularCourseAdapter);

		
		// When offline, nothing loads and only a toast shows; the lists stay empty until a
		// refresh.
		if (MyApplication.getInstance().isNetworkAvailable()) {
			loadBanner();
			new SubjectLoadTask(this).execute();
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
			bannerTimer.cancel();
		} catch (Exception e) {
		}
	}

	/**
	 * Set as a field initializer, so it exists when onCreateView attaches it to the entry views.
	 */
	View.OnClickListener commonClickListener = new HomeEntryClickListener(this);

}
