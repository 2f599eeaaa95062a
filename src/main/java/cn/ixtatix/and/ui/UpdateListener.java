/*
 * Callback that MainActivity passes to b_2. When a is called with status 0, it shows a dialog
 * whose title is built from updateInfo.b and whose message is updateInfo.a. The 确定 button goes to
 * SdkDialogClickListener and the 取消 button to DialogDismissListener. Any other status is ignored.
 */
package cn.ixtatix.and.ui;

import android.app.AlertDialog;

import com.xiaomi.market.sdk.a_2;
import com.xiaomi.market.sdk.c;

class UpdateListener implements c {
    final MainActivity activity;

    UpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int updateStatus, a_2 updateInfo) {
        switch (updateStatus) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("更新" + updateInfo.b);
                builder.setPositiveButton("确定", new SdkDialogClickListener(this));
                builder.setNegativeButton("取消", new DialogDismissListener(this));
                builder.setMessage(updateInfo.a);
                builder.create().show();
                break;
            default:
                break;
        }
    }
}
