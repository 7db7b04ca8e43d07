/*
 * Lists an order's goods like MyOrderGoodsAdapter and adds three action buttons whose visibility
 * depends on one order status shared by all rows. onBindViewHolder fills the shared part through
 * MyOrderGoodsAdapter.bindGoods, then shows or hides each button from status and wires it to the
 * listener. setStatus does not refresh, so the status must be set before the rows are bound, or
 * the list refreshed afterwards.
 */
package com.draberia.shop.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.order.ShopGoodInfoBean;

import java.util.List;

/**
 * 订单详情的商品列表。按订单状态显示商品的操作：待发货可退款，待收货和已完成可申请售后，已完成可加入购物车
 */
public class OrderDetailAdapter extends BaseAdapter<OrderDetailAdapter.ViewHolder> {

    private OrderDetailListener orderDetailListener;
    /**
     * Defaults to 0, which hides all three buttons.
     */
    private int status;

    public OrderDetailAdapter(Context context, List<ShopGoodInfoBean> list, OrderDetailListener orderDetailListener) {
        super(list, context);
        this.orderDetailListener = orderDetailListener;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_detail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyOrderGoodsAdapter.bindGoods(context, holder, (ShopGoodInfoBean) list.get(position));
        // Status 2 shows only the draw-back button, 3 shows only after-sale, and 4 shows
        // after-sale and add-cart. Any other value hides all three.
        holder.tvDrawBack.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        holder.tvAfterSale.setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);
        holder.tvAddCart.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
        holder.tvDrawBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback carries no position or goods item, so the listener cannot tell
                // which row's button was tapped. The listener must be non-null whenever a visible
                // button can be tapped.
                orderDetailListener.drawBack();
            }
        });
        holder.tvAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDetailListener.afterSale();
            }
        });
        holder.tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDetailListener.addCart();
            }
        });
    }

    static class ViewHolder extends MyOrderGoodsAdapter.ViewHolder {
        @BindView(R.id.tv_draw_back)
        TextView tvDrawBack;
        @BindView(R.id.tv_after_sale)
        TextView tvAfterSale;
        @BindView(R.id.tv_add_cart)
        TextView tvAddCart;

        public ViewHolder(@NonNull View itemView) {
            // There is no ButterKnife.bind call here. The parent constructor binds, and
            // ButterKnife picks the binding for the runtime class, OrderDetailAdapter's, which
            // covers both sets of fields.
            super(itemView);
        }
    }

    public interface OrderDetailListener {
        void drawBack();

        void afterSale();

        void addCart();
    }
}
