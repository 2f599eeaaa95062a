/*
 * Caches a zone row's title and subtitle labels so recycled rows skip the lookups.
 */
package cn.ixtatix.and.ui.organization;

import android.widget.TextView;

class SchoolViewHolder {
    final SchoolListAdapter adapter;
    TextView titleView;
    TextView subtitleView;

    SchoolViewHolder(SchoolListAdapter adapter) {
        this.adapter = adapter;
    }
}
