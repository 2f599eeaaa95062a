/*
 * Click handler that finishes the BaseFragmentActivity it was built with, whichever view was
 * clicked.
 */
package cn.ixtatix.and.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	BackClickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}
	
	private final BaseFragmentActivity activity;
	@Override
	public void onClick(View v) {
		// finish activity when click back button
		activity.finish();
	}
}
