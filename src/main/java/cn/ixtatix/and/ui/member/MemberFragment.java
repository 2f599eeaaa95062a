/*
 * Builds the profile tab and keeps it in step with AppCache. onCreateView binds the views and
 * gives one MemberClickListener to all seven entries. showUser redraws from the cached user when
 * the tab resumes, becomes visible again, logs out or gets a new avatar. The avatar entry starts a
 * gallery pick; its result comes back through onActivityResult and starts a ChangeAvatarTask,
 * which calls showUser on success. showUser needs the views from onCreateView.
 */
package cn.ixtatix.and.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.UserProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Profile tab: the cached user's avatar, name and phone, or a login entry when there is none,
 * with entries to orders, favourites, feedback, password change and logout.
 */
public class MemberFragment extends Fragment {
    ImageView avatarView;
    TextView nameView;
    TextView phoneView;
    View loginView;
    View logoutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        avatarView = (ImageView) view.findViewById(R.id.member_avatar);
        nameView = (TextView) view.findViewById(R.id.member_name);
        phoneView = (TextView) view.findViewById(R.id.member_phone);
        loginView = view.findViewById(R.id.member_login);
        logoutView = view.findViewById(R.id.member_logout);

        View.OnClickListener listener = new MemberClickListener(this);
        // Each id must exist in fragment_member, or findViewById returns null and
        // setOnClickListener throws.
        int[] ids = {R.id.member_avatar, R.id.member_login, R.id.member_orders, R.id.member_favorites,
                R.id.member_feedback, R.id.member_change_pwd, R.id.member_logout};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(listener);
        }
        return view;
    }

    /**
     * Reads the cached user again, so a login, logout or new avatar shows at once.
     */
    void showUser() {
        UserProfile user = AppCache.getCachedUser();
        // With no user, login is shown, logout is hidden, name and phone are blank and the avatar
        // is the default ic_user; with a user it is the reverse, and the avatar is loaded from its
        // image URL.
        loginView.setVisibility(user == null ? View.VISIBLE : View.GONE);
        logoutView.setVisibility(user == null ? View.GONE : View.VISIBLE);
        nameView.setText(user == null ? "" : user.getName());
        phoneView.setText(user == null ? "" : user.getPhone());
        // An empty image string also falls back to ic_user, so a user without an avatar does not
        // keep the picture loaded for the previous user.
        if (user == null || TextUtils.isEmpty(user.getImage())) {
            avatarView.setImageResource(R.drawable.ic_user);
        } else {
            ImageLoader.getInstance().displayImage(user.getImage(), avatarView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MainActivity hides this tab and shows it again instead of creating it anew.
        if (!hidden) {
            showUser();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the gallery pick started from the avatar; its result carries the picture's
        // URI.
        if (requestCode == 1 && data != null && data.getData() != null) {
            new ChangeAvatarTask(this, data.getData()).execute();
        }
    }
}
