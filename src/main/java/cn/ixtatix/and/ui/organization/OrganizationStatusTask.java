/*
 * Asks in the background whether the user has favorited an organization, then sets
 * OrganizationDetailActivity's favorite icon to match. Unlike FollowOrganizationTask, it shows no
 * loading dialog. A successful response carries a StatusResult. An unsuccessful response changes
 * nothing and shows nothing. A null response, produced when the request throws IOException, shows
 * the network-failure toast.
 */
package cn.ixtatix.and.ui.organization;

import android.os.AsyncTask;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.StatusResult;
import cn.ixtatix.and.network.ApiService;

import com.appkit.util.ui.ToastUtil;

import java.io.IOException;

class OrganizationStatusTask extends AsyncTask<Void, Void, ApiResponse> {

    final OrganizationDetailActivity activity;
    String token;
    String organizationId;

    public OrganizationStatusTask(OrganizationDetailActivity activity,
                                  String token, String organizationId) {
        this.activity = activity;
        this.token = token;
        this.organizationId = organizationId;
    }

    protected ApiResponse requestStatus(Void... arg0) {
        ApiResponse response = null;
        try {
            response = ApiService.isOrganizationFavorited(token, organizationId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void handleStatusResult(ApiResponse result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.isSuccess()) {
                // 0: not favorited, 1: favorited
                if (((StatusResult) result.getData()).getStatus() == 0) {
                    activity.getFavoriteIcon().setImageResource(R.drawable.icon_block);
                } else if (((StatusResult) result.getData()).getStatus() == 1) {
                    activity.getFavoriteIcon().setImageResource(R.drawable.icon_block_fill);
                }
            }
        } else {
            ToastUtil.show(R.string.toast_network_failed);
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        return requestStatus(voids);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        handleStatusResult(apiResponse);
    }

}
