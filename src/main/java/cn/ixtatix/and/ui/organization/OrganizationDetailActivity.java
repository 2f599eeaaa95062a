/*
 * Shows one organization's details as a web page whose URL is built from the id of the
 * organization passed in the "organization" extra. The favorite icon, the chat icon and the title
 * bar's right button share one click listener. When a user is cached, a status task runs with that
 * user's token and the organization id. initViews must run before loadWebPage because initViews
 * sets the URL.
 */
package cn.ixtatix.and.ui.organization;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.model.UserProfile;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.BaseActivity;
import cn.ixtatix.and.widget.CommonWebView;

public class OrganizationDetailActivity extends BaseActivity {
    UserProfile user;
    CommonWebView webView;
    Organization organization;
    ImageButton backButton;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizatino_detail);
        setTitle(R.string.title_organization_detail);
        initViews();
        loadWebPage();
    }

    private void initViews() {
        webView = (CommonWebView) findViewById(R.id.page_view);
        if (getIntent().hasExtra("organization")) {
            organization = (Organization) getIntent().getSerializableExtra("organization");
            // Without the extra, url stays null and no page is loaded.
            url = ApiService.getOrganizationInfoUrl(organization.getId());
        }
        backButton = (ImageButton) findViewById(R.id.backButton);
        findViewById(R.id.favorite_icon).setOnClickListener(clickListener);
        findViewById(R.id.chat_icon).setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);

        // The title bar's right button is reused with the share image.
        getRightButton().setImageResource(R.drawable.app_share);
        getRightButton().setOnClickListener(clickListener);

        user = AppCache.getCachedUser();
        if (user != null) {
            // The status request runs only when a cached user exists.
            new OrganizationStatusTask(this, user.getToken(), organization.getId()).execute();
        }
    }

    View.OnClickListener clickListener = new OrganizationDetailClickListener(this);

    /**
     * Looks the icon up again on every call instead of keeping a field.
     */
    public ImageView getFavoriteIcon() {
        return (ImageView) findViewById(R.id.favorite_icon);
    }


    private void loadWebPage() {
        // A null URL skips the load entirely.
        if (url != null) {
            webView.loadUrl(url);
            Log.d("nova", "[h5Url]" + url);
        }
    }

}
