/*
 * Sets up every instance in its constructor: a horizontal progress bar on top, JavaScript on,
 * AppWebViewClient for page loads, and WebChromeBridge as the chrome client actually installed.
 * After that, the setWebChromeClient override only stores a caller's client.
 */
package cn.ixtatix.and.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge. WebChromeBridge stays installed to drive
 * the bar; a chrome client set from outside is kept in chromeClient and called by the bridge.
 * Links are handled by AppWebViewClient unless another client is set.
 */
public class CommonWebView extends WebView {
	public static final String logTag = "CommonWebView";

	ProgressBar progressBar;
	WebChromeClient chromeClient;

	public CommonWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		// 3 dp in pixels; at density 2.0 the bar is 6 px high.
		int height = (int) (3 * getResources().getDisplayMetrics().density);
		// WebView is an AbsoluteLayout, so these params pin the bar at x 0, y 0 across the full
		// width.
		addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new AppWebViewClient());
		super.setWebChromeClient(new WebChromeBridge(this));
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		this.chromeClient = client;
	}
}
