package com.draberia.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draberia.shop.utils.LoginUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.draberia.shop.entity.UserBean;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.velbelio.common.utils.share.SharePFactory;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the shop server stand-in on the app's port for one test class, and waits for replies. */
public class ServerRule extends ExternalResource {
    public ShopServer server;

    @Override
    protected void before() throws Throwable {
        // Robolectric keeps one sandbox for all test classes: screens of earlier classes must not
        // still hear this class's EventBus messages, nor an earlier login screen block the next.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        LoginUtil.getInstance().setCantLogin();
        server = new ShopServer();
        server.start(8765);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Logs the seed's user in as VerificationCodeAty does after the SMS code: the server's token and
     * the user bean are saved, so MyApplication.isLogin() is true.
     */
    public UserBean login() {
        String id = server.db.getAsJsonArray("users").get(0).getAsJsonObject().get("id").getAsString();
        UserBean user = new Gson().fromJson(server.db.getAsJsonArray("users").get(0), UserBean.class);
        SharePFactory factory = SharePFactory.getInstance(RuntimeEnvironment.getApplication());
        factory.putString("Token", server.newToken(id));
        factory.putObject("user", user);
        return user;
    }

    /**
     * Runs the action while every request gets the error reply of a backend that is down (HTTP
     * 500), waits until the condition holds, then brings the shop server back with its state.
     */
    public void failing(Runnable action, Callable<Boolean> failed) throws Exception {
        server.stop();
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        down.createContext("/", ex -> {
            byte[] reply = "{\"success\":false,\"code\":\"500\",\"message\":\"服务器繁忙\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        down.start();
        try {
            action.run();
            waitFor(failed);
        } finally {
            down.stop(0);
            server.start(8765);
        }
    }

    /** Idles the main looper (where loopj delivers its callbacks) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The shown view whose text is the given one, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the text as a user would: on the nearest clickable view that holds it. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start its next screen, then creates that screen as Android would. */
    public static Activity follow(Activity from) throws Exception {
        ServerRule.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
