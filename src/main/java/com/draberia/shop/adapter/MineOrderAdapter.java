/*
 * Renders a one-row RecyclerView whose row is a header with four count badges, and forwards taps
 * on its entries to a MineOrderListener. refresh stores the latest OrderNumBean and triggers a
 * rebind. onBindViewHolder then shows or hides each badge and sets its text from that bean. Every
 * bind also passes six header views to addClick, which subscribes to their clicks, drops repeats
 * within a second and calls the listener method matching the tapped view's id. getItemCount
 * reports one row, so only position 0 is bound, and getItemViewType maps it to the header.
 */
package com.draberia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.order.OrderNumBean;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class MineOrderAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    /**
     * These view-type codes are returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder. Position 0 maps to HEAD_TYPE and any other position maps to ITEM_TYPE.
     */
    private final int HEAD_TYPE = 0;
    private final int ITEM_TYPE = 1;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set to the most recently bound holder of each kind.
     */
    private HeadViewHolder headViewHolder;
    private ItemViewHolder itemViewHolder;
    private MineOrderListener listener;

    /**
     * Counts shown in the header badges. The field is null until refresh is called, and while it
     * is null the bind hides all four badges.
     */
    private OrderNumBean orderNumBean;

    public MineOrderAdapter(Context context, MineOrderListener listener) {
        super(null, context);
        this.listener = listener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than HEAD_TYPE gets the item layout.
        if (viewType == HEAD_TYPE)
            return new HeadViewHolder(inflater.inflate(R.layout.layout_mine_order_head, parent, false));

        return new ItemViewHolder(inflater.inflate(R.layout.layout_mine_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEAD_TYPE) {
            headViewHolder = (HeadViewHolder) holder;

            // Each badge is hidden when its count is 0 and shown otherwise. For example,
            // getUnpay() returning 3 makes tvWaitPay visible with text "3", while 0 hides it,
            // though its text is still set to "0".
            if (orderNumBean != null) {
                if (orderNumBean.getUnpay() == 0) {
                    headViewHolder.tvWaitPay.setVisibility(View.GONE);
                } else {
                    headViewHolder.tvWaitPay.setVisibility(View.VISIBLE);
                }
                if (orderNumBean.getPayed() == 0) {
                    headViewHolder.tvWaitShipment.setVisibility(View.GONE);
                } else {
                    headViewHolder.tvWaitShipment.setVisibility(View.VISIBLE);
                }
                if (orderNumBean.getSent() == 0) {
                    headViewHolder.tvWaitTakeGoods.setVisibility(View.GONE);
                } else {
                    headViewHolder.tvWaitTakeGoods.setVisibility(View.VISIBLE);
                }
                if (orderNumBean.getComment() == 0) {
                    headViewHolder.tvWaitEvaluate.setVisibility(View.GONE);
                } else {
                    headViewHolder.tvWaitEvaluate.setVisibility(View.VISIBLE);
                }
                // Appending "" turns each count into its text form for setText.
                headViewHolder.tvWaitPay.setText(orderNumBean.getUnpay()+"");
                headViewHolder.tvWaitShipment.setText(orderNumBean.getPayed()+"");
                headViewHolder.tvWaitTakeGoods.setText(orderNumBean.getSent()+"");
                headViewHolder.tvWaitEvaluate.setText(orderNumBean.getComment()+"");
            } else {
                headViewHolder.tvWaitPay.setVisibility(View.GONE);
                headViewHolder.tvWaitShipment.setVisibility(View.GONE);
                headViewHolder.tvWaitTakeGoods.setVisibility(View.GONE);
                headViewHolder.tvWaitEvaluate.setVisibility(View.GONE);

            }
            // Each bind subscribes these six views through addClick. The title, the plain labels,
            // the badges and the divider get no click handling here.
            addClick(headViewHolder.mineAllOrder);
            addClick(headViewHolder.rlWaitPay);
            addClick(headViewHolder.rlWaitShipment);
            addClick(headViewHolder.rlWaitTakeGoods);
            addClick(headViewHolder.rlWaitEvaluate);
            addClick(headViewHolder.llAfterSale);
        } else if (getItemViewType(position) == ITEM_TYPE) {
            // Item rows only have their holder recorded; none of their views are filled here.
            itemViewHolder = (ItemViewHolder) holder;
        }
    }

    /**
     * Turns taps on view into listener calls. throttleFirst passes the first click and drops any
     * others for the next 1000 ms, so taps at 0, 400 and 1200 ms yield calls for 0 and 1200 only.
     * map swaps the click event for the view itself so the consumer can switch on its id.
     */
    protected void addClick(final View view) {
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
                        // Only the seven listed ids trigger a listener method; a view with any
                        // other id is ignored.
                        switch (view.getId()) {
                            case R.id.mine_all_order:
                                listener.onAllOrderClick();
                                break;
                            case R.id.tv_pay:
                                listener.onTvPayClick();
                                break;
                            case R.id.rl_wait_evaluate:
                                listener.onWaitEvaluateClick();
                                break;
                            case R.id.rl_wait_pay:
                                listener.onWaitPayClick();
                                break;
                            case R.id.rl_wait_shipment:
                                listener.onWaitShipmentClick();
                                break;
                            case R.id.rl_wait_take_goods:
                                listener.onWaitTakeGoodsClick();
                                break;
                            case R.id.ll_after_sale:
                                listener.onAfterSaleClick();
                                break;
                        }
                    }
                });
    }

    /**
     * notifyDataSetChanged makes RecyclerView rebind position 0, so the new counts reach the
     * badges. Passing null hides all four badges.
     */
    public void refresh(OrderNumBean orderNumBean) {
        this.orderNumBean = orderNumBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at one row, so only the header is ever created and bound.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return HEAD_TYPE;
        return ITEM_TYPE;
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mine_order_title)
        TextView mineOrderTitle;
        @BindView(R.id.mine_all_order)
        TextView mineAllOrder;
        @BindView(R.id.wait_pay)
        TextView waitPay;
        @BindView(R.id.tv_wait_pay)
        TextView tvWaitPay;
        @BindView(R.id.rl_wait_pay)
        RelativeLayout rlWaitPay;
        @BindView(R.id.wait_shipment)
        TextView waitShipment;
        @BindView(R.id.tv_wait_shipment)
        TextView tvWaitShipment;
        @BindView(R.id.rl_wait_shipment)
        RelativeLayout rlWaitShipment;
        @BindView(R.id.wait_take_goods)
        TextView waitTakeGoods;
        @BindView(R.id.tv_wait_take_goods)
        TextView tvWaitTakeGoods;
        @BindView(R.id.rl_wait_take_goods)
        RelativeLayout rlWaitTakeGoods;
        @BindView(R.id.wait_evaluate)
        TextView waitEvaluate;
        @BindView(R.id.tv_wait_evaluate)
        TextView tvWaitEvaluate;
        @BindView(R.id.rl_wait_evaluate)
        RelativeLayout rlWaitEvaluate;
        @BindView(R.id.after_sale)
        TextView afterSale;
        @BindView(R.id.ll_after_sale)
        LinearLayout llAfterSale;
        @BindView(R.id.order_divider)
        View orderDivider;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the item layout's views, filled the same way through
     * MineOrderAdapter$ItemViewHolder_ViewBinding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mine_order_goods_image)
        ImageView mineOrderGoodsImage;
        @BindView(R.id.mine_order_goods_name)
        TextView mineOrderGoodsName;
        @BindView(R.id.mine_order_goods_state)
        TextView mineOrderGoodsState;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_pay)
        TextView tvPay;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks fired from addClick, one for each handled view id. onTvPayClick corresponds to
     * R.id.tv_pay.
     */
    public interface MineOrderListener {
        void onWaitShipmentClick();
        void onWaitPayClick();
        void onWaitTakeGoodsClick();
        void onWaitEvaluateClick();
        void onAllOrderClick();
        void onAfterSaleClick();
        void onTvPayClick();
    }
}
