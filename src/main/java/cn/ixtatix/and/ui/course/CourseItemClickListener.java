/*
 * Opens CourseDetailActivity for the tapped course row, passing the Course as the serializable
 * "course" extra. Any exception thrown while reading the item or starting the screen is logged and
 * swallowed.
 */
package cn.ixtatix.and.ui.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.Course;

import com.common.base.log.ErrorLogger;

class CourseItemClickListener implements AdapterView.OnItemClickListener {

    final CourseActivity activity;

    CourseItemClickListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            Course course = (Course) parent.getItemAtPosition(position);

            Intent intent = new Intent(activity, CourseDetailActivity.class);
            intent.putExtra("course", course);
            activity.startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
    }
}
