/*
 * Handles a tap in the subject popup's subject list. The main category id always goes into the
 * query. The all-subjects entry reloads at once, while any other subject only refreshes the child
 * list, either from its cached sub categories or through ChildSubjectListTask, and leaves loading
 * to a later child pick. selectedSubjectId records the tapped position at the end of every tap.
 */
package cn.ixtatix.and.ui.course;

import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.CourseCategory;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {

    final FilterClickListener parent;

    SubjectItemClickListener(FilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        parent.activity.subjectListView.setItemChecked(position, true);

        CourseCategory courseSubject = (CourseCategory) adapterView.getItemAtPosition(position);
        // Set even on a repeated tap, or before any child is picked, so the next load of any kind,
        // a refresh for example, uses the new main category.
        parent.activity.query.setMainCategoryId(courseSubject.getCategoryId());

        // Category 0 is the leading entry added by SubjectListTask. It drops the child filter,
        // reloads from page 1 at once and closes the popup.
        if (courseSubject.getCategoryId() == 0) {
            parent.activity.subjectTextView.setText(courseSubject.getName());

            parent.activity.query.setSubCategoryId(0);
            parent.activity.page = 1;
            parent.activity.query.setPage(parent.activity.page);
            parent.activity.childSubjectAdapter.clear();
            parent.activity.childSubjectAdapter.notifyDataSetChanged();
            parent.activity.subjectTextView.setText(courseSubject.getName());
            new CourseListTask(parent.activity, parent.activity.query).execute(new Void[0]);
            parent.activity.subjectPopup.dismiss();
        } else {
            // The comparison is by list position, so tapping the same row again keeps the child
            // list and its checked row.
            if (parent.activity.selectedSubjectId == position) {
                // 不响应，当前选项
            } else {
                parent.activity.subCourseListView.clearChoices();

                // 没有读取子类
                if (courseSubject.getSubCategories() == null) {
                    // ChildSubjectListTask keeps the fetched children on this category, so a later
                    // pick of it skips the fetch.
                    new ChildSubjectListTask(parent.activity, courseSubject).execute(new Void[0]);
                } else {
                    parent.activity.childSubjectAdapter.clear();
                    parent.activity.childSubjectAdapter.addAll(courseSubject.getSubCategories());
                    parent.activity.childSubjectAdapter.notifyDataSetChanged();
                }
            }
        }

        parent.activity.selectedSubjectId = position;
    }
}
