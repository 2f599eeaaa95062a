/*
 * Positive-button handler of the cancel confirmation dialog, which starts a CancelOrderTask for
 * the order bound to its row, using the list adapter held by the dialog listener.
 */
package cn.ixtatix.and.ui.order;

import android.content.DialogInterface;

import cn.ixtatix.and.model.OrderRecord;

class CancelOrderConfirmListener implements
		DialogInterface.OnClickListener {
	final CancelOrderDialogListener parent;
	private final OrderRecord order;

	CancelOrderConfirmListener(CancelOrderDialogListener parent, OrderRecord order) {
		this.parent = parent;
		this.order = order;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// 取消订单
		CancelOrderTask task = new CancelOrderTask(this.parent.adapter,
				this.order);
		// Each confirmation runs a new task, since an AsyncTask instance can be executed only
		// once.
		task.execute();
	}
}
