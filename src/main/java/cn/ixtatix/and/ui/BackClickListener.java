package cn.ixtatix.and.ui;

import android.view.View;

/**
 * Attached to the title bar back button, and it finishes the activity.
 */
class BackClickListener implements View.OnClickListener {
	BackClickListener(BaseActivity2 baseActivity2) {
		activity = baseActivity2;
	}
	
	private final BaseActivity2 activity;
	@Override
	public void onClick(View v) {
		// finish activity when click back button
		activity.finish();
	}
}
