/*
 * Opens the share panel from the main screen and checks three things: that its three shortcuts
 * start their screens, the title, text, link and image it prepares, and how the share buttons
 * answer, with two showing nothing and two showing the failure toast.
 */
package cn.ixtatix.and.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.MainActivity;
import cn.ixtatix.and.ui.course.CourseActivity;
import cn.ixtatix.and.ui.news.NewsMainActivity;
import cn.ixtatix.and.ui.organization.OrganizationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void shortcutsOpenScreensAndSharesReportTheUnavailableService() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_share).performClick();
        // The fragment is added through the main looper, so the looper is idled before the
        // fragment is found by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        ShareFragment share = (ShareFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ShareFragment.class.getName());
        View view = share.getView();

        int[] shortcuts = {R.id.button_newsone, R.id.button_organization, R.id.button_course};
        Class<?>[] screens = {NewsMainActivity.class, OrganizationActivity.class, CourseActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            view.findViewById(shortcuts[i]).performClick();
            // getNextStartedActivity removes what it returns, so each click is matched to its own
            // start.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        assertEquals("好机构尽在优学堂", share.shareTitle);
        assertEquals("报培训班，就用优学堂。万家机构等你检阅，赶紧下载哦！", share.shareText);
        assertEquals(ApiService.getDownloadUrl(), share.shareUrl);
        assertNotNull(share.shareImage);

        // Cleared so that a null latest toast proves the first two buttons showed none.
        ShadowToast.reset();
        view.findViewById(R.id.button_wechat).performClick();
        view.findViewById(R.id.button_qzone).performClick();
        assertNull(ShadowToast.getLatestToast());
        view.findViewById(R.id.button_wechat_moments).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Cleared again so the second failure toast can't be the one left by the previous button.
        ShadowToast.reset();
        view.findViewById(R.id.button_weibo).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
