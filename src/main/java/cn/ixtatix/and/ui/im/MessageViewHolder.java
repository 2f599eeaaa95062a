/*
 * Holds the row views that MessageAdapter looks up once per inflated row; both bubble layouts are
 * kept because a reused row may show either side.
 */
package cn.ixtatix.and.ui.im;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MessageViewHolder {

    RelativeLayout leftLayout, rightLayout;
    ImageView leftAvatar, rightAvatar;
    TextView timeText, rightContentText, contentText;
    ProgressBar sendingProgress;
    ImageButton resendButton;
    final MessageAdapter adapter;

    MessageViewHolder(MessageAdapter a) {
        adapter = a;
    }

}
