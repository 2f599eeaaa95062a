/*
 * Click handler for the Alipay option on the payment screen; it only shows a short toast with the
 * label 支付宝.
 */
package cn.ixtatix.and.ui.order;

import android.view.View;
import android.widget.Toast;

class AlipayClickListener implements View.OnClickListener {
	final PaymentActivity activity;

	AlipayClickListener(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(activity, "支付宝", Toast.LENGTH_SHORT).show();
	}
}
