/*
 * ArrayAdapter of Notification items shown with the item_message layout. Each row has an icon with
 * a small red badge, a title taken from the content, and a time formatted by
 * TimeUtil.formatMessageTime. The constructor starts the adapter empty, so items arrive through
 * ArrayAdapter's own add, addAll and clear methods. Each row keeps a ViewHolder in its tag,
 * linking its views to the badge state set at bind time.
 */
package cn.ixtatix.and.ui.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.helper.TimeUtil;
import cn.ixtatix.and.model.Notification;

/**
 * Notification rows with an unread badge on the icon.
 */
public class NoticeAdapter extends ArrayAdapter {

    public NoticeAdapter(Context context) {
        // Resource 0 is never inflated by the base class, because getView below inflates
        // item_message itself.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows reuse the holder stored in their tag; only fresh rows build their views
        // and the badge.
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(this.getContext()).inflate(
                    R.layout.item_message, parent, false);
            // ViewHolder receives this adapter. Its view fields are filled in right after it is
            // created.
            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            // Each fresh row gets its own BadgeView, targeted at that row's icon, sized 30 by 30,
            // with empty text and the bubble_red background.
            com.widget.badge.BadgeView badgeView = new com.widget.badge.BadgeView(this.getContext());
            badgeView.setTargetView(holder.icon);
            badgeView.setText("");
            badgeView.setHeight(30);
            badgeView.setWidth(30);
            badgeView.setBackground(15, getContext().getResources().getColor(R.color.bubble_red));
            holder.badgeView = badgeView;
            // The badge starts hidden; its visibility is set again on every bind below.
            holder.badgeView.setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        // Items must be Notification objects, or this cast throws ClassCastException.
        Notification unit = (Notification) getItem(position);

        // Both branches are needed because a recycled row keeps the badge state of the item it
        // showed before.
        if (unit.isRead()) {
            holder.badgeView.setVisibility(View.GONE);
        } else {
            holder.badgeView.setVisibility(View.VISIBLE);
        }
        // The time is formatted at bind time, so the shown text is computed each time the row is
        // drawn.
        holder.timeView.setText(TimeUtil.formatMessageTime(unit.getCreatedAt()));
        holder.titleView.setText(unit.getContent());
        return convertView;
    }
}
