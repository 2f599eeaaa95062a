package cn.ixtatix.and.ui;

import android.os.CountDownTimer;

class BannerTimer extends CountDownTimer {
	final HomeFragment owner;
	
	BannerTimer(HomeFragment homef, long arg0, long arg1) {
		super(arg0, arg1);
		this.owner = homef;
	}

	@Override
	public void onFinish() {

	}

	/**
	 * The index is advanced before use, so with 3 titles the ticks show 1, 2, 0, 1 and so on.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// show the next news title
		owner.showBannerTitle(owner.newsList, ++owner.bannerIndex % owner.newsList.size());

	}

}
