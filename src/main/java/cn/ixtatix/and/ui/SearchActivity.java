/*
 * Search screen built on BaseFragmentActivity, with a search box, a button and a linear container
 * that result rows are appended to. initViews binds the views, connects the button to a
 * SearchClickListener, and creates the loading dialog and the two list adapters. addResultRow adds
 * one text row followed by a one-pixel divider. Touches that reach the activity hide the soft
 * keyboard.
 */
package cn.ixtatix.and.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.adapter.OrganizationListAdapter;
import cn.ixtatix.and.adapter.CourseAdapter;
import cn.ixtatix.and.widget.LoadingDialog;
import cn.ixtatix.and.widget.SearchEditText;

import java.util.List;

public class SearchActivity extends BaseFragmentActivity {

    SearchEditText searchEditText;
    private Button searchButton;
    LinearLayout resultContainer;

    LoadingDialog loadingDialog;
    OrganizationListAdapter organizationAdapter;
    CourseAdapter courseAdapter;

    List organizationList;
    List courseList;

    String keyword;

    InputMethodManager inputMethodManager;

    /**
     * Set by a field initializer to the activity itself, and used as the context for rows,
     * dividers and adapters.
     */
    Context context = this;

    /**
     * Each call adds two children to resultContainer, the row and then its divider, so the child
     * count is twice the row count.
     */
    final void addResultRow(String content) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setPadding(20, 20, 20, 20);
        textView.setBackgroundResource(android.R.color.white);
        textView.setText(content);
        resultContainer.addView(textView);


        View divider = new View(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundResource(android.R.color.darker_gray);
        resultContainer.addView(divider);
    }

    private void initViews() {
        searchEditText = (SearchEditText) findViewCompat(R.id.searchEditText);
        resultContainer = (LinearLayout) findViewCompat(R.id.result_container);
        searchButton = (Button) findViewCompat(R.id.searchButton);
        searchButton.setOnClickListener(new SearchClickListener(this));

        loadingDialog = new LoadingDialog(this);

        organizationAdapter = new OrganizationListAdapter(organizationList, context);
        courseAdapter = new CourseAdapter(courseList, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_search);

        // Obtained before any touch can arrive, since onTouchEvent uses it without a check.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setTitleText("搜索");
        initViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
       // Hides the keyboard from the focused view's window; the event counts as handled when that
       // call returns true.
       return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
   }
}
