/*
 * Caches the row views and badge that OrganizationAdapter finds or creates once per inflated row.
 */
package cn.ixtatix.and.ui.im;

import android.widget.ImageView;
import android.widget.TextView;

import com.widget.badge.BadgeView;

class OrganizationViewHolder {

    ImageView avatar;
    TextView timeText, nameText, lastMessageText;
    BadgeView badgeView;
    final OrganizationAdapter adapter;

    OrganizationViewHolder(OrganizationAdapter a) {
        adapter = a;
    }

}
