/*
 * Requests a reset code on click once the phone field is non-empty after trimming, and starts a
 * SendCodeTask with the trimmed number.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

import cn.ixtatix.and.R;
import com.appkit.util.text.StringUtil;

class SendCodeClickListener implements View.OnClickListener {

    final ResetPwdActivity activity;

    SendCodeClickListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String phone = activity.phoneView.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            // Shows the error on the field itself rather than as a toast; no format check is made.
            activity.phoneView.setError(activity.getString(R.string.message_valid_phone_required));
            return;
        }

        SendCodeTask task = new SendCodeTask(activity, phone);
        task.execute();
    }

}
