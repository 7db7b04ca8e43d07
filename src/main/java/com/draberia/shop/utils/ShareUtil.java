/*
 * Opens the system share chooser with a plain-text message, built from the title, the description
 * and a product link based on the server URL.
 */
package com.draberia.shop.utils;

import android.app.Activity;
import android.content.Intent;

import com.draberia.shop.R;

/**
 * 分享：系统分享面板(ACTION_SEND)，分享标题、描述和商品链接的文本
 */
public class ShareUtil {

    /**
     * @param productId   商品 id，拼进链接 productId 参数(GoodsDetailAty 打开链接时读取)
     * @param title       商品名称
     * @param imageUrl    商品图片地址，文本分享不带图片
     * @param description 分享描述
     */
    public static void shareLink(Activity activity, String productId, String title, String imageUrl, String description) {
        // productId is appended as given, with no URL encoding.
        String link = activity.getString(R.string.server_url) + "/share/goods?productId=" + productId;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Three lines: title, description, link. The title also goes into EXTRA_SUBJECT for apps
        // that read a subject.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + link);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
