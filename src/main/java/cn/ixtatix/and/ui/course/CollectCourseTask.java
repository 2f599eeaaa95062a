/*
 * Sends a request to mark a course as collected for the given token and course, with a loading
 * dialog visible while it runs. onPreExecute shows the dialog, doInBackground calls fetchCourse
 * off the main thread, and onPostExecute hands the reply to showResult, which dismisses the dialog
 * and reports the outcome.
 */
package cn.ixtatix.and.ui.course;

import android.os.AsyncTask;

import com.appkit.util.ui.ToastUtil;
import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.widget.LoadingDialog;

import java.io.IOException;

class CollectCourseTask extends AsyncTask {
    final CourseDetailActivity activity;
    String token;
    String courseId;
    LoadingDialog loadingDialog;
    
    public CollectCourseTask(CourseDetailActivity a ,String t ,String c) {
        activity = a;
        token = t;
        courseId = c;
        loadingDialog = new LoadingDialog(a);
    }               
    
    /**
     * An IOException is printed and becomes a null reply, which showResult treats as no network.
     */
    protected ApiResponse fetchCourse(Void... unused) {
        ApiResponse response = null;
        try {
            response = ApiService.collectCourse(token, courseId); 
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * The dialog is dismissed first so it closes on every outcome. The server message is toasted
     * on both success and failure, but only success switches the activity's right button to the
     * collected image.
     */
    protected void showResult(ApiResponse response) {
        super.onPostExecute(response);
        loadingDialog.dismiss();
        if(response != null){
            if(response.isSuccess()){
                ToastUtil.show(response.getMessage());
                activity.getRightButton().setImageResource(R.drawable.button_collect_done);
            }else {
                ToastUtil.show(response.getMessage());
            }
        }else{
            ToastUtil.show(R.string.msg_no_network);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchCourse((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((ApiResponse)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
    }
    
    
}
