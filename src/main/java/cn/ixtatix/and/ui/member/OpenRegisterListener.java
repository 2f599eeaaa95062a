/*
 * Opens the registration screen on click without finishing the login screen, so the login screen
 * stays beneath it in the back stack.
 */
package cn.ixtatix.and.ui.member;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements View.OnClickListener {

    final LoginActivity activity;

    OpenRegisterListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

}
