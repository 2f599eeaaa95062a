/*
 * Routes clicks on the add-organization screen. The image button opens the activity's chooser. The
 * submit button copies the three text fields and the chosen image file into the activity's form,
 * then starts OrganizationAddTask with that form.
 */
package cn.ixtatix.and.ui.organization;

import android.view.View;

import cn.ixtatix.and.R;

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
                // The form is refilled from the fields on every submit, so a second tap sends the
                // text as it is then.
                activity.form.setName(activity.nameEdit.getText().toString());
                activity.form.setAddress(activity.addressEdit.getText().toString());
                activity.form.setPhone(activity.phoneEdit.getText().toString());
                activity.form.setImageFile(activity.imageFile);
                new OrganizationAddTask(activity, activity.form).execute();
                break;
        }
    }
}
