/*
 * Opens the two filter popups of CourseActivity, building each PopupWindow and its list on first
 * use and reusing them afterwards. The sort popup lists getSortOptions through SortAdapter. The
 * subject popup holds a subject list and a child-subject list and checks the row that matches the
 * current subject. It wires SubjectItemClickListener and ChildSubjectItemClickListener, which
 * reach the activity through this listener. Each opening of the subject popup also starts
 * SubjectListTask when the subjects are still missing.
 */
package cn.ixtatix.and.ui.course;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.CourseCategory;
import cn.ixtatix.and.ui.organization.CampusAdapter;
import cn.ixtatix.and.ui.organization.SubjectAdapter;

import java.util.ArrayList;

class FilterClickListener implements View.OnClickListener {

    final CourseActivity activity;

    FilterClickListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSubject:
                showSubjectPopup();
                break;
            case R.id.txtSort:
                showSortPopup();
                break;
            default:
                break;
        }
    }

    private void showSortPopup() {
        if (activity.sortPopup == null) {
            // Built once; later clicks reuse the popup, the list and the adapter created here.
            View view = activity.getLayoutInflater().inflate(R.layout.filter_common_list, null);
            activity.sortListView = (ListView) view.findViewById(R.id.list);
            activity.sortListView.setAdapter(new SortAdapter(activity, activity.getSortOptions()));
            activity.sortListView.setOnItemClickListener(new SortItemClickListener(this));

            activity.sortPopup = new PopupWindow();
            activity.sortPopup.setContentView(view);
            activity.sortPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            activity.sortPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            activity.sortPopup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.half_trans)));
            // Focusable lets the popup's list take input and lets the back key close the popup.
            activity.sortPopup.setFocusable(true);
        }
        activity.sortPopup.showAsDropDown(activity.sortTextView);
    }

    private void showSubjectPopup() {
        if (activity.subjectPopup == null) {
            View view = activity.getLayoutInflater().inflate(
                    R.layout.filter_course_subect, null);

            activity.subjectListView = (ListView) view.findViewById(R.id.subjectList);
            // activity.subjects may still be null if SubjectListTask has not returned; that task
            // then adds its results to this adapter once it exists.
            activity.subjectAdapter = new SubjectAdapter(activity, activity.subjects);
            activity.subjectListView.setAdapter(activity.subjectAdapter);
            if (activity.subjects != null) {

                // The loop checks the row whose category id matches the current subject and stops
                // there, while each non-matching row before it checks row 0. Example: with subject
                // id 5 at position 3, rows 0 to 2 each check row 0, then i=3 checks row 3. With no
                // subject, row 0, the leading all-subjects entry, ends up checked.
                for (int i = 0; i < activity.subjects.size(); i++) {
                    CourseCategory category = activity.subjects.get(i);

                    if (activity.subject != null
                            && activity.subject.getCategoryId() == category.getCategoryId()) {
                        activity.subjectListView.setItemChecked(i, true);
                        activity.subjectListView.setSelection(i);
                        break;
                    } else {
                        activity.subjectListView.setItemChecked(0, true);
                        activity.subjectListView.setSelection(0);
                    }
                }

            }
            activity.subCourseListView = (ListView) view.findViewById(R.id.campusList);
            // An empty list lets the child adapter exist before any sub categories arrive.
            // ChildSubjectListTask fills it later.
            if (activity.subCourses == null) {
                activity.subCourses = new ArrayList();
            }
            activity.childSubjectAdapter = new CampusAdapter(activity, activity.subCourses);
            activity.subCourseListView.setAdapter(activity.childSubjectAdapter);

            activity.subjectListView.setOnItemClickListener(new SubjectItemClickListener(this));
            activity.subCourseListView.setOnItemClickListener(new ChildSubjectItemClickListener(this));

            activity.subjectPopup = new PopupWindow();
            activity.subjectPopup.setContentView(view);
            activity.subjectPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            activity.subjectPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            activity.subjectPopup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.half_trans)));
            activity.subjectPopup.setFocusable(true);
        }

        // This check runs on every opening, not only the first, so subjects that failed to load
        // are requested again when the popup is shown again.
        if (activity.subjects == null) {
            new SubjectListTask(activity).execute(new Void[0]);
        }

        if (activity.subCourses == null && activity.subject != null) {
            new ChildSubjectListTask(activity, activity.subject).execute(new Void[0]);
        }

        // Both popups drop down below sortTextView.
        activity.subjectPopup.showAsDropDown(activity.sortTextView);
    }
}
