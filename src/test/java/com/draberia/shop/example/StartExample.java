/*
 * Drives the app from its launcher entry to the home screen and prints what it reaches, asserting
 * only at the end. Each hop between activities goes through ServerRule.follow, first from the
 * splash and then after a click on step_out, and each reached activity's simple name is printed.
 * texts walks the home window's visible views depth-first and collects non-empty TextView texts
 * into a LinkedHashSet, so each distinct text prints once, in layout order.
 */
package com.draberia.shop.example;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test: README's start command runs it. It plays the host's part: starts the
 * shop server stand-in, launches the manifest's launcher activity under Robolectric, grants the
 * permissions a user would, follows the app's own way through the splash and the guide to
 * MainHomeActivity and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        // Permissions are granted before the splash is built, so any permission check made by the
        // splash or the later screens finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        // The intent is the one the package manager gives for launching the package, so the splash
        // is started the way a tap on the launcher icon would start it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        System.out.println("launcher: " + splash.getClass().getSimpleName());
        Activity lander = ServerRule.follow(splash);
        System.out.println("then: " + lander.getClass().getSimpleName());
        // Clicks step_out on the second screen; follow then takes the activity this click started.
        lander.findViewById(R.id.step_out).performClick();
        Activity home = ServerRule.follow(lander);
        System.out.println("then: " + home.getClass().getSimpleName());
        // Polls until more than 20 distinct texts are visible, a sign that the home's server-fed
        // sections have arrived; a new set is built on each poll, so texts from an earlier pass
        // don't count.
        ServerRule.waitFor(() -> texts(home.getWindow().getDecorView(), new LinkedHashSet<>()).size() > 20);
        for (String t : texts(home.getWindow().getDecorView(), new LinkedHashSet<>())) {
            System.out.println("  " + t);
        }
        // The class check comes after the printing, so the output is shown even when the last hop
        // led somewhere else.
        if (!(home instanceof MainHomeActivity)) throw new AssertionError("did not reach MainHomeActivity");
    }

    static Set<String> texts(View view, Set<String> out) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden pages
        // add nothing.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // The Set drops repeats, and the LinkedHashSet the callers pass keeps the order in
            // which texts were first seen.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
