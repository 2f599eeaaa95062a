/*
 * Shows the order form for the course passed as the "course" extra, prefilling name and phone from
 * the cached user and the title, organization, arrangements and price from the course.
 * loadIntentData must run before initViews, since the views read course, user and priceText.
 * Submitting goes through SubmitOrderClickListener, which gets the package-private edit fields. A
 * payment result comes back through onActivityResult, which turns it into a toast and opens
 * MainActivity.
 */
package cn.ixtatix.and.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.Course;
import cn.ixtatix.and.model.UserProfile;
import cn.ixtatix.and.ui.BaseActivity;
import cn.ixtatix.and.ui.MainActivity;

import com.appkit.util.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderActivity extends BaseActivity {

    Course course;
    UserProfile user;

    Context context = this;
    private Button submitButton;

    /**
     * Leaves the layout's own text in place when the value is null or empty.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
    }

    private void loadIntentData() {
        course = (Course) getIntent().getSerializableExtra("course");
        user = AppCache.getCachedUser();

        // Example: price "99.0" gives "¥99.0"; with no price, priceText stays null and both price
        // views keep their layout text.
        if (course != null && !TextUtils.isEmpty(course.getPrice())) {
            priceText = "¥" + course.getPrice();
        }
    }

    private void initViews() {
        nameEdit = (EditText) findView(R.id.editName);
        // Needs a cached user and a course extra; CourseDetailClickListener opens this screen only
        // when both exist.
        setTextIfNotEmpty(nameEdit, user.getName());

        phoneEdit = (EditText) findView(R.id.editPhone);
        setTextIfNotEmpty(phoneEdit, user.getPhone());

        courseTitleView = (TextView) findView(R.id.txtCourseTitle);
        setTextIfNotEmpty(courseTitleView, course.getTitle());

        priceView = (TextView) findView(R.id.txtOrderPrice);
        setTextIfNotEmpty(priceView, priceText);

        organizationView = (TextView) findView(R.id.txtOrganization);
        setTextIfNotEmpty(organizationView, course.getOrganizationName());

        arrangementsView = (TextView) findView(R.id.txtSubtitle2);
        setTextIfNotEmpty(arrangementsView, course.getArrangements());

        remarkEdit = (EditText) findView(R.id.editRemark);

        totalPriceView = (TextView) findView(R.id.txtTotalPrice);
        setTextIfNotEmpty(totalPriceView, priceText);

        submitButton = (Button) findView(R.id.btnSubmit);
        submitButton.setOnClickListener(new SubmitOrderClickListener(this));
    }

    private String priceText;

    EditText nameEdit;
    EditText phoneEdit;
    private TextView courseTitleView;
    private TextView priceView;
    private TextView organizationView;
    private TextView arrangementsView;
    EditText remarkEdit;
    private TextView totalPriceView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理支付控件返回的支付结果
        if (requestCode == 100 && resultCode == 101) {
            String msg;
            msg = data.getExtras().getString("result");
            // Known result words are swapped for string resources. If the text then parses as a
            // JSON object, its "message" field replaces it, and optString gives an empty string
            // when that field is missing.
            if ("pay_successed".equals(msg))
                msg = getResources().getString(R.string.txt_pay_success);
            if ("fail".equals(msg))
                msg = getResources().getString(R.string.txt_pay_fail);
            if ("user cancel".equals(msg))
                msg = getResources().getString(R.string.txt_pay_cancel);

            if ("wx_app_not_installed".equals(msg))
                msg = getResources().getString(R.string.txt_wx_app_not_installed);

            try {
                if (!TextUtils.isEmpty(msg)) {
                    JSONObject json = new JSONObject(msg);
                    String message = json.optString("message");
                    msg = message;
                }
            } catch (JSONException e) {
                // On a parse failure msg keeps its earlier value, so the mapped or raw result text
                // is shown.
                e.printStackTrace();
            }

            ToastUtil.show(msg);
            Log.d("dev", "[msg]" + msg);

            // Whatever the outcome, the screen moves on to MainActivity after the toast.
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);

        setTitleText("确认订单");
        loadIntentData();
        initViews();

    }
}
