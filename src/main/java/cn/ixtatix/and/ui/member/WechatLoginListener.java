/*
 * On click, shows a fixed toast, fetches the ShareSDK platform registered under Wechat.NAME and
 * passes it to LoginActivity.authorize, the same path the QQ and Weibo listeners use with their
 * own platforms.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import com.appkit.util.ui.ToastUtil;

class WechatLoginListener implements View.OnClickListener {

    final LoginActivity activity;

    WechatLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show(activity, "wechat clicked");

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        activity.authorize(platform);

    }

}
