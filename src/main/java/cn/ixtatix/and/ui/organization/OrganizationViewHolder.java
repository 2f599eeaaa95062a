package cn.ixtatix.and.ui.organization;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's child views so they are looked up only when the row is inflated.
 */
class OrganizationViewHolder {

    final OrganizationAdapter adapter;

    TextView nameView;
    TextView descriptionView;
    ImageView logoView;
    TextView memberCountView;
    TextView postCountView;

    OrganizationViewHolder(OrganizationAdapter adapter) {
        this.adapter = adapter;
    }
}
