/*
 * Reads a page of one organization's stored chat messages off the main thread and merges it into
 * ChatActivity's list. The mode picks the query: LOAD_LATEST takes the ten highest mids,
 * LOAD_OLDER the ten below the first loaded mid, and LOAD_NEWER every incoming message above the
 * last loaded mid. Results come back oldest first, then showMessages inserts them at the front or
 * the end and moves the selection to suit the mode.
 */
package cn.ixtatix.and.ui.im;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.activeandroid.query.Select;
import com.common.base.log.ErrorLogger;

import cn.ixtatix.and.model.ChatMessage;

import java.util.Collections;
import java.util.List;

class MessageLoadTask extends AsyncTask {
    final ChatActivity chatActivity;
    int mode;

    public MessageLoadTask(ChatActivity c, int m) {
        chatActivity = c;
        mode = m;
    }

    protected List loadMessages(Void... unused) {
        List<ChatMessage> messages = null;

        // Without an organization id nothing is queried, and showMessages returns early on the
        // null result.
        if (TextUtils.isEmpty(chatActivity.organizationId)) {
            return null;
        }

        // Example: stored mids 1 to 25 give 25 down to 16, which are reversed below to 16 through
        // 25.
        if (mode == chatActivity.LOAD_LATEST) {
            // 加载最近消息
            messages = new Select().from(ChatMessage.class)
                    .where("organization_id = ?", chatActivity.organizationId)
                    .orderBy("mid desc").limit(10).execute();
            // 始终标记服务号的消息为已读
            chatActivity.markMessagesRead();

        } else if (mode == chatActivity.LOAD_OLDER) {
            // 加载更多消息，按照mid排序
            if (chatActivity.getFirstMid() != 0) {
                // With mids 16 to 25 loaded, this returns 15 down to 6, at most ten rows per page.
                messages = new Select().from(ChatMessage.class)
                        .where("organization_id = ? and mid < ?",
                                chatActivity.organizationId, Integer.valueOf(chatActivity.getFirstMid()))
                        .orderBy("mid desc").limit(10)
                        .execute();
            }

        } else if (mode == chatActivity.LOAD_NEWER) {
            // 加载新的消息，根据最后一条记录的mid值
            if (chatActivity.getLastMid() != 0) {
                // Only type 1 rows, the incoming messages, are loaded here, with no limit; sent
                // messages are added to the list directly by SendClickListener.
                messages = new Select().from(ChatMessage.class)
                        .where("organization_id = ? and mid > ? and type = ?",
                                chatActivity.organizationId, Integer.valueOf(chatActivity.getLastMid()),
                                Integer.valueOf(1))
                        .orderBy("mid desc").execute();

                // 始终标记服务号的消息为已读
                chatActivity.markMessagesRead();
            }
        }

        // Queries return mids in descending order, so reversing puts them oldest first to match
        // the display order.
        if (messages != null && messages.size() > 0) {
            Collections.reverse(messages);
        }

        return messages;
    }

    protected void showMessages(List messages) {
        super.onPostExecute(messages);
        ErrorLogger.info("", "-- onPostExecute --");

        if (mode == chatActivity.LOAD_OLDER) {
            chatActivity.headerView.setVisibility(View.GONE);
        }

        if (messages == null || messages.size() <= 0) {
            return;
        }

        // Row count before the merge, header included, used to tell whether the user was at the
        // bottom.
        int lastVisPosition = chatActivity.messageList.getCount();
        if (mode == chatActivity.LOAD_OLDER) {
            chatActivity.messages.addAll(0, messages);
        } else {
            chatActivity.messages.addAll(messages);
        }

        chatActivity.adapter.notifyDataSetChanged();
        if (mode == chatActivity.LOAD_LATEST) {
            chatActivity.messageList.setSelection(chatActivity.messageList.getCount() - 1);
        } else if (mode == chatActivity.LOAD_OLDER) {
            // Selection counts the header as position 0, so position messages.size() is the newest
            // row of the inserted batch and the view does not jump to the top. Example: ten older
            // messages fill rows 1 to 10 before the previous first row, and selection 10 is the
            // last of them.
            chatActivity.messageList.setSelection(messages.size());
        } else if (mode == chatActivity.LOAD_NEWER) {
            // Scrolls to the new bottom only if the last old row was visible, so reading older
            // history is not interrupted.
            if (chatActivity.messageList.getLastVisiblePosition() == (lastVisPosition - 1)) {
                chatActivity.messageList.setSelection(chatActivity.messageList.getCount() - 1);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadMessages((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showMessages((List) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mode == chatActivity.LOAD_OLDER) {
            chatActivity.headerView.setVisibility(View.VISIBLE);
        }
    }

}
