/*
 * Lists the zones of an organization, each with a name and an address, in a list that can be
 * pulled from both ends. readIntent must run before initViews, since the first load needs the
 * "organization_id" extra. The page counter starts at 0 and is pre-incremented, so the first
 * request is for page 1.
 */
package cn.ixtatix.and.ui.organization;

import android.os.Bundle;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.BaseActivity;

public class SchoolListActivity extends BaseActivity {
    String organizationId;
    /**
     * Last requested page; the school list task compares it with 1 to decide whether to clear the
     * list.
     */
    int page;
    SchoolListAdapter adapter;
    PullToRefreshListView listView;

    private void readIntent() {
        if (getIntent().hasExtra("organization_id")) {
            organizationId = getIntent().getStringExtra("organization_id");
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_school_list);
        setTitleText("其他校区");
        listView = (PullToRefreshListView) findView(R.id.school_list_view);
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new SchoolListRefreshListener(this));
        adapter = new SchoolListAdapter(this, this);
        listView.setAdapter(adapter);

        // Without an id no request starts and the list stays empty.
        if (!TextUtils.isEmpty(organizationId)) {
            new SchoolListTask(this, organizationId, ++page).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        initViews();
    }
}
