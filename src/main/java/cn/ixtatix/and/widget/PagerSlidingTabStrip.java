/*
 * Keeps a LinearLayout of TextView tabs inside the scroll view and draws the indicator in onDraw.
 * setViewPager installs TabPageChangeListener on the pager and calls notifyDataSetChanged, which
 * rebuilds the tabs, each with a TabClickListener for its index. currentPosition and
 * currentPositionOffset, read by onDraw, place the indicator, and scrollToChild moves the strip.
 * Call notifyDataSetChanged again when the adapter's pages change. setTextSize works before or
 * after the tabs are built, since both paths use textSize.
 */
package cn.ixtatix.and.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of text tabs, one per page title of the bound pager, with an indicator line under the
 * current tab that follows the pager while it scrolls. A tap on a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    LinearLayout tabsContainer;
    ViewPager pager;
    /**
     * Outer listener; TabPageChangeListener relays every pager event to it.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * currentPosition is the page whose tab the indicator sits under, and currentPositionOffset is
     * the fraction, 0 to 1, of the way towards the next page. notifyDataSetChanged resets both
     * from the pager.
     */
    int currentPosition = 0;
    float currentPositionOffset = 0f;

    private int tabCount;
    private int textSize;
    private int tabPadding;
    private int indicatorHeight;
    private Paint indicatorPaint;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tabs fill the width when they are narrower than the strip, and scroll otherwise.
        setFillViewport(true);
        // This is a ViewGroup; without this call onDraw is skipped and the indicator is never
        // drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Defaults are text 14 sp, side padding 12 dp and indicator 3 dp, each converted to pixels
        // for the current display.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(0xFFFF6600);
    }

    /**
     * The pager must already hold its adapter: the tabs are built from its page titles.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener the pager had; outside code receives events through this
        // strip's setOnPageChangeListener.
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        // Tabs that already exist are resized now; tabs built later read textSize in
        // notifyDataSetChanged.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Rebuilds the tabs from the pager adapter's current titles.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Needs the pager from setViewPager and its adapter, or this throws.
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            // WRAP_CONTENT with weight 1 gives each tab its text width plus an equal share of any
            // spare room when the strip is wider than the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        invalidate();
    }

    /**
     * Scrolls the strip so the tab at position, moved on by offset pixels, is in view.
     */
    void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            // The scroll position is the tab's left edge plus offset, so an offset of 0 brings the
            // tab's left edge to the strip's left edge.
            scrollTo(child.getLeft() + offset, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        // With no tab at currentPosition, as with an empty adapter, no line is drawn.
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Between two pages the line slides from the current tab towards the next one.
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && nextTab != null) {
            // Example: current tab spans 0 to 100, next tab 100 to 220, and an offset of 0.25
            // gives left 25 and right 130.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        // The line runs along the bottom edge of the strip and is indicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
