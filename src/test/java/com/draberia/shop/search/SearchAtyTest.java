/*
 * Helpers and tests for SearchAty as its callers open it: with a category id, tags and,
 * optionally, a txtType. open builds the intent, type submits a keyword with the IME search
 * action, shown reads the goods names in display order, and expect waits until those names match.
 * The search history is a LabelsView that survives finishing and reopening the activity, and a
 * clear action empties it. Tests also cover paging with a failed load-more and the order produced
 * by each sort tab.
 */
package com.draberia.shop.search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.home.HomeFragmentTest;
import com.draberia.shop.view.search.SearchAty;
import com.draberia.shop.widget.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.draberia.shop.ServerRule.clickText;
import static com.draberia.shop.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** SearchAty as its callers open it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchAtyTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * The "search" extra is always an empty string. txtType is only put when not null, so a null
     * argument opens the screen without that extra.
     */
    static SearchAty open(String categoryId, String tags, String txtType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAty.class)
                .putExtra("search", "").putExtra("categoryId", categoryId).putExtra("tags", tags);
        if (txtType != null) intent.putExtra("txtType", txtType);
        return Robolectric.buildActivity(SearchAty.class, intent).setup().get();
    }

    static List<String> shown(SearchAty search) {
        return HomeFragmentTest.texts(search.findViewById(R.id.search_reycler), R.id.goods_name, new ArrayList<>());
    }

    /** Waits until a reply shows these goods, in this order. */
    static void expect(SearchAty search, String... goods) throws Exception {
        List<String> want = Arrays.asList(goods);
        try {
            waitFor(() -> shown(search).equals(want));
        } catch (AssertionError timedOut) {
            assertEquals(want, shown(search));
        }
    }

    static void type(SearchAty search, String text) {
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static List<String> history(SearchAty search) {
        List<String> out = new ArrayList<>();
        LabelsView labels = search.findViewById(R.id.labels);
        for (int i = 0; i < labels.getChildCount(); i++) out.add(String.valueOf(((TextView) labels.getChildAt(i)).getText()));
        return out;
    }

    @Test
    public void searchFiltersByTheCategoryAndTagsTheCallerPasses() throws Exception {
        // Category c1 with tag-hot gives exactly these two goods, in this order.
        expect(open("c1", "tag-hot", null), "轻薄蓝牙耳机", "机械键盘");
        SearchAty search = open("c11", "", null);
        expect(search, "轻薄蓝牙耳机", "智能手机 X1");

        type(search, "耳机");
        expect(search, "轻薄蓝牙耳机");
        type(search, "咖啡");
        // A keyword with no match shows the empty layout and its message instead of goods.
        waitFor(() -> search.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertNotNull(ServerRule.findText(search.findViewById(R.id.goods_layout), "没有找到相关商品"));
    }

    @Test
    public void historyIsKeptAcrossRestartsAndClearEmptiesIt() throws Exception {
        SearchAty search = open("", "", "normal");
        // With txtType "normal" the screen shows the history section.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_more_layout).getVisibility());
        type(search, "耳机");
        expect(search, "轻薄蓝牙耳机");
        type(search, "坚果");
        expect(search, "每日坚果");
        search.finish();

        SearchAty again = open("", "", "normal");
        // History is newest first: 坚果, searched after 耳机, is listed before it.
        assertEquals(Arrays.asList("坚果", "耳机"), history(again));
        clickText(again.findViewById(R.id.labels), "耳机");
        expect(again, "轻薄蓝牙耳机");
        // Searching again from an existing label leaves the history order unchanged, with no
        // duplicate and no move to the front.
        assertEquals(Arrays.asList("坚果", "耳机"), history(again));

        again.findViewById(R.id.search_delete).performClick();
        assertEquals(0, history(again).size());
        again.finish();
        // A fresh instance also shows no history, so clearing also removes the stored history, not
        // just the labels.
        assertEquals(0, history(open("", "", "normal")).size());
    }

    @Test
    public void emptyKeywordSearchesEverythingAndTheSecondPageAppends() throws Exception {
        // addGoods adds ten goods, and the array it returns is put back under "goods" in the
        // finally block so later tests see the original goods.
        JsonArray seed = HomeFragmentTest.addGoods(server.server, 10, "tag-more");
        try {
            SearchAty search = open("", "", "normal");
            type(search, "");
            // An empty keyword matches every good; the first page holds 15.
            waitFor(() -> shown(search).size() == 15);
            List<String> first = shown(search);
            assertEquals("轻薄蓝牙耳机", first.get(0));
            SmartRefreshLayout pull = search.findViewById(R.id.search_refresh_layout);
            // a failed page is asked for again by the next load-more
            int toasts = ShadowToast.shownToastCount();
            server.failing(pull::autoLoadMore, () -> ShadowToast.shownToastCount() > toasts);
            // The failed load-more leaves the first page exactly as it was.
            assertEquals(first, shown(search));
            pull.autoLoadMore();
            waitFor(() -> shown(search).size() == 21);
            List<String> both = shown(search);
            assertEquals(first, both.subList(0, 15));
            // The second page appends 6 goods after the 15, for 21 in all, in the server's order.
            assertEquals(Arrays.asList("加购商品4", "加购商品5", "加购商品6", "加购商品7", "加购商品8", "加购商品9"), both.subList(15, 21));
        } finally {
            server.server.db.add("goods", seed);
        }
    }

    @Test
    public void eachSortTabChangesTheOrder() throws Exception {
        SearchAty search = open("c2", "", null);
        expect(search, "每日坚果", "全麦苏打饼干", "明前龙井", "挂耳咖啡");
        TabLayout tabs = search.findViewById(R.id.hot_tablayout);
        clickText(tabs, "销量");
        expect(search, "每日坚果", "全麦苏打饼干", "挂耳咖啡", "明前龙井");

        // The arrow sits in the custom view of tab 1, the price tab, and its rotation shows the
        // sort direction.
        View arrow = tabs.getTabAt(1).getCustomView().findViewById(R.id.tablayout_image);
        clickText(tabs, "价格");
        expect(search, "全麦苏打饼干", "挂耳咖啡", "每日坚果", "明前龙井");
        // Idling the main looper for 300 ms lets the arrow's rotation finish before it is read: 0°
        // for the first price order, 180° after the second tap reverses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, arrow.getRotation(), 0);

        clickText(tabs, "价格");
        expect(search, "明前龙井", "每日坚果", "挂耳咖啡", "全麦苏打饼干");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(180f, arrow.getRotation(), 0);
    }
}
