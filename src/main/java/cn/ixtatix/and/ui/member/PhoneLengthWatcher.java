/*
 * Keeps ResetPwdActivity's submit button enabled or disabled as the watched text changes. Only
 * onTextChanged acts, and it reads the whole current text each time, not just the changed range.
 */
package cn.ixtatix.and.ui.member;

import android.text.Editable;
import android.text.TextWatcher;

import com.appkit.util.text.StringUtil;

class PhoneLengthWatcher implements TextWatcher {

    final ResetPwdActivity activity;

    PhoneLengthWatcher(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Submit is enabled only while the trimmed text has at least 8 characters. "  abcdefg " trims
     * to 7 and keeps it disabled.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = s.toString().trim();
        // Exactly 8 characters after trimming is the first length that enables submit.
        if (StringUtil.isEmpty(phone) || phone.length() < 8) {
            activity.setSubmitEnabled(false);
        } else {
            activity.setSubmitEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
