/*
 * Drives RegisterActivity's code button. Each tick writes the seconds left as the button text, and
 * on finish the original label returns and the button is enabled again.
 */
package cn.ixtatix.and.ui.member;

import android.os.CountDownTimer;

import cn.ixtatix.and.R;

class CodeCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    CodeCountDownTimer(RegisterActivity registerActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = registerActivity;
    }

    @Override
    public void onFinish() {
        activity.codeButton.setText(R.string.action_submit_code);
        activity.setCodeButtonEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds rather than truncates. For example, 119600 ms shows "120" and 1400 ms shows "1".
        String secondsLeft = (Math.round(millisUntilFinished / 1000f) + "");
        activity.codeButton.setText(secondsLeft);
    }
}
