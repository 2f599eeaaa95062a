/*
 * Binds a list of Organization objects to rows of the list_item_consultation layout, each row
 * showing a name, two counts, an address and a logo loaded through Universal Image Loader. The
 * adapter holds the caller's list by reference. setItems only swaps that reference without
 * notifying, so the list view shows the new rows after notifyDataSetChanged is called. getView
 * fetches each child through ViewFinder.findCachedView and reads the row's data through getItem,
 * so row binding and getItem share the same bounds.
 */
package cn.ixtatix.and.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.helper.ViewFinder;
import cn.ixtatix.and.model.Organization;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrganizationListAdapter extends BaseAdapter {

	/**
	 * Raw list held by reference, not copied. getView casts each element to Organization, so any
	 * other element type throws ClassCastException there.
	 */
	private List items;
	private DisplayImageOptions imageOptions;
	private LayoutInflater inflater;
	
	/**
	 * The context is used only to obtain the inflater. The list may be null, which getCount
	 * reports as zero rows.
	 */
	public OrganizationListAdapter(List items, Context context) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		// One options object is shared by all rows, and the loading drawable goes to all three
		// setters.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ico_org_loading)
				.showImageForEmptyUri(R.drawable.ico_org_loading)
				.showImageOnFail(R.drawable.ico_org_loading)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list means no rows, but getItem itself is unguarded.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws if items is null or position is out of range. getView depends on the list view
		// asking only for positions below getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows a slot, not an organization, when the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// Rows are recycled, so every text view is rebound below for each position.
			convertView = inflater.inflate(R.layout.list_item_consultation, parent, false);
		}
		
		Organization item = (Organization) getItem(position);
		
		TextView tv = (TextView) ViewFinder.findCachedView(convertView, R.id.text_org_name);
		tv.setText(item.getName());
		
		tv = (TextView) ViewFinder.findCachedView(convertView, R.id.text_res_count);
		tv.setText(item.getTeachersCount());
		
		tv = (TextView) ViewFinder.findCachedView(convertView, R.id.text_comment_count);
		tv.setText(item.getCommentsCount());
		
		tv = (TextView) ViewFinder.findCachedView(convertView, R.id.text_address);
		if (!TextUtils.isEmpty(item.getAddress())) {
			tv.setText(item.getAddress());
		} else {
			// A null or empty address shows this placeholder.
			tv.setText("暂无");
		}
		
		String url = item.getImageIcon();
		// Without a logo url the loader shows the empty-uri image, so a recycled row drops the
		// last logo.
		ImageView imageView = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_org_logo);
		// Because of the memory and disk caching in imageOptions, a logo shown once can be served
		// again without a new download.
		ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
		
		return convertView;
	}

}
