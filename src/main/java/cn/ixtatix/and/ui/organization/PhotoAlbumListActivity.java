/*
 * Shows an organization's photo albums in a grid that can be pulled from both ends. The
 * organization id comes from the "organization_id" extra, which readIntent must read before
 * initViews uses it. With no id no load starts. Because page starts at 0 and is pre-incremented,
 * the first load asks for page 1.
 */
package cn.ixtatix.and.ui.organization;

import android.os.Bundle;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.BaseActivity;

public class PhotoAlbumListActivity extends BaseActivity {
    /**
     * Last requested page; it is 0 before any load.
     */
    int page;
    String organizationId;
    PhotoAlbumAdapter adapter;
    PullToRefreshGridView gridView;

    private void readIntent() {
        if (getIntent().hasExtra("organization_id")) {
            organizationId = getIntent().getStringExtra("organization_id");
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_photo_album_list);
        setTitleText("机构相册");
        gridView = (PullToRefreshGridView) findView(R.id.photo_album_grid_view);
        gridView.setMode(Mode.BOTH);
        gridView.setOnRefreshListener(new PhotoAlbumRefreshListener(this));
        adapter = new PhotoAlbumAdapter(this, this);
        gridView.setAdapter(adapter);
        // An empty or missing id leaves the grid empty.
        if (!TextUtils.isEmpty(organizationId)) {
            new PhotoAlbumLoadTask(this, organizationId, ++page).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        initViews();
    }
}
