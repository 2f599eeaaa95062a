package cn.ixtatix.and.ui;

import android.view.View;

class CategoryButtonClickListener  implements View.OnClickListener{
	CategoryButtonClickListener(HomeFragment home){
		this.owner = home;
	}
	final HomeFragment owner;
	
	/**
	 * Shows the city drop-down under the header, which is built on the first click.
	 */
	@Override
	public void onClick(View view) {
		// pop up category options
		owner.showCategoryPopup();
	}
}
