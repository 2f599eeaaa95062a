package cn.ixtatix.and.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class RefreshTouchListener  implements View.OnTouchListener {
	RefreshTouchListener(HomeFragment home ){
		this.owner = home;
	}
	final HomeFragment owner;
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// turn pull down back on once the banner swipe ends
				owner.refreshScrollView.setEnabled(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// disable pull down while the banner is being swiped
				owner.refreshScrollView.setEnabled(false);
				break;
			default:
				break;
		}
		// Returning false leaves the event to the ViewPager, so banner swiping still works.
		return false;
	}
}
