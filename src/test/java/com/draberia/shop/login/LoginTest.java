/*
 * Robolectric tests that drive the login flow against the class-wide ServerRule server. A phone
 * number is typed on the login screen, the verification screen asks the server for an SMS code,
 * and the code is read back from the server's authCodes table and typed in. The tests then check
 * the login state, the stored user and the Mine tab. The static helpers requestCode, code and
 * enterCode hold the shared steps, and reset puts LoginUtil back around every test so one test's
 * login cannot carry into the next.
 */
package com.draberia.shop.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.login.LoginAty;
import com.draberia.shop.view.login.VerificationCodeAty;
import com.google.gson.JsonElement;
import com.velbelio.common.utils.share.SharePFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.draberia.shop.ServerRule.clickText;
import static com.draberia.shop.ServerRule.findText;
import static com.draberia.shop.ServerRule.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * One server serves every test in this class, so its db keeps whatever earlier tests wrote to
     * it.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Runs both before and after each test, so every test starts from, and leaves behind, the same
     * LoginUtil state.
     */
    @Before
    @After
    public void reset() {
        LoginUtil.getInstance().setCantLogin();
    }

    /** Asks for a code as the user does and returns the one the server's SMS log shows. */
    static String requestCode(Activity verification, String phone) throws Exception {
        // Searches the whole window, because the label is found by its text and not by an id.
        clickText(verification.getWindow().getDecorView(), "立即获取");
        // the code is typed once the screen has the server's answer: its countdown has started
        ServerRule.waitFor(() -> findText(verification.getWindow().getDecorView(), "立即获取") == null);
        return code(phone);
    }

    /**
     * Scans authCodes in order and returns the first code whose phone matches; returns null when
     * no code was sent to that number.
     */
    static String code(String phone) {
        for (JsonElement e : server.server.db.getAsJsonArray("authCodes")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject().get("code").getAsString();
        }
        return null;
    }

    /**
     * Writes the code into the second child (index 1) of the pc_1 group; the tests press nothing
     * after this, so setting the text alone is expected to submit the code.
     */
    static void enterCode(Activity verification, String code) {
        ((EditText) ((ViewGroup) verification.findViewById(R.id.pc_1)).getChildAt(1)).setText(code);
    }

    @Test
    public void newNumberRegistersFromMineAndMineShowsTheUser() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        // Limits the search to the navigation bar so that only the tab label 我的 matches.
        clickText(home.findViewById(R.id.navigationBar), "我的");
        clickText(root, "登录/注册");
        // follow gives back the activity the home screen just started, here the login screen
        // opened by 登录/注册.
        Activity login = follow(home);
        assertTrue(login instanceof LoginAty);
        ((EditText) login.findViewById(R.id.et_phone_num)).setText("13912345678");
        login.findViewById(R.id.login_btn).performClick();
        Activity verification = follow(login);
        enterCode(verification, requestCode(verification, "13912345678"));
        // Verification and registration finish asynchronously, so the test waits for the screen to
        // close before it checks the login.
        ServerRule.waitFor(() -> verification.isFinishing());
        assertTrue(MyApplication.getInstance().isLogin());
        assertTrue(login.isFinishing());
        UserBean user = (UserBean) SharePFactory.getInstance(home).getObject("user");
        assertEquals("13912345678", user.getPhone());
        // The default display name is 用户 followed by the last four digits of the number:
        // 13912345678 gives 用户5678.
        assertNotNull(findText(root, "用户5678"));
        assertNull(findText(root, "登录/注册"));
    }

    @Test
    public void knownNumberLogsInAfterAWrongCodeIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeAty.class).putExtra("phone", "13800000000");
        Activity verification = Robolectric.buildActivity(VerificationCodeAty.class, intent).setup().get();
        String code = requestCode(verification, "13800000000");
        // Picks a code that is sure to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        enterCode(verification, code.equals("000000") ? "111111" : "000000");
        ServerRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.getInstance().isLogin());
        enterCode(verification, code);
        ServerRule.waitFor(() -> MyApplication.getInstance().isLogin());
        // u1 is the id the server has for 13800000000, which shows this is a login to an existing
        // account.
        assertEquals("u1", ((UserBean) SharePFactory.getInstance(verification).getObject("user")).getId());
        assertTrue(verification.isFinishing());
    }

    @Test
    public void numberNotStartingWithOneIsRefused() {
        Activity login = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText("23800000000");
        login.findViewById(R.id.login_btn).performClick();
        // Runs the main looper's pending work so that the toast posted by the click is shown
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("手机号格式不对，请重新输入", ShadowToast.getTextOfLatestToast());
        // A refused number must not open the verification screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void expiredTokenLogsOutAndAsksForLoginAgain() throws Exception {
        server.login();
        // Replaces the stored token after login, so the next request from the Mine tab carries a
        // token the server does not accept.
        SharePFactory.getInstance(RuntimeEnvironment.getApplication()).putString("Token", "expired");
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        clickText(home.findViewById(R.id.navigationBar), "我的");
        // With the token rejected, tapping 我的 is expected to open the login screen and also leave
        // the app logged out.
        assertTrue(follow(home) instanceof LoginAty);
        assertFalse(MyApplication.getInstance().isLogin());
        assertNotNull(findText(home.getWindow().getDecorView(), "登录/注册"));
    }
}
