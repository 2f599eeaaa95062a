package cn.ixtatix.and.ui.organization;

import android.view.View;

import cn.ixtatix.and.R;

/**
 * Handles the photo and submit buttons of the add screen.
 */
class AddOrganizationClickListener implements View.OnClickListener {

    final OrganizationAddActivity activity;

    AddOrganizationClickListener(OrganizationAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choiceButton:
                activity.showImageChooser();
                break;
            case R.id.submitOrg:
                // The form is filled from the edit fields at tap time. Each tap starts a separate
                // submission task.
                activity.submitter.setName(activity.nameEdit.getText().toString());
                activity.submitter.setDescription(activity.addressEdit.getText().toString());
                activity.submitter.setAddress(activity.phoneEdit.getText().toString());
                activity.submitter.setImageFile(activity.imageFile);
                new OrganizationAddTask(activity, activity.submitter).execute();
                break;
        }
    }
}
