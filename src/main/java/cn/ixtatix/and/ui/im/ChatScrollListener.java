/*
 * Starts loading older messages when the chat list comes to rest at its top. Only the idle state
 * is handled; scroll callbacks are ignored.
 */
package cn.ixtatix.and.ui.im;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity chatActivity;

    ChatScrollListener(ChatActivity c) {
        chatActivity = c;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Position 0 is the header row, so this fires whenever the header is at least
                // partly visible, and each such stop starts another LOAD_OLDER task.
                if (view.getFirstVisiblePosition() == 0) {
                    Log.d("devtag", "list view roll to top");
                    chatActivity.headerView.setVisibility(View.VISIBLE);
                    new MessageLoadTask(chatActivity, chatActivity.LOAD_OLDER).execute(new Void[0]);
                }
                break;

            default:
                break;
        }
    }
}
