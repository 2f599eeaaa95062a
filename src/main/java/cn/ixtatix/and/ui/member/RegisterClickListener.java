/*
 * Checks the registration form from top to bottom and stops at the first problem with a toast.
 * Phone and code must be present, the current password present, and the new password present and
 * at least 6 characters. The confirmation must equal the new password. When all checks pass,
 * RegisterTask is started with the phone, the code and both passwords.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

import com.appkit.util.ui.ToastUtil;
import com.appkit.util.text.StringUtil;

import cn.ixtatix.and.R;

class RegisterClickListener implements View.OnClickListener {


    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show(R.string.empty_phone);
            return;
        }
        String code = activity.codeEdit.getText().toString();
        if (StringUtil.isEmpty(code)) {
            ToastUtil.show(R.string.hint_code);
            return;
        }

        // Only emptiness is checked here. The 6-character minimum applies only to the new password
        // below.
        String password = activity.passwordEdit.getText().toString();
        if (StringUtil.isEmpty(password)) {
            ToastUtil.show(R.string.empty_password_html);
            return;
        }
        String newPassword = activity.newPasswordEdit.getText().toString();
        if (StringUtil.isEmpty(newPassword)) {
            ToastUtil.show(R.string.empty_new_password);
            return;
        } else if (newPassword.length() < 6) {
            ToastUtil.show(R.string.hint_password_html);
            return;
        }

        // Compared as typed, since the new password is sent untrimmed.
        String confirmPwd = activity.confirmPasswordEdit.getText().toString();

        if (!newPassword.equals(confirmPwd)) {
            ToastUtil.show(R.string.hint_confirm_pwd_error);
            return;
        }

        new RegisterTask(activity, phone, code, password, newPassword).execute(new Void[0]);
    }
}
