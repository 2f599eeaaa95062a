/*
 * Robolectric tests drive the message tab of MainActivity against the BackendServer from
 * TestSupport. setUp logs in the demo user and runs both sync services to completion, so the local
 * database already holds messages and notifications. It then builds MainActivity and switches to
 * the message tab. Helpers locate each pager page's ListView by its FragmentPagerAdapter tag,
 * unwrap the HeaderViewListAdapter to count or inflate rows, and read text and badge views. Tests
 * change server or database state, sync again and poll with waitUntil, because list reloads finish
 * asynchronously. Every activity made through build is destroyed in tearDown.
 */
package cn.ixtatix.and.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.model.ChatMessage;
import cn.ixtatix.and.model.Notification;
import cn.ixtatix.and.service.SyncMessageService;
import cn.ixtatix.and.service.SyncNotificationService;
import cn.ixtatix.and.ui.MainActivity;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Reassigned after the server is stopped in the send-failure test, so that test's final
     * assertion queries the server the resend reached.
     */
    private BackendServer server;
    private MainActivity main;
    /**
     * Found by its class-name tag once the message tab is shown; tests reach into its
     * pagerAdapter, viewPager and fragmentManager fields directly.
     */
    private MessageMainFragment tab;
    /** Built activities, destroyed after each test: LocalBroadcastManager outlives the test. */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.loginDemo();
        // Runs before MainActivity exists, so the tab's first load already sees the synced demo
        // data.
        sync();
        main = build(MainActivity.class, null);
        main.findViewById(R.id.button_message).performClick();
        // Lets the fragment transaction started by the click commit; without it the tag lookup
        // below would return null.
        ShadowLooper.idleMainLooper();
        tab = (MessageMainFragment) main.getSupportFragmentManager().findFragmentByTag(MessageMainFragment.class.getName());
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails midway, so every recorded controller is destroyed in
        // build order.
        built.forEach(ActivityController::destroy);
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible; setUp
        // passes a null intent.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    private static void sync() {
        // handleIntent calls onHandleIntent on the calling thread, so each sync has finished
        // before the next line; messages sync before notifications.
        Robolectric.buildIntentService(SyncMessageService.class, new Intent()).create().handleIntent();
        Robolectric.buildIntentService(SyncNotificationService.class, new Intent()).create().handleIntent();
    }

    private ListView page(int position) {
        // FragmentPagerAdapter tags a page with the pager's view id and the item id, which by
        // default equals the position; position 1 yields "android:switcher:" + pager id + ":1".
        // The page must already be instantiated, so the notice test selects page 1 first.
        Fragment f = tab.fragmentManager.findFragmentByTag("android:switcher:" + R.id.pager_category + ":" + position);
        return find(f.getView());
    }

    private static ListView find(View v) {
        // Depth-first pre-order search that returns the first ListView met, or null when there is
        // none; the loop condition stops at non-ViewGroup leaves.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View row(ListView list, int position) {
        // The cast requires that the list has header or footer views, so positions here count data
        // items only.
        Adapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // A null convertView inflates a fresh row from current adapter data, independent of what
        // is laid out on screen.
        return a.getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The badge drawn on the given view of a row, or null when hidden. */
    private static String badge(View row, int targetId) {
        // Takes the second child of the target view's parent as the badge. A visible badge with
        // empty text gives "", which is how the notice page marks an unread row.
        View badge = ((ViewGroup) row.findViewById(targetId).getParent()).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : null;
    }

    private static int rows(ListView list) {
        // Counts wrapped data items only, without header and footer rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void messagesTabListsOrganizationsWithUnreadBadgesReloadsAndOpensChat() throws Exception {
        // Two pages, with the second titled as the notice page.
        assertEquals(2, tab.pagerAdapter.getCount());
        assertEquals("通知", tab.pagerAdapter.getPageTitle(1));
        ListView list = page(0);
        // Three rows, one per organization in the synced demo data.
        TestSupport.waitUntil(() -> rows(list) == 3);
        // One row per organization: the given groupBy keeps the row SQLite picks for each.
        View top = row(list, 0);
        assertEquals("您咨询的课程已开班，可随时插班。", text(top, R.id.last_message));
        // The top row's badge counts its unread messages; row 2's count is 2.
        assertEquals("1", badge(top, R.id.avatar));
        assertEquals("2", badge(row(list, 2), R.id.avatar));

        // One more message for organization 3 raises the top row's badge from 1 to 2 after sync.
        server.addConsultation(3, "新课表已发布");
        sync();
        TestSupport.waitUntil(() -> "2".equals(badge(row(list, 0), R.id.avatar)));

        list.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the recorded intent from the shadow's queue; Robolectric
        // does not launch it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The top row belongs to organization 3, the one that just received the message.
        assertEquals("3", intent.getStringExtra("organization_id"));

        // Shown again after another tab, the 消息 page reloads.
        ChatMessage.fromJson(new JSONObject().put("organization_id", "9").put("sender", 1)).save();
        main.findViewById(R.id.button_home).performClick();
        main.findViewById(R.id.button_message).performClick();
        TestSupport.waitUntil(() -> rows(list) == 4);
    }

    @Test
    public void noticesTabListsNoticesAndTapMarksOneRead() throws Exception {
        // Selecting page 1 makes the pager instantiate the notice fragment; idling the looper lets
        // that happen before page(1) looks it up.
        tab.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ListView list = page(1);
        TestSupport.waitUntil(() -> rows(list) == 3);
        assertEquals("系统将于本周日凌晨2点进行维护。", text(row(list, 0), R.id.tv_title));
        // An unread notice shows its badge without text.
        assertEquals("", badge(row(list, 0), R.id.iv_icon));
        list.performItemClick(null, 0, 0);
        // Tapping hides the badge of the tapped row only; row 1 stays unread.
        assertEquals(null, badge(row(list, 0), R.id.iv_icon));
        assertEquals("", badge(row(list, 1), R.id.iv_icon));
        // The read flag reaches the database, and exactly one row carries it.
        assertEquals(1, new Select().from(Notification.class).where("is_read = ?", true).execute().size());
        ChatMessage.fromJson(new JSONObject().put("organization_id", "9").put("sender", 1)).save();
        tab.viewPager.setCurrentItem(0); // PageChangeListener reloads the 消息 page, found by its tag
        TestSupport.waitUntil(() -> rows(page(0)) == 4);
    }

    private static ChatMessage last(ChatActivity chat) {
        // Throws on an empty list, so callers wait until messages are loaded first.
        return (ChatMessage) chat.messages.get(chat.messages.size() - 1);
    }

    @Test
    public void chatShowsLatestTenMarksReadLoadsOlderAndNewerAndSends() {
        // Organization 1 started with 2 unread messages, so eight more make the badge 10.
        for (int i = 1; i <= 8; i++) server.addConsultation(1, "第" + i + "条");
        sync();
        ListView list = page(0);
        TestSupport.waitUntil(() -> rows(list) == 3 && "10".equals(badge(row(list, 2), R.id.avatar)));
        list.performItemClick(null, 2, 2);
        // Robolectric only records started activities, so the test builds the chat from the
        // recorded intent; build also registers it for teardown.
        ChatActivity chat = build(ChatActivity.class, shadowOf(main).getNextStartedActivity());
        TestSupport.waitUntil(() -> chat.messages.size() == 10);
        // The first page holds the latest ten, so the oldest message (mid below 2) is not yet
        // shown.
        assertEquals(2, ((ChatMessage) chat.messages.get(0)).getMid());
        assertEquals("第8条", last(chat).getContent());
        // Opening the chat marks organization 1's messages read, and MainActivity's list drops the
        // badge.
        TestSupport.waitUntil(() -> badge(row(list, 2), R.id.avatar) == null);

        chat.messageList.setSelection(0);
        ShadowLooper.idleMainLooper();
        // No real scroll happens under Robolectric, so the idle callback is fired by hand with the
        // top row selected; this loads the older page.
        shadowOf(chat.messageList).getOnScrollListener().onScrollStateChanged(chat.messageList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Only one older message exists: 10 + 1 = 11.
        TestSupport.waitUntil(() -> chat.messages.size() == 11);
        assertEquals("你好，请问周末还有英语班的名额吗？", ((ChatMessage) chat.messages.get(0)).getContent());

        server.addConsultation(1, "明天见");
        // A message for another organization must not reach this chat, so the count grows by one,
        // to 12.
        server.addConsultation(2, "别的机构");
        sync();
        TestSupport.waitUntil(() -> chat.messages.size() == 12);
        assertEquals("明天见", last(chat).getContent());

        chat.inputEdit.setText("我想报名");
        chat.sendButton.performClick();
        // The sent message is appended at once, before the server answers.
        assertEquals("我想报名", last(chat).getContent());
        // Position 12 is the thirteenth item, the message just sent; its progress bar shows until
        // the send completes.
        assertEquals(View.VISIBLE, row(chat.messageList, 12).findViewById(R.id.sending_progress).getVisibility());
        // Display mode 1 is what the row reaches once the server accepted the message, and the
        // progress bar is then hidden.
        TestSupport.waitUntil(() -> last(chat).getDisplayMode() == 1);
        assertEquals(View.GONE, row(chat.messageList, 12).findViewById(R.id.sending_progress).getVisibility());
        // The server holds the message for organization 1 with sender 0.
        assertTrue(server.consultations().stream().anyMatch(c -> c.organizationId == 1 && c.sender == 0 && "我想报名".equals(c.content)));
    }

    @Test
    public void emptyInputSendsNothingAndUnreachableServerFailsSendUntilResend() {
        // Opens the chat directly from an intent extra; organization 3 holds one message in fresh
        // demo data.
        ChatActivity chat = build(ChatActivity.class, new Intent().putExtra("organization_id", "3"));
        TestSupport.waitUntil(() -> chat.messages.size() == 1);
        // Clicking with empty input adds nothing to the list.
        chat.sendButton.performClick();
        assertEquals(1, chat.messages.size());

        TestSupport.stopServer();
        try {
            chat.inputEdit.setText("还有名额吗");
            chat.sendButton.performClick();
            // Mode 2 follows a failed send, together with the toast and the resend button checked
            // below.
            TestSupport.waitUntil(() -> last(chat).getDisplayMode() == 2);
        } finally {
            // Runs even when the wait throws, and keeps the new handle so the final assertion
            // queries the server that receives the resend.
            server = TestSupport.server();
        }
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        // Row 0 is the existing message; row 1 is the failed one.
        View resend = row(chat.messageList, 1).findViewById(R.id.resend_button);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        TestSupport.waitUntil(() -> last(chat).getDisplayMode() == 1);
        assertTrue(server.consultations().stream().anyMatch(c -> c.organizationId == 3 && "还有名额吗".equals(c.content)));
    }
}
