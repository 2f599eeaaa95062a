/*
 * Supplies the two tabs of the favorites pager: position 0 is the course favorites list and
 * position 1 is the organization favorites list. Each fragment is created new when the
 * FragmentManager first asks for it.
 */
package cn.ixtatix.and.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

public class FavoritePagerAdapter  extends FragmentPagerAdapter {
    /**
     * The tab count comes from this array, so its order must match the positions handled in
     * getItem.
     */
    String[] titles = new String[]{"课程收藏","机构收藏"};

    public FavoritePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("",""+position);

        if (position == 0) {
            return new CourseFavoriteFragment();


        } else if (position == 1) {
            return new OrganizationFavoriteFragment();

        }


        return null;
    }



    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
