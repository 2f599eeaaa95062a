/*
 * A dialog button listener that closes its dialog, whichever button was pressed.
 */
package cn.ixtatix.and.ui.organization;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final OrganizationAddActivity activity;

    DismissDialogListener(OrganizationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
