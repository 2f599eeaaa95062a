/*
 * Base for activities that share one frame. Every setContentView overload ends in the
 * three-argument one, which inflates a base layout with back, right, title and subtitle views and
 * puts the caller's content into its content frame. It also drives a load-more footer button whose
 * state follows the size of each loaded page. It calls e.a and e.b with the activity in onResume
 * and onPause.
 */
package cn.ixtatix.and.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.ixtatix.and.R;

import com.baidu.a.e;

import java.util.List;

public class BaseActivity extends Activity {

    private final String logTag = this.getClass().getSimpleName();


    private ImageButton backButton;
    private ImageButton rightButton;
    private TextView titleView;
    private TextView subtitleView;

    private Button loadMoreButton;

    /**
     * A page shorter than this is taken as the last page.
     */
    private int pageSize = 10;

    protected View findView(int id) {
        return findViewById(id);
    }

    public ImageButton getRightButton() {
        return rightButton;
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Must be called only after createLoadMoreButton, because loadMoreButton is used without a
     * null check; it returns at once when a subclass turns load-more off.
     */
    public void updateLoadMore(List list) {

        if (!isLoadMoreEnabled()) return;

        // With a page size of 10, a page of 7 or a null list hides the button, while a full page
        // of 10 shows it, so a final page of exactly 10 still shows it one more time.
        if (list == null || list.size() < getPageSize()) {
            loadMoreButton.setText("无更多内容");
            loadMoreButton.setClickable(false);
            loadMoreButton.setVisibility(View.GONE);
        } else {
            loadMoreButton.setText("加载更多...");
            loadMoreButton.setClickable(true);
            loadMoreButton.setVisibility(View.VISIBLE);
        }
    }

    protected View createLoadMoreButton() {
        loadMoreButton = new Button(this);
        loadMoreButton.setText("更多");
        loadMoreButton.setTextColor(Color.BLACK);
        loadMoreButton.setBackgroundResource(android.R.drawable.list_selector_background);
        loadMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        loadMoreButton.setPadding(10, 15, 10, 15);
        // Starts hidden; updateLoadMore shows it only after a full page arrives.
        loadMoreButton.setVisibility(View.GONE);

        return loadMoreButton;
    }

    //需要加载更多吗
    public boolean isLoadMoreEnabled() {
        return true;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
        e.b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        e.a(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent so the view can be passed on to the wrapping overload.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Content fills the frame unless a caller passes its own params to the three-argument
        // overload.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The title and button fields are set only here, so setTitleText and getRightButton do
        // nothing useful before setContentView has run.
        View wrappedView = View.inflate(this, R.layout.view_base, null);

        backButton = (ImageButton) wrappedView.findViewById(R.id.backButton);
        rightButton = (ImageButton) wrappedView.findViewById(R.id.rightButton);
        titleView = (TextView) wrappedView.findViewById(R.id.titleView);
        subtitleView = (TextView) wrappedView.findViewById(R.id.subtitleView);

        FrameLayout contentLayout = (FrameLayout) wrappedView.findViewById(R.id.contentLayout);

        // The caller's params apply to the wrapper, not to the content, which always fills the
        // content frame.
        contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The back button is wired here, so subclasses get it without their own handler.
        backButton.setOnClickListener(new FinishClickListener(this));

        super.setContentView(wrappedView, params);
    }

    @Override
    public void setTitle(int resId) {
        // Sends resource titles to the custom title view instead of the window title.
        setTitleText(getString(resId));
    }
}
