/*
 * Click listener that starts AgreementActivity from the RegisterActivity it was built with.
 * RegisterActivity attaches it to the agreement link text.
 */
package cn.ixtatix.and.ui.member;

import android.content.Intent;
import android.view.View;

import cn.ixtatix.and.ui.settings.AgreementActivity;

class AgreementClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    AgreementClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        activity.startActivity(intent);
    }
}
