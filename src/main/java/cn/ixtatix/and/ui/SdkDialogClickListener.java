/*
 * Dialog button handler that makes one static call, b_2.a(), on any button press; the dialog is
 * not dismissed here.
 */
package cn.ixtatix.and.ui;

import android.content.DialogInterface;

class SdkDialogClickListener implements DialogInterface.OnClickListener {
	final UpdateListener outer;

	SdkDialogClickListener(UpdateListener outer){
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.xiaomi.market.sdk.b_2.a();
	}

}
