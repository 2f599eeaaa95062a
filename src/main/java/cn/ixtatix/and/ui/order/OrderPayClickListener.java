/*
 * Pay button handler for one row that tags the view with its order and hands it to the adapter's
 * pay callback; nothing happens if no callback is registered.
 */
package cn.ixtatix.and.ui.order;

import android.view.View;

import cn.ixtatix.and.model.OrderRecord;

class OrderPayClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	private final OrderRecord order;

	OrderPayClickListener(OrderListAdapter adapter, OrderRecord order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View view) {
		if (this.adapter.payListener != null) {
			view.setTag(this.order);
			this.adapter.payListener.onPay(view);
		}
	}
}
