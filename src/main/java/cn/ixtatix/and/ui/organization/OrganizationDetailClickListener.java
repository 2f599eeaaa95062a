/*
 * Handles the favorite and chat icons on the organization detail screen. Both actions need a
 * logged-in user. When activity.user is null, the login screen opens instead.
 */
package cn.ixtatix.and.ui.organization;

import android.content.Intent;
import android.view.View;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.im.ChatActivity;
import cn.ixtatix.and.ui.member.LoginActivity;

class OrganizationDetailClickListener implements View.OnClickListener {

    final OrganizationDetailActivity activity;

    OrganizationDetailClickListener(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.favorite_icon:
                if (activity.user != null) {
                    // The task changes the icon only after the server reports success.
                    new FollowOrganizationTask(activity,
                            activity.user.getToken(),
                            activity.organization.getId()).execute();
                } else {
                    LoginActivity.start(activity);
                }
                break;
            case R.id.chat_icon:
                if (activity.user != null) {
                    // The organization's id and name go to the chat screen as extras under the
                    // keys organization_id and organization_name.
                    Intent chatIntent = new Intent(activity, ChatActivity.class);
                    chatIntent.putExtra("organization_id", activity.organization.getId());
                    chatIntent.putExtra("organization_name", activity.organization.getName());
                    activity.startActivity(chatIntent);
                } else {
                    LoginActivity.start(activity);
                }
                break;
        }
    }

}
