package cn.ixtatix.and.ui.order;

import android.view.View;

/**
 * The view's tag holds the OrderRecord the user chose to evaluate.
 */
public interface EvaluateCallback {
	void onEvaluate(View v);
}
