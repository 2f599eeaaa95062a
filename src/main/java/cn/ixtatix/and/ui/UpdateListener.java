package cn.ixtatix.and.ui;

import android.app.AlertDialog;

import com.xiaomi.market.sdk.a_2;
import com.xiaomi.market.sdk.c;

/**
 * Only result code 0 shows the update dialog. Every other code is ignored.
 */
class UpdateListener implements c {
    final MainActivity activity;

    UpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, a_2 ai) {
        switch (i) {
            case 0:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
                builder3.setTitle("更新" + ai.b);
                // Both buttons get listeners that receive this listener, not the activity.
                builder3.setPositiveButton("确定", new SdkDialogClickListener(this));
                builder3.setNegativeButton("取消", new DialogDismissListener(this));
                builder3.setMessage(ai.a);
                builder3.create().show();
                break;
            default:
                break;
        }
    }
}
