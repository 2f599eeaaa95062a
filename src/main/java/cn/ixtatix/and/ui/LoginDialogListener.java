/*
 * Dialog button handler that starts LoginActivity from the MainActivity given at construction,
 * whichever button was pressed; the dialog is not dismissed here.
 */
package cn.ixtatix.and.ui;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ixtatix.and.ui.member.LoginActivity;

class LoginDialogListener  implements DialogInterface.OnClickListener {
	LoginDialogListener(MainActivity act){
		this.activity = act;
	}
	private final MainActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
		
	}

}
