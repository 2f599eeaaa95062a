/*
 * Shows each sort label as a single text row. Positions, not items, identify rows here, because
 * getItem returns nothing.
 */
package cn.ixtatix.and.ui.organization;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.ixtatix.and.R;

public class SortAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater;

    public SortAdapter(OrganizationActivity activity, List items) {
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so click handling reads the label by position from getCategories rather
        // than from the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = inflater.inflate(R.layout.sort_list_item, null);
        TextView txtSortTitle = (TextView) view.findViewById(R.id.txt_sort_title);
        txtSortTitle.setText((CharSequence) items.get(i));
        return view;
    }
}
