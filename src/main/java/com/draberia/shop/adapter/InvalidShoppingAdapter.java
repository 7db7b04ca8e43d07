/*
 * Lists shopping-cart entries, each with its first image, product name and a price-range text.
 * Items come from a list of ShoppingCartDetailBean given at construction. Each bind reads its data
 * straight from that list at the position. No click handling is attached.
 */
package com.draberia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velbelio.common.utils.StringUtils;
import com.draberia.shop.R;
import com.draberia.shop.entity.shoppingcar.ShoppingCartDetailBean;

import java.util.List;

public class InvalidShoppingAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case getItemCount reports an empty list. The list is kept by
     * reference, not copied.
     */
    private List<ShoppingCartDetailBean> datas;
    private Context context;

    public InvalidShoppingAdapter(Context context, List<ShoppingCartDetailBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invalid_shopping, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only the first entry of the comma-separated itemImages is used, appended to the fixed
        // base URL. For example, "a.jpg,b.jpg" loads the base URL followed by "a.jpg".
        String url = "https://media.shop.example/" + datas.get(position).getItemImages().split(",")[0];
        Glide.with(context).load(url).into(viewHolder.ivIcon);
        viewHolder.tvName.setText(datas.get(position).getProductName());
        // Both bounds pass through StringUtils.fen2yuan with 2 as the second argument. They are
        // then joined with "-" after the fixed label, min first and max second.
        String minPrice = StringUtils.fen2yuan(datas.get(position).getMinRedPrice(),2);
        String maxPrice = StringUtils.fen2yuan(datas.get(position).getMaxRedPrice(),2);
        viewHolder.tvRed.setText("红包抵现" + minPrice + "-" + maxPrice);
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty instead of failing.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_red)
        TextView tvRed;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
