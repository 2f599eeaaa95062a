/*
 * Supplies the message screen's pages. Position 0 is a new MessageFragment, any other position a
 * new NoticeFragment, and the tab titles come from the titles array.
 */
package cn.ixtatix.and.ui.im;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MessagePagerAdapter extends FragmentPagerAdapter {

    String[] titles = new String[] { "消息", "通知" };

    public MessagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        if (position == 0) {
            return new MessageFragment();
        } else {
            return new NoticeFragment();
        }
    }

    @Override
    public int getCount() {
        // The page count follows the titles array. An added title adds a page, and getItem() would
        // serve it as a NoticeFragment.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
