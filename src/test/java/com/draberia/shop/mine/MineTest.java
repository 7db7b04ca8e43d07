/*
 * Robolectric tests for the Mine tab and the screens it opens: order counts, the hot-goods list,
 * account settings, cache clearing, profile edits and logout. Each test logs in against the
 * class-wide ServerRule server. The test then checks the result in two places: the views on screen
 * and the server's JSON db. user() reads the first users record back, started() pops the next
 * activity intent recorded for a screen, and mineTab() opens the home screen on the 我的 tab. The
 * shared server db keeps changes between tests, so a test that replaces a table puts it back.
 */
package com.draberia.shop.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.home.HomeFragmentTest;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.login.LoginAty;
import com.draberia.shop.view.my.AccountSettingAty;
import com.draberia.shop.view.my.ChangeNickNameAty;
import com.draberia.shop.view.my.ClearAty;
import com.draberia.shop.view.my.ModifyPasswordAty;
import com.draberia.shop.view.my.CustomerAty;
import com.draberia.shop.view.my.PersonalInformationAty;
import com.draberia.shop.view.my.RecycleViewSwipActivity;
import com.draberia.shop.view.my.RedRecordActivity;
import com.draberia.shop.view.order.MyOrderAty;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velbelio.common.utils.share.SharePFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.draberia.shop.ServerRule.clickText;
import static com.draberia.shop.ServerRule.findText;
import static com.draberia.shop.ServerRule.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Resets LoginUtil before logging in, so the login starts from a logged-out state even if an
     * earlier test failed before its After hook.
     */
    @Before
    public void login() {
        LoginUtil.getInstance().setCantLogin();
        server.login();
    }

    @After
    public void done() {
        LoginUtil.getInstance().setCantLogin();
    }

    /**
     * Index 0 of the users table is the record the profile and password tests read back after an
     * edit.
     */
    static JsonObject user() {
        return server.server.db.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The class of the screen the activity started last. */
    static Class<?> started(Activity from) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static MainHomeActivity mineTab() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        clickText(home.findViewById(R.id.navigationBar), "我的");
        return home;
    }

    @Test
    public void mineShowsUserOrderCountsHotListAndOpensItsEntries() throws Exception {
        // Five orders: two unpaid for u1, two with status 4 for u1 (one without a commentId, one
        // with c1), and one with status 3 that belongs to u9.
        server.server.db.add("orders", JsonParser.parseString("[{\"userInfoId\":\"u1\",\"status\":1},{\"userInfoId\":\"u1\",\"status\":1},"
                + "{\"userInfoId\":\"u1\",\"status\":4,\"commentId\":null},{\"userInfoId\":\"u1\",\"status\":4,\"commentId\":\"c1\"},"
                + "{\"userInfoId\":\"u9\",\"status\":3}]"));
        // Keeps what addGoods returns, so the goods table can be put back after the hot-list
        // check.
        JsonArray seed = HomeFragmentTest.addGoods(server.server, 12, "tag-popular");
        MainHomeActivity home = mineTab();
        View root = home.getWindow().getDecorView();
        // The Mine data loads asynchronously; the text 小商 appearing is taken as the sign that the
        // counts have been filled in.
        ServerRule.waitFor(() -> findText(root, "小商") != null);
        TextView unpay = root.findViewById(R.id.tv_wait_pay);
        // The counts follow the seeded orders: 2 unpaid, 1 to review (the status-4 order with a
        // null commentId), and the to-receive badge is hidden because the only status-3 order
        // belongs to u9.
        assertEquals("2", unpay.getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.tv_wait_evaluate)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_wait_take_goods).getVisibility());
        assertEquals("50.00", ((TextView) root.findViewById(R.id.mine_count)).getText().toString());
        RecyclerView hot = root.findViewById(R.id.mine_hot_reycler);
        ServerRule.waitFor(() -> hot.getAdapter().getItemCount() > 0);
        // Loading more follows on where the first page ended: the server's popular goods, none skipped.
        List<String> popular = new ArrayList<>();
        // Builds the expected list in db order. contains is a substring test, so any tag string
        // that includes tag-popular also counts.
        for (JsonElement g : server.server.db.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("tags").getAsString().contains("tag-popular")) popular.add(g.getAsJsonObject().get("name").getAsString());
        }
        int first = hot.getAdapter().getItemCount();
        // Walks up the view parents from the list until it reaches the refresh layout that wraps
        // it; this throws if no ancestor is a SmartRefreshLayout.
        View pull = hot;
        while (!(pull instanceof SmartRefreshLayout)) pull = (View) pull.getParent();
        ((SmartRefreshLayout) pull).autoLoadMore();
        ServerRule.waitFor(() -> hot.getAdapter().getItemCount() != first);
        // After one load-more, the first and second pages together must equal every popular item,
        // in order, with none repeated or skipped.
        assertEquals(popular, HomeFragmentTest.texts(hot, R.id.mine_hot_goods_name, new ArrayList<>()));
        // Puts the goods table back to the saved content, since later tests in the class share
        // this db.
        server.server.db.add("goods", seed);

        clickText(root, "待付款");
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(MyOrderAty.class.getName(), orders.getComponent().getClassName());
        // The to-pay entry passes category 1; getIntExtra falls back to 0, so a missing extra
        // fails the assertion.
        assertEquals(1, orders.getIntExtra("category", 0));
        root.findViewById(R.id.mine_count_bg).performClick();
        assertEquals(RedRecordActivity.class, started(home));
        root.findViewById(R.id.mine_set).performClick();
        assertEquals(AccountSettingAty.class, started(home));
        clickText(root, "退款/售后");
        Activity customer = follow(home);
        assertTrue(customer instanceof CustomerAty);
        customer.findViewById(R.id.btn_call).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(customer).getNextStartedActivity().getAction());
    }

    @Test
    public void logOutClearsTheUserAndTheCartTabAsksForLoginAgain() throws Exception {
        MainHomeActivity home = mineTab();
        View root = home.getWindow().getDecorView();
        ServerRule.waitFor(() -> findText(root, "小商") != null);
        root.findViewById(R.id.mine_set).performClick();
        Activity settings = follow(home);
        // The settings screen shows the logged-in user's phone, 13800000000, as the user name.
        assertNotNull(findText(settings.getWindow().getDecorView(), "用户名：13800000000"));
        clickText(settings.getWindow().getDecorView(), "退出登录");
        // Logout waits for the confirmation dialog; btn_ok accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyApplication.getInstance().isLogin());
        // The home activity is still alive under settings, and its Mine views must switch to the
        // logged-out layout.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_login_register).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.mine_name).getVisibility());
        // Settings starts the login screen first and then the home screen; started() reads these
        // two starts in that order.
        assertEquals(LoginAty.class, started(settings));
        assertEquals(MainHomeActivity.class, started(settings));
        clickText(home.findViewById(R.id.navigationBar), "购物车");
        // After logout, the cart tab also needs a login.
        assertEquals(LoginAty.class, started(home));
    }

    @Test
    public void accountSettingEntriesOpenTheirScreensAndClearEmptiesTheCache() throws Exception {
        Activity settings = Robolectric.buildActivity(AccountSettingAty.class).setup().get();
        View root = settings.getWindow().getDecorView();
        clickText(root, "收货地址");
        assertEquals(RecycleViewSwipActivity.class, started(settings));
        // Each pair holds the label to tap and the title the opened screen shows; the two differ
        // for the about entry.
        String[][] entries = {{"修改密码", "修改密码"}, {"音效通知", "音效通知"}, {"关于", "关于示例应用"}};
        for (String[] entry : entries) {
            clickText(root, entry[0]);
            Activity screen = follow(settings);
            assertEquals(entry[1], ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        }
        clickText(root, "清除缓存");
        Activity clear = follow(settings);
        // Makes a cache file to delete; createNewFile returns false if the file already exists,
        // which would fail the test.
        assertTrue(new File(clear.getCacheDir(), "img.cache").createNewFile());
        clear.findViewById(R.id.ll_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The test checks right after the confirm with no wait, so the deletion is expected to
        // finish during the click.
        assertFalse(new File(clear.getCacheDir(), "img.cache").exists());
    }

    @Test
    public void personalInformationChangesSexAndNicknameButRefusesABadNickname() throws Exception {
        Activity personal = Robolectric.buildActivity(PersonalInformationAty.class).setup().get();
        personal.findViewById(R.id.ll_sex).performClick();
        Dialog gender = ShadowDialog.getLatestDialog();
        gender.findViewById(R.id.tv_male).performClick();
        TextView sex = personal.findViewById(R.id.tv_sex);
        // The label changes only after the server replies, so the test waits for it and then
        // checks the stored sex.
        ServerRule.waitFor(() -> "男".contentEquals(sex.getText()));
        assertEquals("男", user().get("sex").getAsString());

        personal.findViewById(R.id.ll_name).performClick();
        Activity nick = follow(personal);
        ((EditText) nick.findViewById(R.id.et_name)).setText("新昵称abc");
        nick.findViewById(R.id.btn_save).performClick();
        ServerRule.waitFor(nick::isFinishing);
        assertEquals("新昵称abc", user().get("username").getAsString());
        // Delivers the nickname screen's RESULT_OK to the profile by hand, because in the test
        // nothing returns it; the profile is expected to refresh tv_name from it.
        shadowOf(personal).receiveResult(new Intent(personal, ChangeNickNameAty.class), Activity.RESULT_OK, null);
        assertEquals("新昵称abc", ((TextView) personal.findViewById(R.id.tv_name)).getText().toString());

        Activity refused = Robolectric.buildActivity(ChangeNickNameAty.class).setup().get();
        ((EditText) refused.findViewById(R.id.et_name)).setText("坏 名字!");
        refused.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("昵称格式不正确", ShadowToast.getTextOfLatestToast());
        // A refused nickname never reaches the server, so the stored name is still the last valid
        // one.
        assertEquals("新昵称abc", user().get("username").getAsString());

        // a save the server fails is told, and the screen stays for another try
        Activity failed = Robolectric.buildActivity(ChangeNickNameAty.class).setup().get();
        ((EditText) failed.findViewById(R.id.et_name)).setText("又一个昵称");
        // failing runs the click while the server returns errors, and waits until the busy toast
        // appears.
        server.failing(() -> failed.findViewById(R.id.btn_save).performClick(), () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failed.isFinishing());
        assertEquals("新昵称abc", user().get("username").getAsString());
    }

    @Test
    public void changingThePasswordStoresItForTheUser() throws Exception {
        Activity modify = Robolectric.buildActivity(ModifyPasswordAty.class).setup().get();
        ((EditText) modify.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) modify.findViewById(R.id.et_password_again)).setText("abc123");
        modify.findViewById(R.id.btn_save).performClick();
        // The screen closes only after the server accepts the change, so the toast and the stored
        // password are checked after that.
        ServerRule.waitFor(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", user().get("password").getAsString());
    }

    @Test
    public void profileEditsWhileLoggedOutOpenTheLogin() throws Exception {
        // Removing the stored user makes the profile screens behave as if logged out, even though
        // the Before hook logged in.
        SharePFactory.getInstance(RuntimeEnvironment.getApplication()).removeKey("user");
        Activity personal = Robolectric.buildActivity(PersonalInformationAty.class).setup().get();
        personal.findViewById(R.id.ll_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_male).performClick();
        assertEquals(LoginAty.class, started(personal));
        // Resets LoginUtil again before the nickname half, as the Before hook does, so the first
        // half's login prompt does not affect the second.
        LoginUtil.getInstance().setCantLogin();
        Activity nick = Robolectric.buildActivity(ChangeNickNameAty.class).setup().get();
        ((EditText) nick.findViewById(R.id.et_name)).setText("新昵称abc");
        nick.findViewById(R.id.btn_save).performClick();
        assertEquals(LoginAty.class, started(nick));
    }
}
