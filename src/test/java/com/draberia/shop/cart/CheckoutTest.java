package com.draberia.shop.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.entity.address.MyAddressBean;
import com.draberia.shop.entity.good.GoodDetail;
import com.draberia.shop.utils.ConfirmOrderUtil;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.ShoppingCartAty;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.view.order.ConfirmOrderAty;
import com.draberia.shop.view.order.MyOrderAty;
import com.draberia.shop.view.order.PayResultActivity;
import com.draberia.shop.widget.MoneyView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import payment.BillingStandIn;

import static com.draberia.shop.cart.ShoppingCartTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void freshUser() {
        server.server.db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("amount", 5000);
    }

    @After
    public void unpaid() {
        BillingStandIn.setPaid(false);
        ShoppingCartTest.closeCarts();
    }

    static JsonObject sku(String id) {
        for (JsonElement p : server.server.db.getAsJsonArray("goods")) {
            for (JsonElement g : p.getAsJsonObject().getAsJsonArray("goodsList")) {
                if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** "Buy now" on the goods screen: the goods check and the red packet balance, then the order screen. */
    static ConfirmOrderAty buyNow(String skuId, int count) throws Exception {
        server.login();
        Activity goodsScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrderUtil.confirmOrder(goodsScreen, new Gson().fromJson(sku(skuId), GoodDetail.Goods.class), count);
        return (ConfirmOrderAty) ServerRule.follow(goodsScreen);
    }

    /** Chooses the address on the address screen; the freight for it comes back and the sum is shown. */
    static void chooseAddress(ConfirmOrderAty confirm, String expectedPay) throws Exception {
        click(confirm.findViewById(R.id.rl_no_address));
        Intent chooser = shadowOf(confirm).getNextStartedActivity();
        MyAddressBean address = new Gson().fromJson("{\"id\":\"a1\",\"name\":\"小商\",\"phone\":\"13800000000\",\"province\":\"110000\","
                + "\"city\":\"110100\",\"region\":\"110105\",\"detailAddress\":\"建国路1号\",\"isDefaultAddress\":1}", MyAddressBean.class);
        shadowOf(confirm).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("myAddressBean", address));
        MoneyView pay = confirm.findViewById(R.id.mv_pay_price);
        ServerRule.waitFor(() -> expectedPay.equals(pay.getMoneyText()));
    }

    /** Submits the order and pays in the pay dialog. */
    static void submitAndPay(ConfirmOrderAty confirm, int orders, boolean alipay) throws Exception {
        int before = orders().size();
        click(confirm.findViewById(R.id.tv_submit_order));
        ServerRule.waitFor(() -> orders().size() == before + orders && ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (alipay) click(dialog.findViewById(R.id.ll_alipay));
        click(dialog.findViewById(R.id.tv_pay));
    }

    static JsonArray orders() {
        if (!server.server.db.has("orders")) server.server.db.add("orders", new JsonArray());
        return server.server.db.getAsJsonArray("orders");
    }

    static List<JsonObject> lastOrders(int n) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = orders().size() - n; i < orders().size(); i++) out.add(orders().get(i).getAsJsonObject());
        return out;
    }

    @Test
    public void unpaidWechatPaymentLeavesOrderAwaitingPayment() throws Exception {
        ConfirmOrderAty confirm = buyNow("100401", 2);
        chooseAddress(confirm, "204.00"); // 2 × 99.00 + 6.00 freight, no red packet for this goods
        submitAndPay(confirm, 1, false);
        Activity orders = ServerRule.follow(confirm);
        assertEquals(MyOrderAty.class, orders.getClass());
        assertEquals(1, orders.getIntent().getExtras().getInt("category"));
        JsonObject order = lastOrders(1).get(0);
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(19800, order.get("amount").getAsLong());
        assertEquals(600, order.get("transportAmount").getAsLong());
        assertEquals("小商", order.get("receiverName").getAsString());
    }

    @Test
    public void paidAlipayFromTheCartMarksOrdersPaidAndShowsTheResult() throws Exception {
        ShoppingCartTest.fill(server, "100101", "1", "100501", "2");
        ShoppingCartAty cart = ShoppingCartTest.openCart(2);
        click(ShoppingCartTest.bar(cart, R.id.cb_all_select));
        click(ShoppingCartTest.bar(cart, R.id.tv_settlement));
        ConfirmOrderAty confirm = (ConfirmOrderAty) ServerRule.follow(cart);
        chooseAddress(confirm, "297.00"); // 199.00 + 2 × 69.00 - 40.00 red packets (the most allowed)
        BillingStandIn.setPaid(true);
        submitAndPay(confirm, 2, true);
        Activity result = ServerRule.follow(confirm);
        assertEquals(PayResultActivity.class, result.getClass());
        assertEquals("297.00", ((MoneyView) result.findViewById(R.id.mv_price)).getMoneyText());
        ServerRule.waitFor(() -> lastOrders(2).get(1).get("status").getAsInt() == 2);
        assertEquals(2, lastOrders(2).get(0).get("status").getAsInt()); // one order per seller
        assertEquals(1000, server.server.db.getAsJsonArray("users").get(0).getAsJsonObject().get("amount").getAsLong());
        assertEquals(0, server.server.db.getAsJsonArray("shoppingCart").size());
        assertEquals(119, sku("100101").get("stock").getAsInt());

        RecyclerView recommended = result.findViewById(R.id.rv);
        ServerRule.waitFor(() -> recommended.getAdapter().getItemCount() > 0);
        recommended.measure(0, 0);
        recommended.layout(0, 0, 1000, 5000);
        click(recommended.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(GoodsDetailAty.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        click(result.findViewById(R.id.tv_see_order));
        assertEquals(MyOrderAty.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName()); // the latest first
        assertEquals(MainHomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zeroAmountGoesStraightToTheResultPaid() throws Exception {
        sku("100801").addProperty("maxRedPrice", 3900); // red packets may cover the whole price
        ConfirmOrderAty confirm = buyNow("100801", 1);
        chooseAddress(confirm, "0.00");
        click(confirm.findViewById(R.id.tv_submit_order));
        Activity result = ServerRule.follow(confirm);
        assertEquals(PayResultActivity.class, result.getClass());
        assertEquals("0.00", ((MoneyView) result.findViewById(R.id.mv_price)).getMoneyText());
        assertEquals(2, lastOrders(1).get(0).get("status").getAsInt());
        assertEquals(1100, server.server.db.getAsJsonArray("users").get(0).getAsJsonObject().get("amount").getAsLong());
        sku("100801").addProperty("maxRedPrice", 800);
    }
}
