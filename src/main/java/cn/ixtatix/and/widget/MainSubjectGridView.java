/*
 * GridView subclass whose only change is the height spec it hands to GridView's own measuring.
 */
package cn.ixtatix.and.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Home subject grid. It measures itself tall enough for all its rows, so it can sit inside a
 * scroll view.
 */
public class MainSubjectGridView extends GridView {

    public MainSubjectGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // it can hold. AT_MOST with that size lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
