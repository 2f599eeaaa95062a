/*
 * Screen where the user rates and comments on one order. The order arrives as the serialized
 * "order" extra, and initData must run before initViews because every view is filled from it. The
 * rating bar and comment box are kept in package-visible fields so that SubmitEvaluateListener can
 * read them when submit is pressed. The submit task then closes this screen with RESULT_OK on
 * success.
 */
package cn.ixtatix.and.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.OrderRecord;
import cn.ixtatix.and.ui.BaseActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

public class EvaluateActivity extends BaseActivity {
	private ImageView orderImage;
	private TextView nameText, teacherText, timeText, priceText;
	private Button organizationButton, submitButton;
	
	RatingBar ratingBar;
	EditText commentInput;
	/**
	 * Set to this activity in initData; OpenOrganizationListener builds its intent with it and
	 * SubmitEvaluateTask shows its toast with it.
	 */
	Context context;
	OrderRecord order;
	
	/**
	 * OrderEvaluateCallback launches with this value, and OrderListFragment checks results against it.
	 */
	public static int REQUEST_EVALUATE = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		setTitleText("课程评价");
		initData();
		initViews();
	}

	private void setTextOrEmpty(TextView text, String value) {
		// Only the subject can reach the empty branch, because the teacher, time and price labels
		// are prefixed with fixed text before the call.
		if (!TextUtils.isEmpty(value)) {
			text.setText(value);
		} else {
			text.setText("");
		}
	}

	private void initData() {
		context = this;
		// OrderEvaluateCallback puts the selected OrderRecord under this key.
		order = (OrderRecord) getIntent().getSerializableExtra("order");
	}

	private void initViews() {
		organizationButton = (Button) findView(R.id.org_btn);
		// Without an organization name the button keeps its layout text and gets no click
		// listener.
		if (!TextUtils.isEmpty(order.getOrganizationName())) {
			organizationButton.setText(order.getOrganizationName());
			organizationButton.setOnClickListener(new OpenOrganizationListener(this));
		}
		
		orderImage = (ImageView) findView(R.id.order_img);
		ImageLoader.getInstance().displayImage(order.getCourseImage(), orderImage);

		nameText = (TextView) findView(R.id.order_name);
		setTextOrEmpty(nameText, order.getSubject());

		teacherText = (TextView) findView(R.id.teacher);
		setTextOrEmpty(teacherText, "授课教师：" + order.getTeacherName());
		
		timeText = (TextView) findView(R.id.time);
		setTextOrEmpty(timeText, "授课时间：" + order.getArrangements());
		
		priceText = (TextView) findView(R.id.price);
		// For example, a course price of 99 is shown as "¥99".
		setTextOrEmpty(priceText, "¥" + order.getCoursePrice());

		ratingBar = (RatingBar) findView(R.id.rating_bar);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		commentInput = (EditText) findView(R.id.input_comment);
		
		// btn事件
		submitButton = (Button) findView(R.id.btn_submit);
		// The rating and comment are read when the button is clicked, not here at setup.
		submitButton.setOnClickListener(new SubmitEvaluateListener(this));
	}
}
