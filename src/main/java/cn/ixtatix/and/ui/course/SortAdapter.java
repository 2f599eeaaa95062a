/*
 * Minimal BaseAdapter for CourseActivity's sort options. Only getCount and getView do real work.
 * Each row inflates adapter_item_common and binds its title view to one list element.
 */
package cn.ixtatix.and.ui.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixtatix.and.R;

import java.util.List;

/**
 * Shows each item as a plain text row. Each element is cast to CharSequence, so the list must hold
 * strings or other CharSequences.
 */
public class SortAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Held by reference. Changes to the caller's list appear after notifyDataSetChanged.
     */
    private List items;
    
    public SortAdapter(CourseActivity c ,List i) {
        inflater = LayoutInflater.from(c);
        items = i;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // Recycled rows are reused, and only the title text is bound again for each position.
        if(convertView == null){ 
            convertView = inflater.inflate(R.layout.adapter_item_common,null);
        }
        
        // findViewById runs on every bind, since no holder is stored in the row's tag.
        TextView title = (TextView)convertView.findViewById(R.id.title);
        // Throws if items is null, but the list view only asks for positions below getCount, which
        // is 0 in that case.
        title.setText((CharSequence)items.get(position));
        
        return convertView;
    }

}
