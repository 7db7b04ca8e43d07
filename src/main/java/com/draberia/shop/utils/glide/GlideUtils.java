/*
 * Static Glide helpers that load a URL into an ImageView and cache all forms on disk. The given
 * drawable is shown while loading and again on failure. loadImg shows the image as is, while
 * loadCircleImg loads it as a bitmap and shows it cropped to a circle. Glide binds each request to
 * the context passed in.
 */
package com.draberia.shop.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideUtils
{
    public static void loadImg(Context context, String url, int drawableId, ImageView imageView){
        Glide.with(context)
                .load(url)
                .placeholder(drawableId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(drawableId)
                .into(imageView);
    }
    public static void loadCircleImg(final Context context, String url, final ImageView imageView, int
            drawableId){
        Glide.with(context).load(url).asBitmap().placeholder(drawableId).error(drawableId).diskCacheStrategy
                (DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create
                        (context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });

    }
}
