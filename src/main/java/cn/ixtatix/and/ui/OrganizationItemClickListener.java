/*
 * Item-click handler for organization lists built by SearchTask. It opens
 * OrganizationDetailActivity with the clicked Organization as the "organization" extra, starting
 * it through the search activity.
 */
package cn.ixtatix.and.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.ui.organization.OrganizationDetailActivity;

class OrganizationItemClickListener implements AdapterView.OnItemClickListener{
	OrganizationItemClickListener(SearchTask task){
		this.searchTask = task;
	}
	private final SearchTask searchTask;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// A null item at the clicked position is skipped, so no detail screen opens.
		if (item != null) {
			Organization org = (Organization) item;
			Intent intent = new Intent(searchTask.activity.context, OrganizationDetailActivity.class);
			intent.putExtra("organization", org);
			searchTask.activity.startActivity(intent);
		}
	}

}
