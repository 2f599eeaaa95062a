/*
 * Robolectric tests run the account screens against the BackendServer from TestSupport: login, the
 * third-party sign-in buttons, registration, password reset and change, feedback, the profile tab
 * and avatar upload. Forms are filled through the activities' fields, and submit clicks and then
 * waits for the toast that ends each request. Results are checked both in AppCache and in the
 * server's records. The login helper is reused to prove that new credentials work. setUp clears
 * AlarmScheduler's static state by reflection, so alarm counts reflect only the current test.
 */
package cn.ixtatix.and.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import backend.BackendServer;
import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.service.AlarmScheduler;
import cn.ixtatix.and.service.SyncNotificationService;
import cn.ixtatix.and.ui.MainActivity;
import cn.ixtatix.and.ui.order.MyOrderActivity;
import cn.ixtatix.and.ui.settings.AgreementActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static final String DEMO = BackendServer.DEMO_PHONE;
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test takes its server handle from TestSupport before touching any screen.
        server = TestSupport.server();
        // AlarmScheduler keeps its AlarmManager in statics; each test is a fresh app process.
        for (String name : new String[] {"alarmManager", "pendingIntent"}) {
            // Both private static fields are nulled by reflection; AlarmScheduler's state would
            // otherwise carry over from an earlier test.
            Field f = AlarmScheduler.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Clicks and waits for the next toast (every task here ends with one); returns its text. */
    static String submit(View v) {
        // The count is read before the click, so a toast shown earlier cannot satisfy the wait;
        // only a newer one ends it.
        int shown = ShadowToast.shownToastCount();
        v.performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    static LoginActivity login(String phone, String password) {
        // A new LoginActivity is built on every call and returned whether the login succeeded or
        // not; callers tell the two apart with isFinishing.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.accountEdit.setText(phone);
        a.passwordEdit.setText(password);
        submit(a.loginButton);
        return a;
    }

    static ShadowAlarmManager alarms() {
        // Shadow of the current application's AlarmManager, the one AlarmScheduler schedules on
        // after setUp cleared its statics.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void loginCachesUserStartsSyncAndCloses_wrongPasswordToastsServerMessage() {
        LoginActivity a = login(DEMO, "654321");
        // The toast carries the server's error text; the activity stays open and nothing is
        // cached.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(AppCache.getCachedUser());

        // The same activity is retried with the right password.
        a.passwordEdit.setText(BackendServer.DEMO_PASSWORD);
        submit(a.loginButton);
        assertTrue(a.isFinishing());
        // The cached token is the one the server issued to the demo user.
        assertEquals(server.user(DEMO).token, AppCache.getCachedUser().getToken());
        // A successful login schedules exactly one alarm and starts SyncNotificationService.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(SyncNotificationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void thirdPartySignInReportsTheStandInsError() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (Button b : new Button[] {a.wechatButton, a.weiboButton, a.qqButton}) {
            int shown = ShadowToast.shownToastCount();
            b.performClick();
            // Idling runs the callbacks the click posted; each button yields exactly two toasts,
            // and the later one carries the error text.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown + 2, ShadowToast.shownToastCount());
            assertEquals("授权操作遇到错误", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void registerWithCodeThenLogIn() {
        String phone = "13900000001";
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.codeButton.performClick();
        // Without a phone number the toast appears at once and no code is requested.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        a.phoneEdit.setText(phone);
        assertEquals("验证码已发送", submit(a.codeButton));
        assertNotNull(server.codeFor(phone));
        assertFalse(a.codeButton.isEnabled());
        // The button counts down from 120 while disabled.
        assertEquals("120", a.codeButton.getText().toString());
        // Advancing the main looper clock by 120 seconds runs every countdown tick, which
        // re-enables the button and restores its label.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertTrue(a.codeButton.isEnabled());
        assertEquals("获取验证码", a.codeButton.getText().toString());

        a.agreementLink.performClick();
        Intent agreement = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen is built from the recorded intent and shows the agreement string
        // resource.
        Activity shown = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        assertEquals(shown.getString(R.string.agreement),
                ((TextView) shown.findViewById(R.id.agreement_text)).getText().toString());
        a.agreeCheckBox.performClick();
        // The first click unchecks the box and disables next, so the box starts out checked.
        assertFalse(a.nextButton.isEnabled());
        a.agreeCheckBox.performClick();
        assertTrue(a.nextButton.isEnabled());

        a.codeEdit.setText(server.codeFor(phone));
        a.passwordEdit.setText("newbie");
        // At 5 characters the new password fails the length rule, even though the confirmation
        // matches; length is checked before equality.
        a.newPasswordEdit.setText("12345");
        a.confirmPasswordEdit.setText("12345");
        a.nextButton.performClick();
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // Now 6 characters long, so the check moves on to the mismatch with "12345".
        a.newPasswordEdit.setText("abcdef");
        a.nextButton.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt created a user on the server.
        assertNull(server.user(phone));

        a.confirmPasswordEdit.setText("abcdef");
        assertEquals("注册成功", submit(a.nextButton));
        assertTrue(a.isFinishing());
        // The new credentials log in, which closes the login screen.
        assertTrue(login(phone, "abcdef").isFinishing());
        assertEquals(phone, AppCache.getCachedUser().getPhone());
        MemberFragment m = profileTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // A new user has no image, so the avatar shows the default ic_user drawable.
        assertEquals(R.drawable.ic_user, shadowOf(m.avatarView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void resetPasswordWithCodeThenLogIn() {
        ResetPwdActivity a = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        a.sendCodeButton.performClick();
        // An empty phone sets an error on the field instead of a toast, and no code is issued.
        assertNotNull(a.phoneView.getError());
        assertNull(server.codeFor(DEMO));

        a.phoneView.setText(DEMO);
        assertEquals("验证码发送成功", submit(a.sendCodeButton));
        assertFalse(a.sendCodeButton.isEnabled());
        assertEquals("120", a.sendCodeButton.getText().toString());
        // Submit becomes enabled as soon as a code has been sent.
        assertTrue(a.submitButton.isEnabled());
        // Two minutes equals the 120-second countdown, after which both buttons show their idle
        // labels.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertTrue(a.sendCodeButton.isEnabled());
        assertEquals("发送验证码", a.sendCodeButton.getText().toString());
        assertEquals("提交", a.submitButton.getText().toString());

        String code = server.codeFor(DEMO);
        a.codeView.setText(code);
        a.passwordView.setText("newpass1");
        a.confirmView.setText("newpass2");
        a.submitButton.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The mismatch is rejected before any request, so the issued code stays unchanged on the
        // server.
        assertEquals(code, server.codeFor(DEMO));

        a.confirmView.setText("newpass1");
        assertEquals("密码重置成功", submit(a.submitButton));
        assertTrue(a.isFinishing());
        assertTrue(login(DEMO, "newpass1").isFinishing());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        // Changing a password needs a logged-in user, so the demo login comes first.
        TestSupport.loginDemo();
        String before = server.user(DEMO).password;
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        a.oldPwdEdit.setText(BackendServer.DEMO_PASSWORD);
        a.newPwdEdit.setText("12345");
        a.confirmPwdEdit.setText("12345");
        a.submitButton.performClick();
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        a.newPwdEdit.setText("abcdef");
        a.submitButton.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Both rejected attempts left the server's password as it was.
        assertEquals(before, server.user(DEMO).password);

        a.confirmPwdEdit.setText("abcdef");
        assertEquals(a.getString(R.string.message_modify_password_successful), submit(a.submitButton));
        assertTrue(a.isFinishing());
        // Logging in with the new password proves the server took the change.
        assertTrue(login(DEMO, "abcdef").isFinishing());
    }

    @Test
    public void feedbackIsSentAndHeldByServer() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.submitButton.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // 201 NUL characters, each replaced by one character: one more than the 200 limit.
        a.contentEdit.setText(new String(new char[201]).replace('\0', '字'));
        a.submitButton.performClick();
        assertEquals("反馈内容不能超过200字", ShadowToast.getTextOfLatestToast());
        // Rejected input never reaches the server.
        assertTrue(server.feedbacks().isEmpty());

        a.contentEdit.setText("希望增加周末课程");
        a.contactEdit.setText("qq 10001");
        assertEquals("反馈提交成功，谢谢", submit(a.submitButton));
        assertTrue(a.isFinishing());
        assertEquals(1, server.feedbacks().size());
        assertEquals("希望增加周末课程", server.feedbacks().get(0).content);
        assertEquals("qq 10001", server.feedbacks().get(0).contact);
    }

    static MemberFragment profileTab(MainActivity main) {
        // Going to home first makes the profile tab show again even if it was current, which
        // triggers its reload.
        main.findViewById(R.id.button_home).performClick();
        main.findViewById(R.id.button_profile).performClick();
        // Lets the profile reload (UserInfoTask) read the cached user before the test goes on.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits until AsyncTask's shared pool has no running or queued task, so UserInfoTask has
        // finished.
        TestSupport.waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        return (MemberFragment) main.getSupportFragmentManager().findFragmentByTag(MemberFragment.class.getName());
    }

    static String opened(MainActivity main, MemberFragment m, int id) {
        m.getView().findViewById(id).performClick();
        // Pops the intent the click recorded and returns its target class name.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileTabShowsUserOpensEntriesAndLogsOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MemberFragment m = profileTab(main);
        assertEquals(View.VISIBLE, m.loginView.getVisibility());
        assertEquals(View.GONE, m.logoutView.getVisibility());
        // Signed out, the orders entry opens LoginActivity instead of the order list.
        assertEquals(LoginActivity.class.getName(), opened(main, m, R.id.member_orders));

        assertTrue(login(DEMO, BackendServer.DEMO_PASSWORD).isFinishing());
        // Shown again after login, the profile reloads the cached user's name and phone.
        m = profileTab(main);
        assertEquals("演示用户", m.nameView.getText().toString());
        assertEquals(DEMO, m.phoneView.getText().toString());
        assertEquals(View.GONE, m.loginView.getVisibility());
        assertEquals(MyOrderActivity.class.getName(), opened(main, m, R.id.member_orders));
        assertEquals(FavoriteActivity.class.getName(), opened(main, m, R.id.member_favorites));
        assertEquals(FeedbackActivity.class.getName(), opened(main, m, R.id.member_feedback));
        assertEquals(ChangePwdActivity.class.getName(), opened(main, m, R.id.member_change_pwd));

        assertEquals(1, alarms().getScheduledAlarms().size());
        m.logoutView.performClick();
        assertNull(AppCache.getCachedUser());
        // Logout clears the cached user and cancels the alarm that login scheduled.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(View.VISIBLE, m.loginView.getVisibility());
        assertEquals("", m.nameView.getText().toString());
    }

    @Test
    public void newAvatarIsUploadedAndShown() throws Exception {
        TestSupport.loginDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MemberFragment m = profileTab(main);
        m.avatarView.performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Any content URI works, because the shadow content resolver below serves bytes for it.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 bitmap compressed to PNG gives the picked image real, decodable bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(main.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the picker's result as if the user had chosen the picture, which starts the
        // upload.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        TestSupport.waitUntil(() -> AppCache.getCachedUser().getImage().contains("/uploads/"));
        String url = AppCache.getCachedUser().getImage();
        // The cached URL ends with the image path the server stored for the demo user.
        assertTrue(url, url.endsWith(server.user(DEMO).image));
        // Universal Image Loader keys its memory cache by URI plus a size suffix, hence the prefix
        // match, which shows that the new avatar was loaded.
        TestSupport.waitUntil(() -> ImageLoader.getInstance().getMemoryCache().keys().stream()
                .anyMatch(k -> k.startsWith(url)));
    }
}
