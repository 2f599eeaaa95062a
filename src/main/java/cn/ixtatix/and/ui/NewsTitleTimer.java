/*
 * Countdown timer that rotates the news title on HomeFragment by reading and advancing the
 * fragment's shared newsList and newsIndex on every tick. Finishing does nothing.
 */
package cn.ixtatix.and.ui;

import android.os.CountDownTimer;

class NewsTitleTimer extends CountDownTimer {
	final HomeFragment owner;
	
	NewsTitleTimer(HomeFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = fragment;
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
		owner.showNewsTitle(owner.newsList, ++owner.newsIndex % owner.newsList.size());

	}

}
