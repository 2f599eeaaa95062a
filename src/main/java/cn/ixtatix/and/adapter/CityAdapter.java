/*
 * Backs a list of City rows. Each row inflates list_item_city only when no recycled view is given
 * and shows the city name in one text view. setItems swaps the raw list without calling
 * notifyDataSetChanged, so callers must do that to refresh the list.
 */
package cn.ixtatix.and.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.helper.ViewFinder;
import cn.ixtatix.and.model.City;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private List items;
	private LayoutInflater inflater;
	
	public CityAdapter(List items, Context context) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be attached before data arrives; getItem
		// has no such guard.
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

		// Items must be City instances, or this cast throws ClassCastException.
		City city = (City) getItem(position);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_city, parent, false);
		}
		
		// The lookup runs on every call, because a recycled row still shows the previous city's
		// name until setText replaces it.
		TextView tv = (TextView) ViewFinder.findCachedView(convertView, R.id.text_city);
		tv.setText(city.getCityName());
		
		return convertView;
	}

}
