/*
 * Lists the signed-in user's favorited organizations page by page; BaseListFragment drives the
 * loading, while this class supplies the fetch calls, the adapter and the item clicks. pageIndex
 * is the last page that returned rows. fetchData resets it to 1 and requests that page,
 * fetchMoreData requests the page after it, and onMoreDataLoaded moves it forward only when the
 * new page is non-empty.
 */
package cn.ixtatix.and.ui.member;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.organization.OrganizationDetailActivity;
import cn.ixtatix.and.widget.BaseListFragment;
import com.common.base.log.ErrorLogger;

import java.util.List;

public class OrganizationFavoriteFragment extends BaseListFragment {
    private int pageIndex = 1;

    private List fetchOrganizations(int page) {
        List ret = null;
        try {
            // Any exception, such as no cached user or data that is not a List, is logged and
            // yields null instead of propagating.
            ApiResponse response = ApiService.getCollectionOrganizations(AppCache.getCachedUser().getToken(), page);
            ret = (List) response.getData();

        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return ret;
    }

    @Override
    public List fetchData() {
        pageIndex = 1;
        return fetchOrganizations(pageIndex);
    }

    @Override
    public List fetchMoreData() {
        return fetchOrganizations(pageIndex + 1);
    }

    @Override
    public ArrayAdapter createAdapter() {
        return new OrganizationFavoriteAdapter(getActivity());
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A failed cast or a failed start is logged rather than thrown, so a bad row click leaves
        // the screen as it is.
        try {
            Organization organization = (Organization) parent.getItemAtPosition(position);

            Intent intent = new Intent(getActivity(), OrganizationDetailActivity.class);
            intent.putExtra("organization", organization);

            startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.log("dev", "", e);
        }
    }

    @Override
    public void onMoreDataLoaded(List items) {
        super.onMoreDataLoaded(items);

        if (items != null && items.size() != 0) {
            pageIndex++;
        }
    }
}
