/*
 * Follows a first launch through LaunchActivity, the guide and MainActivity against the shared
 * backend. launch() checks LaunchActivity's delay. Nothing is started after 2900 ms of main-looper
 * time, and 200 ms later the activity is finishing and has started its next screen, so the switch
 * falls between 2900 and 3100 ms. The test then shows that finishing the guide sends the next
 * launch straight to MainActivity. That screen's home tab loads the feed for the default city.
 */
package cn.ixtatix.and.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.ixtatix.and.MyApplication;
import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.service.SyncNotificationService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        // Consumes nothing yet: a non-null intent here would mean the launch screen moved on too
        // early.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensGuideThenMainShowsHomeFromServer() {
        TestSupport.server();
        Intent guideIntent = launch();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // The launch also starts the notification sync service and sets the application's city to
        // 苏州.
        assertEquals(SyncNotificationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals("苏州", ((MyApplication) RuntimeEnvironment.getApplication()).city);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ((ViewPager) guide.findViewById(R.id.pager_guide)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_guide + ":2")
                .getView().findViewById(R.id.guide_start_btn).performClick();
        // This intent is kept, so MainActivity below opens just as the guide would open it.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The start button recorded the guide as seen, so a later launch goes straight to main.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());
        // The location stand-in has no fix, so the home feed falls back to 苏州 from get_cities.
        TestSupport.waitUntil(() -> home.selectedCity != null && home.popularCourseAdapter.getCount() > 0);
        assertEquals("苏州", home.selectedCity.getCityName());
    }
}
