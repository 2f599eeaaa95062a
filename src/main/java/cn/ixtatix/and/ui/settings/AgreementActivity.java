/*
 * Static screen: onCreate sets the layout and title from resources and puts the agreement string
 * resource into agreement_text.
 */
package cn.ixtatix.and.ui.settings;

import android.os.Bundle;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.BaseActivity;

/**
 * Shows the user agreement, opened from registration.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_agreement);
        this.setTitle(R.string.title_activity_agreement);
        ((TextView) this.findViewById(R.id.agreement_text)).setText(R.string.agreement);
    }
}
