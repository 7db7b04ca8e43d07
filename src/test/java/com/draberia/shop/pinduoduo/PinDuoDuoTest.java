/*
 * Tests for the discounted-goods list, its keyword search through SearchAty, and the detail page
 * that opens from a row. The list test clones the first seeded good twenty times into the shared
 * server data and does not remove the clones, so later tests in this class see them too. Paging,
 * sorting by price and load-more retries are checked by item counts and by the first row's name.
 * The search test runs SearchAty separately and returns its result to the list by hand with
 * receiveResult.
 */
package com.draberia.shop.pinduoduo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.entity.good.PinGoodTag;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.other.WebActivity;
import com.draberia.shop.view.pingduoduo.PindDuoListAty;
import com.draberia.shop.view.pingduoduo.PingDuoDetailAty;
import com.draberia.shop.view.search.SearchAty;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.draberia.shop.ServerRule.clickText;
import static com.draberia.shop.ServerRule.findText;
import static com.draberia.shop.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinDuoDuoTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    private static String firstName(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.pin_goods_name)).getText().toString();
    }

    @Test
    public void listPagesSortsAndOpensDetail() throws Exception {
        JsonArray goods = server.server.db.getAsJsonArray("pddGoods");
        for (int i = 1; i <= 20; i++) {
            // Each copy gets its own goodsId, 910001 to 910020, and a numbered name, so rows can
            // be told apart and counted.
            JsonObject g = goods.get(0).getAsJsonObject().deepCopy();
            g.addProperty("goodsId", 910000 + i);
            g.addProperty("goodsName", "测试纸巾 " + i);
            goods.add(g);
        }
        PindDuoListAty aty = Robolectric.buildActivity(PindDuoListAty.class).setup().get();
        RecyclerView list = aty.findViewById(R.id.business_list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The first page holds 20 items, and the last copy added comes first.
        assertEquals("测试纸巾 20", firstName(list));
        long settled = System.currentTimeMillis() + 500; // the screen asks for page 1 twice at start
        // Waits in real time so the duplicate page-1 reply has arrived before load-more starts;
        // otherwise it could replace the appended page.
        waitFor(() -> System.currentTimeMillis() > settled);
        SmartRefreshLayout pull = aty.findViewById(R.id.business_smart_refresh);
        // a failed page is asked for again by the next load-more
        int toasts = ShadowToast.shownToastCount();
        // Any new toast marks the failed load-more as handled, whatever its wording.
        server.failing(pull::autoLoadMore, () -> ShadowToast.shownToastCount() > toasts);
        pull.autoLoadMore();
        // 24 means the retried page was appended to the first 20 once, not lost and not doubled.
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        // Switching to the price sort loads page 1 again, so the count drops back to 20, with the
        // cheapest good first at ￥19.90.
        clickText(aty.findViewById(R.id.tablayout), "价格");
        waitFor(() -> list.getAdapter().getItemCount() == 20 && firstName(list).equals("新鲜红富士苹果 5斤"));
        assertEquals("￥19.90", ((TextView) list.getChildAt(0).findViewById(R.id.pin_after_price_txt)).getText().toString());
        // A second tap on the same tab reverses the price order, bringing a different good to the
        // top.
        clickText(aty.findViewById(R.id.tablayout), "价格");
        waitFor(() -> firstName(list).equals("儿童绘本 10册"));
        list.getChildAt(0).performClick();
        Activity detail = ServerRule.follow(aty);
        assertTrue(detail instanceof PingDuoDetailAty);
        // The detail page loads its data after opening, so the name is awaited, not read at once.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "儿童绘本 10册") != null);
    }

    @Test
    public void searchByKeywordAndNoMatch() throws Exception {
        PindDuoListAty aty = Robolectric.buildActivity(PindDuoListAty.class).setup().get();
        RecyclerView list = aty.findViewById(R.id.business_list);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        for (String keyword : new String[]{"保温杯", "不存在的商品"}) {
            Thread.sleep(850); // addClick lets one click through in 800 ms
            aty.findViewById(R.id.business_search).performClick();
            // The list starts SearchAty for a result. That activity is built from the same intent,
            // and its result code and intent are passed back to the list.
            Intent request = shadowOf(aty).getNextStartedActivity();
            SearchAty search = Robolectric.buildActivity(SearchAty.class, request).setup().get();
            EditText edit = search.findViewById(R.id.search_edit);
            edit.setText(keyword);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(search.isFinishing());
            shadowOf(aty).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
            // The list's search field shows the returned keyword, and the list is reloaded with
            // it.
            assertEquals(keyword, ((TextView) aty.findViewById(R.id.business_search)).getText().toString());
            if (keyword.equals("保温杯")) {
                waitFor(() -> list.getAdapter().getItemCount() == 1);
                assertEquals("不锈钢保温杯 500ml", firstName(list));
            } else {
                // A keyword with no match empties the list completely, down to zero items.
                waitFor(() -> list.getAdapter().getItemCount() == 0);
            }
        }
    }

    @Test
    public void detailPicturesCouponLinkAndHome() throws Exception {
        // The tag is parsed from the first seeded good, the same form the list passes to the
        // detail page.
        PinGoodTag tag = new Gson().fromJson(server.server.db.getAsJsonArray("pddGoods").get(0), PinGoodTag.class);
        Intent intent = new Intent().putExtra("pinGoodTag", tag);
        PingDuoDetailAty aty = Robolectric.buildActivity(PingDuoDetailAty.class, intent).setup().get();
        View root = aty.getWindow().getDecorView();
        waitFor(() -> findText(root, "家用抽纸 24包") != null);
        for (String text : new String[]{"￥29.90", "￥39.90", "10万+", "5.00元优惠券", "原生木浆，柔韧亲肤", "●○"}) {
            assertNotNull(text, findText(root, text));
        }
        // home_list gets exactly two items for this good.
        assertEquals(2, ((RecyclerView) aty.findViewById(R.id.home_list)).getAdapter().getItemCount());
        aty.findViewById(R.id.pin_detail_lingqu).performClick();
        Activity web = ServerRule.follow(aty);
        assertTrue(web instanceof WebActivity);
        // The coupon link opens WebActivity, with the coupon page of this good in the "url" extra.
        assertEquals("http://127.0.0.1:8765/pdd/coupon/900001", web.getIntent().getStringExtra("url"));
        aty.findViewById(R.id.home_btn).performClick();
        // The home button starts MainHomeActivity.
        assertEquals(MainHomeActivity.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
    }
}
