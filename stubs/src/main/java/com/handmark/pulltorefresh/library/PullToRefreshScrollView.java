// Working replacement for the pull-to-refresh library's ScrollView variant: wraps a ScrollView; a
// child element given in XML is moved into that ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ScrollView scrollView = getRefreshableView();
        // Only children inflated from XML move into the ScrollView; the library forwards every
        // addView, later ones included.
        for (int i = 0; i < getChildCount(); ) {
            View child = getChildAt(i);
            if (isOwnChild(child)) {
                i++;
            } else {
                removeViewAt(i);
                scrollView.addView(child);
            }
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View content = scrollView.getChildAt(0);
        return content == null
                || scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingBottom()
                        - scrollView.getPaddingTop() >= content.getHeight();
    }
}
