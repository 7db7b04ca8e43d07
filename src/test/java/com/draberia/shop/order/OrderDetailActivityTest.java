/*
 * Robolectric tests that drive the order detail screen for orders in different states against the
 * server object held by ServerRule, and check the server's database afterwards. Each test opens
 * the activity with a ShopOrderDetailBean parsed from that order's JSON. It then clicks real
 * views, waits for the asynchronous reply, and reads the stored order back to see the effect. The
 * server and its login persist for the whole class through the class rule. seedOrders therefore
 * reloads the orders before every test, so an order changed or deleted by one test does not affect
 * the next.
 */
package com.draberia.shop.order;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.entity.order.ShopOrderDetailBean;
import com.draberia.shop.view.my.CustomerAty;
import com.draberia.shop.view.order.OrderDetailActivity;
import com.draberia.shop.view.order.PostDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.util.Date;

import payment.BillingStandIn;
import shopserver.ShopServer;

import static com.draberia.shop.ServerRule.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void seedOrders() {
        // JsonObject.add replaces the existing "orders" member with the seed copy from a freshly
        // built ShopServer, undoing status changes and deletions from earlier tests; login follows
        // so every opened screen starts with a session.
        server.server.db.add("orders", new ShopServer().db.get("orders"));
        server.login();
    }

    /**
     * Returns the live JsonObject stored in the server's array, not a copy, so tests can edit an
     * order before opening it and can read changes the server made; returns null when no order has
     * the id, which the delete test relies on.
     */
    private JsonObject order(String id) {
        for (JsonElement e : server.server.db.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Opens the detail with the order bean as the orders list passes it. */
    private OrderDetailActivity open(String id) {
        // The bean is parsed from the current server JSON at open time, so any edit made to the
        // stored order beforehand reaches the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderDetail", new Gson().fromJson(order(id), ShopOrderDetailBean.class));
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and can be clicked and read at once.
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void shippedOrderShowsItsGoodsServiceAndConfirmsReceipt() throws Exception {
        OrderDetailActivity detail = open("o3");
        assertEquals("卖家已发货", text(detail.getWindow().getDecorView(), R.id.tv_status));
        RecyclerView goods = detail.findViewById(R.id.rv_good_list);
        assertEquals("轻薄蓝牙耳机", text(goods.getChildAt(0), R.id.tv_name));
        // The count is the stored quantity prefixed with ×, so a quantity of 2 reads "×2".
        assertEquals("×2", text(goods.getChildAt(0), R.id.tv_count));
        assertEquals("￥418.00", text(detail.getWindow().getDecorView(), R.id.tv_pay));
        // The after-sale link on a goods row starts CustomerAty; getNextStartedActivity returns
        // that intent and removes it from the queue.
        goods.getChildAt(0).findViewById(R.id.tv_after_sale).performClick();
        assertEquals(CustomerAty.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Confirming receipt ends with the screen finishing once the server replies; the stored
        // status is then 4.
        detail.findViewById(R.id.tv_complate).performClick();
        ServerRule.waitFor(detail::isFinishing);
        assertEquals(4, order("o3").get("status").getAsInt());
    }

    @Test
    public void logisticsTraceWithRecommendations() throws Exception {
        OrderDetailActivity detail = open("o3");
        clickText(detail.getWindow().getDecorView(), "查看物流");
        // follow returns the activity that the detail screen just started, here the logistics page
        // opened by the link.
        PostDetailActivity post = (PostDetailActivity) ServerRule.follow(detail);
        assertEquals("顺丰速运", text(post.getWindow().getDecorView(), R.id.tv_post_name));
        assertEquals("SF1000003", text(post.getWindow().getDecorView(), R.id.tv_post_num));
        RecyclerView trace = post.findViewById(R.id.rv_post);
        RecyclerView recommend = post.findViewById(R.id.rv_recommend);
        // The trace and the recommendations load separately, so the test waits for both: three
        // trace rows and at least one recommended item.
        ServerRule.waitFor(() -> trace.getChildCount() == 3 && recommend.getAdapter().getItemCount() > 0);
        // Row 0 is the delivery address. The newest step comes right after it, which is why the
        // step appended later shows up at index 1.
        assertEquals("[收货地址]北京市朝阳区建国路88号", text(trace.getChildAt(0), R.id.tv_context));
        assertEquals("【北京】快件已到达 北京朝阳集散中心", text(trace.getChildAt(1), R.id.tv_context));
        assertEquals("运输中", text(trace.getChildAt(1), R.id.tv_status));

        // a failed refresh is told and ends, so the user can pull down again for the newest trace
        SmartRefreshLayout pull = post.findViewById(R.id.sl);
        // The refresh runs while the server fails, and the test waits for the busy toast, which
        // marks that the failed refresh has been handled.
        server.failing(pull::autoRefresh, () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Appends a step to the first logistics record's data in the server database, so the next
        // successful refresh returns four rows instead of three.
        JsonArray steps = server.server.db.getAsJsonArray("logistics").get(0).getAsJsonObject().getAsJsonArray("data");
        JsonObject step = new JsonObject();
        step.addProperty("time", "2024-05-06 08:00:00");
        step.addProperty("context", "【北京】快件派送中");
        steps.add(step);
        try {
            long t = SystemClock.uptimeMillis();
            // A real pull gesture from y=10 down to y=600 and release, all at one timestamp. The
            // new step only appears if the layout accepted a new refresh after the failed one.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
            }
            ServerRule.waitFor(() -> trace.getChildCount() == 4);
            assertEquals("【北京】快件派送中", text(trace.getChildAt(1), R.id.tv_context));
        } finally {
            // The server persists across the class and seedOrders only reloads orders, so the
            // added logistics step must be removed here even if the assertions fail.
            steps.remove(step);
        }
    }

    @Test
    public void paidWechatPaymentReachesTheServerAndTheDetailShowsIt() throws Exception {
        // Stamps o1's creation time with the current time, in the stored "yyyy-MM-dd HH:mm:ss"
        // form, before opening, so the bean the screen receives carries it.
        order("o1").addProperty("orderCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        OrderDetailActivity detail = open("o1");
        // The BillingStandIn flag is static state, so it is cleared in the finally block whether
        // or not the payment steps pass.
        BillingStandIn.setPaid(true);
        try {
            clickText(detail.getWindow().getDecorView(), "去支付");
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick(); // WeChat is the dialog's choice
            ServerRule.waitFor(detail::isFinishing);
        } finally {
            BillingStandIn.setPaid(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A paid order is stored with status 2. Reopening the detail from the updated JSON shows
        // the payment type that the server recorded.
        assertEquals(2, order("o1").get("status").getAsInt());
        assertEquals("微信", text(open("o1").getWindow().getDecorView(), R.id.tv_pay_type));
    }

    @Test
    public void paidOrderRemindsShipment() throws Exception {
        OrderDetailActivity detail = open("o2");
        clickText(detail.getWindow().getDecorView(), "提醒发货");
        ServerRule.waitFor(() -> "已提醒发货".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the reminder flag as the string "1", not as a boolean.
        assertEquals("1", order("o2").get("isRemindShipment").getAsString());
    }

    @Test
    public void cancelledOrderIsDeleted() throws Exception {
        OrderDetailActivity detail = open("o6");
        clickText(detail.getWindow().getDecorView(), "删除订单");
        // Deleting needs confirmation through btn_ok in the dialog before the request goes out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ServerRule.waitFor(detail::isFinishing);
        assertNull(order("o6"));
    }
}
