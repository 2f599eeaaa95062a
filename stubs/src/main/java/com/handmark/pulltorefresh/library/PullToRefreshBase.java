// Working replacement for the pull-to-refresh library's base view: a vertical LinearLayout holding a
// header label, the refreshable view and a footer label. A vertical drag past a threshold at the top
// (or, when the mode allows, at the bottom) of the refreshable view calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * The library's Mode also has MANUAL_REFRESH_ONLY, which this enum lacks.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int pullThreshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;

    private float initialX, initialY;
    /** 0 = not dragging, 1 = pulling down from the start, -1 = pulling up from the end. */
    private int dragDirection;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 64 dp of raw finger travel decides the release, which is 128 px at density 2;
        // the library instead slows the pull by a friction factor and compares it with the loading
        // layout's height.
        pullThreshold = (int) (64 * context.getResources().getDisplayMetrics().density);

        headerView = createLabel(context);
        footerView = createLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        // The library overrides addView to pass later children into the refreshable view; this
        // class does not, so views added afterwards land in this outer layout beside the labels.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A hidden text label takes the place of the library's loading layout. There, the header or
     * footer slides in with the content as it is pulled and shows an indicator; here, the label
     * only appears and the content stays put.
     */
    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view is scrolled to its top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view is scrolled to its bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** True for the header/footer/refreshable children this class added itself. */
    final boolean isOwnChild(View child) {
        return child == headerView || child == footerView || child == refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing state without calling the listener. */
    public final void setRefreshing() {
        showRefreshing(headerView, "正在刷新…");
    }

    /** Ends the refreshing state. */
    public final void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    /**
     * A completed pull down: what a drag from the top released past the threshold does (the touch
     * handling calls this too). Does nothing while disabled, refreshing, or when the mode forbids it.
     * Returns whether the listener was called.
     */
    public final boolean pullDownToRefresh() {
        if (!isEnabled() || refreshing || !mode.permitsPullFromStart()) {
            return false;
        }
        showRefreshing(headerView, "正在刷新…");
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            onRefreshListener2.onPullDownToRefresh(this);
        }
        return true;
    }

    /** A completed pull up from the bottom; same rules as {@link #pullDownToRefresh()}. */
    public final boolean pullUpToRefresh() {
        if (!isEnabled() || refreshing || !mode.permitsPullFromEnd()) {
            return false;
        }
        showRefreshing(footerView, "正在加载…");
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            onRefreshListener2.onPullUpToRefresh(this);
        }
        return true;
    }

    private void showRefreshing(TextView label, String text) {
        refreshing = true;
        label.setText(text);
        label.setVisibility(VISIBLE);
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && mode != Mode.DISABLED;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            dragDirection = 0;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfPulled(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - initialY;
        float dx = ev.getX() - initialX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
            dragDirection = 1;
        } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            dragDirection = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            resetDrag();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfPulled(ev);
                }
                if (dragDirection != 0) {
                    boolean past = (ev.getY() - initialY) * dragDirection > pullThreshold;
                    TextView label = dragDirection > 0 ? headerView : footerView;
                    label.setText(past ? "松开刷新" : (dragDirection > 0 ? "下拉刷新" : "上拉加载"));
                    label.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragDirection != 0) {
                    int direction = dragDirection;
                    boolean past = (ev.getY() - initialY) * direction > pullThreshold;
                    resetDrag();
                    if (past) {
                        if (direction > 0) {
                            pullDownToRefresh();
                        } else {
                            pullUpToRefresh();
                        }
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                resetDrag();
                return true;
        }
        return false;
    }

    private void resetDrag() {
        dragDirection = 0;
        if (!refreshing) {
            headerView.setVisibility(GONE);
            footerView.setVisibility(GONE);
        }
    }

    static boolean isListAtStart(AbsListView list) {
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    static boolean isListAtEnd(AbsListView list) {
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
