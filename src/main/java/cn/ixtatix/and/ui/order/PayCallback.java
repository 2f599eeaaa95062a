package cn.ixtatix.and.ui.order;

import android.view.View;

/**
 * The view's tag holds the OrderRecord the user chose to pay.
 */
public interface PayCallback {
	void onPay(View v);
}
