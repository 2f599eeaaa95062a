/*
 * Opens the in-app web screen for a banner's link when its image is tapped. The link is read from
 * the fragment's banner field at click time.
 */
package cn.ixtatix.and.widget;

import android.content.Intent;
import android.view.View;

import cn.ixtatix.and.ui.WebViewActivity;

class BannerClickListener implements View.OnClickListener {
	final BannerFragment fragment;
	BannerClickListener(BannerFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public void onClick(View v) {
        String link = fragment.banner.getLink();
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("link", link);
        fragment.startActivity(intent);
    }
    
}
