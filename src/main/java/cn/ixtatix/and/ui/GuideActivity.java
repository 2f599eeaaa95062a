/*
 * Shows the first-run guide as a pager over three drawable images. onCreate must set the layout,
 * fill the image list and only then build the pager, because initPager looks up the ViewPager and
 * hands that list to GuidePagerAdapter along with a GuidePageTransformer.
 */
package cn.ixtatix.and.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import cn.ixtatix.and.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity {
    private ViewPager viewPager;
    private List guideImages;
    private void initImages() {
        guideImages = new ArrayList();
        guideImages.add(R.drawable.guide_1);
        guideImages.add(R.drawable.guide_2);
        guideImages.add(R.drawable.guide_3);
    }

    private void initPager() {
        viewPager = (ViewPager)findViewById(R.id.pager_guide);

        GuidePagerAdapter adapter = new GuidePagerAdapter(this, getSupportFragmentManager(), guideImages);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new GuidePageTransformer(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_guide);
        initImages();
        initPager();
    }

}
