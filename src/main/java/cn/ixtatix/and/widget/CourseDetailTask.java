/*
 * Fetches a course off the main thread and, if the API reports success, opens CourseDetailActivity
 * with the returned data. doInBackground and onPostExecute only delegate to loadCourse and
 * showCourse. As a result, the network call runs in the background and the activity starts on the
 * UI thread.
 */
package cn.ixtatix.and.widget;

import android.content.Intent;
import android.os.AsyncTask;
import android.webkit.WebView;

import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.course.CourseDetailActivity;

import java.io.IOException;
import java.io.Serializable;

class CourseDetailTask extends AsyncTask<Void, Void, ApiResponse>{
    WebView webView;
    String courseId;

    public CourseDetailTask(WebView webView, String courseId) {
        this.webView = webView;
        this.courseId = courseId;
    }

    protected ApiResponse loadCourse(Void... params) {
        ApiResponse response = null;
        try {
            // An IOException is printed and leaves the response null. showCourse treats a null
            // response like a failed one, so no screen opens.
            response = ApiService.getCourseInfo(courseId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void showCourse(ApiResponse response) {
        super.onPostExecute(response);
        if (response != null && response.isSuccess()) {
            Intent intent = new Intent(webView.getContext(), CourseDetailActivity.class);
            // The response data is cast to Serializable for the extra, and data of any other type
            // makes this cast throw.
            intent.putExtra("course", (Serializable)response.getData());
            webView.getContext().startActivity(intent);
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        return loadCourse(params);
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        showCourse(result);
    }
}
