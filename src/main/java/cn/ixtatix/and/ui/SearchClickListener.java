/*
 * Search button handler: it reads and trims the keyword into the activity. For a non-empty keyword
 * it hides the keyboard, clears earlier results, shows the loading dialog and starts a SearchTask.
 */
package cn.ixtatix.and.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClickListener implements View.OnClickListener {
	SearchClickListener(SearchActivity act){
		this.activity = act;
	}
	private final SearchActivity activity;
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		activity.keyword = activity.searchEditText.getText().toString().trim();
		// Whitespace-only input trims to empty, so such a click only stores the keyword and starts
		// nothing.
		if(!TextUtils.isEmpty(activity.keyword)){
			// hide soft keyboard
			activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			activity.resultContainer.removeAllViews();
			// show progress view
			activity.loadingDialog.show();
			// start to search courses and organizations
			new SearchTask(activity).execute(activity.keyword);
		}
	}

}
