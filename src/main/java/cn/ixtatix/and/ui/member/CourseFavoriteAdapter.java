/*
 * Renders one favorited course per list row, filling either a recycled row or a newly inflated one
 * from the Course at that position. Each row keeps its child views in a CourseViewHolder stored as
 * the view tag, so findViewById runs only when a row is first inflated. The constructor passes 0
 * as the layout resource, which works because getView inflates its own layout and never calls the
 * superclass version.
 */
package cn.ixtatix.and.ui.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.Course;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CourseFavoriteAdapter extends ArrayAdapter {
    public CourseFavoriteAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CourseViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.portrait_favorite_item, null);

            holder = new CourseViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.course_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.course_subtitle);
            holder.imageView = (ImageView) convertView.findViewById(R.id.course_image);
            holder.priceView = (TextView) convertView.findViewById(R.id.course_price);

            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }

        Course course = (Course) getItem(position);


        holder.titleView.setText(course.getTitle());

        // Reset to the placeholder first, so a recycled row does not show the previous course's
        // picture while the new image loads.
        holder.imageView.setImageResource(R.drawable.course_empty_round);

        // Only an exact empty string hides the image; any other value, null included, is passed to
        // ImageLoader.
        if (!"".equals(course.getImage())) {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(course.getImage(), holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }


        holder.subtitleView.setText(course.getArrangements());

        // Free is detected by exact text: "0.0" shows the free label in green, while "0" or "0.00"
        // would show as "¥0" or "¥0.00" in red. Both branches set the color, so a recycled row
        // never keeps the previous item's color.
        if ("0.0".equals(course.getPrice())) {
            holder.priceView.setText(R.string.text_course_price_free);
            holder.priceView.setTextColor(getContext().getResources().getColor(R.color.course_text_price_green));
        } else {
            holder.priceView.setText("¥" + course.getPrice());
            holder.priceView.setTextColor(getContext().getResources().getColor(R.color.application_color_red));
        }


        return convertView;


    }
}
