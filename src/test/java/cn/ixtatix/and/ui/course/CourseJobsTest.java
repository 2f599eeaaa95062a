/*
 * Tests the course screens against the shared backend with 苏州 cached as the city. It covers the
 * paged, sorted and filtered course list, the detail page with favourite, chat and buy, and order
 * submission through payment. Helpers open activities with a course extra, read the next started
 * intent, and drive paging. scrollToEnd moves the list to its last row and fires the list's scroll
 * listener as if scrolling stopped, which asks for the next page. failNextPage makes that request
 * fail with the server stopped, then restarts it.
 */
package cn.ixtatix.and.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;
import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.model.CourseCategory;
import cn.ixtatix.and.model.Course;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.MainActivity;
import cn.ixtatix.and.ui.im.ChatActivity;
import cn.ixtatix.and.ui.member.LoginActivity;

import com.pingplusplus.libone.PayActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /**
     * Replaced whenever the server is restarted, so orders() and user() query the running
     * instance.
     */
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.cacheCity("苏州");
    }

    private static String courseId(CourseActivity a, int row) {
        return a.courseAdapter.getItem(row).getCourseId();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static Course course(String id) throws Exception {
        return (Course) ApiService.getCourseInfo(id).getData();
    }

    private static <T extends Activity> T open(Class<T> type, Course course) {
        // The course goes in as a serializable extra under "course", the key the detail and order
        // screens read.
        return Robolectric.buildActivity(type, new Intent().putExtra("course", course)).setup().get();
    }

    private static void scrollToEnd(CourseActivity a) {
        a.courseList.setSelection(a.courseList.getCount() - 1);
        // Waits until the last row is really visible, so the listener sees the end of the list
        // when it is called.
        TestSupport.waitUntil(() -> a.courseList.getLastVisiblePosition() == a.courseList.getCount() - 1);
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(a.courseList, "mOnScrollListener"))
                .onScrollStateChanged(a.courseList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private void failNextPage(CourseActivity a) {
        // Recording the toast count first lets the wait notice the new error toast even when an
        // identical text was shown before.
        int toasts = ShadowToast.shownToastCount();
        TestSupport.stopServer();
        try {
            scrollToEnd(a);
            TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            // Restarting in finally means a timed-out wait still leaves later tests a working
            // backend.
            server = TestSupport.server();
        }
        assertEquals(a.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseListLoadsPagesSortsFiltersRefreshesAndOpensDetail() {
        CourseActivity a = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // 苏州 has 39 courses: a full first page of 20, then 19.
        TestSupport.waitUntil(() -> a.courseAdapter.getCount() == 20 && a.subjects != null);
        assertEquals("1", courseId(a, 0));

        // A next page that fails on an unreachable server leaves the next refresh replacing the
        // list, and is asked for again by the next scroll.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(a.refreshLayout, "mListener");
        failNextPage(a);
        // The spinner is turned on by hand because onRefresh is called directly. The wait below
        // then ends when the reload clears it.
        a.refreshLayout.setRefreshing(true);
        refresh.onRefresh();
        TestSupport.waitUntil(() -> !a.refreshLayout.isRefreshing());
        // The refresh replaced the list with the first page rather than appending to it, so the
        // count is 20, not 40.
        assertEquals(20, a.courseAdapter.getCount());
        failNextPage(a);
        // After the second failure, this scroll asks for page two again and gets the 19 remaining
        // courses. That makes 39, with no further pages.
        scrollToEnd(a);
        TestSupport.waitUntil(() -> a.courseAdapter.getCount() == 39);
        assertFalse(a.hasMore);

        // A refresh after the full list resets it to the first 20.
        refresh.onRefresh();
        TestSupport.waitUntil(() -> a.courseAdapter.getCount() == 20);

        a.sortTextView.performClick();
        // Row 2 of the sort list is the popularity sort. After it is chosen, the sort button shows
        // its label.
        TextView row = a.sortListView.getAdapter().getView(2, null, a.sortListView).findViewById(R.id.title);
        assertEquals("人气排序", row.getText().toString());
        a.sortListView.performItemClick(null, 1, 1);
        TestSupport.waitUntil(() -> "5".equals(courseId(a, 0))); // free course first by price
        a.sortTextView.performClick();
        a.sortListView.performItemClick(null, 2, 2);
        TestSupport.waitUntil(() -> "36".equals(courseId(a, 0))); // most popular
        assertEquals("人气排序", a.sortTextView.getText().toString());

        a.subjectTextView.performClick();
        // Seven subject rows: 全部科目 at position 0, then six categories.
        assertEquals(7, a.subjectAdapter.getCount());
        assertEquals("全部科目", ((CourseCategory) a.subjectAdapter.getItem(0)).getName());
        a.subjectListView.performItemClick(null, 1, 1); // 语言培训: 英语, 日语, 韩语
        TestSupport.waitUntil(() -> a.childSubjectAdapter.getCount() == 3);
        a.subCourseListView.performItemClick(null, 0, 0); // 英语: courses 1 and 28
        TestSupport.waitUntil(() -> a.courseAdapter.getCount() == 2);
        assertEquals("英语", a.subjectTextView.getText().toString());
        assertEquals("28", courseId(a, 1));

        // Position 1 holds course 28, so the detail intent must carry that course.
        a.courseList.performItemClick(null, 1, 1);
        Intent detail = next(a);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("28", ((Course) detail.getSerializableExtra("course")).getCourseId());
    }

    @Test
    public void subjectExtraPreselectsFilterAndItsSubCategories() {
        // A subject passed in preselects that category. The list shows its 10 courses, the
        // category is checked at position 2, and its three sub-categories load.
        CourseCategory art = new CourseCategory();
        art.setCategoryId(2);
        art.setName("艺术培训");
        CourseActivity a = Robolectric.buildActivity(CourseActivity.class,
                new Intent().putExtra("subject", art)).setup().get();
        // 苏州 has 10 courses in 艺术培训, in three sub categories.
        TestSupport.waitUntil(() -> a.courseAdapter.getCount() == 10 && a.subjects != null && a.subCourses != null);
        assertEquals("艺术培训", a.subjectTextView.getText().toString());
        a.subjectTextView.performClick();
        assertEquals(2, a.subjectListView.getCheckedItemPosition());
        assertEquals(3, a.childSubjectAdapter.getCount());
    }

    @Test
    public void courseDetailShowsInfoFavouriteChatAndBuyOrAsksLogin() throws Exception {
        Course course = course("1");
        CourseDetailActivity guest = open(CourseDetailActivity.class, course);
        android.webkit.WebView web = guest.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/app/courses/show_information?id=1"));
        // The buy button stays hidden until the page finishes loading. onPageFinished is called
        // directly to make that happen.
        assertEquals(View.GONE, guest.buyButton.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, guest.buyButton.getVisibility());
        // As a guest, the favourite, buy and chat buttons each open LoginActivity.
        for (int id : new int[] {R.id.rightButton, R.id.btnBuy, R.id.btn_chat}) {
            guest.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), next(guest).getComponent().getClassName());
        }

        TestSupport.loginDemo();
        // Course 37 is already among the demo user's favourites, so its page shows the filled icon
        // once the check returns.
        CourseDetailActivity collected = open(CourseDetailActivity.class, course("37"));
        TestSupport.waitUntil(() -> drawable(collected) == R.drawable.button_collect_done);

        CourseDetailActivity a = open(CourseDetailActivity.class, course);
        TestSupport.waitUntil(() -> drawable(a) == R.drawable.button_collect);
        // Clicking favourite on course 1 records it on the server and switches the icon.
        a.getRightButton().performClick();
        TestSupport.waitUntil(() -> drawable(a) == R.drawable.button_collect_done);
        assertTrue(server.user(BackendServer.DEMO_PHONE).favoriteCourses.contains(1));

        a.findViewById(R.id.btn_chat).performClick();
        Intent chat = next(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the course's organization id and name.
        assertEquals("1", chat.getStringExtra("organization_id"));
        assertEquals(course.getOrganizationName(), chat.getStringExtra("organization_name"));
        a.findViewById(R.id.btnBuy).performClick();
        Intent buy = next(a);
        assertEquals(SubmitOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", ((Course) buy.getSerializableExtra("course")).getCourseId());
    }

    private static int drawable(CourseDetailActivity a) {
        // Returns the drawable resource the favourite button was last set from.
        return shadowOf(a.getRightButton().getDrawable()).getCreatedFromResId();
    }

    @Test
    public void submitOrderCreatesItAndPaymentAnswersUnpaid() throws Exception {
        TestSupport.loginDemo();
        Course course = course("1");
        SubmitOrderActivity a = open(SubmitOrderActivity.class, course);
        // Name and phone are prefilled from the logged-in user.
        assertEquals("演示用户", ((EditText) a.findViewById(R.id.editName)).getText().toString());
        assertEquals(BackendServer.DEMO_PHONE, ((EditText) a.findViewById(R.id.editPhone)).getText().toString());
        assertEquals(course.getTitle(), ((TextView) a.findViewById(R.id.txtCourseTitle)).getText().toString());
        // The price is shown as ¥ followed by the float value. The charge amount below is in
        // cents: 1300.0 × 100 = 130000.
        assertEquals("¥1300.0", ((TextView) a.findViewById(R.id.txtOrderPrice)).getText().toString());

        // Submitting with the server stopped must toast the network error and leave the page ready
        // for a second try.
        TestSupport.stopServer();
        try {
            a.findViewById(R.id.btnSubmit).performClick();
            TestSupport.waitUntil(() -> a.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server = TestSupport.server();
        }
        a.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The payment screen is started for a result with request code 100. The last order on the
        // server is for course 1 with status 0, and the charge carries its order number.
        assertEquals(100, started.requestCode);
        List<Store.Order> orders = server.orders();
        Store.Order order = orders.get(orders.size() - 1);
        assertEquals(1, order.courseId);
        assertEquals(0, order.status);
        JSONObject charge = new JSONObject(started.intent.getStringExtra("charge"));
        assertEquals(order.orderNo, charge.getString("order_no"));
        assertEquals(130000, charge.getDouble("amount"), 0);

        // The payment activity is built from the charge intent, and its result is fed back. That
        // result makes the order page toast the failure and return to MainActivity.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals(a.getString(R.string.txt_pay_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void freeCourseOrderComesBackPaidAndGoesHome() throws Exception {
        TestSupport.loginDemo();
        // Course 5 is free, so submitting skips payment: MainActivity opens with a success toast,
        // and the order is stored with status 1.
        SubmitOrderActivity a = open(SubmitOrderActivity.class, course("5"));
        a.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        List<Store.Order> orders = server.orders();
        assertEquals(1, orders.get(orders.size() - 1).status);
    }
}
