/*
 * Sends an order comment and rating in the background, using the values captured when submit was
 * clicked. On success the evaluation screen returns RESULT_OK and closes, which lets
 * OrderListFragment set the order to status 2.
 */
package cn.ixtatix.and.ui.order;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.model.ApiResponse;

import java.io.IOException;

class SubmitEvaluateTask extends AsyncTask<Void, Void, ApiResponse> {
	final EvaluateActivity activity;
	String token, orderId, content, rating;

	public SubmitEvaluateTask(EvaluateActivity activity, String token,
			String orderId, String content, String rating) {
		super();
		this.activity = activity;
		this.token = token;
		this.orderId = orderId;
		this.content = content;
		this.rating = rating;
	}

	protected ApiResponse submitEvaluate(Void... args) {
		try {
			return ApiService.createOrderComment(token, orderId, content, rating);
		} catch (IOException e) {
			// An IOException gives null, and a null result shows no message at all.
			e.printStackTrace();
		}
		return null;
	}

	protected void onSubmitResult(ApiResponse result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.isSuccess()) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			// The server message is shown for both success and failure.
			Toast.makeText(activity.context, result.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected ApiResponse doInBackground(Void... params) {
		return submitEvaluate(params);
	}
	
	@Override
	protected void onPostExecute(ApiResponse result) {
		onSubmitResult(result);
	}
}
