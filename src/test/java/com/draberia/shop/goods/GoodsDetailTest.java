/*
 * Tests GoodsDetailAty against the served goods data: what the page shows for product 1009, the
 * spec dialog and the cart, buy-now leading to ConfirmOrderAty, shared links, products with
 * missing lists, and the logged-out path. open starts the activity with a "productId" extra and
 * returns only when the recommendations show "碎花连衣裙", which the tests take as the page having
 * loaded; EvaluateTest reuses open and text. product copies the ninth goods entry under a new id
 * and appends it, so the test that uses it saves the whole goods array first and restores it in
 * finally.
 */
package com.draberia.shop.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.entity.shoppingcar.ShoppingCartDetailBean;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.view.login.LoginAty;
import com.draberia.shop.view.order.ConfirmOrderAty;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.draberia.shop.ServerRule.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    /** Opens the detail of a product as the goods lists do, and waits until its recommendations are shown. */
    static GoodsDetailAty open(String productId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailAty.class).putExtra("productId", productId);
        GoodsDetailAty a = Robolectric.buildActivity(GoodsDetailAty.class, intent).setup().get();
        // Waiting on a recommended name is the only wait; callers read the other fields right
        // after without polling again.
        ServerRule.waitFor(() -> findText(a.findViewById(R.id.goods_recommended), "碎花连衣裙") != null);
        return a;
    }

    /**
     * Throws NullPointerException when no view with the id is under root, and ClassCastException
     * when that view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsPicturesPriceParametersCommentAndRecommendations() throws Exception {
        server.login();
        View root = open("1009").getWindow().getDecorView();
        // 最便宜的规格（白色 M）：59.00 减最高红包 10.00
        assertEquals("￥49.00", text(root, R.id.goods_price));
        // The goods number and the selected text belong to the same cheapest spec, white M, which
        // is chosen by default.
        assertEquals("TS-WM", text(root, R.id.goods_num_txt));
        assertEquals("颜色:白色，尺码:M", text(root, R.id.goods_selected_txt));
        // "1/2" in the banner is its page counter, first of two pictures.
        assertNotNull(findText(root.findViewById(R.id.goods_detail_banner), "1/2"));
        assertEquals("面料：100%棉", text(root, R.id.goods_parameter_txt));
        // The parameter shows both as a summary line and in the parameter list.
        assertNotNull(findText(root.findViewById(R.id.dialog_param_list), "100%棉"));
        assertEquals("纯棉的，很舒服", text(root, R.id.evaluate_content));
        assertEquals("小美", text(root, R.id.evaluate_user_name));
    }

    @Test
    public void skuChoiceCutsQuantityToStockAndAddsToCart() throws Exception {
        server.login();
        GoodsDetailAty a = open("1009");
        a.findViewById(R.id.goods_selected_txt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View d = dialog.getWindow().getDecorView();
        // With white M chosen by default, the dialog opens showing its stock of 60.
        assertEquals("库存60件", text(d, R.id.selected_stock));
        // 已选白色 M：先取消白色，再选蓝色，得到蓝色 M
        findText(d, "白色").performClick();
        // Blue must stay enabled after white is deselected; choosing it gives blue M, with 50 in
        // stock at 59.00.
        assertTrue(findText(d, "蓝色").isEnabled());
        findText(d, "蓝色").performClick();
        assertEquals("库存50件", text(d, R.id.selected_stock));
        assertEquals("￥59.00", text(d, R.id.selected_goods_price));
        EditText count = d.findViewById(R.id.selected_count);
        // Typing 99 is cut back to the stock of 50 by the count field itself, before any confirm.
        count.setText("99");
        assertEquals("50", count.getText().toString());
        View badge = a.findViewById(R.id.bottom_cart_count);
        // The cart badge is gone while the cart is empty and must show once the add has gone
        // through; the dialog then closes, and the page's selected text follows the choice.
        ServerRule.waitFor(() -> badge.getVisibility() == View.GONE);
        findText(d, "确定").performClick();
        ServerRule.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
        assertEquals("颜色:蓝色，尺码:M", text(a.getWindow().getDecorView(), R.id.goods_selected_txt));
        // The cart row holds the goods id of blue M, the quantity after the cut, and the logged-in
        // user u1.
        JsonObject item = server.server.db.getAsJsonArray("shoppingCart").get(0).getAsJsonObject();
        assertEquals("100903", item.get("goodId").getAsString());
        assertEquals("50", item.get("goodsNum").getAsString());
        assertEquals("u1", item.get("userInfoId").getAsString());
    }

    @Test
    public void buyNowOpensConfirmOrderWithTheChosenGoods() throws Exception {
        server.login();
        GoodsDetailAty a = open("1009");
        a.findViewById(R.id.bottom_cart_buy).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clicking M deselects the default size and L then picks white L; here the confirm button
        // starts ConfirmOrderAty instead of adding to the cart.
        findText(d, "M").performClick();
        findText(d, "L").performClick();
        findText(d, "确定").performClick();
        ServerRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderAty.class.getName(), next.getComponent().getClassName());
        // payInfo carries the chosen goods as a list, with quantity 1 and the spec text as
        // goodName.
        ArrayList<ShoppingCartDetailBean> goods = (ArrayList<ShoppingCartDetailBean>) next.getSerializableExtra("payInfo");
        assertEquals("100902", goods.get(0).getGoodId());
        assertEquals("1", goods.get(0).getGoodsNum());
        assertEquals("颜色:白色，尺码:L", goods.get(0).getGoodName());
    }

    @Test
    public void sharedLinkOpensTheGoodsAndBackGoesHome() throws Exception {
        server.login();
        GoodsDetailAty a = open("1009");
        a.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link is cut from the share text, starting at the local server address;
        // resolveActivity shows that the manifest routes such a VIEW link to GoodsDetailAty.
        String link = text.substring(text.indexOf("http://127.0.0.1"));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals(GoodsDetailAty.class.getName(),
                a.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // The shared page is built from the VIEW intent, which carries no productId extra, so the
        // id must come from the link; "TS-WM" shows that product 1009 loaded.
        GoodsDetailAty shared = Robolectric.buildActivity(GoodsDetailAty.class, view).setup().get();
        ServerRule.waitFor(() -> "TS-WM".equals(text(shared.getWindow().getDecorView(), R.id.goods_num_txt)));
        // a volume key is left to the system
        shared.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(shared.isFinishing());
        assertNull(shadowOf(shared).peekNextStartedActivity());
        // Back on a page opened from a link starts MainHomeActivity and finishes the detail.
        shared.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainHomeActivity.class.getName(), shadowOf(shared).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shared.isFinishing());
    }

    /** Adds a copy of product 1009 under the id, changed by the edit. */
    static JsonObject product(String id, java.util.function.Consumer<JsonObject> edit) {
        // Index 8 is the ninth goods entry, which the Javadoc takes to be product 1009; deepCopy
        // keeps the edits off the seeded entry.
        JsonObject copy = server.server.db.getAsJsonArray("goods").get(8).getAsJsonObject().deepCopy();
        copy.addProperty("id", id);
        edit.accept(copy);
        server.server.db.getAsJsonArray("goods").add(copy);
        return copy;
    }

    @Test
    public void productWithoutGoodsShowsSharesAndOpensItsSpecs_oneWithoutSpecsFails() throws Exception {
        server.login();
        // The whole goods array is copied first, so the three added products are dropped in
        // finally even when an assertion fails.
        JsonArray seed = server.server.db.getAsJsonArray("goods").deepCopy();
        try {
            // no goods list at all (an off-shelf product): the page still shows and shares the product by its name
            GoodsDetailAty none = open(product("1013", p -> {
                p.remove("goodsList");
                p.addProperty("status", 0);
            }).get("id").getAsString());
            none.findViewById(R.id.tv_share).performClick();
            Intent chooser = shadowOf(none).getNextStartedActivity();
            assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("纯棉短袖T恤"));

            // an empty goods list: the spec dialog opens with nothing chosen
            GoodsDetailAty empty = open(product("1014", p -> p.add("goodsList", new JsonArray())).get("id").getAsString());
            empty.findViewById(R.id.goods_selected_txt).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            View d = dialog.getWindow().getDecorView();
            // With an empty goods list the plus button still works, taking the count from 1 to 2.
            d.findViewById(R.id.selected_add).performClick();
            assertEquals("2", ((EditText) d.findViewById(R.id.selected_count)).getText().toString());

            // no spec list: the detail fails with a message instead of never answering
            GoodsDetailAty broken = open(product("1015", p -> p.remove("skuList")).get("id").getAsString());
            // head_layout stays gone, and a toast reports the parse failure.
            assertEquals(View.GONE, broken.findViewById(R.id.head_layout).getVisibility());
            assertEquals("数据解析失败", ShadowToast.getTextOfLatestToast());
        } finally {
            server.server.db.add("goods", seed);
        }
    }

    @Test
    public void loggedOutAddToCartAsksLogin() throws Exception {
        LoginUtil.getInstance().setCantLogin(); // no login screen left open by an earlier test
        GoodsDetailAty a = open("1009");
        a.findViewById(R.id.bottom_cart_add).performClick();
        // The cart button checks the login first, and the activity it starts must be LoginAty.
        Activity next = ServerRule.follow(a);
        assertTrue(next instanceof LoginAty);
    }
}
