/*
 * Cancels one order by its order number in the background and shows a loading dialog meanwhile. On
 * success the order object shared with the list is set to status 4 and the list redraws from it,
 * so no reload is needed. A failed response is reported through its message, and a missing
 * response through a request-failed toast.
 */
package cn.ixtatix.and.ui.order;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.ixtatix.and.R;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.OrderRecord;
import cn.ixtatix.and.widget.LoadingDialog;

import com.appkit.util.ui.ToastUtil;

import java.io.IOException;

class CancelOrderTask extends AsyncTask<Void, Void, ApiResponse> {
	OrderRecord order;
	final OrderListAdapter adapter;
	LoadingDialog progressDialog;

	public CancelOrderTask(OrderListAdapter adapter, OrderRecord order) {
		super();
		this.adapter = adapter ;
		this.order = order;
		this.progressDialog = new LoadingDialog(this.adapter.getContext());
	}

	protected ApiResponse cancelOrder(Void... args) {
		try {
			return ApiService.cancelOrder(order.getOrderNo());
		} catch (IOException e) {
			// The exception is printed and null is returned, which onCancelResult reports as a
			// failed request.
			e.printStackTrace();
		}
		return null;
	}

	protected void onCancelResult(ApiResponse result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (result != null) {
			if (result.isSuccess()) {
				// Status 4 makes OrderListAdapter show only the receipt button for this row.
				order.setStatus(4);
				adapter.notifyDataSetChanged();
				ToastUtil.show(result.getMessage());
			} else {
				// A failed response with an empty message produces no toast and no redraw.
				if (!TextUtils.isEmpty(result.getMessage())) {
					adapter.notifyDataSetChanged();
					ToastUtil.show(result.getMessage());
				}
			}
		} else {
			ToastUtil.show(R.string.msg_request_failed);
		}
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		return cancelOrder(params);
	}

	@Override
	protected void onPostExecute(ApiResponse result) {
		onCancelResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}
}
