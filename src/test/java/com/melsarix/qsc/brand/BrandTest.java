/*
 * Robolectric tests of the brand tab that drive MainActivity against the stub server provided by
 * AppTest. openBrands must run first in each test: it builds the main screen, opens the brand tab
 * and fills the main and browse fields, which unavailable and clickFirstBanner then read. Tests
 * locate the tab's pages through the fragment managers with find. They read list rows through
 * scrollTo and row, and check the screens that clicks start through the intents that Robolectric
 * records on main.
 */
package com.melsarix.qsc.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.activities.BannerActivity;
import com.melsarix.qsc.activities.BrandDetailActivity;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.activities.project.ProjectDetailActivity;
import com.melsarix.qsc.brand.browse.BrowseFragment;
import com.melsarix.qsc.brand.category.home.BrandCategoryHomeFragment;
import com.melsarix.qsc.brand.category.list.BrandCategoryFragment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Tab 1, the brands: category tabs, the home page, a category's brands, a brand's page, banners. */
public class BrandTest extends AppTest {

    /**
     * Set by openBrands. Started activities are read from it, because the clicks inside the tab's
     * fragments start their screens from this activity.
     */
    private MainActivity main;
    /**
     * Stays null until openBrands runs, so unavailable() can only be called after it.
     */
    private BrowseFragment browse;

