/*
 * Renders the home page's hot-goods rows from GoodTag elements and forwards throttled taps to
 * HomeHotListener. Binding logs the tag, loads the picture from the fixed asset host and sets the
 * name. It then writes a reduced price and a struck-through price and always hides the red-price
 * label. Each price conversion is caught on its own and falls back to ￥0.00.
 */
package com.draberia.shop.adapter.home;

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

public class HomeHotAdapter extends BaseAdapter<HomeHotAdapter.ItemViewHolder> {

    private HomeHotListener hotListener;

    public HomeHotAdapter(Context context, List list, HomeHotListener hotListener) {
        super(list, context);
        this.hotListener = hotListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.layout_home_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        GoodTag goodTag = (GoodTag) list.get(position);
        // Logs the whole tag through its string form on every bind, including rebinds while
        // scrolling.
        DBLog.i(TAG, "goodTag:" + goodTag);
        String url = "https://shop-assets.example/" + goodTag.getPictureUrl();
        GlideUtils.loadImg(context, url, R.mipmap.image_defualt, holder.hotImage);
        holder.mineHotGoodsName.setText(goodTag.getName());
        //最小优惠券价格
        try {
            // The reduced price is getMinPrice minus getGoodsMaxRedPrice, passed through
            // changeF2Y; for example, 5000 minus 1200 gives 3800 before conversion. Unlike the
            // price below, a failure here falls back without printing a stack trace.
            holder.mineHotMinGoodsPrice.setText("￥" + AmountUtils.changeF2Y(goodTag.getMinPrice() - goodTag.getGoodsMaxRedPrice()));
        } catch (Exception e) {
            holder.mineHotMinGoodsPrice.setText("￥0.00");
        }

        // 原价
        holder.mineHotGoodsPrice.getPaint().setFlags(holder.mineHotGoodsPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        try {
            holder.mineHotGoodsPrice.setText("￥" + AmountUtils.changeF2Y(goodTag.getMinPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.mineHotGoodsPrice.setText("￥0.00");
        }
        // The label is hidden on every bind and its text is never set here, so it stays hidden for
        // every row.
        holder.mineHotGoodsRed.setVisibility(View.GONE);
        // Rebinding subscribes again; the click listener from the latest bind replaces the earlier
        // one, so taps report the current goodTag.
        addClick(holder.mineHotLayout, goodTag);
    }

    //添加防抖动
    protected void addClick(View view, GoodTag goodTag) {
        // The first tap in each 1000 ms window reaches onHotClick; later taps in that window are
        // dropped.
        RxView.clicks(view)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(Object o) throws Exception {
                        return view;
                    }
                })
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        hotListener.onHotClick(goodTag);
                    }
                });
    }

    /**
     * Receives the bound GoodTag of a tapped hot row.
     */
    public interface HomeHotListener {
        void onHotClick(GoodTag goodTag);
    }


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
