package cn.ixtatix.and.ui.news;

import android.support.v4.a.ak;
import android.support.v4.a.n;
import android.support.v4.a.z;

import cn.ixtatix.and.model.NewsCategory;

import java.util.List;

/**
 * Pager over news categories. Each page is built from the category id at its position.
 */
public class NewsPagerAdapter extends ak {
	private List<NewsCategory> items = null;

	public NewsPagerAdapter(z fm) {
		super(fm);
	}


	@Override
	public n a(int position) {
		return NewsListFragment.newInstance(items.get(position).getId());
	}

	@Override
	public int b() {
		// Stays zero until setItems is given a list. The position-based members need a non-null
		// list.
		return items == null ? 0 : items.size();
	}

	@Override
	public CharSequence c(int position) {
		return items.get(position).getName();
	}

	public void setItems(List<NewsCategory> items) {
		this.items = items;
	}

}
