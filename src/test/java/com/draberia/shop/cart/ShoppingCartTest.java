/*
 * Tests the shopping cart screen against the ServerRule test server: totals, quantities, removed
 * goods, deleting, settling, the home screen's cart tab and the logged-out case. fill resets the
 * server's cart, logs in and posts each line over HTTP. openCart starts a cart screen and waits
 * for the expected rows, and row, bar, text and click read and press its views. Every cart screen
 * is kept in the static carts list so the After hook, or CheckoutTest through closeCarts, can
 * finish and destroy it.
 */
package com.draberia.shop.cart;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.entity.shoppingcar.ShoppingCartDetailBean;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.ShoppingCartAty;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.view.login.LoginAty;
import com.draberia.shop.view.order.ConfirmOrderAty;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velbelio.common.utils.share.SharePFactory;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    /** Logs in and fills the cart as the goods screen's "add to cart" does. */
    static void fill(ServerRule server, String... goodIdAndCount) throws Exception {
        // Replacing the shoppingCart array empties the server's cart, so the cart holds only the
        // lines posted here.
        server.server.db.add("shoppingCart", new JsonArray());
        server.login();
        // The token saved at login is sent as a Bearer header, so each line goes into the
        // logged-in user's cart.
        String token = SharePFactory.getInstance(RuntimeEnvironment.getApplication()).getString("Token", "");
        // The arguments come in pairs of goods id and count, for example "100101", "2". The count
        // is sent as a string.
        for (int i = 0; i < goodIdAndCount.length; i += 2) {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/orders-service/shoppingCart").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"goodId\":\"" + goodIdAndCount[i] + "\",\"goodsNum\":\"" + goodIdAndCount[i + 1]
                        + "\",\"productName\":\"P\",\"goodName\":\"G\",\"itemImages\":\"a.jpg\",\"price\":\"1\"}").getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response completes the POST; the cart line is stored before the next one
            // is sent.
            c.getInputStream().close();
        }
    }

    /**
     * Shared by every test in this class and by CheckoutTest, and emptied only by closeCarts.
     */
    static final List<ActivityController<ShoppingCartAty>> carts = new ArrayList<>();

    /** Closes the cart screens, so that they stop hearing the app's events. */
    @After
    public void close() {
        closeCarts();
    }

    /**
     * Each screen is finished and then destroyed, and the list is cleared so a screen is never
     * closed twice.
     */
    static void closeCarts() {
        for (ActivityController<ShoppingCartAty> c : carts) {
            c.get().finish();
            c.destroy();
        }
        carts.clear();
    }

    static ShoppingCartAty startCart() {
        carts.add(Robolectric.buildActivity(ShoppingCartAty.class).setup());
        return carts.get(carts.size() - 1).get();
    }

    static ShoppingCartAty openCart(int rows) throws Exception {
        ShoppingCartAty cart = startCart();
        RecyclerView rv = cart.findViewById(R.id.rv);
        // Counts the rows of both lists, because removed goods go to the invalid list instead of
        // the main one.
        ServerRule.waitFor(() -> rv.getAdapter().getItemCount() + ((RecyclerView) cart.findViewById(R.id.rv_invalid)).getAdapter().getItemCount() == rows);
        return cart;
    }

    static View row(Activity cart, int position, int id) {
        RecyclerView rv = cart.findViewById(R.id.rv);
        // A height of 5000 gives room to lay out every row, so the holder for the position is
        // bound and its view can be found.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A view of the bottom bar (rows hold views of the same ids). */
    static View bar(Activity cart, int id) {
        return cart.findViewById(R.id.ll_bottom).findViewById(id);
    }

    static String text(Activity cart, int id) {
        return ((TextView) bar(cart, id)).getText().toString();
    }

    static void click(View v) throws InterruptedException {
        Thread.sleep(5); // the screens drop clicks that come within 1 ms of the last
        v.performClick();
        // Idling the main looper runs the tasks the click queued before the test checks the views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns null once the goods line is gone from the server's cart, which the delete test
     * relies on.
     */
    static JsonObject cartLine(ServerRule server, String goodId) {
        for (JsonElement e : server.server.db.getAsJsonArray("shoppingCart")) {
            if (e.getAsJsonObject().get("goodId").getAsString().equals(goodId)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void totalFollowsSelectionAndQuantity_offShelfGoodsListedApart() throws Exception {
        fill(server, "100501", "1", "100101", "2", "100401", "1");
        // Taking one product off the shelf sends one of the three lines to the invalid list. The
        // status is set back to 1 at the end.
        server.server.db.getAsJsonArray("goods").get(3).getAsJsonObject().addProperty("status", 0);
        ShoppingCartAty cart = openCart(3);
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.rv_invalid)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cl_invalid).getVisibility());
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.rv)).getAdapter().getItemCount());
        // grouped by seller: s1's earphones first
        assertEquals("2", ((TextView) row(cart, 0, R.id.tv_num)).getText().toString());
        assertEquals("￥0.00", text(cart, R.id.tv_price));
        assertEquals("去结算(0)", text(cart, R.id.tv_settlement));

        click(row(cart, 0, R.id.cb_check)); // 2 × (199.00 - 20.00 red)
        // 2 × (199.00 - 20.00) = 358.00, and the red packets shown are 2 × 20 = 40.
        assertEquals("￥358.00", text(cart, R.id.tv_price));
        assertEquals("￥40", text(cart, R.id.tv_red));
        assertEquals("去结算(2)", text(cart, R.id.tv_settlement));

        click(row(cart, 0, R.id.iv_add));
        // One more earphone: 3 × 179.00 = 537.00, and the new count is sent to the server.
        assertEquals("￥537.00", text(cart, R.id.tv_price));
        assertEquals("去结算(3)", text(cart, R.id.tv_settlement));
        ServerRule.waitFor(() -> "3".equals(cartLine(server, "100101").get("goodsNum").getAsString()));

        click(cart.findViewById(R.id.cb_all_select)); // + 69.00 - 10.00 for the nuts
        // Selecting all adds the nuts: 537.00 + 59.00 = 596.00, four items.
        assertEquals("￥596.00", text(cart, R.id.tv_price));
        assertEquals("去结算(4)", text(cart, R.id.tv_settlement));
        click(row(cart, 0, R.id.iv_sub));
        // One earphone less: 2 × 179.00 + 59.00 = 417.00.
        assertEquals("￥417.00", text(cart, R.id.tv_price));
        ServerRule.waitFor(() -> "2".equals(cartLine(server, "100101").get("goodsNum").getAsString()));
        click(row(cart, 1, R.id.cb_check));
        // Unselecting the nuts leaves 358.00 and clears the select-all box.
        assertEquals("￥358.00", text(cart, R.id.tv_price));
        assertTrue(!((CheckBox) cart.findViewById(R.id.cb_all_select)).isChecked());
        server.server.db.getAsJsonArray("goods").get(3).getAsJsonObject().addProperty("status", 1);
    }

    @Test
    public void offShelfRowsOfTheFirstPageStayAfterLoadMore_recreatedScreenKeepsOneCart() throws Exception {
        // Eleven lines are posted. The earphones product is then taken off the shelf, which makes
        // two of them invalid.
        fill(server, "100101", "1", "100102", "1", "100201", "1", "100202", "1", "100301", "1", "100401", "1",
                "100501", "1", "100502", "1", "100601", "1", "100701", "1", "100801", "1");
        JsonObject earphones = server.server.db.getAsJsonArray("goods").get(0).getAsJsonObject();
        earphones.addProperty("status", 0);
        try {
            // The first page of ten lines splits into 8 valid and 2 invalid rows. Loading more
            // brings the valid count to 11 - 2 = 9, and the invalid list keeps its 2.
            ShoppingCartAty cart = openCart(10);
            RecyclerView rv = cart.findViewById(R.id.rv), invalid = cart.findViewById(R.id.rv_invalid);
            assertEquals(2, invalid.getAdapter().getItemCount());
            ((SmartRefreshLayout) cart.findViewById(R.id.sl)).autoLoadMore();
            ServerRule.waitFor(() -> rv.getAdapter().getItemCount() == 9);
            assertEquals(2, invalid.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, cart.findViewById(R.id.cl_invalid).getVisibility());

            // recreated (as on rotation): the restored cart is the only one
            carts.get(0).recreate();
            assertEquals(1, carts.get(0).get().getSupportFragmentManager().getFragments().size());
        } finally {
            // The earphones go back on the shelf even when an assertion fails, so later tests see
            // the seed.
            earphones.addProperty("status", 1);
        }
    }

    @Test
    public void deleteBySwipeButtonInEditModeAndClearOffShelf() throws Exception {
        fill(server, "100501", "1", "100101", "2", "100801", "1");
        server.server.db.getAsJsonArray("goods").get(7).getAsJsonObject().addProperty("status", 0);
        ShoppingCartAty cart = openCart(3);
        click(row(cart, 1, R.id.tv_delete)); // the button the swipe reveals, on the nuts
        RecyclerView rv = cart.findViewById(R.id.rv), invalid = cart.findViewById(R.id.rv_invalid);
        ServerRule.waitFor(() -> rv.getAdapter().getItemCount() == 1 && invalid.getAdapter().getItemCount() == 1);
        assertEquals(null, cartLine(server, "100501"));

        // tv_share switches the screen into edit mode: its text becomes 完成 and the bottom bar's
        // delete button appears.
        click(cart.findViewById(R.id.tv_share));
        assertEquals("完成", ((TextView) cart.findViewById(R.id.tv_share)).getText().toString());
        assertEquals(View.VISIBLE, bar(cart, R.id.tv_delete).getVisibility());
        click(cart.findViewById(R.id.cb_all_select));
        click(bar(cart, R.id.tv_delete));
        ServerRule.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(null, cartLine(server, "100101"));
        assertEquals("去结算(0)", text(cart, R.id.tv_settlement));

        // Clearing the invalid list empties the server's cart completely, and the empty-cart view
        // shows.
        click(cart.findViewById(R.id.tv_sx_clear));
        ServerRule.waitFor(() -> invalid.getAdapter().getItemCount() == 0);
        assertEquals(0, server.server.db.getAsJsonArray("shoppingCart").size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_no_goods).getVisibility());
        // Puts the product back on the shelf for later tests.
        server.server.db.getAsJsonArray("goods").get(7).getAsJsonObject().addProperty("status", 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void settleOpensConfirmOrderWithTheChosenItems() throws Exception {
        fill(server, "100501", "1", "100101", "2");
        ShoppingCartAty cart = openCart(2);
        click(cart.findViewById(R.id.tv_settlement));
        // With nothing selected, settling starts no activity.
        assertTrue(shadowOf(cart).peekNextStartedActivity() == null);
        // Row 1 is the nuts line, since the seller grouping puts the earphones first, so the order
        // screen receives only 100501.
        click(row(cart, 1, R.id.cb_check));
        click(cart.findViewById(R.id.tv_settlement));
        Activity confirm = ServerRule.follow(cart);
        assertTrue(confirm instanceof ConfirmOrderAty);
        ArrayList<ShoppingCartDetailBean> payInfo = (ArrayList<ShoppingCartDetailBean>) confirm.getIntent().getSerializableExtra("payInfo");
        assertEquals(1, payInfo.size());
        assertEquals("100501", payInfo.get(0).getGoodId());
    }

    @Test
    public void cartTabShowsTheCartAndRecommendations() throws Exception {
        fill(server, "100101", "1");
        ActivityController<MainHomeActivity> controller = Robolectric.buildActivity(MainHomeActivity.class).setup();
        MainHomeActivity home = controller.get();
        ServerRule.clickText(home.findViewById(R.id.navigationBar), "购物车");
        // The cart fragment is the fourth one the home screen holds once its tab has been clicked.
        View cart = home.getSupportFragmentManager().getFragments().get(3).getView();
        RecyclerView rv = cart.findViewById(R.id.rv), recommended = cart.findViewById(R.id.rv_recommend);
        ServerRule.waitFor(() -> rv.getAdapter().getItemCount() == 1 && recommended.getAdapter().getItemCount() > 0);
        recommended.measure(0, 0);
        recommended.layout(0, 0, 1000, 5000);
        click(recommended.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(GoodsDetailAty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The home screen is finished and destroyed here itself, because it is not in the carts
        // list the After hook closes.
        controller.get().finish();
        controller.destroy();
    }

    @Test
    public void loggedOutCartAsksForLogin() throws Exception {
        // With no login done in this test, the cart starts the login screen at once.
        ShoppingCartAty cart = startCart();
        assertEquals(LoginAty.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        // back from the login without logging in, the cart's own back still works
        click(cart.findViewById(R.id.tv_back));
        assertTrue(cart.isFinishing());
    }
}
