/*
 * Shows Course rows with title, arrangements, a price label and an icon loaded through the shared
 * ImageLoader. Rows are recycled, so getView sets every field on each call, including the price
 * color, to overwrite what the previous item left. The context is kept only to resolve colors for
 * the price text. setItems replaces the raw list without notifying the view.
 */
package cn.ixtatix.and.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.helper.ViewFinder;
import cn.ixtatix.and.model.Course;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CourseAdapter extends BaseAdapter {

	private List items;
	/**
	 * Built once per adapter. The small loading icon shows while loading, for an empty URI and on
	 * failure, and loaded images are cached in memory and on disk.
	 */
	private DisplayImageOptions imageOptions;
	private Context context;
	private LayoutInflater inflater;
	
	public CourseAdapter(List items, Context context) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ico_loading_small)
				.showImageForEmptyUri(R.drawable.ico_loading_small)
				.showImageOnFail(R.drawable.ico_loading_small)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list means zero rows; getItem still needs a non-null list.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_course, parent, false);
		}
		
		Course item = (Course) getItem(position);
		
		TextView tv = (TextView) ViewFinder.findCachedView(convertView, R.id.text_title);
		tv.setText(item.getTitle());
		
		tv = (TextView) ViewFinder.findCachedView(convertView, R.id.text_times);
		tv.setText(item.getArrangements());
		
		tv = (TextView) ViewFinder.findCachedView(convertView, R.id.text_price);
		// The price is compared as text, so only the exact string 0.0 gets the start-price label
		// in the time_label color. A price of 0 or 0.00 takes the else branch and shows as ￥0 or
		// ￥0.00.
		if ("0.0".equals(item.getPrice())) {
			tv.setText(R.string.course_item_start_price);
			tv.setTextColor(context.getResources().getColor(R.color.time_label));
		} else {
			// Both branches set the color as well as the text, because a recycled row may still
			// carry the other branch's color.
			tv.setText("￥" + item.getPrice());
			tv.setTextColor(context.getResources().getColor(R.color.red));
		}
		
		String url = item.getImage();
		// A null or empty url shows the empty-uri image, so a recycled row drops the last picture.
		ImageView imageView = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_icon);
		ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
		
		return convertView;
	}

}
