/*
 * Hosts the bottom tab bar and swaps the home, message, share and profile fragments into the main
 * panel through a single FragmentSwitcher. A tab click maps the button id to a fragment class, the
 * switcher shows that fragment, and the button is disabled to mark it selected. A local broadcast
 * receiver refreshes the unread badge when the sync service reports new messages or a message
 * state changes. onCreate also hands an UpdateListener and the activity to b_2. onNewIntent
 * handles a relogin request by returning to the home tab and offering a login dialog.
 */
package cn.ixtatix.and.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageButton;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.helper.FragmentSwitcher;
import cn.ixtatix.and.model.ChatMessage;
import cn.ixtatix.and.ui.im.MessageMainFragment;
import cn.ixtatix.and.ui.member.LoginActivity;
import cn.ixtatix.and.ui.member.MemberFragment;
import cn.ixtatix.and.ui.share.ShareFragment;

import com.activeandroid.query.Select;
import com.appkit.util.ui.ToastUtil;
import com.widget.badge.BadgeView;
import com.xiaomi.market.sdk.b_2;

import java.util.List;

public class MainActivity extends FragmentActivity {
    FragmentSwitcher switcher;
    private long lastBackPressTime = 0;
    private ImageButton messageButton;

    View selectedTab;

    private BadgeView badgeView;

    /**
     * Registered in onCreate and unregistered in onDestroy, so badge refreshes happen only while
     * this activity exists.
     */
    BroadcastReceiver messageReceiver = new MainReceiver(this);

    /**
     * Re-enables the previous tab and disables the new one, so the one disabled tab is the
     * selected tab.
     */
    private void selectTab(View view) {
        if (selectedTab != null && selectedTab.getId() != view.getId()) {
            selectedTab.setEnabled(true);
        }

        view.setEnabled(false);
        selectedTab = view;
    }

    private void initViews() {
        switcher = new FragmentSwitcher(this, getSupportFragmentManager(), R.id.main_panel);

        messageButton = (ImageButton) findViewById(R.id.button_message);

        badgeView = new BadgeView(this);
        badgeView.setTargetView(messageButton);
        badgeView.setBadgeTextStyle(12, getResources().getColor(R.color.red));
        badgeView.setBadgeMargin(0, 0, 10, 0);
        // Must run after badgeView is created, which is why it comes last in initViews.
        refreshUnreadCount();
    }


    public void refreshUnreadCount() {
        //刷新消息未读数量


        List list = new Select().from(ChatMessage.class).where("is_read = ? AND type = ? ", 0, 1).execute();

        // Counts from 0 to 98 are shown as numbers; 99 or more shows fixed text instead.
        if (list.size() < 99) {
            badgeView.setBadgeCount(list.size());
        } else {
            badgeView.setText("··");
        }
    }

    /***
     * 默认显示首页
     */
    public void selectDefaultTab() {
        View defaultTab = findViewById(R.id.button_home);
        tabClick(defaultTab);
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and records the time; a second press within 2000 ms
        // finishes the activity and ends the process, and a later press starts the cycle again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_main);
        initViews();
        // Runs after initViews because tabClick needs the switcher.
        selectDefaultTab();

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ixtatix.and.message_change");
        filter.addAction("cn.ixtatix.and.message_state_change");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);

        /*
        自动更新
         */
        b_2.b(false);
        b_2.a(false);


        b_2.a(new UpdateListener(this));
        b_2.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the presence of the flag_reLogin extra matters; its value is never read.
        if (intent != null && intent.hasExtra("flag_reLogin")) {
            selectDefaultTab();
            new AlertDialog.Builder(this)
                    .setMessage(R.string.unauthorized_need_to_relogin)
                    .setPositiveButton(R.string.login, new LoginDialogListener(this)).show();
        }
    }

    public void tabClick(View view) {
        // Each tab uses its fragment class name as the switcher tag, so each tab has exactly one
        // cached fragment.
        String tag = null;
        Intent intent = null;

        switch (view.getId()) {
            case R.id.button_home:
                tag = HomeFragment.class.getName();
                intent = new Intent(getApplicationContext(), HomeFragment.class);
                break;
            case R.id.button_message:
                // Without a cached user, the message tab opens the login screen instead and leaves
                // intent null, so the current tab and fragment stay as they are.
                if (AppCache.getCachedUser() == null) {
                    LoginActivity.start(this);
                } else {
                    tag = MessageMainFragment.class.getName();
                    intent = new Intent(getApplicationContext(), MessageMainFragment.class);
                }
                break;
            case R.id.button_share:
                tag = ShareFragment.class.getName();
                intent = new Intent(getApplicationContext(), ShareFragment.class);
                break;
            case R.id.button_profile:
                tag = MemberFragment.class.getName();
                intent = new Intent(getApplicationContext(), MemberFragment.class);

                // When a user is logged in, a UserInfoTask starts each time the profile tab is
                // selected.
                if (AppCache.getCachedUser() != null) {
                    new UserInfoTask(this).execute();
                }
                break;
        }

        // A null intent, either from the login case or from an unmatched id, leaves the selection
        // unchanged.
        if (intent != null) {
            switcher.switchTo(tag, intent);
            selectTab(view);
        }
    }
}
