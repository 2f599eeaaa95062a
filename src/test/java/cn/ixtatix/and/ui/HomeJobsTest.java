/*
 * Robolectric tests for the home-side screens: the guide pager, MainActivity's tabs, unread badge,
 * double-back exit and update dialog, the home feed with its city switch, refresh and list rows,
 * search results, and the web page screen. opened() idles the main looper and asserts which
 * activity was started next. row() clicks a list's first row and returns the serializable extra
 * handed on. shows() reports whether a tab fragment, tagged with its class name, is visible.
 * tearDown clears any offered update so it cannot reach the next test.
 */
package cn.ixtatix.and.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtatix.and.MyApplication;
import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.Course;
import cn.ixtatix.and.model.ChatMessage;
import cn.ixtatix.and.model.NewsArticle;
import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.model.UserProfile;
import cn.ixtatix.and.ui.course.CourseActivity;
import cn.ixtatix.and.ui.course.CourseDetailActivity;
import cn.ixtatix.and.ui.im.MessageMainFragment;
import cn.ixtatix.and.ui.member.LoginActivity;
import cn.ixtatix.and.ui.member.MemberFragment;
import cn.ixtatix.and.ui.news.NewsDetailActivity;
import cn.ixtatix.and.ui.news.NewsMainActivity;
import cn.ixtatix.and.ui.organization.OrganizationActivity;
import cn.ixtatix.and.ui.organization.OrganizationAddActivity;
import cn.ixtatix.and.ui.organization.OrganizationDetailActivity;
import cn.ixtatix.and.ui.share.ShareFragment;
import cn.ixtatix.and.widget.BannerFragment;

