/*
 * Fetches the cached user's personal information in the background using that user's token. On the
 * UI thread, a rejected response calls LoginActivity.startMain with the application context. A
 * null response, which includes an IOException, shows a connection-error toast.
 */
package cn.ixtatix.and.ui;

import android.os.AsyncTask;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.member.LoginActivity;

import com.appkit.util.ui.ToastUtil;

import java.io.IOException;

class UserInfoTask extends AsyncTask<Void, Void, ApiResponse> { 
	private final MainActivity activity;
	UserInfoTask(MainActivity act){
		this.activity = act;
	}
	@Override
	protected ApiResponse doInBackground(Void... params) {
		ApiResponse response = null;
		try {
			response = ApiService.getPersonalInformation(AppCache.getCachedUser().getToken());
		} catch (IOException e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	@Override
	protected void onPostExecute(ApiResponse response) {
		super.onPostExecute(response);
		if(response!=null){
			// Any other non-null response, successful or not, is left alone here; its data isn't
			// read.
			if(response.isRejected()){
				LoginActivity.startMain(activity.getApplicationContext());
			}
		}else ToastUtil.show(R.string.error_cannot_connect_to_server);
	}

}
