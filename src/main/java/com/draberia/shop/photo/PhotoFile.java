/*
 * Returns the absolute path of an app-owned folder, creating it on first use.
 */
package com.draberia.shop.photo;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录
 */
public class PhotoFile {

    /**
     * 应用私有外部目录(不可用时为内部目录)下的子目录，不存在时创建
     *
     * @param type 1：安装包下载目录，其他：图片目录
     */
    public static String getAppPath(Context context, int type) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, type == 1 ? "apk" : "photo");
        if (!dir.exists()) {
            // The result of mkdirs is ignored, so the path is returned even if the folder could
            // not be created.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
