/*
 * Fetches the news categories off the main thread and hands them to the activity's pager. The
 * loading dialog is built in the constructor, shown in onPreExecute and dismissed once the result
 * arrives. doInBackground and onPostExecute only delegate to loadNews and showNewsResult. A
 * successful response replaces the pager adapter's items and then refreshes both the adapter and
 * the tab strip.
 */
package cn.ixtatix.and.ui.news;

import android.os.AsyncTask;

import cn.ixtatix.and.R;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.NewsCategory;
import cn.ixtatix.and.widget.LoadingDialog;

import com.common.base.log.ErrorLogger;
import com.appkit.util.ui.ToastUtil;

import java.io.IOException;
import java.util.List;

class NewsLoadTask extends AsyncTask<Void, Void, ApiResponse> {
	final NewsMainActivity activity;
	LoadingDialog progressDialog;

	public NewsLoadTask(NewsMainActivity activity) {
		super();
		this.activity = activity;
		progressDialog = new LoadingDialog(activity);
	}

	protected ApiResponse loadNews(Void... args) {
		try {
			return ApiService.getNewsCategories();
		} catch (IOException e) {
			// An IOException is logged and turns into a null result, which showNewsResult reports
			// with the generic error toast.
			ErrorLogger.log("", "", e);
		}
		return null;
	}

	protected void showNewsResult(ApiResponse result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		// A response that is present but not successful changes nothing and shows no message.
		if (result != null) {
			if (result.isSuccess()) {
				List<NewsCategory> newsList = (List<NewsCategory>) result
						.getData();
				activity.pagerAdapter.setItems(newsList);
				activity.pagerAdapter.notifyDataSetChanged();
				// The tab strip is refreshed on its own so that its titles follow the new category
				// list.
				activity.tabStrip.notifyDataSetChanged();
			}
		} else {
			ToastUtil.show(R.string.msg_error);
		}
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		return loadNews(params);
	}

	@Override
	protected void onPostExecute(ApiResponse result) {
		showNewsResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}
}
