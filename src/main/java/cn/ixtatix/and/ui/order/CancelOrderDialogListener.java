/*
 * Handles the cancel button of an order row by asking for confirmation before anything is sent.
 */
package cn.ixtatix.and.ui.order;

import android.app.AlertDialog;
import android.view.View;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.OrderRecord;

class CancelOrderDialogListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	private final OrderRecord order;

	CancelOrderDialogListener(OrderListAdapter adapter, OrderRecord order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View view) {
		// The positive button passes this same order to CancelOrderConfirmListener; the negative
		// button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(this.adapter.getContext())
				.setTitle(R.string.dlg_cancel_order)
				.setMessage(R.string.dlg_cancel_order_tips)
				.setPositiveButton(R.string.btn_ok,
						new CancelOrderConfirmListener(this, order))
				.setNegativeButton(R.string.btn_cancel, null).show();
	}
}
