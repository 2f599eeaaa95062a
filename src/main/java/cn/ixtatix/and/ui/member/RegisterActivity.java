/*
 * Registration screen with phone, code and three password fields, a code button and a next button.
 * They are wired in initViews() after onCreate() sets the layout. Other classes in this package
 * work through the package-visible members. PhoneCheckTask toggles the code button with
 * setCodeButtonEnabled() and calls startCountdown(). CodeCountDownTimer rewrites the code button's
 * text. RegisterClickListener reads every field before starting RegisterTask.
 */
package cn.ixtatix.and.ui.member;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.BaseActivity;

public class RegisterActivity extends BaseActivity {

    EditText phoneEdit;
    EditText codeEdit;
    EditText passwordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;

    Button nextButton;
    Button codeButton;
    CheckBox agreeCheckBox;

    TextView titleView;
    TextView agreementLink;

    CountDownTimer countDownTimer = null;

    /**
     * The enabled state and the text color change together. The disabled state uses the
     * hollow-button disabled color, so the button also looks inactive.
     */
    void setCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            codeButton.setEnabled(true);
            codeButton.setTextColor(this.getResources().getColor(R.color.menu_color));
        } else {
            codeButton.setEnabled(false);
            codeButton.setTextColor(this.getResources().getColor(
                    R.color.hollow_button_text_disabled_color));
        }
    }

    final void setNextEnabled(boolean enabled) {
        if (enabled) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    private void initViews() {
        agreementLink = (TextView) this.findViewById(R.id.tv_agreement_link);
        nextButton = (Button) this.findViewById(R.id.btn_next);
        phoneEdit = (EditText) this.findViewById(R.id.et_phone);
        codeEdit = (EditText) this.findViewById(R.id.et_code);
        passwordEdit = (EditText) this.findViewById(R.id.et_password);
        newPasswordEdit = (EditText) this.findViewById(R.id.et_register_new_pwd);
        confirmPasswordEdit = (EditText) this.findViewById(R.id.et_register_confirm_pwd);
        codeButton = (Button) this.findViewById(R.id.btn_code);
        agreeCheckBox = (CheckBox) this.findViewById(R.id.cb_agree_protocol);

        agreeCheckBox.setOnClickListener(new RegisterAgreementListener(this));
        this.setNextEnabled(true);
        codeButton.setOnClickListener(new RegisterSubmitListener(this));
        nextButton.setOnClickListener(new RegisterClickListener(this));
        agreementLink.setOnClickListener(new AgreementClickListener(this));

    }

    /**
     * The timer is created on the first call and reused afterwards, so each resend starts the same
     * timer object.
     */
    final void startCountdown() {
        if (countDownTimer == null) {
            // 120 seconds, ticking every second
            countDownTimer = new CodeCountDownTimer(this, 120000L, 1000L);
        }
        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register);
        titleView = (TextView) this.findViewById(R.id.tv_title2);
        titleView.setText(this.getString(R.string.title_activity_register));
        this.initViews();
    }
}
