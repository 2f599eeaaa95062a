/*
 * Click handler that finishes the BaseActivity given at construction, whichever view fired the
 * click.
 */
package cn.ixtatix.and.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	FinishClickListener(BaseActivity baseact){
		this.activity = baseact;
	}
	private final BaseActivity activity;
	@Override
	public void onClick(View v) {
		// finish the activity on click
		activity.finish();
	}

}
