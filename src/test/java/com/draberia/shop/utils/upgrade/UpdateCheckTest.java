/*
 * Robolectric tests of the app's update check against the ServerRule server. serverVersion
 * rewrites the version entry in the server's db. A screen is then built and its update row
 * clicked, or the home screen is opened, and ServerRule.waitFor polls until the status text,
 * dialog or installer intent appears. shownDialog finds a still-showing dialog by a text it
 * contains. Nothing in this class resets the db between tests, so serverVersion must run before
 * the screen is built or clicked.
 */
package com.draberia.shop.utils.upgrade;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.draberia.shop.R;
import com.draberia.shop.ServerRule;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.my.AboutAty;
import com.google.gson.JsonObject;
import com.vector.update_app.HttpManager;
import com.vector.update_app.service.DownloadService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * One server instance serves every test in the class, so each test that depends on the offered
     * version sets it first instead of relying on test order.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    /** The server's version file offers this version (the installed one is versionCode 1). */
    static void serverVersion(int code, String name, String log) {
        // getAsJsonObject hands back the db's own version object, so these calls edit it in place;
        // addProperty replaces an existing key, so the latest call wins.
        JsonObject version = server.server.db.getAsJsonObject("version");
        version.addProperty("versionCode", code);
        version.addProperty("versionName", name);
        version.addProperty("updateContent", log);
    }

    /** The shown dialog holding the text, or null. */
    static Dialog shownDialog(String text) {
        // getShownDialogs keeps every dialog shown during the test, dismissed ones too; the
        // isShowing check skips those, so after the About dialog is dismissed a later lookup only
        // finds a newly shown one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ServerRule.findText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    @Test
    public void aboutButtonSaysLatestAndShowsNoDialogForTheSameVersion() throws Exception {
        serverVersion(1, "1.0.0", "首个版本");
        AboutAty about = Robolectric.buildActivity(AboutAty.class).setup().get();
        about.findViewById(R.id.layout_update).performClick();
        TextView status = about.findViewById(R.id.version_text);
        // The answer arrives after the click returns, so the status is polled instead of read at
        // once.
        ServerRule.waitFor(() -> "已是最新版本".contentEquals(status.getText()));
        // Checked only after the status settled, so a missing dialog is not just one that has not
        // arrived yet.
        assertNull(shownDialog("发现新版本"));
    }

    @Test
    public void newerVersionShowsTheDialogWithItsLogFromAboutAndSilentlyFromHome() throws Exception {
        serverVersion(2, "1.1.0", "修复了购物车的问题");
        AboutAty about = Robolectric.buildActivity(AboutAty.class).setup().get();
        about.findViewById(R.id.layout_update).performClick();
        assertNotNull(shownDialog("检查中"));
        ServerRule.waitFor(() -> shownDialog("发现新版本") != null);
        Dialog dialog = shownDialog("发现新版本");
        assertNotNull(ServerRule.findText(dialog.getWindow().getDecorView(), "最新版本：1.1.0"));
        assertNotNull(ServerRule.findText(dialog.getWindow().getDecorView(), "修复了购物车的问题"));
        assertEquals("有新版本", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        // Dismissed so the home screen's check below has to show a dialog of its own; shownDialog
        // skips this one from now on.
        dialog.dismiss();

        ActivityController<MainHomeActivity> home = Robolectric.buildActivity(MainHomeActivity.class).setup();
        // Opening home shows no progress dialog, yet the new-version dialog still appears.
        assertNull(shownDialog("检查中"));
        ServerRule.waitFor(() -> shownDialog("发现新版本") != null);
        home.get().finish();
        home.destroy();
    }

    @Test
    public void updateDownloadsTheReleaseFileAndOpensTheInstallerWithAReadableContentUri() throws Exception {
        serverVersion(2, "1.1.0", "修复了购物车的问题");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Registers DownloadService's binder for bindService calls naming that component, so the
        // update library's bind reaches a live service in this process.
        app.setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        AboutAty about = Robolectric.buildActivity(AboutAty.class).setup().get();
        about.findViewById(R.id.layout_update).performClick();
        ServerRule.waitFor(() -> shownDialog("发现新版本") != null);
        ServerRule.clickText(shownDialog("发现新版本").getWindow().getDecorView(), "立即更新");
        ServerRule.waitFor(() -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        // The file is reached through a content URI rather than a path, so the installer needs the
        // read grant flag.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the app's own ContentResolver proves the URI resolves to the file the
        // server sent.
        BufferedReader apk = new BufferedReader(new InputStreamReader(about.getContentResolver().openInputStream(install.getData())));
        assertTrue(apk.readLine().startsWith("Stand-in for the new version's apk"));
    }

    @Test
    public void downloadOfAMissingFileFails() throws Exception {
        // A one-element array lets the anonymous callback write the outcome; null means neither
        // callback has run yet.
        String[] result = {null};
        // Called directly on OkGoUpdateHttpUtil with a file name expected to be absent on the
        // server, so no dialog or service is involved.
        new OkGoUpdateHttpUtil().download(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/shop/release/android/apk/none.apk",
                RuntimeEnvironment.getApplication().getCacheDir().getPath(), "none.apk", new HttpManager.FileCallback() {
                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onError(String error) {
                        result[0] = "error";
                    }

                    @Override
                    public void onResponse(File file) {
                        result[0] = "done";
                    }
                });
        ServerRule.waitFor(() -> result[0] != null);
        assertEquals("error", result[0]);
    }
}
