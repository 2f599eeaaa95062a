/*
 * Screen for changing the password. onCreate() sets the layout and title, and initViews() then
 * finds the three password fields and the submit button. The cached user profile is read once
 * during setup and handed to ChangePwdSubmitListener. That listener reads the fields through this
 * activity's package-visible members and passes the profile's token on to ChangePwdTask.
 */
package cn.ixtatix.and.ui.member;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.UserProfile;
import cn.ixtatix.and.ui.BaseActivity;

public class ChangePwdActivity extends BaseActivity {

    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    Button submitButton;
    TextView titleView;

    private void initViews() {
        submitButton = (Button) this.findViewById(R.id.btn_submit);
        oldPwdEdit = (EditText) this.findViewById(R.id.et_old_pwd);
        newPwdEdit = (EditText) this.findViewById(R.id.et_new_pwd);
        confirmPwdEdit = (EditText) this.findViewById(R.id.et_confirm_pwd);

        // Fetched only here. The listener keeps this reference for every later click.
        UserProfile userInfo = AppCache.getCachedUser();

        submitButton.setOnClickListener(new ChangePwdSubmitListener(this, userInfo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_change_pwd);
        titleView = (TextView) this.findViewById(R.id.tv_title2);
        titleView.setText(this.getString(R.string.title_activity_change_pwd));
        this.initViews();
    }
}
