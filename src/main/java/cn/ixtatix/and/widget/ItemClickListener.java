/*
 * Forwards list item clicks to BaseListFragment.onItemClick unchanged. ListView positions count a
 * header view when createHeaderView supplied one.
 */
package cn.ixtatix.and.widget;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final BaseListFragment fragment;
    
    ItemClickListener(BaseListFragment fragment) {
        this.fragment = fragment; 
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClick(parent, view, position, id); 
    }
    
}
