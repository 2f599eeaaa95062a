/*
 * Opens the organization detail screen for the organization of the clicked row's order.
 */
package cn.ixtatix.and.ui.order;

import android.content.Intent;
import android.view.View;

import cn.ixtatix.and.model.OrderRecord;
import cn.ixtatix.and.ui.organization.OrganizationDetailActivity;

import com.common.base.log.ErrorLogger;

class OrderOrganizationListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	private final OrderRecord order;

	OrderOrganizationListener(OrderListAdapter adapter, OrderRecord order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View view) {
		try {
			// This writes into the adapter's single shared Organization, so the intent carries the
			// id of the order clicked last; no other field of that object is set here.
			this.adapter.organization.setId(String.valueOf(this.order
					.getOrganizationId()));
			Intent intent = new Intent(this.adapter.getContext(),
					OrganizationDetailActivity.class);
			intent.putExtra("organization", this.adapter.organization);
			this.adapter.getContext().startActivity(intent);
		} catch (Exception e) {
			// Failures are logged and the click opens nothing.
			ErrorLogger.log("", "", e);
		}
	}
}
