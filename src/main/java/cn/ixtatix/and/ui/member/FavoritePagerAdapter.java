package cn.ixtatix.and.ui.member;

import android.support.v4.a.ak;
import android.support.v4.a.n;
import android.support.v4.a.z;
import android.util.Log;

public class FavoritePagerAdapter  extends ak {
    /**
     * The count returned below is this array's length, so every title needs a matching fragment at
     * its index.
     */
    String[] titles = new String[]{"课程收藏","机构收藏"};

    public FavoritePagerAdapter(z fm) {
        super(fm);
    }

    @Override
    public n a(int position) {
        Log.d("",""+position);

        if (position == 0) {
            return new CourseFavoriteFragment();


        } else if (position == 1) {
            return new OrganizationFavoriteFragment();

        }


        // Positions other than 0 and 1 yield null.
        return null;
    }



    @Override
    public int b() {
        return titles.length;
    }

    @Override
    public CharSequence c(int position) {
        // A position outside the titles array throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
