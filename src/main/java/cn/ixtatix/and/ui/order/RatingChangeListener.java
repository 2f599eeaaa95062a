/*
 * Logs each rating change and writes the reported value back to the bar; SubmitEvaluateListener
 * reads the bar's rating when the evaluation is submitted.
 */
package cn.ixtatix.and.ui.order;

import android.util.Log;
import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final EvaluateActivity activity;

	RatingChangeListener(EvaluateActivity evaluateActivity) {
		this.activity = evaluateActivity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		Log.d("mira", "[rating]" + rating);
		ratingBar.setRating(rating);
	}
}
