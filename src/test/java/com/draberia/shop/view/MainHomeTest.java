/*
 * Robolectric tests of MainHomeActivity's five tab fragments, its cart badge and its double-back
 * exit. home() builds the screen and keeps the controller, which the @After method finishes and
 * destroys; every test must call home() first, or that method fails on a null controller.
 * assertShown relies on the fragment manager listing the fragments in TABS order. tabs() relies on
 * the tab row being the navigation bar's last child.
 */
package com.draberia.shop.view;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.view.login.LoginAty;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {
    @ClassRule
    public static ServerRule server = new ServerRule();

    private ActivityController<MainHomeActivity> controller;

    /** The home screen as LanderActivity opens it. */
    MainHomeActivity home() {
        controller = Robolectric.buildActivity(MainHomeActivity.class).setup();
        return controller.get();
    }

    /** Gone from EventBus, so the next test's messages reach only its own screen; the cart left empty. */
    @After
    public void destroy() {
        controller.get().finish();
        controller.destroy();
        // The class-wide server keeps its db across tests, so the cart a test added is removed
        // here.
        server.server.db.remove("shoppingCart");
    }

    static final String[] TABS = {"首页", "分类", "附近商家", "购物车", "我的"};

    static void assertShown(MainHomeActivity home, int tab) {
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        for (int i = 0; i < TABS.length; i++) {
            // Exactly the chosen fragment is visible; the tab's label is the failure message.
            assertEquals(TABS[i], i == tab, fragments.get(i).isVisible());
        }
    }

    /** The row of tabs under the fragments. */
    static ViewGroup tabs(MainHomeActivity home) {
        ViewGroup bar = home.findViewById(R.id.navigationBar);
        return (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
    }

    @Test
    public void tabsAndTransferMessagesSwitchTheFragments() {
        server.login();
        MainHomeActivity home = home();
        View bar = tabs(home);
        // Going from the last tab back to the first makes every click a switch away from the tab
        // shown before.
        for (int tab = TABS.length - 1; tab >= 0; tab--) {
            ServerRule.clickText(bar, TABS[tab]);
            assertShown(home, tab);
        }
        String[] codes = {"TRANSFER_HOME", "TRANSFER_CATEGORY", "TRANSFER_BUSINESS", "TRANSFER_SHOPPING", "TRANSFER_MINE"};
        for (int tab = TABS.length - 1; tab >= 0; tab--) {
            EventBus.getDefault().post(new EventMessage(codes[tab]));
            // Runs whatever the message queued on the main looper before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(home, tab);
        }
    }

    @Test
    public void cartTabSendsALoggedOutUserToLogin() {
        MainHomeActivity home = home();
        ServerRule.clickText(tabs(home), "购物车");
        // This test never calls server.login(), so the cart tab starts LoginAty instead of
        // switching tabs.
        assertEquals(LoginAty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The first tab stays shown.
        assertShown(home, 0);
    }

    @Test
    public void cartBadgeShowsTheServerTotalAndClearsOnLogout() throws Exception {
        String userId = server.login().getId();
        JsonArray cart = new JsonArray();
        // Two rows belong to the logged-in user (2 + 1) and one to another user (5); the badge
        // must read 3, so only the user's own rows are summed.
        for (String[] line : new String[][]{{userId, "2"}, {userId, "1"}, {"someone-else", "5"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("userInfoId", line[0]);
            item.addProperty("goodsNum", line[1]);
            cart.add(item);
        }
        server.server.db.add("shoppingCart", cart);
        MainHomeActivity home = home();
        // Child 3 of the row is the cart tab, matching TABS[3].
        View cartTab = tabs(home).getChildAt(3);
        ServerRule.waitFor(() -> ServerRule.findText(cartTab, "3") != null);
        EventBus.getDefault().post(new EventMessage("CODE_LOGOUT"));
        shadowOf(Looper.getMainLooper()).idle();
        // The logout message clears the badge.
        assertNull(ServerRule.findText(cartTab, "3"));
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        MainHomeActivity home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed: a toast asks for a second press and the screen stays.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second press calls System.exit(0); exitStatus catches it so the test JVM keeps
        // running.
        assertEquals(Integer.valueOf(0), SplashPermissionTest.exitStatus(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(home.isFinishing());
    }
}
