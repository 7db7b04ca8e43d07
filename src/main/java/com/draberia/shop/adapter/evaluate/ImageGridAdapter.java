/*
 * Shows one image per row from a list of strings, loading each through GlideUtils with a
 * placeholder, and reports taps to an optional listener. Two hooks, layoutId and imageUrl, are
 * called from onCreateViewHolder and onBindViewHolder. Subclasses such as ImageAdapter override
 * them to change the row layout and how a list string becomes an image address.
 */
package com.draberia.shop.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.utils.glide.GlideUtils;

import java.util.List;

/**
 * 评论图片九宫格，每项是一张评论图片的路径
 */
public class ImageGridAdapter extends BaseAdapter<ImageGridAdapter.ViewHolder> {

    private ImageClickListener imageClickListener;

    public ImageGridAdapter(Context context, List<String> list, ImageClickListener imageClickListener) {
        super(list, context);
        this.imageClickListener = imageClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(layoutId(), parent, false));
    }

    /** 每项的布局 */
    protected int layoutId() {
        return R.layout.layout_image_grid_item;
    }

    /** 图片地址：评论图片存的是路径 */
    protected String imageUrl(String path) {
        // Prepends a fixed host prefix to the stored path. A subclass whose strings are already
        // full addresses overrides this to return them unchanged.
        return "https://cdn.shop.example/" + path;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideUtils.loadImg(context, imageUrl((String) list.get(position)), R.mipmap.image_defualt, holder.ivImage);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing. The callback receives no position, so the
                // listener cannot tell which image was tapped.
                if (imageClickListener != null) {
                    imageClickListener.onItemClick();
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ImageClickListener {
        void onItemClick();
    }
}
