// Stand-in for a ShareSDK platform (sign-in and share account): not rebuilt here. It is never
// authorized; showUser and share call the listener's onError on the calling thread, reporting the
// service unavailable.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    /** The values a share would carry; stored only. */
    public static class ShareParams {
        String title;
        String text;
        String url;
        Bitmap imageData;
        String imageUrl;
        String titleUrl;
        String site;
        String siteUrl;
        int shareType;

        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        public void setUrl(String url) { this.url = url; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setSite(String site) { this.site = site; }
        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Always false in this stub; in ShareSDK this reports whether the platform holds a sign-in
     * that is still valid.
     */
    public boolean isAuthValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disableSso) {
        // no sign-in service here
    }

    public void removeAccount(boolean removeCookie) {
        // no account is ever stored
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        reportUnavailable(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        reportUnavailable(ACTION_SHARE);
    }

    private void reportUnavailable(int action) {
        if (listener != null) {
            listener.onError(this, action, new Throwable("service not available here"));
        }
    }
}