import com.common.library.storage.PreferenceUtil;
import com.xiaomi.market.sdk.a_2;
import com.xiaomi.market.sdk.b_2;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        // Offers null so that an update offered by the badge test does not make later MainActivity
        // launches show a dialog.
        b_2.offerUpdate(null);
    }

    private static Intent opened(Activity from, Class<?> screen) {
        // Idling first lets click handlers that post to the main looper start their activity
        // before the intent is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so successive calls check successive
        // launches in order.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Object row(View root, int listId, Activity from, Class<?> screen, String extra) {
        ((AdapterView<?>) root.findViewById(listId)).performItemClick(null, 0, 0);
        return opened(from, screen).getSerializableExtra(extra);
    }

    private static boolean shows(MainActivity main, Class<?> tab) {
        ShadowLooper.idleMainLooper();
        // A tab fragment that has been added but is hidden is found by its tag yet reports not
        // visible.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tab.getName());
        return f != null && f.isVisible();
    }

    private static ActivityController<MainActivity> main() {
        // LaunchActivity has asked the location stand-in for a fix before MainActivity opens.
        ((MyApplication) RuntimeEnvironment.getApplication()).locationClient.b();
        ShadowLooper.idleMainLooper();
        // setup() takes the activity through create, start, resume and visible, so the home tab is
        // attached when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void guideShowsStartOnLastPageOnlyAndOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.pager_guide);
        View start = null;
        // The pager has three pages, and only the last one, index 2, may show the start button.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and
            // position, which finds each page fragment once the idle has attached it.
            start = guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_guide + ":" + i)
                    .getView().findViewById(R.id.guide_start_btn);
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, start.getVisibility());
        }
        start.performClick();
        opened(guide, MainActivity.class);
        // The start button both stores the has_guided flag and finishes the guide, so a later
        // launch skips it.
        assertTrue(PreferenceUtil.getBoolean(guide, "has_guided", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainTabsOpenTheirScreensAndRejectedTokenAsksToLogIn() throws Exception {
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        assertTrue(shows(main, HomeFragment.class));
        main.findViewById(R.id.button_message).performClick();
        // With no logged-in user, the message tab opens LoginActivity and leaves the home tab
        // selected.
        opened(main, LoginActivity.class);
        assertTrue(shows(main, HomeFragment.class));
        main.findViewById(R.id.button_share).performClick();
        assertTrue(shows(main, ShareFragment.class));
        TestSupport.loginDemo();
        main.findViewById(R.id.button_message).performClick();
        assertTrue(shows(main, MessageMainFragment.class));

        // Caches a profile whose token the server rejects. Opening the member tab makes a call
        // that fails on it, after which the app clears the cached user.
        AppCache.cacheUser(UserProfile.parseProfile("{\"token\":\"expired\"}"));
        main.findViewById(R.id.button_profile).performClick();
        assertTrue(shows(main, MemberFragment.class));
        // That call runs on a background thread, so the test waits rather than idling once.
        TestSupport.waitUntil(() -> AppCache.getCachedUser() == null);
        // After the rejection the app starts MainActivity again. Delivering that intent through
        // newIntent makes the live activity switch back to home and show a dialog whose positive
        // button leads to login.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shows(main, HomeFragment.class));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        opened(main, LoginActivity.class);
    }

    @Test
    public void mainCountsUnreadBadgeExitsOnSecondBackAndShowsOfferedUpdate() throws Exception {
        MainActivity main = main().get();
        ShadowLooper.idleMainLooper();
        // No update has been offered, so launching main must not show any dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Two unread organization messages count; a user's own message and a read one do not.
        for (int i = 0; i < 4; i++) {
            // Of the four messages, index 2 has sender 0 and index 3 is marked read, so only
            // indexes 0 and 1 count and the badge shows 2.
            ChatMessage message = ChatMessage.fromJson(new JSONObject().put("sender", i == 2 ? 0 : 1));
            message.setRead(i == 3);
            message.save();
        }
        // The badge recounts only on this local broadcast, the same action the message sync
        // service sends.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("cn.ixtatix.and.message_change"));
        ShadowLooper.idleMainLooper();
        TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.button_message).getParent()).getChildAt(1);
        assertEquals("2", badge.getText().toString());
        assertEquals(Color.WHITE, badge.getCurrentTextColor()); // readable on the red badge

        // The first back press only warns with a toast. The second one finishes the activity and
        // calls System.exit(0).
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A temporary SecurityManager allows every permission but turns exit into an exception.
        // This lets the test observe the second back press without ending the test JVM, and the
        // finally block restores the previous manager.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            main.onBackPressed();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        assertTrue(main.isFinishing());

        // The two strings set here must come back as the dialog's title, with the version, and as
        // its message.
        a_2 update = new a_2();
        update.a = "修复问题";
        update.b = "2.0";
        b_2.offerUpdate(update);
        // A second MainActivity is launched because the first one is finishing.
        main();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新2.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void homeFeedShowsCityListsReloadsForPickedCityAndOpensEntries() throws Exception {
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // Waits for both the popular course list and the end of the pull-to-refresh spinner,
        // because the feed loads through several requests.
        TestSupport.waitUntil(() -> home.popularCourseAdapter.getCount() > 0 && !home.refreshScrollView.isRefreshing());
        View root = home.getView();
        TextView city = root.findViewById(R.id.home_select_category_button);
        // 苏州 is the city the feed starts on. Its data gives three banners, six subjects and
        // 青苗编程培训中心 as the first organization.
        assertEquals("苏州", city.getText().toString());
        assertEquals(3, home.bannerAdapter.getCount());
        assertEquals(6, home.subjectGridAdapter.getCount());
        assertEquals("青苗编程培训中心", ((Organization) home.organizationAdapter.getItem(0)).getName());
        TextView ticker = root.findViewById(R.id.home_news_title_view);
        // The ticker shows newsList[newsIndex % size], and 5000 ms of looper time must advance it
        // by exactly one title. For example, with at = 4 and n = 3 it moves from item 1 to item 2.
        int n = home.newsList.size(), at = home.newsIndex;
        assertEquals(((NewsArticle) home.newsList.get(at % n)).getTitle(), ticker.getText().toString());
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        String shown = ((NewsArticle) home.newsList.get((at + 1) % n)).getTitle();
        assertEquals(shown, ticker.getText().toString());

        // Parallel arrays: the entry view at index i must open the screen at the same index.
        int[] entries = {R.id.home_add_organization_button, R.id.home_news_icon_view, R.id.home_organization_entry,
                R.id.home_course_entry, R.id.home_search_icon};
        Class<?>[] screens = {OrganizationAddActivity.class, NewsMainActivity.class, OrganizationActivity.class,
                CourseActivity.class, SearchActivity.class};
        for (int i = 0; i < entries.length; i++) {
            root.findViewById(entries[i]).performClick();
            opened(main, screens[i]);
        }
        ticker.performClick();
        // The ticker opens the article it shows now, the one reached after the 5-second advance.
        assertEquals(shown, ((NewsArticle) opened(main, NewsDetailActivity.class).getSerializableExtra("news")).getTitle());
        assertEquals(home.subjectGridAdapter.getItem(0), row(root, R.id.home_subject_grid_view, main, OrganizationActivity.class, "subject"));
        assertEquals(home.organizationAdapter.getItem(0), row(root, R.id.home_course_list_view, main, OrganizationDetailActivity.class, "organization"));
        assertEquals(home.popularCourseAdapter.getItem(0), row(root, R.id.home_popular_course_list_view, main, CourseDetailActivity.class, "course"));
        ((Fragment) home.bannerAdapter.instantiateItem(home.bannerPager, 0)).getView().findViewById(R.id.image).performClick();
        assertEquals("http://app.example:50000/app/organizations/show_information?id=1",
                opened(main, WebViewActivity.class).getStringExtra("link"));

        city.performClick();
        // The city popup lists three cities. Picking position 1, 上海, reloads the whole feed: other
        // organizations, two banners and a course link.
        AdapterView<?> cities = home.cityPopup.getContentView().findViewById(R.id.drop_down_list_view);
        assertEquals(3, cities.getCount());
        cities.performItemClick(null, 1, 1);
        TestSupport.waitUntil(() -> !home.refreshScrollView.isRefreshing());
        assertEquals("上海", city.getText().toString());
        assertEquals("睿思跆拳道培训中心", ((Organization) home.organizationAdapter.getItem(0)).getName());
        assertEquals(2, home.bannerAdapter.getCount());
        ((Fragment) home.bannerAdapter.instantiateItem(home.bannerPager, 0)).getView().findViewById(R.id.image).performClick();
        assertEquals("http://app.example:50000/app/courses/show_information?id=48",
                opened(main, WebViewActivity.class).getStringExtra("link"));

        // Emptying the adapter first means the count after the pull-down can only come from the
        // refresh's reload.
        home.organizationAdapter.setItems(null);
        assertTrue(home.refreshScrollView.pullDownToRefresh());
        TestSupport.waitUntil(() -> !home.refreshScrollView.isRefreshing());
        assertEquals(5, home.organizationAdapter.getCount());

        // A row recycled for an item with no picture shows the empty-uri image, not the last one.
        View organization = home.organizationAdapter.getView(0, null, null);
        ImageView logo = organization.findViewById(R.id.image_org_logo);
        // The row's image is set to ic_user, so the check below proves that binding a picture-less
        // item replaces it.
        logo.setImageResource(R.drawable.ic_user);
        home.organizationAdapter.setItems(List.of(Organization.parseOrganization(new JSONObject().put("name", "无图"))));
        home.organizationAdapter.getView(0, organization, null);
        assertEquals(R.drawable.ico_org_loading, shadowOf(logo.getDrawable()).getCreatedFromResId());
        View course = home.popularCourseAdapter.getView(0, null, null);
        ImageView picture = course.findViewById(R.id.image_icon);
        picture.setImageResource(R.drawable.ic_user);
        home.popularCourseAdapter.setItems(List.of(Course.fromJson(new JSONObject().put("title", "无图"))));
        home.popularCourseAdapter.getView(0, course, null);
        assertEquals(R.drawable.ico_loading_small, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // Recreated, as after a rotation, the activity brings back the banner pages with their links.
        controller.recreate();
        // Works on a copy, so filtering does not change the fragment manager's own list. Only
        // BannerFragments with a view are kept, and at least one must have its click listener back
        // after recreation.
        List<Fragment> banners = new ArrayList<>(controller.get().getSupportFragmentManager().getFragments());
        banners.removeIf(f -> !(f instanceof BannerFragment) || f.getView() == null);
        assertTrue(banners.stream().anyMatch(f -> f.getView().findViewById(R.id.image).hasOnClickListeners()));
    }

    @Test
    public void searchListsMatchesUnderTheirHeadersAndToastsNoMatch() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View button = search.findViewById(R.id.searchButton);
        // A blank query does nothing, so no loading dialog appears.
        search.searchEditText.setText("  ");
        button.performClick();
        assertFalse(search.loadingDialog.isShowing());

        search.searchEditText.setText("英语");
        button.performClick();
        TestSupport.waitUntil(() -> !search.loadingDialog.isShowing());
        // Each section takes three children: a header at 0 and 3 and a list at 2 and 5. The
        // organization list holds two matches for 英语.
        ViewGroup results = search.resultContainer;
        assertEquals(6, results.getChildCount());
        assertEquals("推荐机构", ((TextView) results.getChildAt(0)).getText().toString());
        assertEquals("推荐课程", ((TextView) results.getChildAt(3)).getText().toString());
        assertEquals(2, ((AdapterView<?>) results.getChildAt(2)).getCount());
        ((AdapterView<?>) results.getChildAt(2)).performItemClick(null, 0, 0);
        opened(search, OrganizationDetailActivity.class);
        ((AdapterView<?>) results.getChildAt(5)).performItemClick(null, 0, 0);
        opened(search, CourseDetailActivity.class);

        search.searchEditText.setText("没有这个词");
        button.performClick();
        TestSupport.waitUntil(() -> !search.loadingDialog.isShowing());
        // With no match, the earlier results are cleared and a toast suggests another word.
        assertEquals(0, results.getChildCount());
        assertEquals("暂无相关内容，换一个词试试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageLoadsLinkAndTakesPageTitle() {
        String link = "http://app.example:50000/download.html";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("link", link)).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.webView);
        // The activity loads exactly the link passed in the extra.
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
        // Calling onReceivedTitle directly acts as the page reporting its title, which the screen
        // copies into its title bar.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "下载客户端");
        assertEquals("下载客户端", ((TextView) web.findViewById(R.id.titleView)).getText().toString());
    }
}
