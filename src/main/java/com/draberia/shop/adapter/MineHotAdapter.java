/*
 * Shows a list of GoodTag items, each with image, name, a price after subtracting the goods' max
 * red price, and the minimum price struck through. Tapping an item's layout sends its GoodTag to
 * HomeHotListener, with repeat taps throttled. The list, context, inflater and TAG come from
 * BaseAdapter. Each bind casts the element at its position to GoodTag.
 */
package com.draberia.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *  推荐
 */
public class MineHotAdapter extends BaseAdapter<MineHotAdapter.ItemViewHolder> {

    /**
     * Receives onHotClick for each throttled tap on an item.
     */
    private HomeHotListener hotListener;
    public MineHotAdapter(Context context, List list, HomeHotListener hotListener) {
        // The base class stores the list. Every element must be a GoodTag, or onBindViewHolder
        // throws ClassCastException.
        super(list, context);
        this.hotListener = hotListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.layout_mine_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        GoodTag goodTag = (GoodTag) list.get(position);
        DBLog.i(TAG,"goodTag:"+goodTag);
        // The stored pictureUrl is appended to the fixed base URL as is.
        String url = "https://media.shop.example/" + goodTag.getPictureUrl();
        GlideUtils.loadImg(context,url,R.mipmap.image_defualt,holder.hotImage);
        holder.mineHotGoodsName.setText(goodTag.getName());
        // 实际支付金额 = 最低价 - 最大红包
        try {
            // For example, minPrice 1999 and goodsMaxRedPrice 500 pass 1499 to changeF2Y. Any
            // exception while computing or formatting shows "￥0.00" instead.
            holder.mineHotMinGoodsPrice.setText("￥" + AmountUtils.changeF2Y(goodTag.getMinPrice() - goodTag.getGoodsMaxRedPrice()));
        }catch (Exception e){
            holder.mineHotMinGoodsPrice.setText("￥0.00");
        }
        //原价
        holder.mineHotGoodsPrice.getPaint().setFlags(holder.mineHotGoodsPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        try {
                // The same fallback applies here, and the stack trace is also printed.
                holder.mineHotGoodsPrice.setText("￥"+AmountUtils.changeF2Y(goodTag.getMinPrice()));
            }catch (Exception e){
                e.printStackTrace();
            holder.mineHotGoodsPrice.setText("￥0.00");
        }
        //红包数
        holder.mineHotGoodsRed.setVisibility(View.GONE);


        // The goodTag is captured per bind, so a tap reports the item most recently bound to this
        // layout.
        addClick(holder.mineHotLayout,goodTag);
    }

    protected void addClick(View view,final GoodTag goodTag){
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(@NonNull Object o) throws Exception {
                        return view;
                    }
                }).subscribe(new Consumer<View>() {
            @Override
            public void accept(@NonNull View view) throws Exception {

                // The emitted view is ignored; only the captured goodTag is passed on.
                hotListener.onHotClick(goodTag);
            }
        });
    }


    public interface HomeHotListener {
        void onHotClick(GoodTag goodTag);
    }

    /**
     * Fields are filled by ButterKnife.bind from layout_mine_hot_item when the holder is created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hot_image)
        ImageView hotImage;
        @BindView(R.id.mine_hot_goods_name)
        TextView mineHotGoodsName;
        @BindView(R.id.mine_hot_goods_price)
        TextView mineHotGoodsPrice;
        @BindView(R.id.mine_hot_min_goods_price)
        TextView mineHotMinGoodsPrice;
        @BindView(R.id.mine_hot_goods_red)
        TextView mineHotGoodsRed;
        @BindView(R.id.mine_hot_layout)
        LinearLayout mineHotLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
