/*
 * Opens the evaluation screen for the order tagged on the clicked view and records that order on
 * the fragment so the result can be applied to it.
 */
package cn.ixtatix.and.ui.order;

import android.content.Intent;
import android.view.View;

import cn.ixtatix.and.model.OrderRecord;
import cn.ixtatix.and.model.Organization;

import com.common.base.log.ErrorLogger;

class OrderEvaluateCallback implements EvaluateCallback {
	final OrderListFragment fragment;

	OrderEvaluateCallback(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvaluate(View view) {
		try {
			// Kept on the fragment so onActivityResult can set this same order to status 2 once
			// the evaluation succeeds.
			this.fragment.selectedOrder = (OrderRecord) view.getTag();
			Organization organization = new Organization();
			organization.setId(String.valueOf(this.fragment.selectedOrder.getOrganizationId()));
			Intent intent = new Intent(this.fragment.getActivity(),
					EvaluateActivity.class);
			intent.putExtra("order", this.fragment.selectedOrder);
			intent.putExtra("organization", organization);
			// Started through the host activity, so the result arrives in
			// MyOrderActivity.onActivityResult, which forwards it to the current list fragment.
			this.fragment.getActivity().startActivityForResult(intent, EvaluateActivity.REQUEST_EVALUATE);
		} catch (Exception e) {
			// Any failure, such as a view without an order tag, is logged and the click opens
			// nothing.
			ErrorLogger.log("", "", e);
		}
	}
}
