/*
 * Provides a pull-to-refresh, paginated list that subclasses fill by supplying an adapter and the
 * fetch methods. onCreate builds the adapter, onCreateView builds and binds the views, and
 * onActivityCreated starts the first-page load. Loader 0 (FirstPageCallbacks) replaces the list
 * and loader 1 (MorePageCallbacks) appends to it. Each result passes through updateLoadMoreState,
 * which decides whether the footer button and scroll-to-end paging stay active. The helper classes
 * read and write this fragment's package-private view fields directly, and both loaders are
 * destroyed on pause.
 */
package cn.ixtatix.and.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public abstract class BaseListFragment extends Fragment {
    /**
     * The log tag comes from the concrete subclass's simple name, so each list logs under its own
     * class.
     */
    public final String tag = this.getClass().getSimpleName();
    /**
     * A result with fewer items than this ends paging. Subclasses can change the value only by
     * overriding getPageSize().
     */
    private int pageSize = 10;
    /**
     * The adapter is created once in onCreate and kept when the view is recreated. The first-page
     * callback clears and refills it, and the more-page callback appends to it.
     */
    ArrayAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    ListView listView = null;
    TextView emptyView;
    ProgressBar progressBar;
    private Button loadMoreButton;
    private RelativeLayout rootLayout;


    /**
     * Loader id 1 is kept apart from the first page's id 0, so restarting it replaces only a
     * running more-page load.
     */
    void loadMore() {
        getLoaderManager().restartLoader(1, null, new MorePageCallbacks(this));
    }

    private View createLoadMoreButton() {
        loadMoreButton = new Button(getActivity());
        loadMoreButton.setText("加载更多...");
        loadMoreButton.setTextColor(Color.BLACK);
        loadMoreButton.setBackgroundResource(
                android.R.drawable.list_selector_background);
        loadMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.f);
        loadMoreButton.setPadding(10, 15, 10, 15);
        // The button starts hidden, and updateLoadMoreState shows it only after a full page
        // arrives.
        loadMoreButton.setVisibility(View.GONE);
        return loadMoreButton;
    }

    /**
     * List view adapter
     */
    public abstract ArrayAdapter createAdapter();

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Get listview headerview
     */
    public View createHeaderView() {
        return null;
    }

    /**
     * Load first page data
     */
    public void loadData() {
        // restartLoader is used so that a pull-to-refresh after the first load runs a fresh fetch
        // instead of returning the result the loader already holds.
        getLoaderManager().restartLoader(0, null, new FirstPageCallbacks(this));
    }

    /**
     * Do somethings before load first page data
     */
    public void onFirstLoadStart() {
    }

    /**
     * Do somethings before load more data
     */
    public void onMoreLoadStart() {
    }

    /**
     * This hook runs at the end of onCreateView, after the adapter and listeners are attached.
     */
    public void onListReady() {

    };

    /**
     * loadmore or not
     */
    public boolean hasLoadMore() {
        // Returning false skips the footer button, and updateLoadMoreState then does nothing, so
        // the list never pages.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is built in code: the swipe layout fills the root, and the progress bar and
        // the empty text are layered over it.
        rootLayout = new RelativeLayout(getActivity());
        refreshLayout = new SwipeRefreshLayout(getActivity());
        listView = new ListView(getActivity());
        progressBar = new ProgressBar(getActivity());
        rootLayout.addView(refreshLayout, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.addView(listView);
        

        // The same centered params are reused for the empty text, so it and the progress bar sit
        // in the same place.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(progressBar, params);

        emptyView = new TextView(getActivity());
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        rootLayout.addView(emptyView, params);
        
        View headerView = createHeaderView();
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        // The footer is added only when paging is on. updateLoadMoreState assumes the button
        // exists whenever hasLoadMore() is true, so that method must return the same value for the
        // fragment's whole lifetime.
        if (hasLoadMore()) {
            listView.addFooterView(createLoadMoreButton());
        }
        
        // setAdapter is called after the header and footer are added, as older ListView versions
        // require. The adapter is created in onCreate(Bundle), so that must run first.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        onListReady();
        return rootLayout;
    }

    /**
     * OnItemClick
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Bind more data
     */
    @SuppressWarnings("rawtypes")
    public void onMoreDataLoaded(List data) {
    }

    /**
     * Bind first loaded data
     */
    @SuppressWarnings("rawtypes")
    public void onFirstDataLoaded(List data) {

    }

    /**
     * Get first page data
     */

    public abstract List fetchData();

    /**
     * Get loadmore page data
     */
    public abstract List fetchMoreData();

    /**
     * Decides from the page just received whether more may follow. With a page size of 10, a null
     * result or one of 7 items hides the footer and removes the scroll listener. A result of
     * exactly 10 items shows the footer and installs a new scroll listener.
     */
    protected void updateLoadMoreState(List data) {
        if (hasLoadMore()) {
            if (data == null || data.size() < getPageSize()) {
                loadMoreButton.setText("无更多内容");
                loadMoreButton.setClickable(false);
                loadMoreButton.setVisibility(View.GONE);
                listView.setFooterDividersEnabled(false);
                listView.setOnScrollListener(null);
            } else {
                loadMoreButton.setText("加载更多...");
                loadMoreButton.setClickable(true);
                loadMoreButton.setVisibility(View.VISIBLE);
                listView.setFooterDividersEnabled(true);
                // A fresh listener is armed for one load, so each full page allows a single
                // scroll-triggered load until the next result arms another.
                listView.setOnScrollListener(new LoadMoreScrollListener(this, 1));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, before onCreateView, because onCreateView binds it to the
        // list.
        this.adapter = createAdapter();
        // A null adapter fails at once, since setAdapter and both page callbacks use it.
        if (adapter == null) {
            throw new RuntimeException("Adapter can't be null, please check getAdapter() method.");
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(tag, "----onActivityCreated----");
        // The first load starts after onCreateView has run, so the views that the callbacks touch
        // already exist.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A load cut off here is not restarted by onResume, and the adapter keeps the items it
        // already holds.
        getLoaderManager().destroyLoader(0);
        getLoaderManager().destroyLoader(1);
    }

}
