/*
 * Reuses ImageGridAdapter's binding and tap handling but swaps in its own row layout and uses each
 * list string unchanged as the image address, so the list must already hold complete addresses.
 */
package com.draberia.shop.adapter.pinduoduo;

import android.content.Context;

import com.draberia.shop.R;
import com.draberia.shop.adapter.evaluate.ImageGridAdapter;

import java.util.List;

/**
 * 拼多多商品详情图片，一行一张，地址是完整的图片链接
 */
public class ImageAdapter extends ImageGridAdapter {

    public ImageAdapter(Context context, List<String> list, ImageGridAdapter.ImageClickListener imageClickListener) {
        super(context, list, imageClickListener);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_pin_image_item;
    }

    @Override
    protected String imageUrl(String path) {
        return path;
    }
}
