/*
 * Binds a list of shopping-cart entries to swipeable rows in a RecyclerView, showing name,
 * description, price after the largest red-packet deduction, red-packet range, image, quantity and
 * a selection box. The plus and minus buttons change the quantity stored on the entry, send the
 * whole entry to the presenter as a cart update, redraw every row and notify the price listener.
 * The delete button sends the stored user id and the entry's good id to the presenter. Selection
 * is kept on each entry, so allCheck and getCheckIndex work on the same list the rows display,
 * which is held by reference and changed in place.
 */
package com.draberia.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.DensityUtil;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.draberia.shop.R;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.good.CartParam;
import com.draberia.shop.entity.shoppingcar.ShoppingCartDetailBean;
import com.draberia.shop.presenter.ShoppingCar.ShoppingCarPresenter;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.widget.MoneyView;
import com.draberia.shop.widget.swipviewabout.Extension;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ShoppingViewHolder> {

    /**
     * Entries shown one per row; getItemCount treats a null list as zero rows.
     */
    private List<ShoppingCartDetailBean> datas;
    /**
     * Used for inflating, image loading, toasts, preferences and dp conversion, and cast to
     * Activity when a row is tapped, so row taps need an Activity here.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives cart updates and deletions; the adapter does not read any result back from these
     * calls.
     */
    private ShoppingCarPresenter shoppingCarPresenter;
    /**
     * Optional; while it is null, quantity and selection changes are not reported.
     */
    private OnPriceChangeListener onPriceChangeListener;

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    public ShoppingAdapter(Context context, List<ShoppingCartDetailBean> datas, ShoppingCarPresenter shoppingCarPresenter) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.shoppingCarPresenter = shoppingCarPresenter;
    }

    @NonNull
    @Override
    public ShoppingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new ShoppingViewHolder(inflater.inflate(R.layout.item_mall_shop_cart_business_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ShoppingViewHolder holder, final int position) {
        // Tapping the row opens the goods detail screen, passing this entry's product id under the
        // key "productId".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", datas.get(position).getProductId());
                ActivityUtil.next((Activity) context, GoodsDetailAty.class, bundle);
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果购物数量小于库存，更新购物车
                if (StringUtils.toInt(datas.get(position).getGoodsNum()) < datas.get(position).getStock()) {
                    datas.get(position).setGoodsNum((StringUtils.toInt(datas.get(position).getGoodsNum()) + 1) + ""); // 修改缓存数量
                    // The CartParam is built after the quantity changes, so the update request
                    // carries the new count.
                    CartParam cartParam = getCartParam(datas.get(position));
                    shoppingCarPresenter.updataShoppingCart(cartParam);
                    // Redraws all rows, not just this one.
                    notifyDataSetChanged();
                    if (onPriceChangeListener != null) {
                        onPriceChangeListener.onPriceChange();
                    }
                } else {
                    DBLog.showToast(context, "库存不足");// 库存不足，提示按钮不可进行
                }
            }
        });
        holder.ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果当前数量大于1，允许
                if (StringUtils.toInt(datas.get(position).getGoodsNum()) > 1) {
                    datas.get(position).setGoodsNum((StringUtils.toInt(datas.get(position).getGoodsNum()) - 1) + ""); // 修改缓存数量
                    CartParam cartParam = getCartParam(datas.get(position));
                    shoppingCarPresenter.updataShoppingCart(cartParam);
                    notifyDataSetChanged();
                    if (onPriceChangeListener != null) {
                        onPriceChangeListener.onPriceChange();
                    }
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is fixed: index 0 holds the id of the stored "user" object, index 1
                // the good id; this handler does not remove the entry from datas.
                String[] params = new String[2];
                // The cast requires the object stored under "user" to be a UserBean.
                params[0] = ((UserBean) SharePFactory.getInstance(context).getObject("user")).getId();
                params[1] = datas.get(position).getGoodId();
                shoppingCarPresenter.shoppingCartDelete(params);
            }
        });

        holder.tvNum.setText(datas.get(position).getGoodsNum());

        // 商品名称
        holder.tvTitle.setText(datas.get(position).getProductName());

        // 商产描述
        holder.tvDesc.setText(datas.get(position).getGoodName());

        // 购买商品的总值，减去红包理想价格，即是需要花费的价格
        String priceDiff = StringUtils.fen2yuan(new BigDecimal(datas.get(position).getCurrentPrice()).subtract(new BigDecimal(datas.get(position).getMaxRedPrice())).toPlainString(), 2);
        // 如果价格小于0，则显示0.00
        if (new BigDecimal(priceDiff).compareTo(new BigDecimal("0")) == -1) {
            priceDiff = "0.00";
        }
        holder.mvPrice.setMoneyText(priceDiff);

        String minRed = StringUtils.fen2yuan(datas.get(position).getMinRedPrice(), 2);
        String maxRed = StringUtils.fen2yuan(datas.get(position).getMaxRedPrice(), 2);
        // The label shows the minimum and maximum red-packet amounts, each passed through fen2yuan
        // with scale 2.
        holder.tvRed.setText("红包抵现￥" + minRed + "-￥" + maxRed);

        // Only the first comma-separated name in itemImages is loaded, appended to a fixed base
        // address; for "a.jpg,b.jpg" only a.jpg is used.
        String icon = "https://shop-images.example/" + datas.get(position).getItemImages().split(",")[0];
        Glide.with(context).load(icon).into(holder.ivIcon);

        // 初始化依据上次缓存的选择参数，先解除复用视图上旧的监听
        holder.cbCheck.setOnCheckedChangeListener(null);
        // Restores the box from the entry, so a recycled view does not keep the previous row's
        // selection.
        holder.cbCheck.setChecked(datas.get(position).isCheck());

        // The listener is attached only after setChecked, so restoring the state neither writes
        // back to the list nor fires the price listener.
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //缓存每个item选择参数
                try {
                    // If position no longer exists in the list, the error is logged and the price
                    // listener is still notified.
                    datas.get(position).setCheck(isChecked);
                } catch (IndexOutOfBoundsException e) {
                    DBLog.e("ShoppingAdapter", "IndexOutOfBoundsException");
                }
                if (onPriceChangeListener != null) {
                    onPriceChangeListener.onPriceChange();
                }
            }
        });
    }

    /**
     * Copies into a new CartParam only the fields shown here; stock, currentPrice, the red-packet
     * amounts and the check flag are not copied.
     */
    private CartParam getCartParam(ShoppingCartDetailBean bean) {
        CartParam cartParam = new CartParam();
        cartParam.setGoodId(bean.getGoodId());
        cartParam.setGoodName(bean.getGoodName());
        cartParam.setGoodsNum(bean.getGoodsNum());
        cartParam.setItemImages(bean.getItemImages());
        cartParam.setPrice(bean.getPrice());
        cartParam.setProductId(bean.getProductId());
        cartParam.setProductName(bean.getProductName());
        cartParam.setSellerId(bean.getSellerId());
        cartParam.setSellerName(bean.getSellerName());
        cartParam.setUserInfoId(bean.getUserInfoId());
        return cartParam;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 全选
     */
    public void allCheck(boolean checked) {
        // Sets every entry's flag and redraws, but does not call onPriceChangeListener, so the
        // caller has to refresh any totals itself.
        for (ShoppingCartDetailBean bean : datas) {
            bean.setCheck(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中的订单下标
     */
    public List<Integer> getCheckIndex() {
        // Collects positions in ascending order; the list is empty when nothing is selected.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isCheck()) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * 所选宝贝发生变化
     */
    public interface OnPriceChangeListener {
        void onPriceChange();
    }

    /**
     * A non-static inner class, so getActionWidth can use the adapter's context; the view fields
     * are filled by ButterKnife.bind in the constructor.
     */
    public class ShoppingViewHolder extends RecyclerView.ViewHolder implements Extension {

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
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.slideItem)
        public RelativeLayout slideItem;
        @BindView(R.id.slide)
        LinearLayout slide;

        public ShoppingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before onBindViewHolder first
            // uses this holder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public float getActionWidth() {
            // Returns 60 dp converted to pixels for this context, for example 180 px at a density
            // factor of 3.0.
            return DensityUtil.dp2px(context, 60.0F);
        }

    }

}
