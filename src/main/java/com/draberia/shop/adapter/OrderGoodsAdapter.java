/*
 * Shows one row per ShoppingCartDetailBean in the list given to the constructor. Each row loads an
 * image through Glide and fills six text views from the bean's fields. The list is kept by
 * reference, so its size at each query sets the row count.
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

import java.util.ArrayList;

public class OrderGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ShoppingCartDetailBean> datas;

    public OrderGoodsAdapter(Context context, ArrayList<ShoppingCartDetailBean> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_confirm_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // position comes from getItemCount's range, so it stays within datas.
        ShoppingCartDetailBean data = datas.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        // Only the first comma-separated entry of getItemImages() is loaded, appended to a fixed
        // base URL. For "a.jpg,b.jpg" the request is the base followed by "a.jpg".
        Glide.with(context)
                .load("https://shop-images.example/" + data.getItemImages().split(",")[0])
                .into(viewHolder.ivIcon);

        viewHolder.tvName.setText(data.getProductName());
        viewHolder.tvDesc.setText(data.getGoodName());
        // Each amount is formatted with StringUtils.fen2yuan, with 2 as its second argument, and
        // placed after a fixed label or sign.
        viewHolder.tvRed.setText("红包抵现" + StringUtils.fen2yuan(data.getMinRedPrice(), 2) + "-" + StringUtils.fen2yuan(data.getMaxRedPrice(), 2));
        viewHolder.tvPrice.setText("￥" + StringUtils.fen2yuan(data.getCurrentPrice(), 2));
        viewHolder.tvCount.setText("×" + data.getGoodsNum());

        // Postage text has three cases. A null amount leaves the view empty, an amount whose
        // formatted text is exactly "0.00" shows a fixed label, and any other amount shows the
        // formatted value after the ￥ sign.
        if (data.getTransportAmount() != null) {
            if ("0.00".equals(StringUtils.fen2yuan(data.getTransportAmount(), 2))) {
                viewHolder.tvPostPrice.setText("免邮");
            } else {
                viewHolder.tvPostPrice.setText("￥" + StringUtils.fen2yuan(data.getTransportAmount(), 2));
            }
        } else {
            viewHolder.tvPostPrice.setText("");
        }


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return datas == null ? 0 : datas.size();
    }


    /**
     * Its fields are filled by ButterKnife.bind through OrderGoodsAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_red)
        TextView tvRed;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_post_price)
        TextView tvPostPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
