/*
 * Caches child lookups in a SparseArray stored as the parent view's tag, so each id is searched
 * with findViewById once per parent. The parent's tag must hold nothing else, or the cast fails.
 */
package cn.ixtatix.and.helper;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
    public static View findCachedView(View view, int resId) {
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            view.setTag(views);
        }

        View child = views.get(resId);
        if (child == null) {
            child = view.findViewById(resId);
            views.put(resId, child);
        }
        return child;
    }
}
