/*
 * Checks the change-password form in order and stops at the first failure with a toast. The old
 * password must be present, the new password present and at least 6 characters, and the
 * confirmation equal to it. Only when every check passes does it start ChangePwdTask with both
 * passwords and the token of the profile it was given.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

import com.appkit.util.ui.ToastUtil;
import com.appkit.util.text.StringUtil;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.UserProfile;

class ChangePwdSubmitListener implements View.OnClickListener {
    final ChangePwdActivity activity;
    private final UserProfile userInfo;

    ChangePwdSubmitListener(ChangePwdActivity changePwdActivity, UserProfile userInfo) {
        this.activity = changePwdActivity;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {

        String oldPwd = activity.oldPwdEdit.getText().toString();
        if (StringUtil.isEmpty(oldPwd)) {
            ToastUtil.show(R.string.hint_old_password);
            return;
        }

        String newPwd = activity.newPwdEdit.getText().toString();
        if (StringUtil.isEmpty(newPwd)) {
            ToastUtil.show(R.string.hint_new_password);
            return;
        }

        // Length is counted on the raw text. For example, "abc12" (5 characters) is rejected and
        // "abc123" passes.
        if (newPwd.length() < 6) {
            ToastUtil.show(R.string.hint_password_html);
            return;
        }

        // Compared as typed, since the new password is sent untrimmed.
        String confirmPwd = activity.confirmPwdEdit.getText().toString();

        if (!confirmPwd.equals(newPwd)) {
            ToastUtil.show(R.string.hint_confirm_pwd_error);
            return;
        }
        // The task runs asynchronously, so the click handler returns immediately.
        ChangePwdTask task = new ChangePwdTask(activity, oldPwd, newPwd, userInfo.getToken());
        task.execute(new Void[0]);
    }
}
