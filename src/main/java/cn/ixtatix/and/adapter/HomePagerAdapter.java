package cn.ixtatix.and.adapter;

import android.support.v4.a.ak;
import android.support.v4.a.n;
import android.support.v4.a.z;

import cn.ixtatix.and.model.HomeImage;
import cn.ixtatix.and.widget.BannerFragment;

import java.util.List;

public class HomePagerAdapter extends ak {

	private List items;
	
	public HomePagerAdapter(z fm, List items) {
		super(fm);
		this.items = items;
	}

	@Override
	public n a(int position) {
		// Each call builds a new fragment, and items must be non-null here, unlike in b().
		return new BannerFragment((HomeImage) items.get(position));
	}

	@Override
	public int b() {
		return items == null ? 0 : items.size();
	}
	
	/**
	 * This only swaps the list and sends no change notification.
	 */
	public void setItems(List items) {
		this.items = items;
	}

}
