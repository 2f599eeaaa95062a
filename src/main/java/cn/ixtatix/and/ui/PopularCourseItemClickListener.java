/*
 * Item-click handler for the home screen's popular course list. It opens CourseDetailActivity with
 * the clicked Course as the "course" extra, using the fragment's activity as context and starting
 * from the fragment.
 */
package cn.ixtatix.and.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.Course;
import cn.ixtatix.and.ui.course.CourseDetailActivity;

class PopularCourseItemClickListener implements AdapterView.OnItemClickListener{
	PopularCourseItemClickListener(HomeFragment home){
		this.owner = home;
	}
	private final HomeFragment owner;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// open clicked course
        Object item = parent.getItemAtPosition(position);
        // Null items are skipped, so clicking such a row does nothing.
        if (item != null) {
            Course course = (Course) item;
            Intent intent = new Intent(owner.getActivity(), CourseDetailActivity.class);
			intent.putExtra("course", course);
			owner.startActivity(intent);
       }
	}

}
