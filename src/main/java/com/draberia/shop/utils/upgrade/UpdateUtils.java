/*
 * Checks a server-hosted version manifest for a newer build of the app, shows an update dialog and
 * downloads the APK through the update library's DownloadService. diyUpdate starts the check and
 * passes this object as the callback. The library reports back through the overridden onBefore,
 * parseJson, hasNewApp or noNewApp, and onAfter. parseJson decides whether an update exists by
 * comparing the manifest's versionCode with the installed one. hasNewApp opens the dialog, whose
 * buttons either report an ignore to the AppUpdate owner or download into apkFilName. The dialog
 * and progress bar are fields shared with the download callbacks.
 */
package com.draberia.shop.utils.upgrade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.share.AESUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.view.NumberProgressBar;
import com.draberia.shop.R;
import com.draberia.shop.photo.PhotoFile;
import com.draberia.shop.utils.activity.AppUtil;
import com.draberia.shop.utils.dialog.Progreess;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUtils extends UpdateCallback {

    private final String TAG = "UpdateUtils";
    private Dialog mDlg;  // dialog
    private NumberProgressBar mNumberProgressBar;
    private Activity mContext;
    /**
     * Built once in the constructor from PhotoFile.getAppPath and the package name, so every
     * download targets the same file path.
     */
    private String apkFilName = "";
    /**
     * When true, onBefore shows a progress dialog during the check; when false, the check runs
     * without one.
     */
    private boolean isShow = false;
    private AppUpdate appUpdate;

    public UpdateUtils(Activity context,AppUpdate appUpdate, boolean isShow) {
        this.isShow = isShow;
        this.mContext = context;
        this.appUpdate = appUpdate;
        apkFilName = PhotoFile.getAppPath(context, 1) + File.separator  + context.getPackageName() + ".apk";
    }

    /**
     * Fetches the manifest with GET from the server_url string resource plus a fixed path.
     */
    public void diyUpdate() {
        new UpdateAppManager
                .Builder()
                .setActivity(mContext)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(mContext.getString(R.string.server_url) + "/shop/release/android/apk/version.json")
                .setPost(false)
                .build()
                .checkNewApp(this);
    }

    /**
     * Any earlier dialog is dismissed first, so repeated calls leave only one on screen. A failure
     * while dismissing is swallowed so the new dialog still opens.
     */
    public void showUpdateDialog(UpdateAppBean updateApp, UpdateAppManager manager) {

        try {
            if (mDlg != null){
                mDlg.dismiss();
            }
        } catch (Exception e) {
            // ignore failures when dismissing the previous dialog
        }
        mDlg = new Dialog(mContext, R.style.CustomDialogStyle);
        mDlg.setCanceledOnTouchOutside(false);
        Window window = mDlg.getWindow();
        window.setContentView(R.layout.dialog_updateversion);
        TextView update_txt_2 = window.findViewById(R.id.update_txt_2);
        TextView update_txt_3 = window.findViewById(R.id.update_txt_3);
        TextView update_txt_5 = window.findViewById(R.id.update_txt_5);
        TextView mUpdate_btt_cancel = window.findViewById(R.id.update_btt_1);
        TextView mUpdate_btt_update = window.findViewById(R.id.update_btt_2);
        mNumberProgressBar = window.findViewById(R.id.npb);

        update_txt_2.setText("最新版本：" + updateApp.getNew_version());
        update_txt_3.setText("版本大小：" + updateApp.getTarget_size());
        update_txt_5.setText(updateApp.getUpdate_log());
        // When constraint is set (from the manifest's isUpdate), the cancel button is hidden.
        // Because the dialog also ignores taps outside it, the user cannot skip a forced update.
        mUpdate_btt_cancel.setVisibility(updateApp.isConstraint()?View.GONE:View.VISIBLE);
        mUpdate_btt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdate.ignoreApp();
                if (mDlg != null){
                    mDlg.dismiss();
                }
            }
        });

        mUpdate_btt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are hidden once the download starts, so it cannot be started twice
                // from this dialog. The dialog then closes in onFinish.
                mUpdate_btt_cancel.setVisibility(View.INVISIBLE);
                mUpdate_btt_update.setVisibility(View.INVISIBLE);
                updateApp.setTargetPath(apkFilName);
                updateApp.setHttpManager(new OkGoUpdateHttpUtil());
                download(mContext, updateApp, new DownloadService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        mNumberProgressBar.setVisibility(View.VISIBLE);
                        DBLog.i(TAG, "开始下载");
                    }

                    @Override
                    public void onProgress(float progress) {
                        // Progress and max are truncated to int for the bar; for example, 42.7
                        // shows as 42.
                        mNumberProgressBar.setProgress((int) progress);
                        DBLog.i(TAG, "progress:" + progress);

                    }

                    @Override
                    public void setMax(float total) {
                        DBLog.i(TAG, "setMax() called with: total = [" + total + "]");
                        mNumberProgressBar.setMax((int) total);

                    }

                    @Override
                    public void onFinish() {
                        if (mDlg != null){
                            mDlg.dismiss();
                        }
                        DBLog.i(TAG, "下载结束");

                    }

                    @Override
                    public void onError(String msg) {
                        DBLog.i(TAG, "onError：" + msg);

                    }
                });

            }
        });
        mDlg.show();
    }

    /**
     * @param context
     * @param updateAppBean      实体类
     * @param downloadCallback   下载回调
     */
    public void download(Context context, @NonNull final UpdateAppBean updateAppBean, @Nullable DownloadService.DownloadCallback downloadCallback) {
        // Checks explicitly so that a null bean fails here with its own message rather than inside
        // the service connection.
        if (updateAppBean == null) {
            throw new NullPointerException("updateApp 不能为空");
        }

        // Binds through the application context. The download starts only once the service
        // connects and its binder is available.
        DownloadService.bindService(context.getApplicationContext(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                binder.start(updateAppBean, downloadCallback);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        });

    }

    @SuppressLint("NewApi")
    @Override
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean updateAppBean = new UpdateAppBean();

        try {
            JSONObject jsonObject = new JSONObject(json);
            DBLog.i(TAG, "json:" + json);
            PackageInfo localVersion = AppUtil.getLocalVersion(mContext);

            int versionCode = jsonObject.optInt("versionCode",0);
            // updateContent is passed through AESUtils.decodeBase64B before it becomes the update
            // log shown in the dialog.
            String log = jsonObject.optString("updateContent");
            updateAppBean
                    .setUpdate(versionCode> localVersion.versionCode ? "Yes" : "No")
                    .setNew_version(jsonObject.optString("versionName"))
                    .setApk_file_url(jsonObject.getString("apkUrl"))
                    .setUpdate_log(AESUtils.decodeBase64B(log))
                    .setTarget_size(jsonObject.optString("apkSize"))
                    .setConstraint(jsonObject.optBoolean("isUpdate",false));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return updateAppBean;
    }

    @Override
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        DBLog.i(TAG, "有新版本:" + updateApp.toString());
        // The owner is told about the update before the dialog appears.
        appUpdate.hasNewApp(true);
        showUpdateDialog(updateApp, updateAppManager);

    }

    @Override
    protected void onAfter() {
        // Runs after the check whatever the value of isShow, so dismDialog is called even when no
        // progress dialog was shown.
        Progreess.dismDialog();
    }

    @Override
    protected void noNewApp() {
        appUpdate.hasNewApp(false);
    }

    @Override
    protected void onBefore() {
        if (isShow) {
            Progreess.showDialog(mContext, "检查中");
        }
    }

    /**
     * Implemented by the caller: ignoreApp fires when the user taps cancel, and hasNewApp receives
     * the outcome of each check.
     */
    public interface AppUpdate{
        void ignoreApp();
        void hasNewApp(boolean isNew);
    }
}
