/*
 * Caches one organization row's views so OrganizationAdapter can rebind a recycled row without
 * looking them up again.
 */
package cn.ixtatix.and.ui.organization;

import android.widget.ImageView;
import android.widget.TextView;

class OrganizationViewHolder {

    final OrganizationAdapter adapter;

    TextView nameView;
    TextView addressView;
    ImageView logoView;
    TextView commentCountView;
    TextView teacherCountView;

    OrganizationViewHolder(OrganizationAdapter adapter) {
        this.adapter = adapter;
    }
}
