/*
 * Base FragmentActivity that puts a shared title bar, with back button, title and action text,
 * around each screen's content by overriding all three setContentView overloads. The int and View
 * forms delegate to the (View, LayoutParams) form. That form inflates activity_base, keeps
 * references to the bar's views and places the content in mainContainer. setTitle writes into this
 * bar instead of the window title. onResume and onPause make a paired call for every screen.
 */
package cn.ixtatix.and.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.ixtatix.and.R;

/**
 * Every setContentView call wraps the given content in the activity_base title bar layout.
 */
public class BaseFragmentActivity extends android.support.v4.app.FragmentActivity {

	// log tag
	private final String tag = getClass().getSimpleName();
	
	 /**
	  * Set again on every setContentView call, so a second call rebinds these fields to the new
	  * bar.
	  */
	 private ImageButton backButton;
	 @SuppressWarnings("unused")
	 private ImageButton rightButton;
	 private TextView titleView;
	 private TextView actionView;

	 /**
	  * Behaves exactly like findViewById. The content views can be reached because they sit inside
	  * the wrapper set as the window content.
	  */
	 protected View findViewCompat(int id) {// find view from root view
		 return findViewById(id);
	 }
	
	/**
	 * Only the custom bar's title view changes. The window title is left alone.
	 */
	public void setTitleText(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume, so keep both or neither.
		com.baidu.a.e.b(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.a.e.a(this);
	}

	
	@Override
	public void setContentView(int layoutID){
		// The layout is inflated without a parent so the title bar layout can wrap it.
		setContentView(View.inflate(this, layoutID, null));
	}
	
	@Override
	public void setContentView(View view){
		// Content passed without params always fills the screen in both dimensions.
		setContentView(view, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * All overloads end here. The view goes inside mainContainer, and params apply to the wrapper,
	 * not the view.
	 */
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params){
		// add a custom navigation title bar to main container view
		View container = View.inflate(this, R.layout.activity_base, null);
		backButton = (ImageButton) container.findViewById(R.id.backButton);
		rightButton = (ImageButton) container.findViewById(R.id.rightButton);
		titleView = (TextView) container.findViewById(R.id.titleView);
		actionView = (TextView) container.findViewById(R.id.baseActionTextView);
		FrameLayout contentView = (FrameLayout) container.findViewById(R.id.mainContainer);
		// The content's own layout params are replaced with MATCH_PARENT in both directions, so
		// the content always fills mainContainer.
		contentView.addView(view, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		
		// The back listener is attached only here, so it is in place only after some
		// setContentView overload has run.
		backButton.setOnClickListener(new BackClickListener(this));
		// The title views are found before this call, so setTitleText does nothing until content
		// has been set.
		super.setContentView(container, params);
	}
	
	@Override
	public void setTitle(int titleResourceID){
		// Goes through setTitleText so the custom title bar, not the window title, shows the text.
		setTitleText(getString(titleResourceID));
	}

}
