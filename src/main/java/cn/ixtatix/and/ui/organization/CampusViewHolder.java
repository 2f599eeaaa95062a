/*
 * Caches a campus row's name label so recycled rows skip the lookup.
 */
package cn.ixtatix.and.ui.organization;

import android.widget.TextView;

class CampusViewHolder {
    TextView nameView;
    final CampusAdapter adapter;

    CampusViewHolder(CampusAdapter adapter) {
        this.adapter = adapter;
    }
}
