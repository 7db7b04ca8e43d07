/*
 * Banner image loader that gives the path to Glide unchanged, so it must already be a full URL or
 * another model Glide accepts. The image is fit-centered and disk-cached.
 */
package com.draberia.shop.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

public class GlideImagePinLoader extends ImageLoader {


    private final String TAG = "GlideImageLoader";

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(path)
                .fitCenter()

                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


}
