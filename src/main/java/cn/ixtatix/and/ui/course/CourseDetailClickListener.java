/*
 * Routes the three action buttons on the course detail screen. Each action needs a cached user;
 * without one, LoginActivity opens. With one, the right button starts CollectCourseTask with the
 * user's token and the course id, buy opens SubmitOrderActivity with the course, and chat opens
 * ChatActivity with the course's organization id and name.
 */
package cn.ixtatix.and.ui.course;

import android.content.Intent;
import android.view.View;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.ui.im.ChatActivity;
import cn.ixtatix.and.ui.member.LoginActivity;

class CourseDetailClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    CourseDetailClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no course loaded, every button does nothing, since each action needs the course or
        // its id.
        if (activity.course == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rightButton:
                if (AppCache.getCachedUser() != null) {
                    new CollectCourseTask(activity, AppCache.getCachedUser()
                            .getToken(), activity.course.getCourseId()).execute(new Void[0]);
                } else {
                    LoginActivity.start(activity);
                }
                break;
            case R.id.btnBuy:
                if (AppCache.getCachedUser() != null) {
                    // SubmitOrderActivity reads this "course" extra and the cached user, so both
                    // must be present when it opens.
                    Intent intent = new Intent(activity.context, SubmitOrderActivity.class);
                    intent.putExtra("course", activity.course);
                    activity.startActivity(intent);
                } else {
                    LoginActivity.start(activity);
                }

                break;
            case R.id.btn_chat:
                if (AppCache.getCachedUser() != null) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("organization_id", activity.course.getOrganizationId());
                    intent.putExtra("organization_name", activity.course.getOrganizationName());
                    activity.startActivity(intent);
                } else {
                    LoginActivity.start(activity);
                }

                break;
        }
    }
}
