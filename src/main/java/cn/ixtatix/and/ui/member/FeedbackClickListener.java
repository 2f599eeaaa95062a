/*
 * Validates the feedback form on click and, if it passes, starts a FeedbackTask with the content
 * and the optional contact text.
 */
package cn.ixtatix.and.ui.member;

import android.view.View;

import cn.ixtatix.and.R;
import com.appkit.util.text.StringUtil;
import com.appkit.util.ui.ToastUtil;

class FeedbackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String content = activity.contentEdit.getText().toString();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show(R.string.message_feedback_content_required);
            return;
        }

        // The length counts the UTF-16 chars of the untrimmed text: 200 is accepted and 201 is
        // rejected.
        if (content.length() > 200) {
            ToastUtil.show(R.string.message_feedback_exceed);
            return;
        }

        // Contact is not checked; an empty value is sent as is.
        String contact = activity.contactEdit.getText().toString();

        FeedbackTask task = new FeedbackTask(activity, content, contact);
        task.execute();
    }
}
