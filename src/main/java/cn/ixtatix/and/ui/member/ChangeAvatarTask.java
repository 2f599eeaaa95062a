/*
 * Changes the signed-in user's avatar from a picture URI in three stages. The constructor, on the
 * caller's thread, takes the cached user, the activity's content resolver and a loading dialog.
 * doInBackground decodes the picture, writes it to a fixed file and uploads that file with the
 * user's token. onPostExecute, back on the main thread, updates the cache and asks the fragment to
 * redraw. The fragment must be attached when the task is built, since the constructor reads its
 * activity.
 */
package cn.ixtatix.and.ui.member;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.UserProfile;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.LoadingDialog;
import com.appkit.util.text.StringUtil;
import com.appkit.util.ui.ToastUtil;
import com.common.base.log.ErrorLogger;
import com.common.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the picked picture as a JPEG in the image directory and uploads it as the user's avatar.
 * On success the cached user takes the new image and the profile tab shows it.
 */
class ChangeAvatarTask extends AsyncTask<Void, Void, ApiResponse> {

    final MemberFragment fragment;
    UserProfile user;
    ContentResolver resolver;
    Uri uri;
    LoadingDialog progressDialog;

    ChangeAvatarTask(MemberFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
        // The user is read once here. If it is null, getToken throws in the background, the catch
        // turns that into a null result, and the connection-fail toast shows.
        this.user = AppCache.getCachedUser();
        this.resolver = fragment.getActivity().getContentResolver();

        progressDialog = new LoadingDialog(fragment.getActivity());
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        ApiResponse ret = null;
        try {
            Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, uri);
            File dir = new File(StorageUtil.getImageDir());
            dir.mkdirs();
            // Every upload writes to the same file name, so each new pick overwrites the previous
            // copy.
            File file = new File(dir, "userImage.jpg");
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            // Any failure from decoding to upload is logged and leaves ret null.
            ret = ApiService.changeUserImage(user.getToken(), file);
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return ret;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);

        // The dialog is dismissed before any branch runs, so it closes in all three outcomes.
        progressDialog.dismiss();

        // Three outcomes: success stores the returned image on the cached user, a failure with a
        // message shows that message, and a null result or a failure without a message shows the
        // generic connection message.
        if (apiResponse != null && apiResponse.isSuccess()) {
            user.setImage(((UserProfile) apiResponse.getData()).getImage());
            AppCache.cacheUser(user);
            fragment.showUser();
        } else if (apiResponse != null && StringUtil.isNotEmpty(apiResponse.getMessage())) {
            ToastUtil.show(apiResponse.getMessage());
        } else {
            ToastUtil.show(R.string.message_connection_fail);
        }
    }
}
