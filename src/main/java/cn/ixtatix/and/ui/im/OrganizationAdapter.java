/*
 * Lists conversations, one row per organization, from ChatMessage items added to the adapter,
 * showing avatar, name, last content, time and an unread badge. Rows are reused through an
 * OrganizationViewHolder stored in the row tag. The badge is created once per inflated row and
 * attached to the avatar.
 */
package cn.ixtatix.and.ui.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.widget.badge.BadgeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.ixtatix.and.R;
import cn.ixtatix.and.helper.TimeUtil;
import cn.ixtatix.and.model.ChatMessage;

public class OrganizationAdapter extends ArrayAdapter {

    public OrganizationAdapter(Context context) {
        // No backing list is passed, so items arrive through the adapter's own add methods.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrganizationViewHolder holder = null;
        if (convertView != null) {
            holder = (OrganizationViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.adapter_message_item, parent, false);
            holder = new OrganizationViewHolder(this);

            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.username);
            holder.lastMessageText = (TextView) convertView.findViewById(R.id.last_message);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);

            holder.badgeView = new BadgeView(getContext());
            holder.badgeView.setTargetView(holder.avatar);
            holder.badgeView.setBackground(15, getContext().getResources().getColor(R.color.badge_bg));
            // The badge starts hidden, and its state is set again on every bind below.
            holder.badgeView.setVisibility(View.GONE);

            convertView.setTag(holder);
        }

        ChatMessage item = (ChatMessage) getItem(position);
        ImageLoader.getInstance().displayImage(item.getOrganizationImage(), holder.avatar);
        // Zero hides the badge, counts up to 98 show the number, and 99 or more show two dots
        // instead, so 120 displays as "··". Visibility is set in every branch because rows are
        // recycled.
        if (item.getBadgeCount() == 0) {
            holder.badgeView.setVisibility(View.GONE);
        } else {
            if (item.getBadgeCount() < 99) {
                holder.badgeView.setBadgeCount(item.getBadgeCount());
            } else {
                holder.badgeView.setText("··");
            }
            holder.badgeView.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(item.getOrganizationName());
        holder.lastMessageText.setText(item.getContent());
        holder.timeText.setText(TimeUtil.formatMessageTime(item.getCreatedAt()));

        return convertView;
    }
}
