/*
 * Lists the signed-in user's favorited courses page by page: BaseListFragment drives the loading,
 * and this class supplies the fetch calls, the adapter and the click handling. pageIndex holds the
 * last page that returned rows. A refresh resets it to 1, a load-more asks for the page after it,
 * and onMoreDataLoaded advances it only after a non-empty page.
 */
package cn.ixtatix.and.ui.member;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.Course;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.course.CourseDetailActivity;
import cn.ixtatix.and.widget.BaseListFragment;
import com.common.base.log.ErrorLogger;

import java.util.List;

public class CourseFavoriteFragment extends BaseListFragment {
    private int pageIndex = 1;

    private List fetchCourses(int page) {
        List ret = null;
        try {
            // Any failure, such as no cached user or data that is not a List, is logged and turns
            // into a null result.
            ApiResponse response = ApiService.getCollectionCourses(AppCache.getCachedUser().getToken(), page);
            ret = (List) response.getData();

        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return ret;
    }


    @Override
    public List fetchData() {
        pageIndex = 1;
        return fetchCourses(pageIndex);
    }

    @Override
    public List fetchMoreData() {
        // Does not advance pageIndex itself. For example, at pageIndex 2 this asks for page 3, and
        // pageIndex becomes 3 only if that page has rows, so an empty page is requested again next
        // time.
        return fetchCourses(pageIndex + 1);
    }

    @Override
    public ArrayAdapter createAdapter() {
        return new CourseFavoriteAdapter(getActivity());
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            Course course = (Course) parent.getItemAtPosition(position);

            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("course", course);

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
