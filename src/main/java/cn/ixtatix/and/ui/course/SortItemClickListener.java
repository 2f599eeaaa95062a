/*
 * Applies a pick from the sort popup. The label always follows the tapped option and the popup
 * always closes. The list reloads from page 1 only when the index differs from selectedSortIndex,
 * and the index itself is sent as the sort value.
 */
package cn.ixtatix.and.ui.course;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {

    final FilterClickListener parent;

    SortItemClickListener(FilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        parent.activity.sortListView.setItemChecked(position, true);
        parent.activity.sortTextView.setText((CharSequence) parent.activity.getSortOptions().get(position));
        if (parent.activity.selectedSortIndex == position) {
            // 不响应，当前选项
        } else {
            parent.activity.selectedSortIndex = position;
            // Example: the third option, at position 2, is sent as sort "2".
            parent.activity.query.setSort(String.valueOf(position));
            parent.activity.page = 1;
            parent.activity.query.setPage(parent.activity.page);
            new CourseListTask(parent.activity, parent.activity.query).execute(new Void[0]);
        }
        parent.activity.sortPopup.dismiss();
    }
}
