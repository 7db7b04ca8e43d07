// Stand-in for the unserved update-app library (com.vector.update_app): a bound service that downloads the
// new apk through the bean's HttpManager to its target path, reports progress and opens the installer
// with a content:// Uri from the app's FileProvider.
package com.vector.update_app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

public class DownloadService extends Service {
    private final DownloadBinder binder = new DownloadBinder();

    public static void bindService(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {
        /**
         * No notification is posted here, unlike the library's service, which shows the download
         * progress in a notification.
         */
        public void start(UpdateAppBean updateApp, final DownloadCallback callback) {
            File target = new File(updateApp.getTargetPath());
            target.getParentFile().mkdirs();
            updateApp.getHttpManager().download(updateApp.getApk_file_url(), target.getParent(), target.getName(), new HttpManager.FileCallback() {
                private long max = -1;

                @Override
                public void onBefore() {
                    if (callback != null) callback.onStart();
                }

                @Override
                public void onProgress(float progress, long total) {
                    if (callback == null) return;
                    if (total != max) {
                        max = total;
                        callback.setMax(total);
                    }
                    callback.onProgress(progress * total);
                }

                @Override
                public void onError(String error) {
                    if (callback != null) callback.onError(error);
                }

                @Override
                public void onResponse(File file) {
                    if (callback != null) callback.onFinish();
                    install(file, callback);
                }
            });
        }
    }

    private void install(File apk, DownloadCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            if (callback != null) callback.onError("无法打开安装程序: " + e.getMessage());
        }
    }

    public interface DownloadCallback {
        void onStart();

        /** Bytes downloaded so far. */
        void onProgress(float progress);

        /** The apk's length in bytes. */
        void setMax(float total);

        void onFinish();

        void onError(String msg);
    }
}
