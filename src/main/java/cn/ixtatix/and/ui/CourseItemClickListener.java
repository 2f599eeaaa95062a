/*
 * Item-click handler for course lists built by SearchTask. It opens CourseDetailActivity with the
 * clicked Course as the "course" extra, using the search activity's context to start it.
 */
package cn.ixtatix.and.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.Course;
import cn.ixtatix.and.ui.course.CourseDetailActivity;

class CourseItemClickListener  implements AdapterView.OnItemClickListener{
	CourseItemClickListener(SearchTask task){
		this.searchTask = task;
	}
	private final SearchTask searchTask;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// A null item at the clicked position is skipped, so no detail screen opens.
		if (item != null) {
			Course course = (Course) item;
			Intent intent = new Intent(searchTask.activity.context, CourseDetailActivity.class);
			intent.putExtra("course", course);
			searchTask.activity.startActivity(intent);
		}
	}
}
