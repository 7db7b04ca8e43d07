/*
 * Loads banner images through the Banner library's ImageLoader hook. Each path is appended to a
 * fixed CDN base URL and logged, then fetched with Glide into the view with all forms cached on
 * disk. The application context keeps the request independent of the calling screen.
 */
package com.draberia.shop.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velbelio.common.utils.DBLog;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    private final String TAG = "GlideImageLoader";

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = "https://cdn.shop.example/" + path;
        DBLog.i(TAG, "url:" + url);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context.getApplicationContext())
                .load(url)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


}
