/*
 * Reports the outcome of a Weibo share with a short toast on the fragment's activity. Unlike the
 * WeChat Moments listener, it writes a "devlog" log entry for success and cancel as well as for
 * errors.
 */
package cn.ixtatix.and.ui.share;

import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WeiboShareListener implements PlatformActionListener {
    final ShareClickListener clickListener;

    WeiboShareListener(ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The throwable is logged only after the toast; the callback's action code argument is not
        // used.
        Toast.makeText(this.clickListener.fragment.getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        Log.d("devlog", "分享失败" + throwable);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(this.clickListener.fragment.getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        Log.d("devlog", "分享成功");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Toast.makeText(this.clickListener.fragment.getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
        Log.d("devlog", "分享取消");
    }
}
