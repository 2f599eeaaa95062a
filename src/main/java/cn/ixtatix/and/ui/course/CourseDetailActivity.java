/*
 * Shows one course passed as the "course" extra: its info page is loaded from ApiService into a
 * web view. When a user is cached, a CourseStateTask is started with that user's token and the
 * course id. The buy button is revealed by CourseDetailWebViewClient once the page finishes. Buy,
 * chat and the right-hand button all share one CourseDetailClickListener.
 */
package cn.ixtatix.and.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import cn.ixtatix.and.R;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.Course;
import cn.ixtatix.and.model.UserProfile;
import cn.ixtatix.and.ui.BaseActivity;
import cn.ixtatix.and.widget.CommonWebView;

public class CourseDetailActivity extends BaseActivity {

    Context context = this;

    Course course;
    UserProfile user;
    private CommonWebView webView;
    Button buyButton;
    ImageButton buttonChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);

        setTitle(R.string.course_detail);
        initViews();
        // initViews must run first, because loadCourse uses webView.
        loadCourse();
    }

    private void initViews() {
        webView = (CommonWebView) findView(R.id.webView);
        webView.setWebViewClient(new CourseDetailWebViewClient(this));

        buyButton = (Button) findView(R.id.btnBuy);
        buyButton.setOnClickListener(clickListener);

        buttonChat = (ImageButton) findViewById(R.id.btn_chat);
        buttonChat.setVisibility(View.VISIBLE);
        buttonChat.setOnClickListener(clickListener);

        getRightButton().setImageResource(R.drawable.menu_love);
        getRightButton().setOnClickListener(clickListener);
    }

    private void loadCourse() {
        if (getIntent().hasExtra("course")) {
            course = (Course) getIntent().getSerializableExtra("course");
        }
        // Without the extra, course stays null: nothing loads, and the click listener ignores
        // every button.
        if (course != null) {
            String url = ApiService.getCourseInfoUrl(course.getCourseId());

            webView.loadUrl(url);

            user = AppCache.getCachedUser();
            if (user != null) {
                new CourseStateTask(this, user.getToken(), course.getCourseId()).execute(new Void[0]);
            }
        }
    }

    /**
     * Created during field initialization, before initViews runs, so all three buttons receive the
     * same instance.
     */
    View.OnClickListener clickListener = new CourseDetailClickListener(this);

}
