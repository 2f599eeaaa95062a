/*
 * Chrome client that passes each page title the WebView reports to the WebViewActivity's
 * setTitleText, after the default handling.
 */
package cn.ixtatix.and.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleChromeClient  extends WebChromeClient{
	WebTitleChromeClient(WebViewActivity act){
		this.activity = act;
	}
	private final WebViewActivity activity;
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// change title when receiving title
		activity.setTitleText(title);
	}


}
