/*
 * Opens the password reset screen on click; the login screen is not finished and stays below it in
 * the back stack.
 */
package cn.ixtatix.and.ui.member;

import android.content.Intent;
import android.view.View;

class OpenResetPwdListener implements View.OnClickListener {

    final LoginActivity activity;

    OpenResetPwdListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ResetPwdActivity.class));
    }

}
