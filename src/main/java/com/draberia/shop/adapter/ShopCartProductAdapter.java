/*
 * Shows shopping-cart lines in a RecyclerView, each row with its seller, goods name, quantity,
 * current price, red-packet range and first picture. The adapter keeps the list passed to its
 * constructor, not a copy, so the caller's later changes show once the view redraws. Holders
 * implement Extension and report a 60 dp action width. Each row's content view and delete view get
 * listeners that show a toast with the row position.
 */
package com.draberia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velbelio.common.utils.StringUtils;
import com.draberia.shop.R;
import com.draberia.shop.entity.shoppingcar.ShoppingCartDetailBean;
import com.draberia.shop.view.my.adapter.RecAdapter;
import com.draberia.shop.widget.MoneyView;
import com.draberia.shop.widget.swipviewabout.Extension;

import java.util.List;

/**
 * 说明：商品列表代码
 */
public class ShopCartProductAdapter extends RecyclerView.Adapter {
    private List<ShoppingCartDetailBean> datas;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Overwritten on every bind, so it refers to the holder bound most recently.
     */
    ViewHolder viewHolder;


    public ShopCartProductAdapter(Context context, List<ShoppingCartDetailBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(inflater.inflate(R.layout.item_mall_shop_cart_product_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;


        //点击事件
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "s  " + position, Toast.LENGTH_SHORT).show();
            }
        });
        //删除按钮点击
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "删除" + position, Toast.LENGTH_SHORT).show();
            }
        });

        viewHolder.tvNum.setText(datas.get(position).getGoodsNum());
        viewHolder.tvTitle.setText(datas.get(position).getSellerName());
        viewHolder.tvDesc.setText(datas.get(position).getGoodName());
        // The price and both red bounds go through the same fen2yuan call with 2 as the second
        // argument, so they share one format.
        String price = StringUtils.fen2yuan(datas.get(position).getCurrentPrice(), 2);
        viewHolder.mvPrice.setMoneyText(price);
        String redStr;
        String minRed = StringUtils.fen2yuan(datas.get(position).getMinRedPrice(), 2);
        String maxRed = StringUtils.fen2yuan(datas.get(position).getMaxRedPrice(), 2);
        // For bounds formatted as 1.00 and 5.00, the label reads the fixed prefix followed by
        // 1.00-5.00.
        redStr = "红包抵现" + minRed + "-" + maxRed;
        viewHolder.tvRed.setText(redStr);
        // Only the first entry of the comma-separated image list is used: for a.jpg,b.jpg the host
        // prefix gets a.jpg, and a value without commas is used whole.
        String imgUrl = "https://static.shop.example/" + datas.get(position).getItemImages().split(",")[0];
        Glide.with(context).load(imgUrl).into(viewHolder.ivIcon);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * A non-static inner class, so getActionWidth can reach the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements Extension {
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_red)
        TextView tvRed;
        @BindView(R.id.mv_price)
        MoneyView mvPrice;
        @BindView(R.id.iv_sub)
        ImageView ivSub;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.textView)
        LinearLayout textView;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.slide)
        LinearLayout slide;
        @BindView(R.id.slideItem)
        public RelativeLayout slideItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        /**
         * 60 dp converted to pixels with RecAdapter.dip2px for the current context.
         */
        @Override
        public float getActionWidth() {
            return RecAdapter.dip2px(context, 60);
        }
    }
}
