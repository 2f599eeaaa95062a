/*
 * Click listener that copies RegisterActivity's agreeCheckBox state onto its Next button, reading
 * the box afresh on every click instead of keeping state of its own.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

/**
 * Next is enabled only while the agreement check box is checked.
 */
class RegisterAgreementListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterAgreementListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.setNextEnabled(activity.agreeCheckBox.isChecked());
    }
}
