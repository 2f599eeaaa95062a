/*
 * Handles a tap in the subject list of the subject popup. The tapped category always becomes the
 * query's main category, and its position is stored as subjectIndex. Any other newly chosen
 * subject just refills the campus list. The page reload then waits for a campus tap.
 */
package cn.ixtatix.and.ui.organization;

import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.CourseCategory;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final OrganizationActivity activity;

    SubjectItemClickListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.subjectListView.setItemChecked(i, true);
        CourseCategory category = (CourseCategory) adapterView.getItemAtPosition(i);
        activity.query.setMainCategoryId(category.getCategoryId());
        // Category id 0 clears the campus filter and list, reloads from page 1 straight away and
        // closes the popup.
        if (category.getCategoryId() == 0) {
            activity.subjectTextView.setText(category.getName());
            activity.query.setSubCategoryId(0);
            activity.page = 1;
            activity.query.setPage(activity.page);
            activity.campusAdapter.clear();
            activity.campusAdapter.notifyDataSetChanged();
            activity.subjectTextView.setText(category.getName());
            new OrganizationPageTask(activity, activity.query).execute();
            activity.subjectPopup.dismiss();
        } else if (activity.subjectIndex != i) {
            activity.campusListView.clearChoices();
            // Sub-categories already on the category are used directly; null means they still have
            // to be fetched by a campus load.
            if (category.getSubCategories() == null) {
                new CampusListTask(activity, category).execute();
            } else {
                activity.campusAdapter.clear();
                activity.campusAdapter.addAll(category.getSubCategories());
                activity.campusAdapter.notifyDataSetChanged();
            }
        }
        // Stored even for id 0, so tapping any other position afterwards counts as a change.
        activity.subjectIndex = i;
    }
}
