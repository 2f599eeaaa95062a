/*
 * Payment screen that shows the order number and price from its launch intent and offers Alipay
 * and WeChat options. readIntent must run before initViews, which copies the values it read into
 * the text views. Both option handlers only show a toast.
 */
package cn.ixtatix.and.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.BaseActivity;

public class PaymentActivity extends BaseActivity {
	private TextView priceText, orderNumText, alipayText, wechatText;
	private String price, orderNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		setTitleText("支付");
		readIntent();
		initViews();
	}

	private void readIntent() {
		Intent intent = this.getIntent();
		orderNum = intent.getStringExtra("order_num");
		// An integer price of 120 becomes "¥120"; without the extra the default 0 shows as "¥0".
		price = "¥" + intent.getIntExtra("order_price", 0);
	}

	private void initViews() {
		orderNumText = (TextView) findView(R.id.order_number);
		orderNumText.setText(orderNum);
		priceText = (TextView) findView(R.id.payment_price);
		priceText.setText(price);
		alipayText = (TextView) findView(R.id.alipay);
		alipayText.setOnClickListener(new AlipayClickListener(this));
		wechatText = (TextView) findView(R.id.wechat);
		wechatText.setOnClickListener(new WechatClickListener(this));
	}
}
