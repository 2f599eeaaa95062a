/*
 * Checks the reset form in order (phone, code, new password, then confirmation), stops at the
 * first problem with a toast, and starts a ResetPwdTask with the trimmed values when all checks
 * pass.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

import cn.ixtatix.and.R;
import com.appkit.util.text.StringUtil;
import com.appkit.util.ui.ToastUtil;

class ResetPwdSubmitListener implements View.OnClickListener {

    final ResetPwdActivity activity;

    ResetPwdSubmitListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Phone is only checked for emptiness, not format.
        String phone = activity.phoneView.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show(R.string.message_valid_phone_required);
            return;
        }

        String code = activity.codeView.getText().toString().trim();
        if (StringUtil.isEmpty(code)) {
            ToastUtil.show(R.string.message_code_required);
            return;
        }

        // Trimmed before checking, so " abcdef " passes as six characters while "abc12" is
        // rejected as too short.
        String pwd = activity.passwordView.getText().toString().trim();
        if (StringUtil.isEmpty(pwd)) {
            ToastUtil.show(R.string.message_new_password_required);
            return;
        } else if (pwd.length() < 6) {
            ToastUtil.show(R.string.message_password_too_short);
            return;
        }

        // The confirmation is trimmed too, so it matches even when the surrounding spaces differ.
        String confirm = activity.confirmView.getText().toString().trim();
        if (!pwd.equals(confirm)) {
            ToastUtil.show(R.string.message_password_not_equals);
            return;
        }


        ResetPwdTask task = new ResetPwdTask(activity, phone, code, pwd);
        task.execute();

    }
}
