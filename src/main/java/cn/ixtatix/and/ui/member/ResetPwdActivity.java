/*
 * Password reset screen with phone, code, password and confirmation fields, plus a submit button
 * and a send-code button. The submit button starts out disabled. PhoneLengthWatcher is attached to
 * the phone field and given this activity. ResetPwdSubmitListener and SendCodeClickListener handle
 * the two buttons and are also given the activity.
 */
package cn.ixtatix.and.ui.member;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.BaseActivity;

public class ResetPwdActivity extends BaseActivity {

    TextView phoneView;
    TextView codeView;
    TextView passwordView;
    TextView confirmView;

    Button submitButton;
    Button sendCodeButton;

    /**
     * Uses the same pattern as RegisterActivity's code button: the enabled state and text color
     * switch together, with the hollow-button disabled color when off.
     */
    void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitButton.setEnabled(true);
            submitButton.setTextColor(this.getResources().getColor(R.color.menu_color));
        } else {
            submitButton.setEnabled(false);
            submitButton.setTextColor(this.getResources().getColor(
                    R.color.hollow_button_text_disabled_color));
        }
    }

    private void initViews() {
        phoneView = (TextView) this.findViewById(R.id.et_reset_phone);
        codeView = (TextView) this.findViewById(R.id.et_reset_code);
        passwordView = (TextView) this.findViewById(R.id.et_reset_password);
        confirmView = (TextView) this.findViewById(R.id.et_reset_confirm_pwd);
        submitButton = (Button) this.findViewById(R.id.btn_reset_submit);
        // Disabled before any listener is attached. Nothing in this class enables it again, so
        // that is left to the objects that receive this activity.
        this.setSubmitEnabled(false);
        sendCodeButton = (Button) this.findViewById(R.id.btn_send_code);

        phoneView.addTextChangedListener(new PhoneLengthWatcher(this));
        submitButton.setOnClickListener(new ResetPwdSubmitListener(this));
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reset_pwd);
        this.setTitle(R.string.title_reset_password);
        this.initViews();
    }
}
