/*
 * Holds one row's icon, title, time and badge views, plus the NoticeAdapter it was created for.
 */
package cn.ixtatix.and.ui.im;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView titleView;
    TextView timeView;
    com.widget.badge.BadgeView badgeView;
    final NoticeAdapter adapter;

    ViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }
}
