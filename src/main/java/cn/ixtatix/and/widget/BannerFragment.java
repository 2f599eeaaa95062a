/*
 * Shows one banner image in a fragment and, when the banner has a link, makes the image clickable
 * through BannerClickListener. The banner is stored in the fragment's arguments, so the empty
 * constructor used on recreation can restore it in onCreateView.
 */
package cn.ixtatix.and.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.HomeImage;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BannerFragment extends Fragment {
	HomeImage banner;
	/**
	 * Used by the system when it recreates the fragment; the banner comes back from the arguments.
	 */
	public BannerFragment() {
	}

	public BannerFragment(HomeImage banner) {
		this.banner = banner;
		Bundle args = new Bundle();
		args.putSerializable("banner", banner);
		setArguments(args);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// Reading from the arguments instead of relying on the field covers recreation, where only
    	// the empty constructor ran. The fragment therefore needs its arguments set before it is
    	// shown.
    	banner = (HomeImage) getArguments().getSerializable("banner");
    	View root = inflater.inflate(R.layout.fragment_banner, container, false);
    	if (banner != null) {
    		ImageView image = (ImageView)root.findViewById(R.id.image);
    		// A banner whose link is null or empty gets no click listener, so tapping it does
    		// nothing.
    		if (!TextUtils.isEmpty(banner.getLink())) {
    			image.setOnClickListener(new BannerClickListener(this));
    		}
        	// ImageLoader loads the image URL into the view asynchronously.
        	ImageLoader.getInstance().displayImage(banner.getImage(), image);
    	}
    	
        return root;
    }

}
