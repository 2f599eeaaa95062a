/*
 * Builds one page of the first-run guide pager. It inflates the guide layout and fills the image
 * view with the page's drawable, stretched to fit. On the last page it also reveals an animated
 * start button wired to GuideStartClickListener. The owning GuideActivity supplies the context for
 * loading that animation.
 */
package cn.ixtatix.and.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import cn.ixtatix.and.R;

class GuidePageFragment extends android.support.v4.app.Fragment {
	public GuidePageFragment(GuideActivity guideAct, int page, boolean isLast) {
		super();
		this.guideActivity = guideAct;
		this.imageRes = page;
		this.isLastPage = isLast;
	}

	/**
	 * Drawable resource id for this page; 0 means no image is set.
	 */
	int imageRes;
	boolean isLastPage;
	final GuideActivity guideActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_guide, container, false);
		// A zero resource id leaves the inflated layout as it is: no image and no start button,
		// even on the last page.
		if (imageRes != 0) {
			// show guide image
			ImageView imageView = (ImageView) view.findViewById(R.id.guide_imageview);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(imageRes);
			if (isLastPage) {
				// if reach last page, display App entering button
				Button startButton = (Button) view.findViewById(R.id.guide_start_btn);
				// The animation starts before the button is made visible, so it plays as the
				// button appears; clicks then go to GuideStartClickListener.
				Animation guideStartButton_anim = AnimationUtils.loadAnimation(guideActivity, R.anim.guide_start_btn_anim);
				startButton.startAnimation(guideStartButton_anim);
				startButton.setVisibility(View.VISIBLE);
				startButton.setOnClickListener(new GuideStartClickListener(this));
			}
		}
		return view;
	}
}
