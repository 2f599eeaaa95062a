/*
 * Countdown for the splash screen. When it ends, it reads the has_guided preference and opens the
 * main screen if that preference is true. Otherwise it opens the guide, which is also what happens
 * when the key was never written.
 */
package cn.ixtatix.and.ui;

import android.os.CountDownTimer;

import com.common.library.storage.PreferenceUtil;

class LaunchTimer extends CountDownTimer {

    final LaunchActivity activity;

    LaunchTimer(LaunchActivity activity, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        boolean hasGuided = PreferenceUtil.getBoolean(activity.getApplicationContext(), "has_guided", false);
        if (hasGuided) {
            activity.goToMain();
        } else {
            activity.goToGuide();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
