/*
 * Pay callback registered by OrderListFragment: it records the tagged order as the fragment's
 * selected order and starts payment through PayManager with that order's number, price and
 * subject.
 */
package cn.ixtatix.and.ui.order;

import android.view.View;

import cn.ixtatix.and.model.OrderRecord;
import cn.ixtatix.and.helper.PayManager;

import com.common.base.log.ErrorLogger;

class OrderPayCallback implements PayCallback {
	final OrderListFragment fragment;

	OrderPayCallback(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPay(View view) {
		try {
			// selectedOrder must be set before paying, because the payment result handler in
			// OrderListFragment sets this order to status 1.
			this.fragment.selectedOrder = (OrderRecord) view.getTag();
			PayManager.getInstance().pay(this.fragment.getActivity(),
					this.fragment.selectedOrder.getOrderNo(),
					this.fragment.selectedOrder.getCoursePrice(),
					this.fragment.selectedOrder.getSubject());
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
	}
}
