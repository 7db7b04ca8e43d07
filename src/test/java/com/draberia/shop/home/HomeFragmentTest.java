/*
 * Tests the home fragment of MainHomeActivity. startHome builds the activity and waits until the
 * popular goods list holds the given number of items, so each test starts from a loaded page.
 * names collects, through texts, the visible texts of one id inside a list, and next takes the
 * intent the home started. addGoods and the db removals change the class-wide server data, so each
 * is undone in a finally block. field reads private fields by reflection, to reach the location
 * listener and call it directly.
 */
package com.draberia.shop.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.fragment.HomeFragment;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.view.pingduoduo.PindDuoListAty;
import com.draberia.shop.view.search.SearchAty;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velbelio.common.utils.SharedConfig;
import com.velbelio.common.utils.share.SharePFactory;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static com.draberia.shop.ServerRule.findText;
import static com.draberia.shop.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab inside MainHomeActivity, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    static MainHomeActivity startHome(int goodsShown) throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        RecyclerView goods = home.findViewById(R.id.home_goods_list);
        // Counting adapter items waits for the data itself; 3 is the seeded popular goods, and 10
        // is a full first page.
        waitFor(() -> goods.getAdapter().getItemCount() == goodsShown);
        return home;
    }

    /** The texts of the shown views with this id, in layout order. */
    public static List<String> texts(View view, int id, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        // Any view with the id is cast to TextView, so the id must name TextViews; hidden subtrees
        // are skipped whole.
        if (view.getId() == id) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    static List<String> names(Activity a, int listId, int nameId) {
        return texts(a.findViewById(listId), nameId, new ArrayList<>());
    }

    static Intent next(Activity a) {
        // getNextStartedActivity also removes the intent it returns, so each call sees the next
        // start in order; a missing start fails at once.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Adds copies of seed goods with the given tag, so the lists have more than one page; returns the goods before. */
    public static JsonArray addGoods(ShopServer shop, int count, String tag) {
        // before is the live array, kept for restoring; the copies go into a deep copy that then
        // replaces "goods". They cycle through the first three seeded goods: with count 12 the ids
        // run from 2001 to 2012 and the names from 加购商品0 to 加购商品11.
        JsonArray before = shop.db.getAsJsonArray("goods"), goods = before.deepCopy();
        for (int i = 0; i < count; i++) {
            JsonObject copy = before.get(i % 3).deepCopy().getAsJsonObject();
            copy.addProperty("id", String.valueOf(2001 + i));
            copy.addProperty("name", "加购商品" + i);
            copy.addProperty("tags", tag);
            goods.add(copy);
        }
        shop.db.add("goods", goods);
        return before;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only the fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void showsEverySectionCachesItAndShowsTheCacheWhenTheServerFails() throws Exception {
        MainHomeActivity home = startHome(3);
        // The indicators are checked as text: three dots for the main banner, two for the item
        // banner.
        assertNotNull(findText(home.findViewById(R.id.home_banner), "●○○"));
        assertNotNull(findText(home.findViewById(R.id.home_item_banner), "●○"));
        assertNotNull(findText(home.findViewById(R.id.home_today_hot_banner), "1/2"));
        List<String> areas = Arrays.asList("新人专区", "全额兑换", "品牌专区", "红包专区", "拼多多", "限量抢兑");
        // The six areas span two ViewPager pages, yet names must find all six, in order.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.home_module)).getAdapter().getCount());
        assertEquals(areas, names(home, R.id.home_module, R.id.home_fun_txt));
        RecyclerView hot = home.findViewById(R.id.home_hot_exchange_list);
        assertEquals(4, hot.getAdapter().getItemCount());
        assertEquals("轻薄蓝牙耳机", names(home, R.id.home_hot_exchange_list, R.id.mine_hot_goods_name).get(0));
        List<String> popular = Arrays.asList("轻薄蓝牙耳机", "智能手机 X1", "纯棉短袖T恤");
        assertEquals(popular, names(home, R.id.home_goods_list, R.id.mine_hot_goods_name));
        SharePFactory prefs = SharePFactory.getInstance(home);
        // Each section's list is cached in prefs as JSON text that starts with an array of
        // objects.
        for (String key : new String[]{SharedConfig.HOME_BANNER_LIST, SharedConfig.HOME_LEVEL_BANNER_LIST, SharedConfig.HOT_BANNER_LIST,
                SharedConfig.HOME_FUNCTION_LIST, SharedConfig.HOT_SEARCH_LIST, SharedConfig.SEARCH_LIST}) {
            assertTrue(key, ((String) prefs.getObject(key)).startsWith("[{"));
        }
        assertEquals("tag-limited", prefs.getString(SharedConfig.LIMITED_REPLACEMENT_AREA, ""));

        // No location comes under the host: the line keeps its own text; a fix shows its city, a failure leaves it
        TextView location = home.findViewById(R.id.home_location);
        assertEquals("定位中", location.getText().toString());
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        AMapLocationListener amap = (AMapLocationListener) field(field(fragment, "locationUtils"), "aMapLocationListener");
        AMapLocation failed = new AMapLocation("lbs");
        // A failed location result with this error code leaves the text unchanged, and the toast
        // must start with "缺少定位权限".
        failed.setErrorCode(12);
        amap.onLocationChanged(failed);
        assertEquals("定位中", location.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("缺少定位权限"));
        // A null location takes another path, with its own toast.
        amap.onLocationChanged(null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("定位错误请重试"));
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("北京市");
        amap.onLocationChanged(fix);
        assertEquals("北京市", location.getText().toString());

        // The first request of the chain fails: the next start shows the cached lists and the error
        JsonElement carousels = server.server.db.remove("carousels");
        int toasts = ShadowToast.shownToastCount();
        try {
            MainHomeActivity again = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertNotNull(findText(again.findViewById(R.id.home_banner), "●○○"));
            assertEquals(areas, names(again, R.id.home_module, R.id.home_fun_txt));
            assertEquals(4, ((RecyclerView) again.findViewById(R.id.home_hot_exchange_list)).getAdapter().getItemCount());
            assertEquals(popular, names(again, R.id.home_goods_list, R.id.mine_hot_goods_name));
        } finally {
            server.server.db.add("carousels", carousels);
        }
    }

    @Test
    public void clicksOpenGoodsDetailSearchAndPdd() throws Exception {
        MainHomeActivity home = startHome(3);
        // The banner's ViewPager is its first child; only the page whose left edge equals the
        // scroll offset is on screen, and clicking it opens product 1002.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        }
        Intent detail = next(home);
        assertEquals(GoodsDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("productId"));

        ServerRule.clickText(home.findViewById(R.id.home_hot_exchange_list), "每日坚果");
        assertEquals("1005", next(home).getStringExtra("productId"));
        ServerRule.clickText(home.findViewById(R.id.home_goods_list), "纯棉短袖T恤");
        assertEquals("1009", next(home).getStringExtra("productId"));

        ServerRule.clickText(home.findViewById(R.id.home_layout_search), "搜索商品");
        Intent search = next(home);
        assertEquals(SearchAty.class.getName(), search.getComponent().getClassName());
        // The search box opens SearchAty in its "normal" mode, unlike an area, which passes a tag.
        assertEquals("normal", search.getStringExtra("txtType"));

        ServerRule.clickText(home.findViewById(R.id.home_module), "拼多多");
        assertEquals(PindDuoListAty.class.getName(), next(home).getComponent().getClassName());

        // An area opens the search on its own tag and shows those goods at once
        ServerRule.clickText(home.findViewById(R.id.home_module), "新人专区");
        // The area click starts an activity with a "tags" extra, and two goods carry tag-newuser.
        Activity area = ServerRule.follow(home);
        assertEquals("tag-newuser", area.getIntent().getStringExtra("tags"));
        waitFor(() -> names(area, R.id.search_reycler, R.id.goods_name).size() == 2);
        assertEquals(Arrays.asList("轻薄蓝牙耳机", "每日坚果"), names(area, R.id.search_reycler, R.id.goods_name));
    }

    @Test
    public void loadMoreAppendsThePageRefreshStartsOverAndTabsChangeTheGoods() throws Exception {
        // 12 added goods tagged tag-popular plus the 3 seeded ones make 15: 10 on the first page
        // and 5 on the second.
        JsonArray seed = addGoods(server.server, 12, "tag-popular");
        try {
            MainHomeActivity home = startHome(10);
            List<String> first = names(home, R.id.home_goods_list, R.id.mine_hot_goods_name);
            SmartRefreshLayout pull = home.findViewById(R.id.home_pull_layout);
            RecyclerView goods = home.findViewById(R.id.home_goods_list);
            // a failed page is asked for again by the next load-more
            int toasts = ShadowToast.shownToastCount();
            server.failing(pull::autoLoadMore, () -> ShadowToast.shownToastCount() > toasts);
            // The failed load-more must leave the first 10 rows as they were.
            assertEquals(10, goods.getAdapter().getItemCount());
            pull.autoLoadMore();
            waitFor(() -> goods.getAdapter().getItemCount() == 15);
            List<String> both = names(home, R.id.home_goods_list, R.id.mine_hot_goods_name);
            // The second page is appended below the unchanged first page, as 加购商品7 to 加购商品11.
            assertEquals(first, both.subList(0, 10));
            assertEquals(Arrays.asList("加购商品7", "加购商品8", "加购商品9", "加购商品10", "加购商品11"), both.subList(10, 15));

            // A refresh drops the second page and reloads the same first 10.
            pull.autoRefresh();
            waitFor(() -> goods.getAdapter().getItemCount() == 10);
            assertEquals(first, names(home, R.id.home_goods_list, R.id.mine_hot_goods_name));

            // Another tab changes the query, and the list is replaced with the 4 goods of "新品上架".
            ServerRule.clickText(home.findViewById(R.id.hot_tablayout), "新品上架");
            waitFor(() -> goods.getAdapter().getItemCount() == 4);
            assertEquals(Arrays.asList("14英寸轻薄笔记本", "明前龙井", "纯棉短袖T恤", "碎花连衣裙"),
                    names(home, R.id.home_goods_list, R.id.mine_hot_goods_name));
        } finally {
            server.server.db.add("goods", seed);
        }
    }
}
