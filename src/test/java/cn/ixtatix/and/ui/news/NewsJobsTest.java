/*
 * Drives the news screen under Robolectric against the server set up before each test: it waits
 * for the category tabs, takes the first tab's list, pages it, refreshes it and opens an article.
 * The helpers find the ListView by walking the first children of the fragment view, count rows
 * without the footer, and end a simulated fling so that the list's own scroll listener asks for
 * more. Each step polls with TestSupport.waitUntil because the data arrives from requests. The row
 * counts follow the server's data: 2 top articles plus pages of 10.
 */
package cn.ixtatix.and.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.TestSupport;
import cn.ixtatix.and.model.NewsArticle;
import cn.ixtatix.and.network.ApiService;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static int rows(ListView list) {
        // The footer view is not an article, so it is left out: with 12 articles and one footer,
        // getCount() is 13 and this returns 12.
        return list.getCount() - list.getFooterViewsCount();
    }

    private static ListView listIn(View view) {
        // Follows only the first child at each level, so the ListView must lie on that path; here
        // it sits under the SwipeRefreshLayout, which the test later reaches as list.getParent().
        while (!(view instanceof ListView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (ListView) view;
    }

    private static View footer(ListView list) {
        return shadowOf(list).getFooterViews().get(0);
    }

    /** Stops a scroll with the last row in view, as the list does at the end of a fling. */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        // A fixed 480x800 measure and layout make the selection of the last row take effect before
        // the listener is told that the scroll stopped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void categoryTabsListTopThenPagedArticlesRefreshAndOpenDetail() throws Exception {
        NewsMainActivity activity = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.pagerAdapter.getCount() == 3);
        ViewGroup tabs = (ViewGroup) activity.tabStrip.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("教育资讯", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("机构动态", ((TextView) tabs.getChildAt(2)).getText().toString());

        NewsListFragment first = (NewsListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        ListView list = listIn(first.getView());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // category 1: its 2 top articles, then a full first page of 10
        TestSupport.waitUntil(() -> rows(list) == 12);
        assertEquals("教育部发布新学期课外培训指导意见", ((NewsArticle) list.getItemAtPosition(0)).getTitle());
        assertEquals("家长如何挑选靠谱的培训机构", ((NewsArticle) list.getItemAtPosition(2)).getTitle());
        assertEquals(View.VISIBLE, footer(list).getVisibility());

        scrollToEnd(list);
        // The second page brings 3 more, so 2 + 10 + 3 = 15 and index 14 is the last; the footer
        // is then gone, and it returns once the refresh reloads 12.
        TestSupport.waitUntil(() -> rows(list) == 15);
        assertEquals("青少年近视防控指南", ((NewsArticle) list.getItemAtPosition(14)).getTitle());
        assertEquals(View.GONE, footer(list).getVisibility());

        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(refresh)).onRefresh();
        TestSupport.waitUntil(() -> rows(list) == 12 && !refresh.isRefreshing());
        assertEquals(View.VISIBLE, footer(list).getVisibility());

        list.performItemClick(list.getChildAt(0), 3, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsDetailActivity detailActivity = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertEquals(ApiService.getNewsInfoUrl("4"),
                shadowOf((android.webkit.WebView) detailActivity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
