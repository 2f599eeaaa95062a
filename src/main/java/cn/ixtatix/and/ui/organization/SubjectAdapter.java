/*
 * Shows each subject category in a list row by its name, reusing rows through a holder kept in the
 * view tag.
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
import cn.ixtatix.and.model.CourseCategory;

public class SubjectAdapter extends ArrayAdapter {
    public SubjectAdapter(Context context, List categories) {
        super(context, 0, 0, categories);
    }

    public View getView(int position, View view, ViewGroup parent) {
        SubjectViewHolder viewHolder;
        if (view == null) {
            // A new row is inflated without a parent, and its label is cached in the holder so
            // later binds skip the lookup.
            view = LayoutInflater.from(getContext()).inflate(R.layout.subject_list_item, null);
            viewHolder = new SubjectViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.txt_subject_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SubjectViewHolder) view.getTag();
        }
        // The item is cast to the category type, so the backing list must hold only categories.
        CourseCategory category = (CourseCategory) getItem(position);
        viewHolder.nameView.setText(category.getName());
        return view;
    }

}
