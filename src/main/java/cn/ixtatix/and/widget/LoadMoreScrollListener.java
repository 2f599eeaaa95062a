/*
 * Starts one more-page load when scrolling stops with the last row of the list visible.
 */
package cn.ixtatix.and.widget;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class LoadMoreScrollListener implements OnScrollListener {
    final BaseListFragment fragment;
    /**
     * The value 1 means a load may still be triggered and 0 means this listener has already used
     * its load. A new listener, armed with 1, is installed after each full page.
     */
    int loadMorePending;

    public LoadMoreScrollListener(BaseListFragment fragment, int pending) {
        this.fragment = fragment;
        this.loadMorePending = pending;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // getCount() includes the header and footer, so the last row is the footer when
                // paging is on. For example, 10 items plus one header and the footer give a count
                // of 12, so the last visible position must be 11.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (loadMorePending == 1) {
                        fragment.loadMore();
                        loadMorePending = 0;
                    }
                }
                break;
            default:
                break;
        }
    }

}
