/*
 * Robolectric tests for the order list screen against the class-wide ServerRule server. Before
 * every test the orders table is reset from a fresh ShopServer seed, which undoes the copies and
 * status changes made by earlier tests. open() starts the screen, optionally on a status category,
 * and rows() waits for a given row count and reads each row's status label. The label is read from
 * the shop or the PDD view, depending on which one the row shows. Payment goes through
 * BillingStandIn, which a test switches to paid and back again.
 */
package com.draberia.shop.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.view.order.MyOrderAty;
import com.draberia.shop.view.order.OrderDetailActivity;
import com.draberia.shop.view.order.PublishCommentsAty;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import payment.BillingStandIn;
import shopserver.ShopServer;

import static com.draberia.shop.ServerRule.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderAtyTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    private MyOrderAty aty;
    private RecyclerView list;

    @Before
    public void seedOrders() {
        // Copies the freshly seeded orders over the shared table, so each test sees the same
        // starting orders.
        server.server.db.add("orders", new ShopServer().db.get("orders"));
        server.login();
    }

    /** Opens the orders as the Mine tab does, on the status tab of the given category. */
    private void open(Integer category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderAty.class);
        if (category != null) intent.putExtra("category", category);
        aty = Robolectric.buildActivity(MyOrderAty.class, intent).setup().get();
        list = aty.findViewById(R.id.rv_order);
    }

    /** The status line of each shown shop order, after a reload with that many rows. */
    private List<String> rows(int count) throws Exception {
        // Waits until the adapter holds count items and the same number of row views are laid out,
        // because the rows are then read with getChildAt.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = list.getChildAt(i);
            // A row shows either its shop part or its PDD part, so the status label is taken from
            // the part that is visible.
            TextView status = row.findViewById(isShop(row) ? R.id.tv_shop_status : R.id.tv_pdd_status);
            out.add(status.getText().toString());
        }
        return out;
    }

    private static boolean isShop(View row) {
        return row.findViewById(R.id.ll_shop).getVisibility() == View.VISIBLE;
    }

    /**
     * Linear search by id; returns null when no order has that id.
     */
    private JsonObject order(String id) {
        for (JsonElement e : server.server.db.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private void tab(String title) {
        clickText(aty.findViewById(R.id.tablayout), title);
    }

    @Test
    public void statusTabsPagingAndPddOrders() throws Exception {
        // Adds five copies of o2 with ids extra0 to extra4 and different create times, which gives
        // enough orders for a second page.
        for (int i = 0; i < 5; i++) {
            JsonObject copy = order("o2").deepCopy();
            copy.addProperty("id", "extra" + i);
            copy.addProperty("orderCreateTime", "2024-04-0" + (i + 1) + " 10:00:00");
            server.server.db.getAsJsonArray("orders").add(copy);
        }
        open(null);
        // The first page holds 10 rows; loading more brings in the remaining 2, for 12 in total.
        assertEquals(10, rows(10).size());
        ((SmartRefreshLayout) aty.findViewById(R.id.sl)).autoLoadMore();
        assertEquals(12, rows(12).size());
        tab("待付款");
        assertEquals("[等待付款]", rows(1).toString());
        tab("待发货");
        // Six orders wait to ship: o2 and its five copies.
        assertEquals(6, rows(6).size());
        tab("待收货");
        assertEquals("[已发货]", rows(1).toString());
        tab("待评价");
        assertEquals("[交易成功, 交易成功]", rows(2).toString());

        // 拼多多: the first tab, tapped again, switches the source
        TabLayout tabs = aty.findViewById(R.id.tablayout);
        // Goes back to the first tab and waits for its full first page before switching the
        // source.
        tabs.getTabAt(0).select();
        rows(10);
        tab("商城");
        // Tapping the selected source tab again opens a popup for picking the source; the test
        // waits for it to appear.
        ServerRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pin_duo_duo).performClick();
        assertEquals("[未支付, 已支付, 确认收货]", rows(3).toString());
        tab("待付款");
        assertEquals("[未支付]", rows(1).toString());
        // After the switch, the first tab's title reads 拼多多, and it lists all three PDD orders.
        tab("拼多多");
        assertEquals("[未支付, 已支付, 确认收货]", rows(3).toString());
    }

    @Test
    public void payingAnUnpaidOrder() throws Exception {
        // Gives o1 the current time as its create time, in the same format the seeded orders use.
        order("o1").addProperty("orderCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        open(1);
        assertEquals("[等待付款]", rows(1).toString());
        payWithAlipay();
        // BillingStandIn is not set to paid, so the payment is cancelled and o1 stays at status 1.
        ServerRule.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order("o1").get("status").getAsInt());

        // The finally block turns paid back off so that later tests start from an unpaid payment.
        BillingStandIn.setPaid(true);
        try {
            payWithAlipay();
            ServerRule.waitFor(() -> order("o1").get("status").getAsInt() == 2);
        } finally {
            BillingStandIn.setPaid(false);
        }
        ((SmartRefreshLayout) aty.findViewById(R.id.sl)).autoRefresh();
        // After the refresh, the to-pay list is empty because o1 has moved to status 2.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    private void payWithAlipay() {
        // Taps 去支付 within the list, then picks Alipay in the payment dialog and confirms.
        clickText(list, "去支付");
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
    }

    @Test
    public void confirmingReceiptMovesTheOrderToTheReviewTab() throws Exception {
        open(3);
        assertEquals("[已发货]", rows(1).toString());
        clickText(list, "确认收货");
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Confirming receipt moves o3 from status 3 to status 4.
        assertEquals(4, order("o3").get("status").getAsInt());
        tab("待评价");
        // The review tab now holds three orders: the two seeded ones and o3.
        assertEquals(3, rows(3).size());
        clickText(list.getChildAt(0), "评价");
        Activity comments = ServerRule.follow(aty);
        assertTrue(comments instanceof PublishCommentsAty);
    }

    @Test
    public void closingAnOrderTakesItOutOfTheToPayTab() throws Exception {
        open(1);
        assertEquals("[等待付款]", rows(1).toString());
        list.getChildAt(0).performClick();
        OrderDetailActivity detail = (OrderDetailActivity) ServerRule.follow(aty);
        // The cancel button is found by its text from the root of the detail screen.
        clickText(detail.findViewById(R.id.tv_cancel).getRootView(), "取消订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ServerRule.waitFor(detail::isFinishing);
        // A closed order has status 0, so it no longer appears in the to-pay list.
        assertEquals(0, order("o1").get("status").getAsInt());
        // the detail's CODE_CHANGE_ORDER_STATUS reloads the list
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // With no orders left in the list, the empty-state layout is shown.
        assertEquals(View.VISIBLE, aty.findViewById(R.id.layout_empty).getVisibility());
    }
}
