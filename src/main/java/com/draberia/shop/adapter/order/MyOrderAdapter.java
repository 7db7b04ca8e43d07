/*
 * Binds a list of orders in one of two modes chosen by isShop: store orders from orderBeanList or
 * the second list pddOrderDetailBeans. Each row shows the group for the current mode and hides the
 * other. For store orders, onBindViewHolder maps the status code to a label and a gray/red button
 * pair through setItemBtn, sums the goods total, and wires taps. The row and its goods list open
 * OrderDetailActivity, the delete icon asks for confirmation, and both buttons go to TextClick.
 * TextClick picks its action from the button's current text, sending pay and comment requests to
 * MyOrderListener and confirm, remind, close and delete requests to the presenter.
 */
package com.draberia.shop.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.order.PddOrderDetailBean;
import com.draberia.shop.entity.order.ShopGoodInfoBean;
import com.draberia.shop.entity.order.ShopOrderDetailBean;
import com.draberia.shop.presenter.order.OrderPresenter;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.view.my.CustomerAty;
import com.draberia.shop.view.order.MyOrderAty;
import com.draberia.shop.view.order.OrderDetailActivity;
import com.draberia.shop.view.order.PostDetailActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderAdapter extends RecyclerView.Adapter {


    private static final String TAG = "MyOrderAdapter";

    private Context context;
    private LayoutInflater inflater;
    private List<ShopOrderDetailBean> orderBeanList;
    /**
     * Decides both which list getItemCount counts and which branch onBindViewHolder runs, so after
     * changing it the rows must be rebound for the count and content to agree.
     */
    private boolean isShop = true;
    private MyOrderGoodsAdapter shopGoodsAdapter;
    /**
     * Stays null unless the context is a MyOrderAty; the delete dialog and every presenter action
     * in TextClick go through this field.
     */
    private OrderPresenter orderPresenter = null;
    private List<PddOrderDetailBean> pddOrderDetailBeans;
    /**
     * Only the most recently bound holder; each bind overwrites it.
     */
    private OrderViewHolder orderViewHolder;

    private MyOrderListener myOrderListener;

    public MyOrderAdapter(Context context, List<ShopOrderDetailBean> orderBeanList, List<PddOrderDetailBean> pddOrderDetailBeans, MyOrderListener listener) {
        this.myOrderListener = listener;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.orderBeanList = orderBeanList;
        this.pddOrderDetailBeans = pddOrderDetailBeans;
        // The presenter is created and attached with the activity as its view only in this case.
        if (context instanceof MyOrderAty) {
            orderPresenter = new OrderPresenter(context);
            orderPresenter.attachView((MyOrderAty) context);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderViewHolder(inflater.inflate(R.layout.item_order_list, parent, false));
    }

    /**
     * Only flips the flag; nothing here refreshes rows that are already shown.
     */
    public void setShop(boolean shop) {
        isShop = shop;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        orderViewHolder = (OrderViewHolder) holder;
        // Both groups are set on every bind, because a recycled holder may last have shown the
        // other mode.
        orderViewHolder.llShop.setVisibility(isShop ? View.VISIBLE : View.GONE);
        orderViewHolder.llPinduoduo.setVisibility(isShop ? View.GONE : View.VISIBLE);
        if (isShop) {
            ShopOrderDetailBean shopOrderDetailBean = orderBeanList.get(position);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            orderViewHolder.rvShopGoodList.setLayoutManager(layoutManager);
            // Each bind builds a new layout manager and goods adapter from this order's goods.
            shopGoodsAdapter = new MyOrderGoodsAdapter(context, shopOrderDetailBean.getOrderGoods());
            orderViewHolder.rvShopGoodList.setAdapter(shopGoodsAdapter);
            // Status codes 0 to 4 each set a label and buttons. For example, 3 gives the gray
            // logistics button and the red confirm-receipt button, and 4 splits on commentId,
            // where null offers the red comment button. Any other code only blanks the label, so
            // the buttons keep whatever state the recycled holder had before.
            switch (shopOrderDetailBean.getStatus()) {
                case 0:
                    orderViewHolder.tvShopStatus.setText("已取消");
                    setItemBtn(orderViewHolder, "", "");
                    break;
                case 1:
                    orderViewHolder.tvShopStatus.setText("等待付款");
                    setItemBtn(orderViewHolder, "", "去支付");
                    break;
                case 2:
                    orderViewHolder.tvShopStatus.setText("买家已付款");
                    setItemBtn(orderViewHolder, "提醒发货", "");
                    break;
                case 3:
                    orderViewHolder.tvShopStatus.setText("已发货");
                    setItemBtn(orderViewHolder, "查看物流", "确认收货");
                    break;
                case 4:
                    if (shopOrderDetailBean.getCommentId() == null) {
                        orderViewHolder.tvShopStatus.setText("交易成功");
                        setItemBtn(orderViewHolder, "", "评价");
                    } else {
                        orderViewHolder.tvShopStatus.setText("已完成");
                        setItemBtn(orderViewHolder, "申请售后", "");
                    }
                    break;
                default:
                    orderViewHolder.tvShopStatus.setText("");
                    break;
            }
            // The delete icon shows for cancelled orders (status 0) and for status 4 orders whose
            // commentId is set; every other status hides it.
            if (shopOrderDetailBean.getStatus() == 0 || (4 == shopOrderDetailBean.getStatus() && shopOrderDetailBean.getCommentId() != null)) {
                orderViewHolder.ivShopDelete.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.ivShopDelete.setVisibility(View.GONE);
            }
            // Sums goods amount times count per item. If any item throws, sum keeps the partial
            // total reached so far; a null goods list leaves it at 0.
            BigDecimal sum = new BigDecimal("0");
            try {
                for (ShopGoodInfoBean goodInfoBean : shopOrderDetailBean.getOrderGoods()) {
                    sum = sum.add(goodInfoBean.getGoodsAmount().multiply(new BigDecimal("" + goodInfoBean.getGoodsNum())));
                }
            } catch (Exception e) {
                //  do nothing
            }


            // Shown total is the goods sum plus transport minus red bag, passed as a plain string
            // to fen2yuan. Example: items 1500×2 and 1000×1 give 4000, and with transport 500 and
            // red bag 300 the string is "4200".
            orderViewHolder.tvTotalPrice.setText(
                    "￥" + StringUtils.fen2yuan(sum.add(shopOrderDetailBean.getTransportAmount()). subtract(shopOrderDetailBean.getPayRedBagAmount()).toPlainString(), 2)
            );
            orderViewHolder.tvPost.setText("（含运费￥" + StringUtils.fen2yuan(shopOrderDetailBean.getTransportAmount() + "", 2) + "）");
            orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderDetail", shopOrderDetailBean);
                    ActivityUtil.next((Activity) context, OrderDetailActivity.class, bundle);
                }
            });
            // Returning true consumes every touch on the inner list, so its own items never get
            // taps; only ACTION_UP opens the detail, the same as tapping the row.
            orderViewHolder.rvShopGoodList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderDetail", shopOrderDetailBean);
                        ActivityUtil.next((Activity) context, OrderDetailActivity.class, bundle);
                    }
                    return true;
                }
            });

            orderViewHolder.ivShopDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogUtils().showWarningDialog((Activity) context, new DialogUtils.DialogOnclick() {
                        @Override
                        public void onClickComplete(String msg, String tag) {
                            if (("ok").equals(tag)) {
                                orderPresenter.deleteOrder(shopOrderDetailBean.getId());
                            }
                        }
                    }, "确定删除此订单吗？", "取消", "确定").show();
                }
            });
            // Each bind attaches new listeners holding this position. TextClick reads
            // orderBeanList at that index when clicked, so the list must not change under a bound
            // row without a rebind.
            orderViewHolder.tvGray.setOnClickListener(new TextClick(position));
            orderViewHolder.tvRed.setOnClickListener(new TextClick(position));
        } else {
            // This branch reads the bean at position for each field and sets no click listeners of
            // its own.
            Glide.with(context).load("https://public-assets.example/" + pddOrderDetailBeans.get(position).getGoodsThumbnailUrl()).into(orderViewHolder.ivPddIcon);
            orderViewHolder.tvPddName.setText(pddOrderDetailBeans.get(position).getGoodsName());
            orderViewHolder.tvPddStatus.setText(pddOrderDetailBeans.get(position).getOrderStatusDesc());
            StringBuffer priceStr = new StringBuffer();
            priceStr.append("￥").append(StringUtils.fen2yuan(pddOrderDetailBeans.get(position).getGoodsPrice() + "", 2));
            orderViewHolder.tvPddPrice.setText(priceStr.toString());
            orderViewHolder.tvPddCount.setText("共" + pddOrderDetailBeans.get(position).getGoodsQuantity() + "件");
            // The delete icon appears only for status 2 in this mode.
            orderViewHolder.ivPddDelete.setVisibility(pddOrderDetailBeans.get(position).getStatus() == 2 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts whichever list matches isShop; a null list counts as zero.
        return isShop ? (orderBeanList == null ? 0 : orderBeanList.size()) : (pddOrderDetailBeans == null ? 0 : pddOrderDetailBeans.size());
    }

    /**
     * 设置按钮
     *
     * @param holder
     */
    private void setItemBtn(OrderViewHolder holder, String grayStr, String RedStr) {
        // An empty label hides its button, so setItemBtn(holder, "", "") hides both buttons. The
        // text is still set, because TextClick decides the action from it.
        holder.tvGray.setVisibility(StringUtils.isEmpty(grayStr) ? View.GONE : View.VISIBLE);
        holder.tvRed.setVisibility(StringUtils.isEmpty(RedStr) ? View.GONE : View.VISIBLE);
        holder.tvGray.setText(grayStr);
        holder.tvRed.setText(RedStr);

    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_status)
        TextView tvShopStatus;//商城订单状态
        @BindView(R.id.iv_shop_delete)
        ImageView ivShopDelete;//商城订单删除
        @BindView(R.id.rv_shop_good_list)
        RecyclerView rvShopGoodList;//商城商品列表
        @BindView(R.id.tv_gray)
        TextView tvGray;//灰色按钮
        @BindView(R.id.tv_red)
        TextView tvRed;//红色按钮
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;//总价
        @BindView(R.id.tv_post)
        TextView tvPost;//邮费
        @BindView(R.id.ll_shop)
        LinearLayout llShop;//商城订单
        @BindView(R.id.tv_pdd_status)
        TextView tvPddStatus;//拼多多订单状态
        @BindView(R.id.iv_pdd_delete)
        ImageView ivPddDelete;//拼多多订单删除图片
        @BindView(R.id.iv_pdd_icon)
        ImageView ivPddIcon;//拼多多订单图片
        @BindView(R.id.tv_pdd_name)
        TextView tvPddName;//拼多多商品名称
        @BindView(R.id.tv_pdd_desc)
        TextView tvPddDesc;//拼多多商品描述
        @BindView(R.id.tv_pdd_price)
        TextView tvPddPrice;//拼多多价格
        @BindView(R.id.tv_pdd_count)
        TextView tvPddCount;//商品数量
        @BindView(R.id.ll_pinduoduo)
        LinearLayout llPinduoduo;//拼多多订单


        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Click handler for the gray and red buttons, tied to the position that was bound when it was
     * created.
     */
    private class TextClick implements View.OnClickListener {
        private int postiton;

        public TextClick(int postiton) {
            this.postiton = postiton;
        }

        @Override
        public void onClick(View view) {
            // Only TextView clicks are handled, since the action comes from the view's text.
            if (view instanceof TextView) {
                final ShopOrderDetailBean detailBean = orderBeanList.get(postiton);
                TextView tv = (TextView) view;

                DBLog.i(TAG, tv.getText().toString());
                // Labels must match the strings passed to setItemBtn exactly; text with no case
                // here does nothing.
                switch (tv.getText().toString()) {
                    case "去支付":
                        try {
                            // The creation time is parsed as "yyyy-MM-dd HH:mm:ss" in the device
                            // time zone. The limit is 24*60*60*1000*3 = 259,200,000 ms, which fits
                            // in an int. An order created three days and one minute ago is
                            // rejected with a toast; a parse failure or any exception from onPay
                            // shows the error toast instead.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date start = dateFormat.parse(detailBean.getOrderCreateTime());
                            long startTimeStamp = start.getTime();
                            if (System.currentTimeMillis() - startTimeStamp > (24 * 60 * 60 * 1000 * 3)) {//三天的毫秒时间
                                //超时
                                DBLog.showToast(context, "支付时间已超时，请取消订单后重新下单！");
                                return;
                            }
                            myOrderListener.onPay(detailBean);
                        } catch (Exception e) {
                            DBLog.showToast(context, "支付错误，请联系客服");
                        }
                        break;
                    // Both comment labels lead to the same listener call.
                    case "评价晒单":
                        myOrderListener.onComment(detailBean);
                        break;
                    case "评价":
                        DBLog.i(TAG, "评价");
                        myOrderListener.onComment(detailBean);
                        break;
                    case "确认收货":
                        orderPresenter.confirmOrder(detailBean.getId());
                        break;
                    case "提醒发货":
                        orderPresenter.remindShipment(detailBean.getId());
                        break;
                    case "查看物流":
                        // Passes the tracking number, receiver address and carrier under the keys
                        // PostDetailActivity reads.
                        Bundle bundle = new Bundle();
                        bundle.putString("postNum", detailBean.getTransportOrderId());
                        bundle.putString("postAddress", detailBean.getReceiverAddress());
                        bundle.putString("postCompany", detailBean.getTransportCompany());
                        ActivityUtil.next((Activity) context, PostDetailActivity.class, bundle);
                        break;
                    case "申请售后":
                        // Opens CustomerAty with no extras, so it gets no order details.
                        ActivityUtil.next((Activity) context, CustomerAty.class);
                        break;
                    case "取消订单":
                        // The close request is sent only when the dialog reports the "ok" tag; any
                        // other tag leaves the order as it is.
                        new DialogUtils().showWarningDialog((Activity) context, new DialogUtils.DialogOnclick() {
                            @Override
                            public void onClickComplete(String msg, String tag) {
                                if (("ok").equals(tag)) {
                                    orderPresenter.closeOrder(detailBean.getId());
                                }
                            }
                        }, "确定取消此订单吗？", "取消", "确定").show();
                        break;
                    case "删除订单":
                        new DialogUtils().showWarningDialog((Activity) context, new DialogUtils.DialogOnclick() {
                            @Override
                            public void onClickComplete(String msg, String tag) {
                                if (("ok").equals(tag)) {
                                    orderPresenter.deleteOrder(detailBean.getId());
                                }
                            }
                        }, "确定删除此订单吗？", "取消", "确定").show();

                        break;
                    case "再次购买":
                        // Posts TRANSFER_SHOPPING and then finishes the activity; the cast
                        // requires the context to be a MyOrderAty.
                        EventBus.getDefault().post(new EventMessage("TRANSFER_SHOPPING"));
                        ((MyOrderAty) context).finish();
                        break;

                }
            }
        }
    }

    /**
     * Lets the host handle payment and commenting. onPay is called only after the three-day check
     * passes, and onComment is called for either comment label.
     */
    public interface MyOrderListener {
        void onPay(ShopOrderDetailBean shopOrderDetailBean);

        void onComment(ShopOrderDetailBean shopOrderDetailBean);
    }

}
