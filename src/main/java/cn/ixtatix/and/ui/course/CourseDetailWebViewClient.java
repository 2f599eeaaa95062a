/*
 * Reveals the detail screen's buy button once the course page finishes loading, after the base
 * client's own handling.
 */
package cn.ixtatix.and.ui.course;

import android.view.View;
import android.webkit.WebView;

import cn.ixtatix.and.widget.AppWebViewClient;

class CourseDetailWebViewClient extends AppWebViewClient {

    final CourseDetailActivity activity;

    CourseDetailWebViewClient(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.buyButton.setVisibility(View.VISIBLE);
    }
}
