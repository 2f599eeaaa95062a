/*
 * Splash screen that starts location updates and background syncing, then after three seconds
 * moves on to the main screen or the guide. The timer starts in onStart and is cancelled in
 * onStop, so leaving the splash early stops the jump, and returning restarts the full three
 * seconds.
 */
package cn.ixtatix.and.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import cn.ixtatix.and.MyApplication;
import cn.ixtatix.and.R;
import cn.ixtatix.and.service.AlarmScheduler;

import com.baidu.a.d;
import com.baidu.location.LocationClient;
import com.common.base.log.ErrorLogger;

public class LaunchActivity extends d {
    private final String logTag = this.getClass().getSimpleName();

    CountDownTimer countDownTimer;
    /**
     * Both navigation methods finish the splash so that Back does not return to it; LaunchTimer
     * calls them when the countdown ends.
     */
    final void goToMain() {
        Intent it = new Intent();
        it.setClass(this, MainActivity.class);
        startActivity(it);
        finish();
    }

    final void goToGuide() {
        Intent it = new Intent();
        it.setClass(this, GuideActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_launch);

        MyApplication app = (MyApplication)getApplication();
        LocationClient mLocationClient = app.locationClient;
        mLocationClient.c();
        mLocationClient.b();

        //同步服务初始化
        AlarmScheduler.start();

        // 3000 ms in total with a 100 ms tick; only onFinish does anything.
        countDownTimer = new LaunchTimer(this, 3000, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            countDownTimer.start();
        } catch (Exception e) {
            ErrorLogger.logError(logTag, e.getMessage(), e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            countDownTimer.cancel();
        } catch (Exception e) {
            ErrorLogger.logError(logTag, e.getMessage(), e);
        }
    }
}
