/*
 * Countdown that writes the seconds left onto the send-code button of the activity held by its
 * SendCodeTask, then restores the button's label and enables it when time runs out.
 */
package cn.ixtatix.and.ui.member;

import android.os.CountDownTimer;

import cn.ixtatix.and.R;

class SendCodeCountDownTimer extends CountDownTimer {

    final SendCodeTask task;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    SendCodeCountDownTimer(SendCodeTask task, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.task = task;
    }

    /**
     * Restores the send-code label and re-enables the button once the countdown ends.
     */
    @Override
    public void onFinish() {
        task.activity.sendCodeButton.setText(R.string.button_send_code);
        task.activity.sendCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to whole seconds: 119987 ms left becomes 119.987 and shows "120".
        float time = millisUntilFinished / 1000.f;

        // Math.round of a float gives an int, which the concatenation turns into text. With 400 ms
        // left the time is 0.4 and shows "0"; with 500 ms it is 0.5 and shows "1".
        String remain = "" + Math.round(time);
        task.activity.sendCodeButton.setText(remain);
    }
}
