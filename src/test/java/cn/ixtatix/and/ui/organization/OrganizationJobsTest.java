/*
 * Tests the organization screens under Robolectric with the server up and a city cached: the list
 * with its sort and subject filters, paging and refresh, the detail screen's follow, chat and page
 * links, the campus and album lists, and the add form. The list test pages by firing an idle
 * scroll at the last row. It stops the server to check that a lost page is asked for again and
 * that a refresh still replaces the list. Link tests fetch the info pages over HTTP, pull out
 * their href values and hand each to the WebView's client.
 */
package cn.ixtatix.and.ui.organization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;

import backend.BackendServer;
import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.model.CourseCategory;
import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.course.CourseDetailActivity;
import cn.ixtatix.and.ui.im.ChatActivity;
import cn.ixtatix.and.ui.member.LoginActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrganizationJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Cached before any screen is built, so the organization list starts with a city chosen;
        // the counts and names expected below assume it.
        TestSupport.cacheCity("苏州");
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so the one found inside the wait
        // is kept in this array rather than fetched again; polling is needed where the start
        // follows a request.
        Intent[] found = new Intent[1];
        TestSupport.waitUntil(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    private static String first(OrganizationActivity a) {
        return a.listAdapter.getItem(0).getName();
    }

    private static OrganizationDetailActivity detail(String id) {
        Organization organization = new Organization();
        // Only id and name are filled in; the screen loads its page by id, and the name given here
        // comes back in the chat intent.
        organization.setId(id);
        organization.setName("机构" + id);
        Intent intent = new Intent().putExtra("organization", organization);
        return Robolectric.buildActivity(OrganizationDetailActivity.class, intent).setup().get();
    }

    private static int iconRes(OrganizationDetailActivity a) {
        return shadowOf(a.getFavoriteIcon().getDrawable()).getCreatedFromResId();
    }

    private static void scrollToEnd(OrganizationActivity a) {
        a.listView.setSelection(a.listView.getCount() - 1);
        // Waits until the last position is actually shown after setSelection, then tells the
        // list's own scroll listener that the scroll stopped, which is what asks for the next
        // page.
        TestSupport.waitUntil(() -> a.listView.getLastVisiblePosition() == a.listView.getCount() - 1);
        shadowOf(a.listView).getOnScrollListener().onScrollStateChanged(a.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private void failNextPage(OrganizationActivity a) {
        // Counts toasts instead of reading the latest text, since an earlier failure may already
        // have left the same message as the latest one.
        int toasts = ShadowToast.shownToastCount();
        TestSupport.stopServer();
        try {
            scrollToEnd(a);
            TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            // Restarted in finally, so a failed wait still leaves a running server for the rest of
            // this test and for later tests.
            server = TestSupport.server();
        }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listLoadsSortsFiltersPagesRefreshesAndOpensDetail() throws Exception {
        OrganizationActivity a = Robolectric.buildActivity(OrganizationActivity.class).setup().get();
        // The wait also needs the subjects, which the filter steps below open; the first page
        // holds 20.
        TestSupport.waitUntil(() -> a.listAdapter.getCount() == 20 && a.subjects != null);
        assertEquals("启航英语培训中心", first(a));

        scrollToEnd(a);
        // The second page adds the remaining 6: 20 + 6 = 26, and index 20 is its first row.
        TestSupport.waitUntil(() -> a.listAdapter.getCount() == 26);
        assertEquals("乐学韩语培训中心", a.listAdapter.getItem(20).getName());

        a.subjectTextView.performClick();
        a.subjectListView.performItemClick(null, 0, 0); // 全部科目 reloads from page 1
        TestSupport.waitUntil(() -> a.listAdapter.getCount() == 20);
        // SwipeRefreshLayout keeps its OnRefreshListener in the private field mListener; reading
        // it lets the test call onRefresh without a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(a.refreshLayout);
        // A next page that fails on an unreachable server leaves the next refresh replacing the
        // list, and is asked for again by the next scroll.
        failNextPage(a);
        a.refreshLayout.setRefreshing(true);
        refresh.onRefresh();
        TestSupport.waitUntil(() -> !a.refreshLayout.isRefreshing());
        assertEquals(20, a.listAdapter.getCount());
        failNextPage(a);
        // With the server back, the same scroll asks again for the page that failed: 20 + 6 = 26.
        scrollToEnd(a);
        TestSupport.waitUntil(() -> a.listAdapter.getCount() == 26);

        refresh.onRefresh();
        TestSupport.waitUntil(() -> a.listAdapter.getCount() == 20);

        a.sortTextView.performClick();
        // Position 2 of the sort list puts a different organization first and its label in
        // sortTextView.
        a.sortListView.performItemClick(null, 2, 2);
        TestSupport.waitUntil(() -> "青苗编程培训中心".equals(first(a)));
        assertEquals("人气最高", a.sortTextView.getText().toString());

        a.subjectTextView.performClick();
        a.subjectListView.performItemClick(null, 1, 1); // 语言培训
        // Choosing a subject fills campusAdapter with its sub-categories, 3 here; choosing one of
        // them narrows the list to 3 organizations.
        TestSupport.waitUntil(() -> a.campusAdapter.getCount() == 3);
        a.campusListView.performItemClick(null, 1, 1); // 日语
        TestSupport.waitUntil(() -> a.listAdapter.getCount() == 3);
        assertEquals("博雅日语培训中心", first(a));
        assertEquals("日语", a.subjectTextView.getText().toString());

        a.listView.performItemClick(null, 0, 0);
        Intent open = next(a);
        assertEquals(OrganizationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", ((Organization) open.getSerializableExtra("organization")).getId());
    }

    @Test
    public void subjectExtraPreselectsItsFilterAndSubCategories() {
        CourseCategory subject = new CourseCategory();
        subject.setCategoryId(4);
        subject.setName("体育运动");
        Intent intent = new Intent().putExtra("subject", subject);
        OrganizationActivity a = Robolectric.buildActivity(OrganizationActivity.class, intent).setup().get();
        // Waits for all three because the asserts read each of them; subject 4 has 5
        // organizations.
        TestSupport.waitUntil(() -> a.listAdapter.getCount() == 5 && a.subjects != null && a.campuses != null);
        assertEquals("体育运动", a.subjectTextView.getText().toString());
        a.subjectTextView.performClick();
        assertEquals(3, a.campusAdapter.getCount());
        assertEquals(4, a.subjectListView.getCheckedItemPosition());
        // Closed here, so a logo that loads after the test cannot lay the popup out in the next one.
        a.subjectPopup.dismiss();
    }

    @Test
    public void detailShowsFollowStateFollowsChatsAndCloses() throws Exception {
        // Follow and chat need a logged-in user; detailWithoutUserOpensLogin covers the other
        // case.
        TestSupport.loginDemo();
        OrganizationDetailActivity followed = detail("33");
        // The page URL is loaded as the activity is built, while the follow state needs a request,
        // hence the wait; the demo user already follows organization 33.
        assertEquals(ApiService.getOrganizationInfoUrl("33"), shadowOf(followed.webView).getLastLoadedUrl());
        TestSupport.waitUntil(() -> iconRes(followed) == R.drawable.icon_block_fill);

        OrganizationDetailActivity a = detail("1");
        a.findViewById(R.id.favorite_icon).performClick();
        TestSupport.waitUntil(() -> iconRes(a) == R.drawable.icon_block_fill);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.user(BackendServer.DEMO_PHONE).favoriteOrganizations.contains(1));

        a.findViewById(R.id.chat_icon).performClick();
        Intent chat = next(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("organization_id"));
        assertEquals("机构1", chat.getStringExtra("organization_name"));

        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailWithoutUserOpensLogin() {
        OrganizationDetailActivity a = detail("1");
        a.findViewById(R.id.favorite_icon).performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.chat_icon).performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // Without a login nothing is sent, so the demo user's follows remain the 3 it started
        // with.
        assertEquals(3, server.user(BackendServer.DEMO_PHONE).favoriteOrganizations.size());
    }

    private static List<String> links(String pageUrl) throws Exception {
        String page;
        try (InputStream in = new URL(pageUrl).openStream()) {
            // The page is fetched over plain HTTP from the server, not through the app or the
            // WebView.
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> links = new ArrayList<>();
        // A regex is enough because the server writes every link as an href in double quotes;
        // "&amp;" is turned back into "&" because the course page escapes the one between
        // organization_id and organization_name.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        while (m.find()) {
            links.add(m.group(1).replace("&amp;", "&"));
        }
        return links;
    }

    private static String link(List<String> links, String prefix) {
        // findFirst().get() throws NoSuchElementException when no link starts with the prefix, so
        // a missing link fails the test here.
        return links.stream().filter(l -> l.startsWith(prefix)).findFirst().get();
    }

    @Test
    public void detailPageLinksOpenScreens() throws Exception {
        OrganizationDetailActivity a = detail("1");
        WebView view = a.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        List<String> page = links(ApiService.getOrganizationInfoUrl("1"));

        // A true return means the client handled the ixtatix link itself instead of letting the
        // WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(view, link(page, "ixtatix://school")));
        Intent school = next(a);
        assertEquals(SchoolListActivity.class.getName(), school.getComponent().getClassName());
        assertEquals("1", school.getStringExtra("organization_id"));
        client.shouldOverrideUrlLoading(view, link(page, "ixtatix://album"));
        Intent album = next(a);
        assertEquals(PhotoAlbumListActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("1", album.getStringExtra("organization_id"));
        client.shouldOverrideUrlLoading(view, link(page, "tel:"));
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(link(page, "tel:"), dial.getDataString());

        client.shouldOverrideUrlLoading(view, link(page, "ixtatix://course"));
        Intent course = next(a);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getSerializableExtra("course") != null);

        // The course id comes from the organization page's course link; that course's page
        // supplies the link back to an organization, with the id and encoded name in its query.
        String courseId = Uri.parse(link(page, "ixtatix://course")).getQueryParameter("course_id");
        List<String> coursePage = links(ApiService.getCourseInfoUrl(courseId));
        client.shouldOverrideUrlLoading(view, link(coursePage, "ixtatix://organization"));
        Intent org = next(a);
        assertEquals(OrganizationDetailActivity.class.getName(), org.getComponent().getClassName());
        Organization o = (Organization) org.getSerializableExtra("organization");
        assertEquals("1", o.getId());
        // The name arrives URL-encoded in the link, so this checks that it was decoded.
        assertEquals("启航英语培训中心", o.getName());
    }

    @Test
    public void campusesAndAlbumPageAndReload() {
        Intent intent = new Intent().putExtra("organization_id", "1");
        SchoolListActivity schools = Robolectric.buildActivity(SchoolListActivity.class, intent).setup().get();
        // Campus pages hold 10, so pull-up adds the remaining 2 and pull-down reloads page 1; the
        // last wait also needs the refresh indicator off.
        TestSupport.waitUntil(() -> schools.adapter.getCount() == 10);
        schools.listView.pullUpToRefresh();
        TestSupport.waitUntil(() -> schools.adapter.getCount() == 12);
        schools.listView.pullDownToRefresh();
        TestSupport.waitUntil(() -> schools.adapter.getCount() == 10 && !schools.listView.isRefreshing());

        PhotoAlbumListActivity album = Robolectric.buildActivity(PhotoAlbumListActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> album.adapter.getCount() == 10);
        album.gridView.pullUpToRefresh();
        TestSupport.waitUntil(() -> album.adapter.getCount() == 13);
        album.gridView.pullDownToRefresh();
        TestSupport.waitUntil(() -> album.adapter.getCount() == 10 && !album.gridView.isRefreshing());
    }

    @Test
    public void addOrganizationUploadsFormWithGalleryPicture() throws Exception {
        // Reported as mounted before the activity is built, so storage checks made while picking
        // find external storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OrganizationAddActivity a = Robolectric.buildActivity(OrganizationAddActivity.class).setup().get();
        a.submitButton.performClick();
        // Submitting with an empty name is refused with a toast, and the screen stays open.
        TestSupport.waitUntil(() -> "请填写机构名称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        a.nameEdit.setText("新机构");
        a.addressEdit.setText("姑苏区1号");
        a.phoneEdit.setText("051200000000");
        a.pickButton.performClick();
        // Item 0 of the picker dialog is the gallery choice, which starts ACTION_PICK for result.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real PNG is encoded so the screen can decode the picked content; the content URI is
        // mapped to its bytes through the ContentResolver shadow.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(a.imageFile.length() > 0);

        a.submitButton.performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals(1, server.addedOrganizations().size());
        backend.Store.AddedOrganization added = server.addedOrganizations().get(0);
        assertEquals("新机构", added.name);
        assertEquals("姑苏区1号", added.address);
        assertEquals("051200000000", added.phone);
        // Compared with the file the screen wrote, not with the PNG given, since the screen may
        // re-encode the picture before upload.
        assertArrayEquals(Files.readAllBytes(a.imageFile.toPath()), added.picture);
    }
}
