/*
 * Renders each chat message as an incoming bubble on the left or an outgoing bubble on the right,
 * reusing rows through a MessageViewHolder stored in the row tag. Outgoing rows also show a
 * sending spinner or a resend button based on the message's display mode. Each row decides whether
 * to show a time divider by comparing its creation time with the previous item's.
 */
package cn.ixtatix.and.ui.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.base.log.ErrorLogger;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.helper.TimeUtil;
import cn.ixtatix.and.model.ChatMessage;

import java.util.List;

public class MessageAdapter extends ArrayAdapter {

    public MessageAdapter(Context context, List messages) {
        // Resource id 0 is passed because getView inflates its own layout; the given list,
        // ChatActivity's messages, is used as the backing data.
        super(context, 0, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ErrorLogger.debug("", "Position---->" + position);

        MessageViewHolder holder = null;
        // Views are looked up once per inflated row and cached in the holder, and recycled rows
        // take the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item2, null);
            holder = new MessageViewHolder(this);

            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.left_layout);
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.right_layout);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
            holder.rightContentText = (TextView) convertView.findViewById(R.id.right_content_text);
            holder.leftAvatar = (ImageView) convertView.findViewById(R.id.left_avatar);
            holder.rightAvatar = (ImageView) convertView.findViewById(R.id.right_avatar);
            holder.sendingProgress = (ProgressBar) convertView.findViewById(R.id.sending_progress);
            holder.resendButton = (ImageButton) convertView.findViewById(R.id.resend_button);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        ChatMessage message = (ChatMessage) getItem(position);
        // 类型 1 为对方消息，0 为自己发送的消息
        if (message.getType() == 1) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.contentText.setText(message.getContent());

            if (!TextUtils.isEmpty(message.getOrganizationImage())) {
                ImageLoader.getInstance().displayImage(message.getOrganizationImage(),
                        holder.leftAvatar);
            }

        } else if (message.getType() == 0) {
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightContentText.setText(message.getContent());

            // The right avatar comes from the cached user; an empty image path leaves whatever
            // image the recycled view had.
            if (!TextUtils.isEmpty(AppCache.getCachedUser().getImage())) {
                ImageLoader.getInstance().displayImage(
                        AppCache.getCachedUser().getImage(), holder.rightAvatar);
            }

            // Both indicators are reset first because rows are reused. Mode 0 shows the spinner,
            // mode 2 the resend button, and any other mode, such as 1 after a successful send,
            // shows neither.
            holder.sendingProgress.setVisibility(View.GONE);
            holder.resendButton.setVisibility(View.GONE);

            // 0 发送中，2 发送失败
            if (message.getDisplayMode() == 0) {
                holder.sendingProgress.setVisibility(View.VISIBLE);

            } else if (message.getDisplayMode() == 2) {
                holder.resendButton.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind so it always refers to the message now in
            // this row.
            holder.resendButton.setOnClickListener(new ResendClickListener(this, message));
        }

        String at = message.getCreatedAt();
        Log.i("devtag", "[pos]" + position + "[mid]" + message.getMid() + "[at]" + at + "[content]"
                + message.getContent());

        // A time is shown for the first item, or when this message and the previous one are not
        // within five minutes as TimeUtil.isWithinFiveMinutes judges. Positions here are adapter
        // positions, so the list header does not count. Messages with no creation time never show
        // one.
        if (!TextUtils.isEmpty(at)) {
            if (position == 0
                    || !TimeUtil.isWithinFiveMinutes(at,
                            ((ChatMessage) getItem(position - 1)).getCreatedAt())) {
                holder.timeText.setText(TimeUtil.formatSessionTime(at));
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        return convertView;
    }
}
