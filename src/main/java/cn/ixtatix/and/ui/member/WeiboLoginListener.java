/*
 * On click, shows a fixed toast, fetches the ShareSDK platform for SinaWeibo.NAME and hands it to
 * LoginActivity.authorize; only the platform constant differs from the QQ and Wechat listeners.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import com.appkit.util.ui.ToastUtil;

class WeiboLoginListener implements View.OnClickListener {

    final LoginActivity activity;

    WeiboLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show(activity, "Sinaweibo clicked");

        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        activity.authorize(platform);

    }

}
