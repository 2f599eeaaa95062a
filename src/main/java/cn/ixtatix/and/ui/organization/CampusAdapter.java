/*
 * Shows each sub-category in a list row by its name only; a row's layout is inflated once, and
 * recycled rows are reused through a holder kept in the view's tag.
 */
package cn.ixtatix.and.ui.organization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.CourseSubCategory;

public class CampusAdapter extends ArrayAdapter {
    public CampusAdapter(Context context, List campuses) {
        super(context, 0, 0, campuses);
    }

    public View getView(int position, View view, ViewGroup parent) {
        CampusViewHolder viewHolder;
        if (view == null) {
            // A new row is inflated without a parent, and its label is cached in the holder so
            // later binds skip the view lookup.
            view = LayoutInflater.from(getContext()).inflate(R.layout.campus_list_item, null);
            viewHolder = new CampusViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.txt_campus_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CampusViewHolder) view.getTag();
        }
        // The item is cast to the sub-category type, so the backing list must hold only such
        // objects.
        CourseSubCategory campus = (CourseSubCategory) getItem(position);
        viewHolder.nameView.setText(campus.getName());
        return view;
    }

}
