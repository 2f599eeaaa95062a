/*
 * Handles a tap in the subject popup's child-subject list. It marks the row checked, shows the
 * child's name on the subject label and sets it as the query's sub category. It then restarts from
 * page 1, starts a CourseListTask and closes the popup. Any exception in these steps is logged and
 * swallowed.
 */
package cn.ixtatix.and.ui.course;

import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.CourseSubCategory;

import com.common.base.log.ErrorLogger;

class ChildSubjectItemClickListener implements AdapterView.OnItemClickListener {

    final FilterClickListener parent;

    ChildSubjectItemClickListener(FilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            parent.activity.subCourseListView.setItemChecked(position, true);
            CourseSubCategory childSubject = (CourseSubCategory) adapterView.getItemAtPosition(position);

            parent.activity.subjectTextView.setText(childSubject.getName());
            // type now holds the child subject id.
            parent.activity.query.setSubCategoryId(childSubject.getId());
            // With page reset to 1, the load asks for the first page under the new filter instead
            // of continuing the old paging.
            parent.activity.page = 1;
            parent.activity.query.setPage(parent.activity.page);
            new CourseListTask(parent.activity, parent.activity.query).execute(new Void[0]);
            parent.activity.subjectPopup.dismiss();
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
    }
}
