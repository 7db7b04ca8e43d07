package com.draberia.shop.adapter.pinduoduo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draberia.shop.R;
import com.draberia.shop.adapter.evaluate.ImageGridAdapter;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.utils.glide.GlideUtils;

import java.util.List;

/**
 * 拼多多商品详情图片，一行一张，地址是完整的图片链接
 */
public class ImageAdapter extends BaseAdapter<ImageAdapter.ViewHolder> {

    private ImageGridAdapter.ImageClickListener imageClickListener;

    public ImageAdapter(Context context, List<String> list, ImageGridAdapter.ImageClickListener imageClickListener) {
        super(list, context);
        this.imageClickListener = imageClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_pin_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideUtils.loadImg(context, (String) list.get(position), R.mipmap.image_defualt, holder.ivImage);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
}
