/*
 * Drives checkout from "buy now" and from the cart to the order screen, the pay dialog and the
 * result screens, and checks the orders the server stores. The Before hook sets the first user's
 * red-packet amount and a default address, and the After hook clears the paid flag and closes any
 * cart screens. The static helpers run in this order: buyNow opens the order screen, address waits
 * for it to settle, chooseAddress optionally swaps the address, and submitAndPay submits. The
 * tests then read the server's JSON through orders, lastOrders and sku. ShoppingCartTest reuses
 * several of these helpers.
 */
package com.draberia.shop.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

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
import com.google.gson.JsonParser;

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
    public void userWithDefaultAddress() {
        // The amount is in cents: 5000 is the 50.00 red-packet balance the order screen shows.
        server.server.db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("amount", 5000);
        // Replaces any addresses array with one default address, a9 for user u1, so every test
        // starts from the same single address.
        server.server.db.add("addresses", JsonParser.parseString("[{\"id\":\"a9\",\"userId\":\"u1\",\"name\":\"小商\",\"phone\":\"13800000000\","
                + "\"province\":\"110000\",\"city\":\"110100\",\"region\":\"110105\",\"detailAddress\":\"建国路1号\",\"isDefaultAddress\":1}]"));
    }

    @After
    public void unpaid() {
        // Sets the paid flag back to false and closes the cart screens, so a test that paid or
        // opened a cart does not carry that into the next one.
        BillingStandIn.setPaid(false);
        ShoppingCartTest.closeCarts();
    }

    /**
     * Searches every product's goodsList for the SKU id and returns null when none matches. The
     * object returned is the live one in the server's data, so tests can change a SKU's fields
     * through it.
     */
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
        // A bare activity plays the goods screen, so the order screen ConfirmOrderUtil starts can
        // be picked up from it with follow.
        Activity goodsScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrderUtil.confirmOrder(goodsScreen, new Gson().fromJson(sku(skuId), GoodDetail.Goods.class), count);
        return (ConfirmOrderAty) ServerRule.follow(goodsScreen);
    }

    /**
     * The order screen shows the default address (or the one chosen on the address screen), the freight for it comes back, and the sum;
     * the red packet balance (the user's 50.00) has come too, as submit needs it.
     */
    static void address(ConfirmOrderAty confirm, String name, String expectedPay) throws Exception {
        TextView shown = confirm.findViewById(R.id.tv_post_name), balance = confirm.findViewById(R.id.tv_canuse_red);
        MoneyView pay = confirm.findViewById(R.id.mv_pay_price);
        RecyclerView goods = confirm.findViewById(R.id.order_shop_list);
        // Passes only when everything has arrived together: the address name, the total, the
        // freight on every row and the red-packet balance.
        ServerRule.waitFor(() -> name.equals(shown.getText().toString()) && expectedPay.equals(pay.getMoneyText()) && freightShown(goods)
                && "(可用红包：50.00)".contentEquals(balance.getText()));
    }

    /** Each goods row shows its freight ("免邮" when free) once the freight for the address has come. */
    static boolean freightShown(RecyclerView goods) {
        // Measuring and laying out the list makes it bind its rows, so
        // findViewHolderForAdapterPosition has a holder for each position. An empty freight text
        // means the freight has not arrived yet.
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 5000);
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
            if (((TextView) goods.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_post_price)).getText().length() == 0) return false;
        }
        return true;
    }

    static void chooseAddress(ConfirmOrderAty confirm, String json) throws Exception {
        // Tapping the address row must start the chooser with checkAddress set to true. The chosen
        // address then comes back to the order screen as an OK result carrying a MyAddressBean.
        click(confirm.findViewById(R.id.ll_address));
        Intent chooser = shadowOf(confirm).getNextStartedActivity();
        assertTrue(chooser.getBooleanExtra("checkAddress", false));
        shadowOf(confirm).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("myAddressBean", new Gson().fromJson(json, MyAddressBean.class)));
    }

    /** Submits the order and pays in the pay dialog. */
    static void submitAndPay(ConfirmOrderAty confirm, int orders, boolean alipay) throws Exception {
        // The order count is taken before submitting, so the wait can require exactly the given
        // number of new orders, such as one per seller.
        int before = orders().size();
        click(confirm.findViewById(R.id.tv_submit_order));
        ServerRule.waitFor(() -> orders().size() == before + orders && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Alipay is picked explicitly; otherwise the dialog's default payment is used.
        if (alipay) click(dialog.findViewById(R.id.ll_alipay));
        click(dialog.findViewById(R.id.tv_pay));
    }

    static JsonArray orders() {
        // Creates the orders array on first use, so the count before the first order is 0 and not
        // a failure.
        if (!server.server.db.has("orders")) server.server.db.add("orders", new JsonArray());
        return server.server.db.getAsJsonArray("orders");
    }

    static List<JsonObject> lastOrders(int n) {
        List<JsonObject> out = new ArrayList<>();
        // Returns the last n orders in the order they were stored, oldest of them first.
        for (int i = orders().size() - n; i < orders().size(); i++) out.add(orders().get(i).getAsJsonObject());
        return out;
    }

    @Test
    public void unpaidWechatPaymentLeavesOrderAwaitingPayment() throws Exception {
        ConfirmOrderAty confirm = buyNow("100401", 2);
        address(confirm, "小商", "204.00"); // 2 × 99.00 + 6.00 freight, no red packet for this goods
        submitAndPay(confirm, 1, false);
        Activity orders = ServerRule.follow(confirm);
        assertEquals(MyOrderAty.class, orders.getClass());
        // On an unpaid order the screen opens the order list with category 1.
        assertEquals(1, orders.getIntent().getExtras().getInt("category"));
        JsonObject order = lastOrders(1).get(0);
        assertEquals(1, order.get("status").getAsInt());
        // Amounts are stored in cents: 2 × 99.00 = 198.00 gives 19800, and the 6.00 freight gives
        // 600.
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
        // The two lines come from different sellers, so submitting creates two orders, and
        // changing the address keeps the total at 297.00.
        address(confirm, "小商", "297.00"); // 199.00 + 2 × 69.00 - 40.00 red packets (the most allowed)
        chooseAddress(confirm, "{\"id\":\"a8\",\"name\":\"王五\",\"phone\":\"13900000000\",\"province\":\"310000\",\"city\":\"310100\","
                + "\"region\":\"310104\",\"detailAddress\":\"漕溪北路1号\",\"isDefaultAddress\":0}");
        address(confirm, "王五", "297.00");
        BillingStandIn.setPaid(true);
        submitAndPay(confirm, 2, true);
        Activity result = ServerRule.follow(confirm);
        assertEquals(PayResultActivity.class, result.getClass());
        assertEquals("297.00", ((MoneyView) result.findViewById(R.id.mv_price)).getMoneyText());
        ServerRule.waitFor(() -> lastOrders(2).get(1).get("status").getAsInt() == 2);
        assertEquals(2, lastOrders(2).get(0).get("status").getAsInt()); // one order per seller
        // The red packets spent are taken from the balance: 5000 - 4000 = 1000 cents, so 50.00 -
        // 40.00 leaves 10.00.
        assertEquals(1000, server.server.db.getAsJsonArray("users").get(0).getAsJsonObject().get("amount").getAsLong());
        assertEquals("王五", lastOrders(2).get(0).get("receiverName").getAsString());
        // A paid cart checkout removes the bought lines from the server's cart.
        assertEquals(0, server.server.db.getAsJsonArray("shoppingCart").size());
        assertEquals(119, sku("100101").get("stock").getAsInt());

        RecyclerView recommended = result.findViewById(R.id.rv);
        ServerRule.waitFor(() -> recommended.getAdapter().getItemCount() > 0);
        recommended.measure(0, 0);
        recommended.layout(0, 0, 1000, 5000);
        click(recommended.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(GoodsDetailAty.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        click(result.findViewById(R.id.tv_see_order));
        // getNextStartedActivity returns the started activities in order: tapping "see order"
        // starts the order list and then the home screen.
        assertEquals(MyOrderAty.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName()); // the latest first
        assertEquals(MainHomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zeroAmountGoesStraightToTheResultPaid() throws Exception {
        sku("100801").addProperty("maxRedPrice", 3900); // red packets may cover the whole price
        ConfirmOrderAty confirm = buyNow("100801", 1);
        // With maxRedPrice at 3900 the red packets cover the whole 39.00 price, so the total is
        // 0.00. Submitting skips the pay dialog and opens the result screen.
        address(confirm, "小商", "0.00");
        click(confirm.findViewById(R.id.tv_submit_order));
        Activity result = ServerRule.follow(confirm);
        assertEquals(PayResultActivity.class, result.getClass());
        assertEquals("0.00", ((MoneyView) result.findViewById(R.id.mv_price)).getMoneyText());
        assertEquals(2, lastOrders(1).get(0).get("status").getAsInt());
        // The balance drops by the full price: 5000 - 3900 = 1100 cents.
        assertEquals(1100, server.server.db.getAsJsonArray("users").get(0).getAsJsonObject().get("amount").getAsLong());
        // Puts the seed's maxRedPrice back so later tests see the usual limit.
        sku("100801").addProperty("maxRedPrice", 800);
    }
}
