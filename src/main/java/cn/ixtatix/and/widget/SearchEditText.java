/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the field when that icon is tapped. It listens to its own focus and text changes to show
 * or hide the icon. The touch handler checks the icon's area only while the icon is shown.
 */
package cn.ixtatix.and.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.ixtatix.and.R;

public class SearchEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

	private Drawable clearIcon;
	private boolean focused;

	public SearchEditText(Context context) {
		super(context);
		init(); 
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Index 2 is the right drawable. One set in the layout is used; otherwise a default icon
		// is loaded.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.search_clear_normal);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so fixed 40 by 40 pixel
		// bounds are set here.
		clearIcon.setBounds(0, 0, 40, 40);
        setClearIconVisible(false);
        // The view is its own focus listener, so a focus listener set from outside replaces this
        // one and the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		 // The text check runs only while focused, because an unfocused field never shows the
		 // icon.
		 if (focused) {
			 setClearIconVisible(s.length() > 0 );
		 }
	}
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
		
	}
	
    @SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null ) {
                // A tap counts as on the icon when it lands between the start of the right
                // compound padding and the inner right padding, which is the strip the drawable
                // occupies.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // The event still goes to super afterwards, so the tap also handles focus and
                    // cursor as usual.
                    this.setText("");
                }
            }
        }
		return super.onTouchEvent(event);
	}


	/**
	 * 设置删除图片
	 */
	protected void setClearIconVisible(boolean visible) {
		// The left, top and bottom drawables are kept, and only the right one is swapped.
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}
}
