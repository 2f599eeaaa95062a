/*
 * Click handler for the WeChat option on the payment screen; it only shows a short toast with the
 * label 微信.
 */
package cn.ixtatix.and.ui.order;

import android.view.View;
import android.widget.Toast;

class WechatClickListener implements android.view.View.OnClickListener {
	final PaymentActivity activity;

	WechatClickListener(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(activity, "微信", Toast.LENGTH_SHORT).show();
	}
}
