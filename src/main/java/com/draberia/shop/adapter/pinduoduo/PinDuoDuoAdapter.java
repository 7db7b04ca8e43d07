/*
 * Lists PinGoodTag goods from BaseAdapter's list, one row each, showing image, name, price, coupon
 * and sales count. A tap on a row is forwarded to PinDuoDuoListener with that row's PinGoodTag.
 * onCreateViewHolder inflates the row, and onBindViewHolder fills it and then attaches the click
 * handler through addClick.
 */
package com.draberia.shop.adapter.pinduoduo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.good.PinGoodTag;
import com.draberia.shop.utils.AmountUtils;
import com.draberia.shop.utils.glide.GlideUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PinDuoDuoAdapter extends BaseAdapter<PinDuoDuoAdapter.ViewHolder> {
    private PinDuoDuoListener pinDuoDuoListener;

    /**
     * data goes to BaseAdapter and is read back as list in onBindViewHolder. Each element must be
     * a PinGoodTag, or the cast there fails.
     */
    public PinDuoDuoAdapter(Context context, List data, PinDuoDuoListener pinDuoDuoListener) {
        super(data, context);
        this.pinDuoDuoListener = pinDuoDuoListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_pinduoduo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // list, context and inflater are not declared in this class; they are inherited from
        // BaseAdapter.
        final PinGoodTag pinGoodTag = (PinGoodTag) list.get(position);
        GlideUtils.loadImg(context, pinGoodTag.getGoodsThumbnailUrl(), R.mipmap.image_defualt, holder.pinShopImage);
        holder.pinGoodsName.setText(pinGoodTag.getGoodsName());
        // If AmountUtils.changeF2Y throws on the group price, the row still shows a fixed zero
        // price behind "￥" instead of failing the bind.
        try {
        holder.pinAfterPriceTxt.setText("￥" + AmountUtils.changeF2Y(pinGoodTag.getMinGroupPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.pinAfterPriceTxt.setText("￥" + 0 + ".00");
        }
        // The coupon line uses the same fallback, but its zero text is written as "0.0" between
        // the same prefix and suffix.
        try {
            holder.pinDuoQuan.setText("券" + AmountUtils.changeF2Y(pinGoodTag.getCouponDiscount()) + "元");
        } catch (Exception e) {
            e.printStackTrace();
            holder.pinDuoQuan.setText("券" + 0 + ".0元");
        }
        // The sales tip is inserted as it is between the label and the unit character, so a null
        // tip shows as "null".
        holder.pinSalesCount.setText("已兑" + pinGoodTag.getSalesTip() + "件");
        // The click handler captures this row's PinGoodTag, so a tap reports the good that was
        // bound at that moment.
        addClick(holder.evaluateItemLayout,pinGoodTag);
    }

    /**
     * throttleFirst lets through only the first tap in each 1000 ms window, so a double tap calls
     * the listener once.
     */
    protected void addClick(final View view,final PinGoodTag pinGoodTag) {
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).map(new Function<Object, View>() {
            @Override
            public View apply(Object o) throws Exception {
                return view;
            }
        }).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                pinDuoDuoListener.onPinDuoDuoClick(pinGoodTag);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pin_shop_image)
        ImageView pinShopImage;
        @BindView(R.id.pin_goods_name)
        TextView pinGoodsName;
        @BindView(R.id.pin_after_price_txt)
        TextView pinAfterPriceTxt;
        @BindView(R.id.pin_sales_count)
        TextView pinSalesCount;
        @BindView(R.id.evaluate_item_layout)
        ConstraintLayout evaluateItemLayout;
        @BindView(R.id.pin_duo_quan)
        TextView pinDuoQuan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the PinGoodTag of the row that was tapped.
     */
    public interface PinDuoDuoListener{
        void onPinDuoDuoClick(PinGoodTag pinGoodTag);
    }
}
