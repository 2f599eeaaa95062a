/*
 * Relays WebChromeClient callbacks from a CommonWebView to the client in its chromeClient field,
 * if one is set. When no client is set, callbacks that return a value fall back to
 * WebChromeClient's default, and void callbacks do nothing. Page load progress is handled here
 * first, driving the view's progress bar, and then forwarded.
 */
package cn.ixtatix.and.widget;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class WebChromeBridge extends WebChromeClient {
	final CommonWebView webView;

	WebChromeBridge(CommonWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onCloseWindow(WebView window) {
		// chromeClient is read on each call, so a client set or replaced later takes effect at
		// once.
		if (webView.chromeClient != null) {
			webView.chromeClient.onCloseWindow(window);
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		if (webView.chromeClient != null) {
			// The delegate's return value is passed back unchanged, so it alone decides whether
			// the message counts as handled.
			return webView.chromeClient.onConsoleMessage(consoleMessage);
		} else {
			return super.onConsoleMessage(consoleMessage);
		}
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		if (webView.chromeClient != null) {
			// Without a delegate the default implementation runs, and it opens no new window.
			return webView.chromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		} else {
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		if (webView.chromeClient != null) {
			webView.chromeClient.onGeolocationPermissionsHidePrompt();
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Without a delegate the callback is never invoked, so the page's location request gets no
		// answer.
		if (webView.chromeClient != null) {
			webView.chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}

	@Override
	public void onHideCustomView() {
		if (webView.chromeClient != null) {
			webView.chromeClient.onHideCustomView();
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		if (webView.chromeClient != null) {
			// A delegate that returns true takes charge of the JsResult and must confirm or cancel
			// it.
			return webView.chromeClient.onJsAlert(view, url, message, result);
		} else {
			return super.onJsAlert(view, url, message, result);
		}
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
		if (webView.chromeClient != null) {
			return webView.chromeClient.onJsBeforeUnload(view, url, message, result);
		} else {
			return super.onJsBeforeUnload(view, url, message, result);
		}
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		if (webView.chromeClient != null) {
			return webView.chromeClient.onJsConfirm(view, url, message, result);
		} else {
			return super.onJsConfirm(view, url, message, result);
		}
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		if (webView.chromeClient != null) {
			return webView.chromeClient.onJsPrompt(view, url, message, defaultValue, result);
		} else {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		//这里可以设置进度条的进度
		if (newProgress < 100) {
			if(webView.progressBar.getVisibility() == ProgressBar.GONE){
				webView.progressBar.setVisibility(ProgressBar.VISIBLE);
			}
			webView.progressBar.setProgress(newProgress);
		} else if(newProgress == 100){
			webView.progressBar.setVisibility(ProgressBar.GONE);
		}
		// The delegate is called after the bar is updated, for every progress value.
		if (webView.chromeClient != null) {
			webView.chromeClient.onProgressChanged(view, newProgress);
		}
	}



	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onReceivedIcon(view, icon);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onReceivedTitle(view, title);
		}
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onReceivedTouchIconUrl(view, url, precomposed);
		}
	}

	@Override
	public void onRequestFocus(WebView view) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onRequestFocus(view);
		}
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// Without a delegate the request is ignored and the callback is not invoked.
		if (webView.chromeClient != null) {
			webView.chromeClient.onShowCustomView(view, callback);
		}
	}

}
