/*
 * Renders CourseCategory rows as a picture loaded through the shared ImageLoader plus the category
 * name. It inflates list_item_course_category only when no recycled row is given. One
 * picture_loading drawable covers loading, an empty URI and failure, so a recycled row shows the
 * placeholder rather than the previous category's picture until the new one loads. setItems swaps
 * the raw list without notifying the view.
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
import cn.ixtatix.and.model.CourseCategory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CourseCategoryAdapter extends BaseAdapter {

	private List items;
	private DisplayImageOptions imageOptions;
	private LayoutInflater inflater;
	
	public CourseCategoryAdapter(List items, Context context) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.picture_loading)
				.showImageForEmptyUri(R.drawable.picture_loading)
				.showImageOnFail(R.drawable.picture_loading)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// Null items count as an empty list here only.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so the same id points at a different category after setItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The cast happens before any view work; an item that is not a CourseCategory throws
		// ClassCastException.
		CourseCategory item = (CourseCategory) getItem(position);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_course_category, parent, false);
		}
		
		ImageView imageView = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_page);
		// All rows share one options object, so every row uses the same placeholder and cache
		// policy.
		ImageLoader.getInstance().displayImage(item.getImage(), imageView, imageOptions);
		
		TextView tv = (TextView) ViewFinder.findCachedView(convertView, R.id.text_name);
		tv.setText(item.getName());
		
		return convertView;
	}

}
