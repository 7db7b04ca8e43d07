/*
 * Robolectric tests of SplashActivity's permission handling. deniedSplash grants all but the
 * camera, builds the splash and answers its system prompt through answer, which mirrors the
 * application's current grants; the camera comes back denied and the splash shows its camera
 * dialog. settings presses that dialog's "确定" and checks the settings intent it starts, and
 * receiveResult then plays the return from settings. exitStatus lets a test observe System.exit
 * calls without the JVM stopping. answer must follow a request, since it reads the last requested
 * permissions.
 */
package com.draberia.shop.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.draberia.shop.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashPermissionTest {

    /** Splash with the camera denied in the system prompt: its dialog is showing. */
    static SplashActivity deniedSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answer(splash);
        return splash;
    }

    /** The user's answer to the last system prompt: everything but the camera allowed. */
    static void answer(Activity activity) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // checkSelfPermission gives PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) from the
            // shadow's grants, so an ungranted camera is answered as denied.
            results[i] = activity.checkSelfPermission(asked[i]);
        }
        activity.onRequestPermissionsResult(300, asked, results);
    }

    /** The app settings screen the dialog's "确定" opened for result 123. */
    static Intent settings(SplashActivity splash) {
        ServerRule.clickText(dialog("app需要 相机权限才能正常使用").getWindow().getDecorView(), "确定");
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        // Cleared so a later follow or queue check does not see this settings intent.
        shadowOf(splash).clearNextStartedActivities();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.intent.getDataString());
        assertEquals(123, settings.requestCode);
        return settings.intent;
    }

    static Dialog dialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The text doubles as the failure message.
        assertNotNull(text, ServerRule.findText(dialog.getWindow().getDecorView(), text));
        return dialog;
    }

    /** Runs the action with System.exit stopped; the status it was called with, or null. */
    public static Integer exitStatus(Runnable action) {
        Integer[] status = {null};
        // Kept so it can be put back in finally, whatever the action does.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops System.exit from ending the JVM; the exception unwinds out of the
                // action.
                throw new SecurityException("System.exit(" + code + ")");
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            // Only the exception raised for an exit call is swallowed; any other failure still
            // fails the test. For example, exit(0) returns 0, and an action that never exits
            // returns null.
            if (status[0] == null) throw e;
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }

    @Test
    public void deniedPermissionOpensSettingsAndChecksAgainOnReturn() throws Exception {
        SplashActivity splash = deniedSplash();
        Intent settings = settings(splash);

        // back from the settings with the camera still off: the app asks again
        Object firstRequest = shadowOf(splash).getLastRequestedPermission();
        // RESULT_CANCELED is used both times: the outcome follows from the granted permissions,
        // not from the result code.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNotSame(firstRequest, shadowOf(splash).getLastRequestedPermission());
        // Answering again denies the camera again and reopens the dialog for the next settings
        // call.
        answer(splash);
        settings = settings(splash);

        // back with the camera allowed in the settings: on to the guide at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(ServerRule.follow(splash) instanceof LanderActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheDelayLeavesWithoutOpeningTheGuide() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed within the splash's delay, then its lifecycle is ended before the delay
        // runs out.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        Thread.sleep(3500); // past the splash's 3 s delay
        // Nothing was started after the wait.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void cancelInTheDialogLeavesTheApp() {
        SplashActivity splash = deniedSplash();
        Dialog dialog = dialog("app需要 相机权限才能正常使用");
        // "取消" calls System.exit(0) and finishes the splash.
        assertEquals(Integer.valueOf(0), exitStatus(() -> ServerRule.clickText(dialog.getWindow().getDecorView(), "取消")));
        assertTrue(splash.isFinishing());
    }
}
