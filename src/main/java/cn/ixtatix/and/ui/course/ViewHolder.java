/*
 * Holds the four row views that CourseAdapter looks up once per inflated row, kept in the row's
 * tag for reuse.
 */
package cn.ixtatix.and.ui.course;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView titleView;
    TextView descView;
    ImageView imageView;
    TextView priceView;

    final CourseAdapter adapter;

    ViewHolder(CourseAdapter adapter) {
        this.adapter = adapter;
    }
}
