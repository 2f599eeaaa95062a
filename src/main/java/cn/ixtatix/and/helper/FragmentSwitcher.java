/*
 * Shows one fragment at a time in a container view and keeps each fragment it creates, so
 * switching back to a tag re-shows that fragment instead of rebuilding it. On a cache miss,
 * switchTo instantiates the fragment class named by the intent's component and adds it under the
 * tag. On a hit it shows the cached fragment. In both cases it hides the current fragment, and
 * currentFragment links consecutive calls, so all switches for one container must go through the
 * same instance.
 */
package cn.ixtatix.and.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.common.base.log.ErrorLogger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class FragmentSwitcher {

    private Fragment currentFragment;
    /**
     * Maps each tag to a SoftReference to its fragment, so a lookup can come back empty once the
     * referent has been cleared.
     */
    private Map fragmentCache = new HashMap();
    private String currentTag = null;

    private int containerId;
    private FragmentManager fragmentManager;
    private Context context;

    public FragmentSwitcher(Context context, FragmentManager manager, int containerId) {
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    public Fragment getCachedFragment(String tag) {
        // Returns null both for a tag that was never switched to and for one whose soft reference
        // has been cleared.
        SoftReference ref = (SoftReference) fragmentCache.get(tag);
        if (ref != null) {
            Fragment fragment = (Fragment) ref.get();
            return fragment;
        }
        return null;
    }

    public void switchTo(String tag, Intent intent) {
        // -1 means no transition is set on the transaction.
        switchTo(tag, intent, -1);
    }

    public void switchTo(String tag, Intent intent, int transition) {
        if (intent != null) {
            Fragment fragment = getCachedFragment(tag);

            // When the requested fragment is already current, no transaction is built; a null
            // intent also does nothing.
            if (currentFragment == null || (currentFragment != fragment)) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }

                if (fragment == null) {
                    ErrorLogger.logInfo("FragmentHelper", "FragmentHelper: Instantiate a new fragment " + tag);

                    // The intent only carries data here: its component class name picks the
                    // Fragment class and its extras become the fragment's arguments.
                    String clsName = intent.getComponent().getClassName();
                    Bundle bundle = intent.getExtras();

                    fragment = Fragment.instantiate(context, clsName);
                    if (bundle != null) {
                        fragment.setArguments(bundle);
                    }

                    // Cached before commit, so the next switch to this tag takes the show branch.
                    fragmentCache.put(tag, new SoftReference(fragment));
                    transaction.add(containerId, fragment, tag);
                } else {
                    ErrorLogger.logInfo("FragmentHelper", "FragmentHelper: Load an old fragment " + tag);

                    transaction.show(fragment);
                }

                if (transition != -1) {
                    transaction.setTransition(transition);
                }

                this.currentFragment = fragment;
                this.currentTag = tag;

                transaction.commit();
            }
        }
    }
}
