/*
 * Item handler for OrganizationAddActivity's image chooser dialog. It starts the matching picture
 * activity for a result, and the request codes tie each choice to its handling in
 * onActivityResult.
 */
package cn.ixtatix.and.ui.organization;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Item 0 picks a picture from the gallery (request 1), item 1 takes one with the camera (request
 * 2). OrganizationAddActivity.onActivityResult reads both.
 */
class ImageChooserClickListener implements DialogInterface.OnClickListener {
    final OrganizationAddActivity activity;

    ImageChooserClickListener(OrganizationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index does nothing. The switch relies on the dialog listing the gallery first
        // and the camera second.
        switch (which) {
            case 0:
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case 1:
                // Without EXTRA_OUTPUT the camera returns a bitmap in the "data" extra.
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
                break;
        }
    }
}
