package cn.ixtatix.and.ui;

import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.City;

class CategoryItemClickListener  implements AdapterView.OnItemClickListener{
	CategoryItemClickListener(HomeFragment home){
		this.owner = home;
	}
	final HomeFragment owner;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// rearrange content with different category
		owner.categoryPopup.dismiss();
		// The popup is already closed at this point, even if the clicked item turns out to be
		// null.
		Object item = parent.getItemAtPosition(position);
		if (item != null) {
			owner.selectedCategory = (City) item;
			owner.updateCategoryLabel();
			// The city is stored in AppCache before the reload, which then uses its city id.
			AppCache.cacheCity(owner.selectedCategory);
			owner.refreshScrollView.setRefreshing();
			owner.loadOrganizations();
		}
	}

}
