/*
 * Caches one course row's title, subtitle, price and image views so getView can refill a recycled
 * row without looking them up again.
 */
package cn.ixtatix.and.ui.member;

import android.widget.ImageView;
import android.widget.TextView;

class CourseViewHolder {
    final CourseFavoriteAdapter adapter;
    TextView titleView, subtitleView, priceView;
    ImageView imageView;

    CourseViewHolder(CourseFavoriteAdapter adapter) {
        this.adapter = adapter;
    }
}
