/*
 * Click handler on the home search field that opens SearchActivity, using the HomeFragment's
 * context and starting it from the fragment.
 */
package cn.ixtatix.and.ui;

import android.content.Intent;
import android.view.View;

class SearchEntryClickListener  implements View.OnClickListener{
	SearchEntryClickListener(HomeFragment home){
		this.owner = home;
	}
	final HomeFragment owner;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, SearchActivity.class);
		owner.startActivity(intent);
	}

}
