/*
 * Opens the organization detail screen from the evaluation screen.
 */
package cn.ixtatix.and.ui.order;

import android.content.Intent;
import android.view.View;

import cn.ixtatix.and.ui.organization.OrganizationDetailActivity;

class OpenOrganizationListener implements View.OnClickListener {
	final EvaluateActivity activity;

	OpenOrganizationListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, OrganizationDetailActivity.class);
		// The organization comes from this screen's own launch intent, where OrderEvaluateCallback
		// stored an Organization that carries only the order's organization id.
		intent.putExtra("organization", activity.getIntent().getSerializableExtra("organization"));
		activity.startActivity(intent);
	}
}
