/*
 * Routes navigation inside a WebView. A failed load is logged and replaced by the app's error
 * page. Each requested URL is sent to the dialer, to a native screen chosen by the host of a
 * custom-scheme URL, or back into the same view. Every branch starts its activity from the
 * WebView's own context.
 */
package cn.ixtatix.and.widget;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.network.UrlBuilder;
import cn.ixtatix.and.ui.organization.OrganizationDetailActivity;
import cn.ixtatix.and.ui.organization.PhotoAlbumListActivity;
import cn.ixtatix.and.ui.organization.SchoolListActivity;

/**
 * Handles link clicks in the page. tel links open the dialer, ixtatix links open native screens,
 * and all other URLs load in the same WebView.
 */
public class AppWebViewClient extends WebViewClient {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(CommonWebView.logTag, String.format("errorCode: %s, description: %s, when open: %s", errorCode, description, failingUrl));
        // Loading the error page into the same view replaces the failed page instead of leaving
        // the WebView's default error output on screen.
        view.loadUrl(UrlBuilder.getErrorPageUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("dev", "[webViewUrl]"+url);
        // Any URL that begins with "tel" goes to the dialer. ACTION_DIAL only prefills the number,
        // so the user still places the call and no call permission is needed.
        if (url.startsWith("tel")) {
            Intent i = new Intent(Intent.ACTION_DIAL);
            i.setData(Uri.parse(url));
            view.getContext().startActivity(i);
        } else {
            Uri uri = Uri.parse(url);
            // Custom-scheme links are dispatched on the URL host. Identifiers arrive as query
            // parameters, and getQueryParameter returns null when a parameter is absent.
            if ("ixtatix".equals(uri.getScheme())) {
                if ("organization".equals(uri.getHost())) {
                    // Only the id and name are filled in, and the detail screen receives this
                    // partial object as an extra.
                    Organization organization = new Organization();
                    organization.setId(uri.getQueryParameter("organization_id"));
                    organization.setName(uri.getQueryParameter("organization_name"));
                    Intent intent = new Intent(view.getContext(), OrganizationDetailActivity.class);
                    intent.putExtra("organization", organization);
                    view.getContext().startActivity(intent);
                } else if ("course".equals(uri.getHost())) {
                    String courseId = uri.getQueryParameter("course_id");
                    // The course must be fetched before its screen can open, so a background task
                    // runs here instead of an activity starting directly. A null course_id is
                    // passed through unchanged.
                    new CourseDetailTask(view, courseId).execute();
                } else if ("school".equals(uri.getHost())) {
                    String organizationId = uri.getQueryParameter("organization_id");
                    Intent intent = new Intent(view.getContext(), SchoolListActivity.class);
                    intent.putExtra("organization_id", organizationId);
                    view.getContext().startActivity(intent);
                } else if ("album".equals(uri.getHost())) {
                    String organizationId = uri.getQueryParameter("organization_id");
                    Intent intent = new Intent(view.getContext(), PhotoAlbumListActivity.class);
                    intent.putExtra("organization_id", organizationId);
                    view.getContext().startActivity(intent);
                }
            } else {
                // Loading the URL here and then returning true keeps ordinary links inside this
                // WebView rather than handing them to a browser.
                view.loadUrl(url);
            }
        }
        // Always true, because every URL is handled here. Unknown ixtatix hosts are consumed with
        // no action.
        return true;
    }
}
