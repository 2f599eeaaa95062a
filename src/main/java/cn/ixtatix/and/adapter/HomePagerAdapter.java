package cn.ixtatix.and.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.ixtatix.and.model.HomeImage;
import cn.ixtatix.and.widget.BannerFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

	private List items;
	
	public HomePagerAdapter(FragmentManager fm, List items) {
		super(fm);
		this.items = items;
	}

	@Override
	public Fragment getItem(int position) {
		// Each call builds a new fragment, and items must be non-null here, unlike in getCount().
		return new BannerFragment((HomeImage) items.get(position));
	}

	@Override
	public long getItemId(int position) {
		// Each banner gets its own id, so a new banner set does not re-attach the old pages.
		return items.get(position).hashCode();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	/**
	 * This only swaps the list and sends no change notification.
	 */
	public void setItems(List items) {
		this.items = items;
	}

}
