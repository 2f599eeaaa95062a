/*
 * Starts a LoginTask with the raw account and password text on each click; nothing is trimmed or
 * checked here, so empty fields go to the server.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginTask task = new LoginTask(activity, activity.accountEdit.getText().toString(),
                activity.passwordEdit.getText().toString());
        task.execute();
    }

}
