/*
 * Dialog button handler that dismisses its dialog, whichever button was pressed.
 */
package cn.ixtatix.and.ui;

import android.content.DialogInterface;

class DialogDismissListener  implements DialogInterface.OnClickListener {
	final UpdateListener outer;

	DialogDismissListener(UpdateListener outer){
		this.outer = outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
