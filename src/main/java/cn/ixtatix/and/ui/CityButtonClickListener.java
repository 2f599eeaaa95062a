/*
 * Click listener that forwards a tap on the city button to its HomeFragment, which opens the city
 * popup.
 */
package cn.ixtatix.and.ui;

import android.view.View;

class CityButtonClickListener  implements View.OnClickListener{
	CityButtonClickListener(HomeFragment home){
		this.owner = home;
	}
	final HomeFragment owner;
	
	/**
	 * Shows the city drop-down under the header, which is built on the first click.
	 */
	@Override
	public void onClick(View view) {
		// pop up city options
		owner.showCityPopup();
	}
}
