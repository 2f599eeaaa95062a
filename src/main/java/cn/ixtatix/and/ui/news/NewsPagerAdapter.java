/*
 * Serves one news list page per category, using the category id to build the page's fragment and
 * the category name as its tab title.
 */
package cn.ixtatix.and.ui.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.ixtatix.and.model.NewsCategory;

import java.util.List;

public class NewsPagerAdapter extends FragmentPagerAdapter {
	private List<NewsCategory> items = null;

	public NewsPagerAdapter(FragmentManager fm) {
		super(fm);
	}


	@Override
	public Fragment getItem(int position) {
		return NewsListFragment.newInstance(items.get(position).getId());
	}

	@Override
	public int getCount() {
		// Reporting zero until setItems is called keeps getItem and getPageTitle from being asked
		// for positions while the list is still null.
		return items == null ? 0 : items.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return items.get(position).getName();
	}

	public void setItems(List<NewsCategory> items) {
		// Callers must call notifyDataSetChanged afterwards for the pager to pick up the new list.
		this.items = items;
	}

}
