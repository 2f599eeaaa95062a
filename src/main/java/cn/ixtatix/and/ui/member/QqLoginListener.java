/*
 * On click, shows a fixed toast, looks up the QQ platform through ShareSDK by its NAME constant
 * and passes it to LoginActivity.authorize; each click repeats the lookup.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import com.appkit.util.ui.ToastUtil;

class QqLoginListener implements View.OnClickListener {

    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show(activity, "QQ clicked");

        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        activity.authorize(platform);
    }

}
