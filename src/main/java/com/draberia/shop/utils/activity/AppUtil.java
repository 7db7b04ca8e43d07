/*
 * Returns this app's own PackageInfo, fetched with no extra flags; callers must handle null, which
 * comes back when the package manager reports the name as not found.
 */
package com.draberia.shop.utils.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * 当前安装的版本信息，获取失败返回 null
     */
    public static PackageInfo getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
