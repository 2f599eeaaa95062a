/*
 * Shows a non-cancelable dialog with a themed loading layout and an optional message.
 */
package cn.ixtatix.and.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.ixtatix.and.R;

public class LoadingDialog extends Dialog {
	TextView messageView;
	/**
	 * The message must be set before the dialog is first created, because onCreate copies it into
	 * the text view only once.
	 */
	String message = null;
	
	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialogTheme);
		// Back press and outside taps cannot dismiss it, so the code that shows it must also
		// dismiss it.
		setCancelable(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		messageView = (TextView)findViewById(R.id.message);
		if (message != null) {
			messageView.setText(message);
		}
	}

}
