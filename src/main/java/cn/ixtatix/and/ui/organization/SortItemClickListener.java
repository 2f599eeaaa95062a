/*
 * Applies a tapped sort option. The label updates every time, but the query changes and a reload
 * from page 1 runs only when the position differs from the last one; the popup closes in both
 * cases. The position is the sort code, so the third row sends "2".
 */
package cn.ixtatix.and.ui.organization;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final OrganizationActivity activity;

    SortItemClickListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.sortListView.setItemChecked(i, true);
        activity.sortTextView.setText((CharSequence) activity.getCategories().get(i));
        if (activity.sortIndex != i) {
            activity.sortIndex = i;
            activity.query.setSort(String.valueOf(i));
            activity.page = 1;
            activity.query.setPage(activity.page);
            new OrganizationPageTask(activity, activity.query).execute();
        }
        activity.sortPopup.dismiss();
    }
}
