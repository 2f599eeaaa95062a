/*
 * Runs the banner request off the UI thread and applies its result on the UI thread.
 * doInBackground passes the parameters to loadBanners, and onPostExecute hands the response to
 * onBannersLoaded. That method writes into the fragment's banner adapter, pager, indexer and root
 * container. A null response means the request threw an IOException, which loadBanners catches and
 * logs instead of rethrowing.
 */
package cn.ixtatix.and.ui;

import android.os.AsyncTask;
import android.view.View;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.HomeImage;
import cn.ixtatix.and.network.ApiService;

import java.io.IOException;
import java.util.List;

import com.appkit.util.ui.ToastUtil;

/**
 * Loads home banners for params[0] and starts loadSubjects whether or not they arrive.
 */
class BannerLoadTask extends AsyncTask<String, Void, ApiResponse> {
    final HomeFragment fragment;

    public BannerLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected ApiResponse loadBanners(String... params) {
        ApiResponse response = null;
        try {
            // Only params[0] is read, so the caller must pass at least one string; with an empty
            // array this line throws ArrayIndexOutOfBoundsException, which is not caught here.
            response = ApiService.getHomeImage(params[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onBannersLoaded(ApiResponse response) {
        super.onPostExecute(response);

        // Subjects are requested before the banner result is inspected, so a failed or empty
        // banner load never blocks them.
        fragment.loadSubjects();

        if (response != null) {
            // Three cases hide the banner area quietly: the server reports failure, sends no data,
            // or sends an empty list. The data is cast to List<HomeImage> without a check.
            if (!response.isSuccess() || (response.getData() == null) || (((List<HomeImage>) response.getData()).size() == 0)) {
               fragment.rootContainer.setVisibility(View.GONE);
            } else {
                fragment.bannerAdapter.setItems((List<HomeImage>) response.getData());
                fragment.bannerAdapter.notifyDataSetChanged();
                // The pager goes back to the first page after its items are replaced, and the
                // indexer is refreshed so it matches the new item count.
                fragment.bannerPager.setCurrentItem(0);
                fragment.bannerIndexer.notifyDataSetChanged();
                fragment.rootContainer.setVisibility(View.VISIBLE);
            }
        } else {
           // A null response comes only from a caught IOException, so this branch alone shows the
           // server-unreachable toast.
           fragment.rootContainer.setVisibility(View.GONE);
            ToastUtil.show(R.string.message_server_not_running);
        }
    }

    @Override
    protected ApiResponse doInBackground(String... params) {
        return loadBanners(params);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        onBannersLoaded(response);
    }
}
