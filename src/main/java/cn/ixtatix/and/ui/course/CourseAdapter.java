/*
 * Binds Course items to list_item_course rows, reusing row views through a ViewHolder kept in the
 * view's tag. Each bind sets the title and arrangements, puts up a placeholder image and then
 * starts an async image load. It also sets a price that reads as free, in green, when the price
 * string equals "0.0".
 */
package cn.ixtatix.and.ui.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.Course;

import com.nostra13.universalimageloader.core.ImageLoader;

public class CourseAdapter extends ArrayAdapter<Course> {

    public CourseAdapter(Context context) {
        // Resource id 0 is passed because getView inflates each row itself.
        super(context, 0);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_course, null);
            holder = new ViewHolder(this);
            holder.titleView = (TextView) view.findViewById(R.id.txtTitle);
            holder.descView = (TextView) view.findViewById(R.id.txtDesc);
            holder.imageView = (ImageView) view.findViewById(R.id.imageView);
            holder.priceView = (TextView) view.findViewById(R.id.txtPrice);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Course item = getItem(position);

        holder.titleView.setText(item.getTitle());
        // The placeholder goes in first, so a recycled row does not keep the previous course's
        // picture while the new image loads or when the course has no image.
        holder.imageView.setImageResource(R.drawable.bg_login);
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(item.getImage(), holder.imageView);
        }
        holder.descView.setText(item.getArrangements());
        // Price is compared as text: only exactly "0.0" reads as free; any other value, such as
        // "12.5", is shown as "¥12.5" in the price color.
        if ("0.0".equals(item.getPrice())) {
            holder.priceView.setText(R.string.free);
            holder.priceView.setTextColor(getContext().getResources().getColor(
                    R.color.green));
        } else {
            holder.priceView.setText("¥" + item.getPrice());
            holder.priceView.setTextColor(getContext().getResources().getColor(
                    R.color.text_price));
        }

        return view;
    }
}
