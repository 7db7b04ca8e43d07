/*
 * Lists the goods of an order, one ShopGoodInfoBean per row. Filling a row lives in the static
 * bindGoods so that OrderDetailAdapter, whose holder extends this one, can reuse it and then add
 * its own buttons.
 */
package com.draberia.shop.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.StringUtils;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.order.ShopGoodInfoBean;
import com.draberia.shop.utils.glide.GlideUtils;

import java.util.List;

/**
 * 订单里的商品列表：图片、名称、规格、单价、数量
 */
public class MyOrderGoodsAdapter extends BaseAdapter<MyOrderGoodsAdapter.ViewHolder> {

    public MyOrderGoodsAdapter(Context context, List<ShopGoodInfoBean> list) {
        super(list, context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_order_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindGoods(context, holder, (ShopGoodInfoBean) list.get(position));
    }

    /**
     * Static so it needs no adapter instance; it touches only the five fields of this base holder,
     * which is why a subclass holder works here.
     */
    static void bindGoods(Context context, ViewHolder holder, ShopGoodInfoBean data) {
        // goodImages is a comma-separated list and only its first entry is shown. For example,
        // "a.jpg,b.jpg" loads the prefix plus "a.jpg". The field must not be null.
        GlideUtils.loadImg(context, "https://media.example/" + data.getGoodImages().split(",")[0], R.mipmap.image_defualt, holder.ivIcon);
        holder.tvName.setText(data.getProductName());
        holder.tvDesc.setText(data.getSkuNames());
        // The amount is turned into a string for StringUtils.fen2yuan, called with 2 as its second
        // argument, and the currency sign is placed before the result.
        holder.tvPrice.setText("￥" + StringUtils.fen2yuan(data.getGoodsAmount() + "", 2));
        // Shown as a multiplication sign followed by the number, for example ×3.
        holder.tvCount.setText("×" + data.getGoodsNum());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
