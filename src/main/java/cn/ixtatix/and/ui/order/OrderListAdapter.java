/*
 * Draws each order row and chooses which action buttons it shows from the order's status. Rows are
 * recycled through OrderViewHolder, so every bind first resets the views that depend on status and
 * then applies the current order. Click listeners are rebuilt on each bind so that they capture
 * the row's current order. Pay and evaluate clicks go to callbacks that the owning fragment
 * registers, while organization and cancel clicks are handled by listeners in this package.
 */
package cn.ixtatix.and.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.OrderRecord;
import cn.ixtatix.and.model.Organization;

import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderListAdapter extends ArrayAdapter<OrderRecord> {
	EvaluateCallback evaluateListener;
	PayCallback payListener;
	/**
	 * All rows share one Organization object; OrderOrganizationListener overwrites its id on each
	 * click before putting it in the intent.
	 */
	Organization organization = new Organization();

	public OrderListAdapter(Context context) {
		// getView inflates item_my_order itself, so the resource id 0 given here is not used for
		// rows.
		super(context, 0);
	}

	public void setEvaluateListener(EvaluateCallback evaluateListener) {
		this.evaluateListener = evaluateListener;
	}

	public void setPayListener(PayCallback payListener) {
		this.payListener = payListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		// A new row looks up each view once and stores the holder as the row's tag; a recycled row
		// reuses that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_my_order, null);
			holder = new OrderViewHolder(this);
			holder.organizationButton = (Button) convertView
					.findViewById(R.id.org_btn);
			holder.courseNameText = (TextView) convertView
					.findViewById(R.id.order_name);
			holder.teacherText = (TextView) convertView
					.findViewById(R.id.teacher);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.order_img);
			holder.priceText = (TextView) convertView.findViewById(R.id.price);
			holder.countText = (TextView) convertView
					.findViewById(R.id.order_count);
			holder.payButton = (Button) convertView
					.findViewById(R.id.btn_payment);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.btn_goreceive);
			holder.receiptButton = (Button) convertView
					.findViewById(R.id.btn_confirm);
			holder.evaluateButton = (Button) convertView
					.findViewById(R.id.btn_evaluate);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.status_icon);
			holder.refundButton = (Button) convertView
					.findViewById(R.id.btn_refund);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		OrderRecord order = getItem(position);
		holder.organizationButton.setText(order.getOrganizationName());
		holder.courseNameText.setText(order.getSubject());
		holder.teacherText.setText(order.getTeacherName());
		holder.timeText.setText(order.getArrangements());
		// The placeholder is set first, so an order without a cover URL does not keep a recycled
		// row's image; only the ImageLoader call is skipped.
		holder.coverImage.setImageResource(R.drawable.ic_empty_course);
		if (!TextUtils.isEmpty(order.getCourseImage())) {
			ImageLoader.getInstance().displayImage(order.getCourseImage(), holder.coverImage);
		}
		// A course price of 120 is shown as "120", without the currency sign used on the
		// evaluation and payment screens.
		holder.priceText.setText(String.valueOf(order.getCoursePrice()));
		holder.countText.setText(String.valueOf(order.getBody()));

		// 初始化按钮状态
		holder.cancelButton.setVisibility(View.GONE);
		holder.receiptButton.setVisibility(View.GONE);
		holder.payButton.setVisibility(View.GONE);
		holder.evaluateButton.setVisibility(View.GONE);
		holder.statusIcon.setVisibility(View.GONE);
		holder.refundButton.setVisibility(View.GONE);

		// 待付款
		if (order.getStatus() == 0) {
			// Status 0 shows the cancel button and the pay button with its pay label.
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.payButton.setVisibility(View.VISIBLE);
			holder.payButton.setText(R.string.btn_pay_order);
		}
		// 待评价
		else if (order.getStatus() == 1) {
			holder.evaluateButton.setVisibility(View.VISIBLE);
			holder.evaluateButton.setText(R.string.btn_goto_evaluate);
			holder.statusIcon.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE hides the receipt button but keeps its space in the
			// layout.
			holder.receiptButton.setVisibility(View.INVISIBLE);
		}
		else if (order.getStatus() == 2) {
			// Status 2, which OrderListFragment sets after a successful evaluation, shows the
			// refund button and the status icon.
			holder.refundButton.setVisibility(View.VISIBLE);
			holder.refundButton.setText(R.string.btn_view_refund);
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.receiptButton.setVisibility(View.INVISIBLE);
		}
		else if (order.getStatus() == 3) {
			// Status 3 reuses the pay button with different text; a click on it still goes through
			// OrderPayClickListener to the pay callback.
			holder.payButton.setVisibility(View.VISIBLE);
			holder.payButton.setText(R.string.btn_view_process);
			holder.receiptButton.setVisibility(View.INVISIBLE);
		}
		else if (order.getStatus() == 4) {
			// Status 4, set by CancelOrderTask, shows only the receipt button; any other status
			// leaves every action hidden.
			holder.receiptButton.setVisibility(View.VISIBLE);
		}
		// The refund and receipt buttons get no click listener here.
		holder.evaluateButton
				.setOnClickListener(new OrderEvaluateClickListener(this, order));
		holder.organizationButton.setOnClickListener(new OrderOrganizationListener(
				this, order));
		holder.payButton.setOnClickListener(new OrderPayClickListener(this,
				order));
		holder.cancelButton.setOnClickListener(new CancelOrderDialogListener(
				this, order));
		return convertView;
	}
}
