/*
 * Runs a keyword search off the main thread through ApiService.search, then fills SearchActivity's
 * result area on the UI thread. An organization section and a course section are appended, each as
 * a new NestedListView under a header row, and only when its list is non-empty. A toast shows when
 * the call failed or both lists came back empty, and the loading dialog opened by
 * SearchClickListener is dismissed at the end.
 */
package cn.ixtatix.and.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.HomeContent;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.NestedListView;

import java.io.IOException;

class SearchTask extends AsyncTask<String, Void, ApiResponse> {
	final SearchActivity activity;

	public SearchTask(SearchActivity act) {
		this.activity = act;
	}

	@Override
	protected ApiResponse doInBackground(String... params) {
		// An IOException becomes a null result, which onPostExecute treats like a failed response.
		ApiResponse response = null;
		try {
			response = ApiService.search(params[0]);
		} catch (IOException e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	protected void onPostExecute(ApiResponse response) {
		if (response != null && response.isSuccess()) {
			HomeContent content = (HomeContent) response.getData();
			// show organizations
			activity.organizationList = content.getOrganizations();
			// The list is stored on the activity even when null or empty; the adapters are reused
			// across searches, while each search builds fresh list views.
			if (activity.organizationList != null && activity.organizationList.size() > 0) {
				activity.organizationAdapter.setItems(activity.organizationList);
				activity.organizationAdapter.notifyDataSetChanged();
				NestedListView listView = new NestedListView(activity.context);
				listView.setOnItemClickListener(new OrganizationItemClickListener(this));
				listView.setAdapter(activity.organizationAdapter);
				// Organizations are appended before courses, so they appear first in the result
				// container.
				activity.addResultRow("推荐机构");
				activity.resultContainer.addView(listView);
			}
			// show courses
			activity.courseList = content.getCourses();
			if (activity.courseList != null && activity.courseList.size() > 0) {
				activity.courseAdapter.setItems(activity.courseList);
				activity.courseAdapter.notifyDataSetChanged();
				NestedListView listView = new NestedListView(activity.context);
				listView.setOnItemClickListener(new CourseItemClickListener(this));
				listView.setAdapter(activity.courseAdapter);
				activity.addResultRow("推荐课程");
				activity.resultContainer.addView(listView);
			}
			// On success the toast shows only when both lists are null or empty; e.g. one
			// organization and no courses shows the organization section and no toast.
			if ((activity.courseList == null || activity.courseList.size() == 0)
					&& (activity.organizationList == null || activity.organizationList.size() == 0)) {
				Toast.makeText(activity.context, "暂无相关内容，换一个词试试", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.context, "暂无相关内容，换一个词试试", Toast.LENGTH_SHORT).show();
		}
		// The dialog is dismissed on both the success and the failure path.
		activity.loadingDialog.dismiss();
		super.onPostExecute(response);
	}
}