    /** Main screen, brand tab clicked, categories loaded. */
    private TabLayout openBrands() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab1).performClick();
        browse = find(main.getSupportFragmentManager().getFragments(), BrowseFragment.class);
        TabLayout tabs = (TabLayout) browse.getView().findViewById(R.id.slidingTabs);
        // Waits for either outcome so the unreachable-server test can use the same helper; waiting
        // for tabs alone would never be satisfied when the load fails.
        Screen.waitFor(() -> tabs.getTabCount() > 0 || unavailable().getVisibility() == View.VISIBLE);
        return tabs;
    }

    private View unavailable() {
        return browse.getView().findViewById(R.id.unavailableView);
    }

    /**
     * Returns the first fragment of the given type and fails the test with that type's name when
     * none matches, including when the list is empty.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The label is read from each tab's custom view, which the cast requires to be a
            // TextView.
            out.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        return out;
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.list);
    }

    /** Scrolls the list down row by row until the text shows; the texts seen on the way, in order. */
    private static List<String> scrollTo(RecyclerView list, String text) {
        // Holds each text once, in the order first seen, so indexOf in the tests reflects scroll
        // order.
        List<String> seen = new ArrayList<>();
        // A one-element array because the lambda can only capture effectively final locals; it
        // holds the next position to scroll to.
        int[] next = {0};
        Screen.waitFor(() -> {
            for (String t : Screen.texts(list)) {
                if (!seen.contains(t)) seen.add(t);
            }
            // The count is read again on every pass, so rows added by paging are reached too.
            int count = list.getAdapter().getItemCount();
            if (!seen.contains(text) && count > 0) {
                // The position wraps at the end: with 5 rows the scrolls go 0,1,2,3,4,0. The count
                // > 0 check above keeps the modulo away from zero on an empty adapter.
                list.scrollToPosition(next[0]++ % count);
                Screen.advance(20);
            }
            return seen.contains(text);
        });
        return seen;
    }

    /**
     * Only attached child views are searched, so the row must already be on screen, for example
     * after scrollTo.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** Clicks the first banner page of a list's header. */
    private Intent clickFirstBanner(RecyclerView list) {
        // The banner pager sits in the list's header, which is at position 0.
        list.scrollToPosition(0);
        ViewPager[] found = {null};
        Screen.waitFor(() -> {
            found[0] = (ViewPager) list.findViewById(R.id.viewPager);
            // The pager must exist, have pages and have an attached page view before getChildAt(0)
            // can be clicked.
            return found[0] != null && found[0].getAdapter().getCount() > 0 && found[0].getChildCount() > 0;
        });
        ViewPager pager = found[0];
        assertEquals(0, pager.getCurrentItem());
        pager.getChildAt(0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void brandTabShowsCategories() {
        // The home page comes first, then the two categories the stub server returns, in that
        // order.
        assertEquals(Arrays.asList("首页", "餐饮品牌", "住宿品牌"), tabTexts(openBrands()));
        // The overlay stays hidden when the categories load.
        assertEquals(View.GONE, unavailable().getVisibility());
    }

    @Test
    public void unreachableServerShowsReloadWhichLoadsTheTabs() throws Exception {
        // Kept so the working address can be restored for the reload.
        String url = server.url();
        // Port 0 binds a free port. The socket closes at the end of the try, so the API points at
        // a port where nothing listens and the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("qsc.api.url", "http://127.0.0.1:" + s.getLocalPort() + "/");
        }
        TabLayout tabs = openBrands();
        assertEquals(View.VISIBLE, unavailable().getVisibility());
        assertEquals(0, tabs.getTabCount());

        System.setProperty("qsc.api.url", url);
        browse.getView().findViewById(R.id.reload).performClick();
        // Three tabs are the home page plus the two categories, as in brandTabShowsCategories.
        Screen.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals(View.GONE, unavailable().getVisibility());
    }

    @Test
    public void homePageShowsBrandGroupsAndOpensABrand() {
        openBrands();
        // The tab's pages are children of browse, not of the main activity.
        BrandCategoryHomeFragment home = find(browse.getChildFragmentManager().getFragments(),
                BrandCategoryHomeFragment.class);
        RecyclerView list = list(home);
        // The lodging group's heading is passed on the way down to one of its brands.
        assertTrue(scrollTo(list, "湖畔民宿").contains("住宿品牌"));
        assertTrue(Screen.texts(list).contains("住在西湖边"));

        BGARefreshLayout refresh = (BGARefreshLayout) home.getView().findViewById(R.id.layout_refresh);
        // A pull-to-refresh started in code: it must report refreshing at once and end by itself,
        // and the list must still hold the brand afterwards.
        refresh.beginRefreshing();
        assertTrue(refresh.isRefreshing());
        Screen.waitFor(() -> !refresh.isRefreshing());
        assertTrue(Screen.texts(list).contains("湖畔民宿"));

        row(list, "湖畔民宿").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), next.getComponent().getClassName());
        // The brand row opens the brand page with its page address; brand 4 is 湖畔民宿 in the stub
        // data.
        assertEquals(server.url() + "page/brand/4", next.getStringExtra("url"));
    }

    @Test
    public void categoryTabShowsItsBrandsPaged() {
        TabLayout tabs = openBrands();
        // Tab 1 is the first category, 餐饮品牌, which is shown by a BrandCategoryFragment.
        tabs.getTabAt(1).select();
        BrandCategoryFragment category = find(browse.getChildFragmentManager().getFragments(),
                BrandCategoryFragment.class);
        // Scrolls until the end-of-list footer appears, so every page of brands has loaded on the
        // way.
        List<String> texts = scrollTo(list(category), "没有更多品牌了");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("老街火锅", "江南茶餐", "山城小面")));
        // The footer comes only after the last brand.
        assertTrue(texts.indexOf("山城小面") < texts.indexOf("没有更多品牌了"));
    }

    @Test
    public void brandPageLoadsItsUrlAndOpensProjectsNatively() {
        String url = server.url() + "page/brand/1";
        BrandDetailActivity brand = Robolectric.buildActivity(BrandDetailActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView web = (WebView) brand.findViewById(R.id.webView);
        // The page is ready once the web view's last loaded URL is the one passed in the intent.
        Screen.waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));

        // The web view client is called directly with a project link. True means it handles the
        // link itself and opens the native project screen with the last path segment as uuid.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "project/p-0001"));
        Intent project = shadowOf(brand).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("p-0001", project.getStringExtra("uuid"));

        brand.findViewById(R.id.back).performClick();
        assertTrue(brand.isFinishing());
    }

    @Test
    public void bannersOpenTheirPageOrProject() {
        TabLayout tabs = openBrands();
        BrandCategoryHomeFragment home = find(browse.getChildFragmentManager().getFragments(),
                BrandCategoryHomeFragment.class);
        // The home page's first banner links to a web page, which opens in BannerActivity.
        Intent page = clickFirstBanner(list(home));
        assertEquals(BannerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "page/banner/3", page.getStringExtra("url"));

        tabs.getTabAt(1).select();
        BrandCategoryFragment category = find(browse.getChildFragmentManager().getFragments(),
                BrandCategoryFragment.class);
        // The category page's first banner links to a project, which opens natively.
        Intent project = clickFirstBanner(list(category));
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("p-0002", project.getStringExtra("uuid"));
    }
}
