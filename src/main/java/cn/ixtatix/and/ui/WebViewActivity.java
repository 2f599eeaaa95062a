/*
 * Shows a single web page inside BaseActivity's frame. The layout is set first so that findView
 * can reach the CommonWebView. Then the link extra is loaded if the intent has one, and a
 * WebTitleChromeClient is attached.
 */
package cn.ixtatix.and.ui;

import android.os.Bundle;

import cn.ixtatix.and.R;
import cn.ixtatix.and.widget.CommonWebView;

public class WebViewActivity extends BaseActivity {
    private CommonWebView webView;

    private void initWebView() {
        webView = (CommonWebView)findView(R.id.webView);

        if (getIntent().hasExtra("link")) {
            String url = getIntent().getStringExtra("link");
            webView.loadUrl(url);
        }

        webView.setWebChromeClient(new WebTitleChromeClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_web);
        initWebView();
    }
}
