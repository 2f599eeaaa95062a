/*
 * Handles the submit-order button by reading the form fields and the activity's course and user,
 * then starts SubmitOrderTask with five strings in the order token, course id, name, phone,
 * remark, which SubmitOrderTask.submitOrder reads by index.
 */
package cn.ixtatix.and.ui.course;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

class SubmitOrderClickListener implements View.OnClickListener{
    final SubmitOrderActivity activity;
    
    SubmitOrderClickListener(SubmitOrderActivity a) {
        activity = a;
    }
    
    //点击提交订单
    @Override
    public void onClick(View v) {
        // 提交订单逻辑
        String remark = activity.remarkEdit.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }

        String courseId = activity.course.getCourseId();
        // Null or empty ids and tokens are replaced with empty strings so the task gets a value in
        // every slot.
        if (TextUtils.isEmpty(courseId)) {
            courseId = "";
        }

        String token = activity.user.getToken();
        if (TextUtils.isEmpty(token)) {
            token = "";
        }

        // 不记录令牌内容，只记录是否存在
        Log.d("devtag", "[userToken]" + (token.length() > 0 ? "***" : ""));

        // The array order must match the indexes used in SubmitOrderTask.submitOrder.
        new SubmitOrderTask(activity).execute(new String[] {
                token, courseId, 
                activity.nameEdit.getText().toString().trim(),
                activity.phoneEdit.getText().toString().trim(),
                remark });
    }
}
