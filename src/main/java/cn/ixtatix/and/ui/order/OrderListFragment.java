/*
 * Paged list of the user's orders for one status filter, taken from the fragment arguments. The
 * base list fragment drives loading through fetchData and fetchMoreData and gets its adapter from
 * createAdapter, which wires the pay and evaluate callbacks back to this fragment. Those callbacks
 * store the clicked order in selectedOrder, and onActivityResult later updates that order in place
 * and redraws the list.
 */
package cn.ixtatix.and.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ArrayAdapter;

import cn.ixtatix.and.R;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.OrderRecord;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.widget.BaseListFragment;

import com.common.base.log.ErrorLogger;
import com.appkit.util.ui.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends BaseListFragment {
	/**
	 * page is the number of the last page loaded; status is read from the arguments in onCreate.
	 */
	private int page = 1, status = 0;
	OrderListAdapter orderAdapter;
	private static String STATUS_ARG = "order_type_status";
	OrderRecord selectedOrder;

	private List<OrderRecord> loadOrders(int page, int status) {
		try {
			ApiResponse result = ApiService
					.getOrdersRecords(AppCache.getCachedUser().getToken(), status,
							page);
			// The response data is taken as the order list; any exception, including one from a
			// missing cached user, is logged and gives null.
			List<OrderRecord> orderList = (List<OrderRecord>) result.getData();
			return orderList;
		} catch (Exception e) {
			ErrorLogger.log("", "", e);
		}
		return null;
	}

	public static Fragment newInstance(int status) {
		OrderListFragment fragment = new OrderListFragment();
		Bundle args = new Bundle();
		args.putInt(STATUS_ARG, status);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public List fetchData() {
		// A refresh resets the counter so that the next load of more data asks for page 2.
		page = 1;
		return loadOrders(page, status);
	}

	@Override
	public List fetchMoreData() {
		// The counter is not advanced here but in onMoreDataLoaded once a non-empty page arrives:
		// after page 1, this asks for page 2, and if five rows come back page becomes 2, while an
		// empty reply leaves it at 1 so page 2 is asked for again.
		return loadOrders(page + 1, status);
	}

	@Override
	public ArrayAdapter createAdapter() {
		orderAdapter = new OrderListAdapter(getActivity());
		orderAdapter.setPayListener(new OrderPayCallback(this));
		orderAdapter.setEvaluateListener(new OrderEvaluateCallback(this));
		return orderAdapter;
	}

	@Override
	public int getPageSize() {
		return 10;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("requestCode", String.valueOf(requestCode));
		Log.d("resultCode", String.valueOf(resultCode));
		// Request code 100 is handled as a payment result that carries a "result" string extra.
		if (requestCode == 100) {
			Bundle bundle = data.getExtras();
			String payResult = bundle.getString("result");
			if ("pay_successed".equals(payResult)) {
				payResult = getResources().getString(R.string.message_result_pay_successed);
				// Status 1 switches the paid order to the pending-evaluation buttons without a
				// reload.
				selectedOrder.setStatus(1);
				orderAdapter.notifyDataSetChanged();
			} else if ("fail".equals(payResult)) {
				payResult = getResources().getString(R.string.message_result_fail);
			} else if ("user cancel".equals(payResult)) {
				payResult = getResources().getString(R.string.message_result_user_cancel);
			}
			// This check stands outside the else-if chain and can only match the raw extra, since
			// the earlier branches replace the value with resource text.
			if ("wx_app_not_installed".equals(payResult)) {
				payResult = getResources().getString(
						R.string.message_result_wx_app_not_installed);
			}
			try {
				if (!TextUtils.isEmpty(payResult)) {
					// A JSON object string such as {"message":"ok"} is replaced by its message
					// field, or by an empty string when that field is absent; any other text fails
					// to parse and is shown as it is.
					JSONObject json = new JSONObject(payResult);
					payResult = json.optString("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ToastUtil.show(payResult);
		} else if (requestCode == EvaluateActivity.REQUEST_EVALUATE) {
			if (resultCode == Activity.RESULT_OK) {
				// A successful evaluation sets the order to status 2, which gives its row the
				// refund button.
				selectedOrder.setStatus(2);
				orderAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onMoreDataLoaded(List list) {
		super.onMoreDataLoaded(list);
		if (list != null && list.size() != 0) {
			page++;
		}
	}

	@Override
	public void onCreate(Bundle args) {
		super.onCreate(args);
		status = getArguments().getInt(STATUS_ARG);
	}
}
