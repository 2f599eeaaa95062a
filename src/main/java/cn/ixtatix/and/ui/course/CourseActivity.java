/*
 * Hosts the course list: onCreate sets the layout and title, and initViews then wires the filter
 * labels, pull-to-refresh, scroll paging and item taps to helper listeners. Those listeners reach
 * back into this activity's package-private fields. A single CourseQuery is seeded with sort "0",
 * page 1, the cached city and an optional subject from the intent. It is handed to every
 * CourseListTask, which updates page, hasMore, total and refreshing here. The subject and
 * child-subject lists are fetched by tasks only while their fields are still null.
 */
package cn.ixtatix.and.ui.course;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.CourseCategory;
import cn.ixtatix.and.model.CourseSubCategory;
import cn.ixtatix.and.ui.BaseActivity;
import cn.ixtatix.and.ui.organization.CampusAdapter;
import cn.ixtatix.and.ui.organization.SubjectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Course list screen with a subject filter popup and a sort popup. Every load shares one
 * CourseQuery that carries the filter values.
 */
public class CourseActivity extends BaseActivity {

    TextView subjectTextView;
    TextView sortTextView;

    /**
     * Starting at -1 means the first sort pick, even of index 0, differs from it and triggers a
     * reload.
     */
    int selectedSortIndex = -1;
    ListView sortListView;

    ListView subjectListView;
    List<CourseCategory> subjects;
    SubjectAdapter subjectAdapter;
    CampusAdapter childSubjectAdapter;

    ListView courseList;
    CourseAdapter courseAdapter;
    List sortOptions;

    CourseQuery query;
    PopupWindow subjectPopup;
    PopupWindow sortPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);

        setTitleText(getString(R.string.course));
        initViews();
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        courseList = (ListView) findViewById(R.id.courseList);
        subjectTextView = (TextView) findViewById(R.id.txtSubject);
        sortTextView = (TextView) findViewById(R.id.txtSort);

        // The label shows the first sort option, which matches the sort "0" set on the query
        // below.
        sortTextView.setText((CharSequence) getSortOptions().get(0));

        subjectTextView.setOnClickListener(clickListener);
        sortTextView.setOnClickListener(clickListener);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // The footer is added while the list has no adapter yet; CourseListTask attaches the
        // adapter after the first successful load.
        View loadMoreView = createLoadMoreButton();
        courseList.addFooterView(loadMoreView);

        courseAdapter = new CourseAdapter(this);
        courseList.setOnScrollListener(new CourseScrollListener(this));
        courseList.setOnItemClickListener(new CourseItemClickListener(this));

        query = new CourseQuery();
        query.setSort("0");
        // Field initializers run before onCreate, so page is still 1 here.
        query.setPage(this.page);

        query.setCityId(AppCache.getCachedCity().getCityId());

        if (getIntent().hasExtra("subject")) {
            subject = (CourseCategory) getIntent().getSerializableExtra("subject");
            subjectTextView.setText(subject.getName());
            query.setMainCategoryId(subject.getCategoryId());

            // On a new activity subCourses is still null, so the children of the passed subject
            // are fetched right away.
            if (subCourses == null) {
                new ChildSubjectListTask(this, subject).execute(new Void[0]);
            }
        }
        // The first load runs with whatever filters were set above: sort, page, city and possibly
        // the main category.
        new CourseListTask(this, query).execute(new Void[0]);

        if (subjects == null) {
            new SubjectListTask(this).execute(new Void[0]);
        }
    }

    /**
     * Builds the sort labels once, lazily; a label's index is what SortItemClickListener sends as
     * the sort value.
     */
    final List getSortOptions() {
        if (sortOptions == null) {
            sortOptions = new ArrayList();
            sortOptions.add("智能排序");
            sortOptions.add("价格排序");
            sortOptions.add("人气排序");
        }
        return sortOptions;
    }

    @Override
    public int getPageSize() {
        // CourseListTask compares each returned page's size with this value to decide whether more
        // pages exist.
        return 20;
    }

    /**
     * page, hasMore and refreshing are the paging state shared by CourseListTask,
     * CourseScrollListener and RefreshListener; refreshing true means the next successful load
     * replaces the list instead of appending to it.
     */
    int page = 1;
    /**
     * Holds the list position, not the category id, of the last subject tapped; -1 means none yet.
     */
    int selectedSubjectId = -1;
    boolean hasMore = false;
    int total = 0;
    boolean refreshing = true;

    ListView subCourseListView;
    List<CourseSubCategory> subCourses;

    CourseCategory subject;

    SwipeRefreshLayout refreshLayout;

    /**
     * Built during field initialization, before onCreate, so the listener already exists when
     * initViews attaches it to both labels.
     */
    View.OnClickListener clickListener = new FilterClickListener(this);
}
