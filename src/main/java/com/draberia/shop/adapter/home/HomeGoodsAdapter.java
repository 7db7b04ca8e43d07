/*
 * Fills the home page's product rows from GoodTag elements and reports taps to the host through
 * GoodsListener. Each bind loads the picture from a fixed asset host plus getPictureUrl and writes
 * the name and the sold count. It shows a struck-through price and a reduced price, both converted
 * with AmountUtils.changeF2Y. It toggles a red-price range label and an icon that appears when the
 * maximum red price reaches the minimum price, then attaches a throttled click handler. Each price
 * conversion is caught on its own and falls back to zero text, so one bad value does not stop the
 * rest of the row.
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

import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.utils.AmountUtils;
import com.draberia.shop.utils.glide.GlideUtils;
import com.draberia.shop.widget.MoneyView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeGoodsAdapter extends BaseAdapter<HomeGoodsAdapter.ViewHolder> {

    /**
     * Receives onGoodClick for every throttled tap; it is set once in the constructor and read at
     * click time.
     */
    private GoodsListener goodsListener;

    public HomeGoodsAdapter(Context context, List list, GoodsListener goodsListener) {
        super(list, context);
        this.goodsListener = goodsListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_home_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodTag goodTag = (GoodTag) list.get(position);
        // getPictureUrl is appended as is to the fixed host prefix, so it must be a path relative
        // to that host.
        String url = "https://shop-assets.example/" + goodTag.getPictureUrl();
        GlideUtils.loadImg(context,url, R.mipmap.image_defualt, holder.mineHotGoodsImage);
        holder.mineHotGoodsName.setText(goodTag.getName());
        holder.salerCount.setText("已兑" + goodTag.getSellerCount() + "件");

        //中划线最高金额
        holder.mineMaxGoodsPrice.getPaint().setFlags(holder.mineMaxGoodsPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        try {
            // The struck-through figure comes from getMinPrice. If changeF2Y throws, the row shows
            // ￥0.00 rather than keeping a reused holder's old price.
            holder.mineMaxGoodsPrice.setText("￥" + AmountUtils.changeF2Y(goodTag.getMinPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.mineMaxGoodsPrice.setText("￥0.00");
        }

        //最小优惠券价格
        try {
            // The reduced price is getMinPrice minus getGoodsMaxRedPrice, passed to changeF2Y; for
            // example, 5000 and 1200 give 3800 before conversion. MoneyView receives bare amount
            // text, without the ￥ prefix used on the plain TextViews.
            holder.mineHotGoodsPrice.setMoneyText(AmountUtils.changeF2Y(goodTag.getMinPrice() - goodTag.getGoodsMaxRedPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.mineHotGoodsPrice.setMoneyText("0.00");
        }

        // The label is hidden only when both the minimum and the maximum red prices are zero; one
        // nonzero end is enough to show it.
        if (goodTag.getMinRedPrice() == 0 && goodTag.getMaxRedPrice() == 0) {
            holder.mineHotGoodsRed.setVisibility(View.GONE);
        } else {
            holder.mineHotGoodsRed.setVisibility(View.VISIBLE);
        }
        try {
            // The text is set even while the label is hidden. Each end is divided by 100 before
            // display, so 500 and 2000 become 5 and 20.
            String text = "￥" + (goodTag.getMinRedPrice() / 100) + "-" + "￥" + (goodTag.getMaxRedPrice() / 100);
            holder.mineHotGoodsRed.setText("红包抵现" + text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //判断是否套现
        BigDecimal indexRedPrice = new BigDecimal("" + goodTag.getMaxRedPrice());
        BigDecimal indexMinPrice = new BigDecimal("" + goodTag.getMinPrice());
        if (indexRedPrice.compareTo(indexMinPrice) >= 0) {
            holder.ivAredChange.setVisibility(View.VISIBLE);
        } else {
            holder.ivAredChange.setVisibility(View.GONE);
        }

        // Called on every bind, so a reused holder's layout gets a new subscription for the
        // current goodTag.
        addClick(holder.goodItemLayout, goodTag);
    }

    //添加防抖动
    protected void addClick(View view, GoodTag goodTag) {
        // RxView.clicks installs the view's OnClickListener, so the newest subscription replaces
        // the one from an earlier bind, and taps report the tag bound last. throttleFirst passes
        // the first tap and drops others for 1000 ms: taps at 0, 400 and 1200 ms yield callbacks
        // at 0 and 1200.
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
                        // goodTag is the one captured at bind time; the emitted view is ignored.
                        goodsListener.onGoodClick(goodTag);
                    }
                });
    }

    /**
     * Callback for a throttled tap on a product row, carrying the bound GoodTag.
     */
    public interface GoodsListener {
        void onGoodClick(GoodTag goodTag);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mine_hot_goods_image)
        ImageView mineHotGoodsImage;
        @BindView(R.id.mine_hot_goods_name)
        TextView mineHotGoodsName;
        @BindView(R.id.mine_max_goods_price)
        TextView mineMaxGoodsPrice;
        @BindView(R.id.mine_hot_goods_red)
        TextView mineHotGoodsRed;
        @BindView(R.id.mine_hot_goods_price)
        MoneyView mineHotGoodsPrice;
        @BindView(R.id.good_item_layout)
        LinearLayout goodItemLayout;
        @BindView(R.id.saler_count)
        TextView salerCount;
        @BindView(R.id.iv_red_change)
        ImageView ivAredChange;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field through HomeGoodsAdapter$ViewHolder_ViewBinding, which
            // throws if any of the eight ids is missing from the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
