/*
 * Checks that the message and notification sync services store only items newer than those already
 * in the local database. It also checks that MainActivity's unread badge recounts when the message
 * service broadcasts a change. One MainActivity stays alive across two runs of each service, and
 * one item is added on the backend between the runs. The counts therefore show both the first full
 * sync and the incremental one.
 */
package cn.ixtatix.and.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.model.ChatMessage;
import cn.ixtatix.and.model.Notification;
import cn.ixtatix.and.ui.MainActivity;

import com.activeandroid.query.Select;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    /**
     * Kept so the test can add consultations and notifications on the backend between syncs.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void servicesSaveOnlyNewerItemsAndMainBadgeRecountsOnBroadcast() throws Exception {
        TestSupport.loginDemo();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View messageButton = main.findViewById(R.id.button_message);
        // The badge is read as the second child of the message button's parent, the position it
        // has in MainActivity's layout.
        TextView badge = (TextView) ((ViewGroup) messageButton.getParent()).getChildAt(1);
        assertEquals(View.GONE, badge.getVisibility());

        // handleIntent runs the service's work synchronously on the test thread. The idle that
        // follows delivers the broadcast it sends, which MainActivity handles on the main looper.
        Robolectric.buildIntentService(SyncMessageService.class, new Intent()).create().handleIntent();
        ShadowLooper.idleMainLooper();
        // Six messages are stored but the badge shows 5, so the badge is not a plain row count:
        // one of the six stored messages is not counted as unread.
        assertEquals(6, new Select().from(ChatMessage.class).execute().size());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        server.addConsultation(3, "新课表已发布");
        Robolectric.buildIntentService(SyncMessageService.class, new Intent()).create().handleIntent();
        ShadowLooper.idleMainLooper();
        // Ordering by mid descending puts the newest row first, which must be the consultation
        // just added on the server.
        List<ChatMessage> messages = new Select().from(ChatMessage.class).orderBy("mid desc").execute();
        assertEquals(7, messages.size());
        assertEquals("新课表已发布", messages.get(0).getContent());
        assertEquals("6", badge.getText().toString());

        Robolectric.buildIntentService(SyncNotificationService.class, new Intent()).create().handleIntent();
        // The first notification sync stores three rows. The second sync must add only the one new
        // notice, giving 4, not store the first three again.
        assertEquals(3, new Select().from(Notification.class).execute().size());
        server.addNotification("暑期课程报名开始");
        Robolectric.buildIntentService(SyncNotificationService.class, new Intent()).create().handleIntent();
        List<Notification> notices = new Select().from(Notification.class).orderBy("mid desc").execute();
        assertEquals(4, notices.size());
        assertEquals("暑期课程报名开始", notices.get(0).getContent());
        controller.destroy(); // unregisters from LocalBroadcastManager, which outlives the test
    }
}
