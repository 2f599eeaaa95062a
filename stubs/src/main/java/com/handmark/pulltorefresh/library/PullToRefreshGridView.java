// Working replacement for the pull-to-refresh library's GridView variant: wraps a GridView
// (column count, spacing and stretch mode read from the android: attributes given in XML).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.Arrays;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView grid = new GridView(context);
        // The library passes attrs to the GridView's constructor, so all of its android: XML
        // attributes apply; here only these four are read, and others such as columnWidth are
        // dropped.
        if (attrs != null) {
            int[] ids = { android.R.attr.numColumns, android.R.attr.horizontalSpacing,
                    android.R.attr.verticalSpacing, android.R.attr.stretchMode };
            Arrays.sort(ids);
            TypedArray a = context.obtainStyledAttributes(attrs, ids);
            grid.setNumColumns(a.getInt(index(ids, android.R.attr.numColumns), 1));
            grid.setHorizontalSpacing(a.getDimensionPixelSize(index(ids, android.R.attr.horizontalSpacing), 0));
            grid.setVerticalSpacing(a.getDimensionPixelSize(index(ids, android.R.attr.verticalSpacing), 0));
            grid.setStretchMode(a.getInt(index(ids, android.R.attr.stretchMode), GridView.STRETCH_COLUMN_WIDTH));
            a.recycle();
        }
        return grid;
    }

    private static int index(int[] sortedIds, int id) {
        return Arrays.binarySearch(sortedIds, id);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isListAtStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isListAtEnd(getRefreshableView());
    }
}
