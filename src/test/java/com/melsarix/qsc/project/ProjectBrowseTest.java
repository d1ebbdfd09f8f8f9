/*
 * These tests drive the category browser in MainActivity's first tab. openMain builds MainActivity
 * and keeps the CategoryBrowseFragment view. categories() waits for four pager pages, and list()
 * then finds the child fragment of a given class and waits for its list to reach a row count.
 * Those counts include rows that are not projects: on the recommend page a banner row and a brand
 * row come before the projects, and a footer follows the last page. The first test points the
 * qsc.api.url property at a stopped server to bring up the failure view, then restores it and
 * reloads.
 */
package com.melsarix.qsc.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melsarix.library.widget.refreshlayout.BGARefreshLayout;
import com.melsarix.qsc.AppTest;
import com.melsarix.qsc.R;
import com.melsarix.qsc.Screen;
import com.melsarix.qsc.activities.BannerActivity;
import com.melsarix.qsc.activities.BrandDetailActivity;
import com.melsarix.qsc.activities.MainActivity;
import com.melsarix.qsc.activities.project.ProjectDetailActivity;
import com.melsarix.qsc.project.browse.CategoryBrowseFragment;
import com.melsarix.qsc.project.category.normal.NormalCategoryFragment;
import com.melsarix.qsc.project.category.special.SpecialCategoryFragment;
import com.melsarix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Tab 0: categories, a category's projects, banners and recommended brands. */
public class ProjectBrowseTest extends AppTest {

    /**
     * Both fields are set by openMain, which each test calls before anything else.
     */
    private MainActivity main;
    private View browse;

    private void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        browse = Ui.fragment(main, CategoryBrowseFragment.class).getView();
    }

    private ViewPager categories() {
        ViewPager pager = (ViewPager) browse.findViewById(R.id.viewPager);
        // Four pages: the recommend page followed by three categories.
        Screen.waitFor(() -> pager.getAdapter().getCount() == 4);
        return pager;
    }

    /** The project list of a category page, once its first page arrived. */
    private RecyclerView list(Class<?> page, int rows) {
        // Child fragments appear only once the pager has been filled, so this wait comes before
        // the search.
        categories();
        CategoryBrowseFragment f = Ui.fragment(main, CategoryBrowseFragment.class);
        // The wait needs the fragment's view as well, because a fragment can be registered in the
        // manager before its view exists.
        Screen.waitFor(() -> {
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c.getClass() == page && c.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        // The matching fragment is found again, because the lambda above can only report that one
        // exists. Its list is returned once it reaches the requested row count.
        for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
            if (c.getClass() == page) {
                RecyclerView list = (RecyclerView) c.getView().findViewById(R.id.list);
                Screen.waitFor(() -> list.getAdapter().getItemCount() == rows);
                return list;
            }
        }
        // Reached only if the fragment found by the wait is gone by the time of this second
        // search.
        throw new AssertionError();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void categoriesShowRecommendFirstAndReloadAfterAFailure() {
        // Starting and at once stopping a stub server gives a URL where nothing answers, so the
        // first category load fails.
        StubServer dead = StubServer.start(0);
        dead.stop();
        System.setProperty("qsc.api.url", dead.url());
        openMain();
        Screen.waitFor(() -> browse.findViewById(R.id.unavailableView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, browse.findViewById(R.id.contentView).getVisibility());

        // The property is changed back before reload is clicked, and the retry then succeeds,
        // which shows that the URL is read again for that request.
        System.setProperty("qsc.api.url", server.url());
        browse.findViewById(R.id.reload).performClick();
        ViewPager pager = categories();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("推荐", "餐饮", "酒店", "零售"), titles);
        assertEquals(View.GONE, browse.findViewById(R.id.unavailableView).getVisibility());
        assertTrue(Screen.texts(browse).containsAll(titles));
    }

    @Test
    public void categoryListsPageByNineAndOpenDetail() {
        openMain();
        // recommend tab: banner, brand row, 9 projects of all categories
        RecyclerView list = list(SpecialCategoryFragment.class, 11);
        // Row 0 is the banner and row 1 the brand row, so row 2 is the first project.
        assertEquals("老街火锅旗舰店", title(Ui.row(list, 2)));
        ((BGARefreshLayout) ((View) list.getParent()).findViewById(R.id.layout_refresh)).beginLoadingMore();
        // page 2 holds the last 3, then the footer row
        Screen.waitFor(() -> list.getAdapter().getItemCount() == 15);
        // Row 13 is the twelfth and last project, at index 2 + 11.
        assertEquals("宠物生活馆", title(Ui.row(list, 13)));
        // a refresh puts page 1 back in place of both pages
        ((BGARefreshLayout) ((View) list.getParent()).findViewById(R.id.layout_refresh)).beginRefreshing();
        Screen.waitFor(() -> list.getAdapter().getItemCount() == 11);
        Ui.row(list, 10);
        // Row 10 must still be reachable while position 11 has no holder, so neither page 2's rows
        // nor the footer remain after the refresh.
        assertNull(list.findViewHolderForAdapterPosition(11));

        // Row 3 is the second project on page 1, whose uuid is p-0002.
        Ui.row(list, 3).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p-0002", detail.getStringExtra("uuid"));

        // 餐饮: no brand row, its 4 projects, a footer (no more pages)
        RecyclerView food = list(NormalCategoryFragment.class, 6);
        // The projects sit in rows 1 to 4, so one row comes before them and the footer is row 5,
        // giving a count of 6.
        assertEquals("老街火锅旗舰店", title(Ui.row(food, 1)));
        assertEquals("烘焙工坊", title(Ui.row(food, 4)));
    }

    @Test
    public void bannersOpenTheirProjectOrTheirPage() {
        openMain();
        RecyclerView list = list(SpecialCategoryFragment.class, 11);
        ViewPager banners = (ViewPager) Ui.row(list, 0).findViewById(R.id.viewPager);
        // Waits for two pages to be instantiated, not just counted, so that both getChildAt calls
        // below find a view.
        Screen.waitFor(() -> banners.getAdapter().getCount() == 2 && banners.getChildCount() == 2);

        // The first banner is tied to a project and opens its detail. The second carries only a
        // web URL and opens BannerActivity.
        banners.getChildAt(0).performClick();
        Intent project = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("p-0001", project.getStringExtra("uuid"));

        banners.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "page/banner/2", page.getStringExtra("url"));
    }

    @Test
    public void recommendedBrandsOpenTheirPage() {
        openMain();
        RecyclerView list = list(SpecialCategoryFragment.class, 11);
        RecyclerView brands = (RecyclerView) Ui.row(list, 1).findViewById(R.id.list);
        // a header, then the recommended brands
        Screen.waitFor(() -> brands.getAdapter().getItemCount() == 4);
        View first = Ui.row(brands, 1);
        assertEquals("老街火锅", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("湖畔民宿", ((TextView) Ui.row(brands, 3).findViewById(R.id.name)).getText().toString());

        first.performClick();
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
        // A brand opens BrandDetailActivity with the server's page/brand/ URL for that brand.
        assertEquals(server.url() + "page/brand/1", brand.getStringExtra("url"));
    }
}
