/*
 * Shows search-result goods in a RecyclerView. onBindViewHolder loads the picture, shows or hides
 * a red-packet range label and prints the sold count, a crossed-out list price and a reduced
 * price. It then wires the row's click to the listener given at construction. The list, context,
 * inflater and TAG come from BaseAdapter, since none of them is declared here. Clicks pass through
 * addClick, which throttles them and hands the row's GoodTag to the listener.
 */
package com.draberia.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.utils.AmountUtils;
import com.draberia.shop.utils.glide.GlideUtils;
import com.draberia.shop.widget.MoneyView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchGoodsAdapter extends BaseAdapter<SearchGoodsAdapter.ViewHolder> {

    private SearchGoodsListener listener;

    public interface SearchGoodsListener {
        public void inSearchGoodsClick(GoodTag goodTag);
    }

    /**
     * The raw list is cast to GoodTag on each bind, so every element must be a GoodTag.
     */
    public SearchGoodsAdapter(Context context, List list, SearchGoodsListener listener) {
        super(list, context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DBLog.i(TAG, "viewType:" + viewType);
        return new ViewHolder(inflater.inflate(R.layout.layout_search_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodTag goodTag = (GoodTag) list.get(position);

        // The item's picture path is appended to a fixed static host prefix before loading.
        String imgUrl = "https://static.shop.example/"
                + goodTag.getPictureUrl();
        GlideUtils.loadImg(context, imgUrl, R.mipmap.image_defualt, holder.goodsImage);

        // The label is hidden only when both red bounds are 0. INVISIBLE keeps its space, so the
        // row layout stays the same.
        if (goodTag.getMinRedPrice() == 0L && goodTag.getMaxRedPrice() == 0L) {
            holder.goodsRed.setVisibility(View.INVISIBLE);
        } else {
            holder.goodsRed.setVisibility(View.VISIBLE);
            try {
                String redMonry = "红包抵现￥" + AmountUtils.changeF2Y(goodTag.getMinRedPrice()) +
                        "-￥" +  AmountUtils.changeF2Y(goodTag.getMaxRedPrice());
                holder.goodsRed.setText(redMonry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.goodsName.setText(goodTag.getName());
        // The sold count is placed between the two fixed label parts as is, with no formatting.
        holder.goodsCount.setText("已兑" + goodTag.getSellerCount() + "件");

        try {
            // The reduced price is the minimum price less the largest red deduction. For 1500 and
            // 500 it shows changeF2Y(1000) and hides the badge. For 500 and 500, or any deduction
            // that covers the price, it shows 0.00 and shows the badge.
            if (goodTag.getMinPrice() > goodTag.getGoodsMaxRedPrice()) {
                holder.markPriceQuanedui.setVisibility(View.GONE);
                holder.goodsMinPrice.setMoneyText(AmountUtils.changeF2Y(goodTag.getMinPrice() -
                        goodTag.getGoodsMaxRedPrice()));
            } else {
                holder.goodsMinPrice.setMoneyText("0.00");
                holder.markPriceQuanedui.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.goodsMinPrice.setMoneyText("0.00");
        }

        // Strike-through is added to the paint's other flags. The original price is drawn crossed
        // out beside the reduced one.
        holder.goodsPrice.getPaint().setFlags(holder.goodsPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The crossed-out price is the undiscounted minimum price; a formatting failure shows
        // ￥0.00.
        try {
            holder.goodsPrice.setText("￥" + AmountUtils.changeF2Y(goodTag.getMinPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.goodsPrice.setText("￥0.00");
        }

        addClick(holder.searchGoodsLayout, goodTag);
    }

    /**
     * throttleFirst passes the first click and drops any others within the next second. map swaps
     * the click event for the view, and the subscriber calls the listener with the GoodTag
     * captured when this row was bound.
     */
    protected void addClick(View view, GoodTag goodTag) {
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(Object o) throws Exception {
                        return view;
                    }
                })
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View v) throws Exception {
                        listener.inSearchGoodsClick(goodTag);
                    }
                });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_image)
        ImageView goodsImage;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_red)
        TextView goodsRed;
        @BindView(R.id.goods_count)
        TextView goodsCount;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.goods_min_price)
        MoneyView goodsMinPrice;
        @BindView(R.id.search_goods_layout)
        RelativeLayout searchGoodsLayout;
        @BindView(R.id.mark_price_quanedui)
        ImageView markPriceQuanedui;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
