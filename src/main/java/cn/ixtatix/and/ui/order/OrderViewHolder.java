/*
 * Caches the views of one order row after they are looked up on inflation; OrderListAdapter stores
 * it as the row's tag and fills it again on every bind.
 */
package cn.ixtatix.and.ui.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
	Button organizationButton;

	TextView courseNameText;

	TextView teacherText;

	TextView timeText;

	ImageView coverImage;

	TextView priceText;

	TextView countText;

	Button payButton;

	Button cancelButton;

	Button receiptButton;

	Button evaluateButton;

	ImageView statusIcon;

	Button refundButton;
	
	final OrderListAdapter adapter;

	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
