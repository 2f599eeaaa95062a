/*
 * Item listener for the city popup list that works directly on HomeFragment's package-private
 * fields. On a tap it closes the popup, stores the chosen City, refreshes the label, caches the
 * city and reloads the home content.
 */
package cn.ixtatix.and.ui;

import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.City;

class CityItemClickListener  implements AdapterView.OnItemClickListener{
	CityItemClickListener(HomeFragment home){
		this.owner = home;
	}
	final HomeFragment owner;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// rearrange content with a different city
		owner.cityPopup.dismiss();
		// The popup is already closed at this point, even if the clicked item turns out to be
		// null.
		Object item = parent.getItemAtPosition(position);
		if (item != null) {
			// The cast assumes the popup's adapter holds City objects. Any other type throws
			// ClassCastException.
			owner.selectedCity = (City) item;
			owner.updateCityLabel();
			// The city is stored in AppCache before the reload, which then uses its city id.
			AppCache.cacheCity(owner.selectedCity);
			owner.refreshScrollView.setRefreshing();
			owner.loadBanners();
		}
	}

}
