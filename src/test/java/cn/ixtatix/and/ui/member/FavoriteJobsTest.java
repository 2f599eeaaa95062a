/*
 * One Robolectric test of FavoriteActivity against the BackendServer from TestSupport. It adds
 * twenty favourite courses to the demo user, logs in and finds the ListView inside each of the
 * activity's two fragments. Scrolling to the end triggers the next page, which is counted through
 * the wrapped adapter. Item clicks start detail activities with a Serializable extra. Rebinding a
 * recycled row checks that the course image's visibility is reset.
 */
package cn.ixtatix.and.ui.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import backend.BackendServer;
import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.model.Course;
import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.ui.course.CourseDetailActivity;
import cn.ixtatix.and.ui.organization.OrganizationDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FavoriteJobsTest {

    private static ListView list(View v) {
        // Depth-first search returning the first ListView found, or null.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static int rows(ListView lv) {
        // Counts wrapped data items only, without header and footer rows.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Stops a scroll at the end of the list, as a drag to the bottom does. */
    private static void scrollToEnd(ListView lv) {
        // Selecting the last row and waiting for it to be laid out puts the list in the state a
        // finished drag leaves.
        lv.setSelection(lv.getCount() - 1);
        TestSupport.waitUntil(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
        // AbsListView keeps its scroll listener in this private field; calling it with the idle
        // state lets the list's paging logic see the last row visible.
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(lv, "mOnScrollListener");
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void favouritesListBothTabsPageByTwentyAndOpenDetails() throws Exception {
        BackendServer server = TestSupport.server();
        // 20 more collected courses make three pages: 20, 20 and 1.
        for (int id = 1; id <= 20; id++) server.user(BackendServer.DEMO_PHONE).favoriteCourses.add(id);
        TestSupport.loginDemo();
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // Index 0 is taken as the course fragment and index 1 as the organization fragment,
        // following the manager's fragment order.
        Fragment courses = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment organizations = activity.getSupportFragmentManager().getFragments().get(1);
        ListView courseList = list(courses.getView());
        ListView organizationList = list(organizations.getView());
        // The first course page is full at 20 rows; the organization list holds 3.
        TestSupport.waitUntil(() -> rows(courseList) == 20 && rows(organizationList) == 3);

        scrollToEnd(courseList);
        // Each scroll to the end adds one page: 20 more rows, then the last single row, giving 41.
        TestSupport.waitUntil(() -> rows(courseList) == 40);
        scrollToEnd(courseList);
        TestSupport.waitUntil(() -> rows(courseList) == 41);
        assertEquals("37", ((Course) courseList.getItemAtPosition(40)).getCourseId());

        courseList.performItemClick(null, 0, 0);
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The clicked row's Course travels as the "course" extra.
        assertEquals("20", ((Course) course.getSerializableExtra("course")).getCourseId());
        organizationList.performItemClick(null, 0, 0);
        Intent organization = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrganizationDetailActivity.class.getName(), organization.getComponent().getClassName());
        // The organization travels as the "organization" extra.
        assertEquals("35", ((Organization) organization.getSerializableExtra("organization")).getId());

        // A row recycled from a course without a picture shows the next course's picture.
        ArrayAdapter<Object> adapter = (ArrayAdapter<Object>) ((HeaderViewListAdapter) courseList.getAdapter()).getWrappedAdapter();
        // A course built only from a title has no picture.
        adapter.add(Course.fromJson(new JSONObject().put("title", "无图")));
        View recycled = adapter.getView(adapter.getCount() - 1, null, courseList);
        // A freshly inflated row for it hides the image.
        assertEquals(View.GONE, recycled.findViewById(R.id.course_image).getVisibility());
        adapter.getView(0, recycled, courseList);
        // Rebinding position 0 into the same view must show the image again.
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.course_image).getVisibility());
    }
}
