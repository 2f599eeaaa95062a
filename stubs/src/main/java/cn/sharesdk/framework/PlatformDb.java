// Stand-in for a ShareSDK platform's account store: not rebuilt here; holds no user.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }
}
