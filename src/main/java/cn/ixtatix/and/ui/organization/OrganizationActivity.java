/*
 * Shows a paged, swipe-to-refresh list of organizations filtered by sort order, subject and
 * campus. Its state sits in package-private fields that the listeners and background tasks of this
 * package read and write directly: the shared query, the current page, the chosen positions and
 * the popup lists. Setup builds the query from the cached city and an optional subject extra. It
 * then starts the page load and, while they are missing, the subject and campus loads. Both popups
 * are built on their first tap and reused after that, and each new choice resets the page to 1 and
 * reloads.
 */
package cn.ixtatix.and.ui.organization;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.City;
import cn.ixtatix.and.model.CourseCategory;
import cn.ixtatix.and.ui.BaseActivity;

public class OrganizationActivity extends BaseActivity {
    /**
     * Sort labels, built on first use by getCategories; a label's position is the sort code the
     * sort listener puts in the query.
     */
    List categories;
    /**
     * Null means no subject list yet; both setup and the subject popup start a subject load while
     * it is null.
     */
    List subjects;
    /**
     * Campus items for the current subject; the subject popup turns a null value into an empty
     * list, after which it no longer starts a campus load on later openings.
     */
    List campuses;
    PopupWindow sortPopup;
    PopupWindow subjectPopup;
    ListView listView;
    ListView sortListView;
    ListView subjectListView;
    ListView campusListView;
    SwipeRefreshLayout refreshLayout;
    OrganizationAdapter listAdapter;
    SubjectAdapter subjectAdapter;
    CampusAdapter campusAdapter;
    OrganizationQuery query;
    CourseCategory subject;
    TextView subjectTextView;
    TextView sortTextView;
    /**
     * -1 means no choice yet, so the first tap on any position counts as a change and triggers a
     * reload.
     */
    int sortIndex = -1;
    int subjectIndex = -1;
    /**
     * Current page, starting at 1; refresh, sort, subject and campus changes all set it back to 1
     * before loading.
     */
    int page = 1;
    boolean hasMore = false;
    int itemCount = 0;
    boolean refreshing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization);
        setTitleText(getString(R.string.title_organization));
        initViews();
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        listView = (ListView) findViewById(R.id.org_list);
        subjectTextView = (TextView) findViewById(R.id.txt_subject);
        sortTextView = (TextView) findViewById(R.id.txt_org_sort);
        // The label starts on the first category, which matches the default sort code "0" set on
        // the query below.
        sortTextView.setText((CharSequence) getCategories().get(0));
        subjectTextView.setOnClickListener(clickListener);
        sortTextView.setOnClickListener(clickListener);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        listView.addFooterView(createLoadMoreButton());
        refreshLayout.setOnRefreshListener(new OrganizationRefreshListener(this));
        listAdapter = new OrganizationAdapter(this);
        listView.setOnItemClickListener(new OrganizationItemClickListener(this));
        // The region comes from the cached city, so a city must be cached before this screen opens
        // or the call below throws.
        City city = AppCache.getCachedCity();
        query = new OrganizationQuery();
        query.setSort("0");// 默认“智能排序”
        query.setPage(page);
        query.setRegion(city.getCityId());
        // An optional serialized subject preselects the main category, shows its name and starts a
        // campus load for it.
        if (getIntent().hasExtra("subject")) {
            subject = (CourseCategory) getIntent().getSerializableExtra("subject");
            subjectTextView.setText(subject.getName());
            query.setMainCategoryId(subject.getCategoryId());
            if (campuses == null) {
                new CampusListTask(this, subject).execute();
            }
        }
        // The first page load runs in every case, with or without a subject.
        new OrganizationPageTask(this, query).execute();
        if (subjects == null) {
            new SubjectListTask(this).execute();
        }
    }

    /**
     * Created when the field is initialized, before onCreate runs, so it exists by the time
     * initViews attaches it to both labels.
     */
    View.OnClickListener clickListener = new OrganizationClickListener(this);

    /**
     * Builds the four sort labels on the first call and returns that same list on every later
     * call.
     */
    final List getCategories() {
        if (categories == null) {
            categories = new ArrayList();
            categories.add("智能排序");
            categories.add("离我最近");
            categories.add("人气最高");
            categories.add("评论最多");
        }
        return categories;
    }

    /**
     * Builds the sort popup on the first call and reuses it afterwards; each call shows it below
     * the sort label.
     */
    final void showSortPopup() {
        if (sortPopup == null) {
            View rootView = getLayoutInflater().inflate(R.layout.popup_sorts, null);
            sortListView = (ListView) rootView.findViewById(R.id.sort_list);
            sortListView.setAdapter(new SortAdapter(this, getCategories()));
            sortListView.setOnItemClickListener(new SortItemClickListener(this));
            sortPopup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sortPopup.setFocusable(true);
            sortPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }
        sortPopup.showAsDropDown(sortTextView);
    }

    /**
     * Builds the subject popup, which holds a subject list and a campus list, on the first call;
     * later calls request any list still missing and show the popup again.
     */
    final void showSubjectPopup() {
        if (subjectPopup == null) {
            View rootView = getLayoutInflater().inflate(R.layout.popup_subject, null);
            subjectListView = (ListView) rootView.findViewById(R.id.subject_list);
            subjectAdapter = new SubjectAdapter(this, subjects);
            subjectListView.setAdapter(subjectAdapter);
            // Checks and scrolls to the row whose category id equals the preselected subject's, or
            // to row 0 when there is none; for example, with subject ids 0, 3 and 7 and a subject
            // of id 7, row 2 is checked.
            if (subjects != null) {
                for (int i = 0; i < subjects.size(); i++) {
                    CourseCategory cate = (CourseCategory) subjects.get(i);
                    if (subject != null && subject.getCategoryId() == cate.getCategoryId()) {
                        subjectListView.setItemChecked(i, true);
                        subjectListView.setSelection(i);
                    } else if (subject == null) {
                        subjectListView.setItemChecked(0, true);
                        subjectListView.setSelection(0);
                    }
                }
            }
            campusListView = (ListView) rootView.findViewById(R.id.campus_list);
            // A null list is replaced by an empty one so the campus adapter has a list that later
            // loads can fill.
            if (campuses == null) {
                campuses = new ArrayList();
            }
            campusAdapter = new CampusAdapter(this, campuses);
            campusListView.setAdapter(campusAdapter);
            subjectListView.setOnItemClickListener(new SubjectItemClickListener(this));
            campusListView.setOnItemClickListener(new CampusItemClickListener(this));
            subjectPopup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            subjectPopup.setTouchable(true);
            subjectPopup.setOutsideTouchable(true);
            subjectPopup.setFocusable(true);
            subjectPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }
        // A subject list that has not arrived yet is requested again each time the popup opens.
        if (subjects == null) {
            new SubjectListTask(this).execute();
        }
        // A campus load needs a subject, so with no subject chosen none starts here.
        if (campuses == null && subject != null) {
            new CampusListTask(this, subject).execute();
        }
        // Both popups are anchored below the sort label.
        subjectPopup.showAsDropDown(sortTextView);
    }

    /**
     * This screen asks for 20 items per page.
     */
    @Override
    public int getPageSize() {
        return 20;
    }
}
