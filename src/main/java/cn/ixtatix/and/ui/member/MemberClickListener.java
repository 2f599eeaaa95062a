/*
 * Handles every click on the profile tab. Logout works whatever the login state. Every other entry
 * first requires a cached user and otherwise opens LoginActivity. Only then are the avatar,
 * orders, favourites, feedback and password entries routed. The fragment is held both to start
 * activities and to redraw after logout.
 */
package cn.ixtatix.and.ui.member;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.service.AlarmScheduler;
import cn.ixtatix.and.ui.order.MyOrderActivity;

class MemberClickListener implements View.OnClickListener {

    final MemberFragment fragment;

    MemberClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.member_logout) {
            // The cache is cleared before showUser runs, so the redraw finds no user and shows the
            // login entry.
            AppCache.clearCachedUser();
            AlarmScheduler.stopMessageSync();
            fragment.showUser();
            return;
        }
        // Every other entry, the login entry included, opens the login screen while there is no
        // user.
        if (AppCache.getCachedUser() == null) {
            LoginActivity.start(fragment.getActivity());
            return;
        }
        // An id with no case here, such as member_login, does nothing once a user exists.
        switch (v.getId()) {
            case R.id.member_avatar:
                // Gallery pick, read back as request 1 in MemberFragment.onActivityResult.
                fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.member_orders:
                fragment.startActivity(new Intent(fragment.getActivity(), MyOrderActivity.class));
                break;
            case R.id.member_favorites:
                fragment.startActivity(new Intent(fragment.getActivity(), FavoriteActivity.class));
                break;
            case R.id.member_feedback:
                fragment.startActivity(new Intent(fragment.getActivity(), FeedbackActivity.class));
                break;
            case R.id.member_change_pwd:
                fragment.startActivity(new Intent(fragment.getActivity(), ChangePwdActivity.class));
                break;
        }
    }
}
