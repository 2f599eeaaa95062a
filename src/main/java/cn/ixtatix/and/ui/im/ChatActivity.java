/*
 * Shows the chat with one organization and keeps the loaded messages in a single list that the
 * adapter reads directly. Loads go through MessageLoadTask in three modes: the latest batch on
 * create, older messages when the list is scrolled to the top, and newer ones when a local
 * broadcast says messages changed. Sending appends to the same list through SendClickListener. The
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package cn.ixtatix.and.ui.im;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.activeandroid.query.Select;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ChatMessage;
import cn.ixtatix.and.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {
    /**
     * Mode codes passed to MessageLoadTask and compared there.
     */
    final int LOAD_LATEST = 1;
    final int LOAD_OLDER = 2;
    final int LOAD_NEWER = 3;

    EditText inputEdit;
    Button sendButton;

    MessageAdapter adapter;
    ListView messageList;
    View headerView;

    String organizationId, organizationName;

    /**
     * Shared with MessageAdapter, MessageLoadTask and SendClickListener; changes appear only after
     * adapter.notifyDataSetChanged().
     */
    List messages = new ArrayList();

    BroadcastReceiver receiver = new ChatReceiver(this);

    /**
     * Walks back from the end and returns the first non-zero mid, so trailing entries with mid 0
     * are skipped: mids 5, 6, 0 give 6. An empty list or all-zero mids return 0, which makes
     * LOAD_NEWER do nothing.
     */
    final int getLastMid() {
        if (messages != null && messages.size() > 0) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                int mid = ((ChatMessage) messages.get(i)).getMid();
                if (mid != 0) {
                    return mid;
                }
            }
        }
        return 0;
    }

    /**
     * Unlike getLastMid, this takes the first entry's mid as it is, so a 0 there stops LOAD_OLDER.
     */
    final int getFirstMid() {
        if (messages != null && messages.size() > 0) {
            return ((ChatMessage) messages.get(0)).getMid();
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        Intent intent = getIntent();
        organizationName = intent.getStringExtra("organization_name");
        organizationId = intent.getStringExtra("organization_id");
        setTitleText(organizationName);

        initViews();

        // Started after initViews so the adapter and list exist when results arrive.
        new MessageLoadTask(this, LOAD_LATEST).execute(new Void[0]);

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.ixtatix.and.message_change");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private void initViews() {
        inputEdit = (EditText) findViewById(R.id.input_edit);
        sendButton = (Button) findViewById(R.id.send_button);
        messageList = (ListView) findViewById(R.id.message_list);
        // The header is a loading row shown while older messages load. It is added before
        // setAdapter, which older ListView versions require, and starts hidden.
        headerView = LayoutInflater.from(this).inflate(R.layout.adapter_item3, null);
        messageList.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);

        adapter = new MessageAdapter(this, messages);
        messageList.setAdapter(adapter);
        messageList.setOnScrollListener(new ChatScrollListener(this));

        sendButton.setOnClickListener(new SendClickListener(this));
    }

    /**
     * 将聊天记录标记为已读
     */
    final void markMessagesRead() {
        List<ChatMessage> messages = new Select().from(ChatMessage.class)
                .where("organization_id = ? ", organizationId)
                .execute();

        for (ChatMessage m : messages) {
            m.setRead(true);
            m.save();
        }

        Intent intent = new Intent("cn.ixtatix.and.message_state_change");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
