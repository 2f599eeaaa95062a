/*
 * Feedback screen. onCreate() sets the layout and title, then initViews() looks up the content and
 * contact fields and the submit button. The button gets a FeedbackClickListener, which is given
 * the whole activity so it can read those fields.
 */
package cn.ixtatix.and.ui.member;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.ui.BaseActivity;

public class FeedbackActivity extends BaseActivity {

	EditText contentEdit;
	EditText contactEdit;
	Button submitButton;
	TextView titleView;

	private void initViews() {
		submitButton = (Button) this.findViewById(R.id.btn_feedback_submit);
		contentEdit = (EditText) this.findViewById(R.id.et_feedback_content);
		contactEdit = (EditText) this.findViewById(R.id.et_contact);

		AppCache.getCachedUser();

		submitButton.setOnClickListener(new FeedbackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_feedback);
		titleView = (TextView) this.findViewById(R.id.tv_title2);
		titleView.setText(this.getString(R.string.menu_feedback));
		this.initViews();
	}
}
