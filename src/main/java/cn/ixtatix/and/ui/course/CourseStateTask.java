/*
 * Asks the server whether a course is already favorited and sets the detail screen's right button
 * image to match. It shows no dialog; doInBackground calls fetchCourseState off the main thread
 * and onPostExecute passes the reply to showCourseState.
 */
package cn.ixtatix.and.ui.course;

import android.os.AsyncTask;

import com.appkit.util.ui.ToastUtil;
import cn.ixtatix.and.R;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.StatusResult;
import cn.ixtatix.and.network.ApiService;

import java.io.IOException;

class CourseStateTask extends AsyncTask {
    final CourseDetailActivity activity;
    String token;
    String courseId;
    
    public CourseStateTask(CourseDetailActivity a ,String t ,String c) {
        activity = a;
        token = t;
        courseId = c;
    }               
    
    /**
     * A thrown IOException is printed and returned as null.
     */
    protected ApiResponse fetchCourseState(Void... unused) {
        ApiResponse response = null;
        try {
            response = ApiService.isCourseFavorited(token, courseId); 
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /**
     * The reply data is cast to StatusResult. Status 0 shows the plain collect image, 1 shows the
     * collected image, and any other status leaves the button unchanged. A failed or empty reply
     * is silent; only a null reply toasts the no-network message.
     */
    protected void showCourseState(ApiResponse response) {
        super.onPostExecute(response);
        if(response != null){
            if(response.isSuccess() && response.getData()!=null){
                
               if(((StatusResult)response.getData()).getStatus() == 0){
                   //未收藏
                   activity.getRightButton().setImageResource(R.drawable.button_collect);
               }else if(((StatusResult)response.getData()).getStatus() == 1){
                   //已收藏
                   activity.getRightButton().setImageResource(R.drawable.button_collect_done);
               }
            }
        }else{
            ToastUtil.show(R.string.msg_no_network);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchCourseState((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showCourseState((ApiResponse)result);
    }

}
