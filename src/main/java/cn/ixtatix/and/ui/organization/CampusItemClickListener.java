/*
 * Handles a tap in the campus list of the subject popup. It checks the row, shows the campus name
 * in the subject label and narrows the shared query to that sub-category. It then restarts paging
 * at page 1, starts a page load and closes the popup.
 */
package cn.ixtatix.and.ui.organization;

import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.CourseSubCategory;
import com.common.base.log.ErrorLogger;

class CampusItemClickListener implements AdapterView.OnItemClickListener {
    final OrganizationActivity activity;

    CampusItemClickListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            activity.campusListView.setItemChecked(i, true);
            CourseSubCategory subCategory = (CourseSubCategory) adapterView
                    .getItemAtPosition(i);
            activity.subjectTextView.setText(subCategory.getName());
            activity.query.setSubCategoryId(subCategory.getId());
            // Paging goes back to 1 so the narrowed filter starts again from its first page.
            activity.page = 1;
            activity.query.setPage(activity.page);
            new OrganizationPageTask(activity, activity.query).execute();
            activity.subjectPopup.dismiss();
        } catch (Exception e) {
            // Any exception, such as an item of another type, is logged; steps that ran before the
            // throw are not undone.
            ErrorLogger.log("", "", e);
        }
    }
}
