/*
 * Favorites screen made of a ViewPager filled by FavoritePagerAdapter, with a PagerSlidingTabStrip
 * bound to it. onCreate() sets the layout before initViews(), because the views are looked up in
 * that layout.
 */
package cn.ixtatix.and.ui.member;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.common.base.util.DisplayUtil;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.BaseFragmentActivity;
import cn.ixtatix.and.widget.PagerSlidingTabStrip;

public class FavoriteActivity extends BaseFragmentActivity {

    ViewPager pager;
    FavoritePagerAdapter adapter;
    PagerSlidingTabStrip tabStrip;

    private void initViews() {
        pager = (ViewPager) this.findViewCompat(R.id.pager_favorite);
        // Uses the activity's support fragment manager, so the pages belong to this activity.
        adapter = new FavoritePagerAdapter(this.getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabStrip = (PagerSlidingTabStrip) this.findViewCompat(R.id.tabs_story_setting);
        tabStrip.setTextSize(DisplayUtil.spToPx(this, 16.0F));
        // The tab strip gets its text size, 16 sp converted to pixels, before it is bound to the
        // pager.
        tabStrip.setViewPager(pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_favorite);
        this.setTitle(R.string.caption_favorite);
        this.initViews();
    }
}
