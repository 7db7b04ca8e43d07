/*
 * Checks the category tab of MainHomeActivity against the data ServerRule serves: first-level
 * titles, the second level of the chosen title, a sub-category leading to a filtered search, and
 * pull-to-refresh reloading the tree. Each test builds a fresh home, switches tabs through
 * openCategoryTab and polls with waitFor, because the answers arrive asynchronously. The server
 * and its db belong to the ClassRule and live for the whole class, so the second test puts the
 * "categories" record back in a finally block.
 */
package com.draberia.shop.category;

import android.app.Activity;
import android.view.View;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.search.SearchAty;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.draberia.shop.ServerRule.clickText;
import static com.draberia.shop.ServerRule.findText;
import static com.draberia.shop.ServerRule.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Clicks the "分类" label in the bottom bar and takes the view of the fragment at index 1, so it
     * relies on the category fragment sitting second in the fragment manager once the tab is open.
     */
    private View openCategoryTab(MainHomeActivity home) {
        clickText(home.findViewById(R.id.navigationBar), "分类");
        return home.getSupportFragmentManager().getFragments().get(1).getView();
    }

    @Test
    public void titlesContentSecondTitleAndSubCategorySearch() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        View page = openCategoryTab(home);
        // Both a first-level title and a second-level entry are awaited, so the content column of
        // the default title has loaded and not just the title list.
        waitFor(() -> findText(page, "数码电器") != null && findText(page, "手机通讯") != null);
        assertTrue(findText(page, "服饰鞋包") != null && findText(page, "笔记本") != null);
        clickText(page, "食品饮料");
        waitFor(() -> findText(page, "休闲零食") != null);
        // After "食品饮料" is chosen, the entries of the earlier title must be gone, which shows the
        // second level is replaced rather than appended.
        assertNull(findText(page, "手机通讯"));
        clickText(page, "坚果");
        // The sub-category click is expected to start SearchAty, and the search must show "每日坚果"
        // but not "全麦苏打饼干", so its results are narrowed to that sub-category.
        Activity search = ServerRule.follow(home);
        assertTrue(search instanceof SearchAty);
        waitFor(() -> findText(search.getWindow().getDecorView(), "每日坚果") != null);
        assertNull(findText(search.getWindow().getDecorView(), "全麦苏打饼干"));
    }

    @Test
    public void pullToRefreshLoadsTheTreeAgain() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        View page = openCategoryTab(home);
        waitFor(() -> findText(page, "手机通讯") != null);
        clickText(page, "食品饮料");
        waitFor(() -> findText(page, "休闲零食") != null);
        SmartRefreshLayout pull = page.findViewById(R.id.smart_refresh_layout);
        pull.autoRefresh();
        // A refresh goes back to the default first title, so the "食品饮料" content must disappear.
        waitFor(() -> findText(page, "手机通讯") != null);
        assertNull(findText(page, "休闲零食"));

        // a tree with no categories empties the page and shows the empty view
        JsonElement tree = server.server.db.remove("categories");
        try {
            server.server.db.add("categories", new JsonArray());
            pull.autoRefresh();
            waitFor(() -> findText(page, "暂无数据") != null);
            assertNull(findText(page, "手机通讯"));
        } finally {
            server.server.db.add("categories", tree);
        }
        pull.autoRefresh();
        waitFor(() -> findText(page, "手机通讯") != null);
        assertNull(findText(page, "暂无数据"));
    }
}
