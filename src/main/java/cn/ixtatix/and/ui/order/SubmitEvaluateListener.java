/*
 * Submit button handler that collects the evaluation inputs at click time and runs a new
 * SubmitEvaluateTask with them.
 */
package cn.ixtatix.and.ui.order;

import android.view.View;

import cn.ixtatix.and.cache.AppCache;

class SubmitEvaluateListener implements android.view.View.OnClickListener {
	final EvaluateActivity activity;

	SubmitEvaluateListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The comment is trimmed, and the float rating becomes text such as "3.5", or "4.0" for
		// four stars.
		SubmitEvaluateTask task = new SubmitEvaluateTask(this.activity,
				AppCache.getCachedUser().getToken(),
				String.valueOf(activity.order.getId()),
				activity.commentInput.getText().toString().trim(),
				String.valueOf(activity.ratingBar.getRating()));
		task.execute();
	}
}
