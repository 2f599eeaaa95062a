/*
 * A ViewPager that treats any ViewPager nested inside it as scrollable. Horizontal swipes over an
 * inner pager therefore go to the inner one instead of turning the outer page.
 */
package cn.ixtatix.and.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class SuperViewPager extends ViewPager {
    
    /**
     * Constructor
     */
    public SuperViewPager(final Context context) {
        super(context);
    }
   
    /**
     * Constructor
     */
    public SuperViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Override: 将内嵌的 ViewPager 视为可滚动，左右滑动交给内层 ViewPager 处理
     */
    @Override
    protected boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {
        // Returning true leaves the drag to the child in either direction, even when the inner
        // pager is already at its first or last page.
        if (v != this && v instanceof ViewPager) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
