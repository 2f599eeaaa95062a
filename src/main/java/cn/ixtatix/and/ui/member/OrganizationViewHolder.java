/*
 * Holds one organization row's name, description, count and logo views, stored as the row's tag so
 * recycled rows skip findViewById.
 */
package cn.ixtatix.and.ui.member;

import android.widget.ImageView;
import android.widget.TextView;

class OrganizationViewHolder {
    final OrganizationFavoriteAdapter adapter;
    TextView nameView, descriptionView, studentCountView, lessonCountView;

    ImageView logoView;

    OrganizationViewHolder(OrganizationFavoriteAdapter adapter) {
        this.adapter = adapter;
    }
}
