/*
 * Click listener for RegisterActivity: it rejects an empty phone field with a toast and otherwise
 * hands the activity and the untrimmed text to a new PhoneCheckTask.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

import com.appkit.util.text.StringUtil;
import com.appkit.util.ui.ToastUtil;

import cn.ixtatix.and.R;

/**
 * The code button: asks the server for a registration code for the phone typed.
 */
class RegisterSubmitListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show(R.string.empty_phone);
            return;
        }
        // A new task is made on every click, since an AsyncTask instance can run only once.
        new PhoneCheckTask(activity, phone).execute();
    }
}
