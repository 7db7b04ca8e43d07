/*
 * Shows one shop order that arrives as a serialized ShopOrderDetailBean, and offers the actions
 * that fit its status. initData reads the bean, attaches the goods list to OrderDetailAdapter,
 * then runs refreshStatus to pick the header, action buttons and pay countdown, and setPageData to
 * fill the address, totals and payment fields. Bottom buttons are dispatched by their visible
 * label, so the labels chosen in setBottomBtn decide which OrderPresenter call a tap makes. The
 * presenter answers through onObject with a tag string. Alipay results come back through the
 * Handler with code WHAT_ALIPAY, and WeChat results come back as EventBus messages in onEvent.
 */
package com.draberia.shop.view.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.DensityUtil;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.velbelio.common.widget.recyclerview.RecyclerViewDivider;
import com.draberia.shop.R;
import com.draberia.shop.adapter.order.OrderDetailAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.PayResult;
import com.draberia.shop.entity.order.ShopGoodInfoBean;
import com.draberia.shop.entity.order.ShopOrderDetailBean;
import com.draberia.shop.entity.order.WechatPayBean;
import com.draberia.shop.presenter.order.OrderPresenter;
import com.draberia.shop.utils.PayUtils;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.view.my.CustomerAty;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Header container. refreshStatus changes its percent aspect ratio and background, so the
     * header is taller for cancelled and unpaid orders than for the other statuses.
     */
    @BindView(R.id.cl_one)
    ConstraintLayout clOne;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rv_good_list)
    MyReyclerView rvGoodList;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.tv_rest_time)
    TextView tvRestTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    /**
     * Shows amount plus transport amount for unpaid orders; it is computed separately from tvPay
     * and is not read back.
     */
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.cl_pay_info)
    ConstraintLayout clPayInfo;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.cl_info)
    ConstraintLayout clInfo;
    /**
     * Extra pay button shown only for status 1; it shares the "去支付" label path in onClick with
     * tvDoPay.
     */
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Holds the final amount from setPageData; the pay flow strips the "￥" from this text and
     * parses it as a BigDecimal, so its format must stay parseable.
     */
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_complate)
    TextView tvComplate;
    @BindView(R.id.tv_do_pay)
    TextView tvDoPay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Set from the "orderDetail" Intent extra in initData; every later method reads it, so it must
     * not be null once initData has run.
     */
    ShopOrderDetailBean detailBean;
    /**
     * Copy of detailBean's status taken once; refreshStatus and the adapter both switch on it.
     */
    private int status;

    /**
     * The presenter is created and attached here, so every orderPresenter call in this class
     * depends on getLayoutId having run first.
     */
    @Override
    public int getLayoutId() {
        orderPresenter = new OrderPresenter(this);
        orderPresenter.attachView(this);
        return R.layout.activity_order_detail;
    }

    OrderPresenter orderPresenter;

    OrderDetailAdapter orderDetailAdapter;

    /**
     * Receives item-level actions from OrderDetailAdapter; the after-sale action opens CustomerAty
     * for customer service.
     */
    class MyLitener implements OrderDetailAdapter.OrderDetailListener {

        @Override
        public void drawBack() {
        }

        @Override
        public void afterSale() {//售后，，跳转到客服
            ActivityUtil.next(OrderDetailActivity.this, CustomerAty.class);
        }

        @Override
        public void addCart() {

        }
    }

    @Override
    public void initData() {
        // Requires the starting Intent to carry extras containing a serializable
        // ShopOrderDetailBean under "orderDetail"; getExtras() with no extras fails before
        // anything is shown.
        detailBean = (ShopOrderDetailBean) getIntent().getExtras().getSerializable("orderDetail");
        status = detailBean.getStatus();
        // datas is already constructed by its field initializer, so the adapter gets a non-null
        // list; setPageData later adds the goods into this same list.
        orderDetailAdapter = new OrderDetailAdapter(this, datas, new OrderDetailActivity.MyLitener());
        orderDetailAdapter.setStatus(status);
        rvGoodList.setLayoutManager(new LinearLayoutManager(this));
        rvGoodList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(this, 1), 0xFFf2f2f2));
        rvGoodList.setAdapter(orderDetailAdapter);
        // refreshStatus runs before setPageData, so the status layout is in place before the
        // amounts and payment channel are filled.
        refreshStatus();
        setPageData();
    }

    @Override
    public void initEvent() {
        // Every listed view reports to onClick, which dispatches first by view id and then by the
        // view's current text.
        addClick(tvBack, this);
        addClick(tvDelete, this);
        addClick(tvCancel, this);
        addClick(tvComplate, this);
        addClick(tvDoPay, this);
        addClick(tvBtn, this);
        addClick(ivCopy, this);
    }

    @Override
    public void initUI() {

    }

    /**
     * 刷新状态
     */
    private void refreshStatus() {
        // Edits the percent layout info of clOne in place; the new aspectRatio only takes effect
        // after the requestLayout call at the end.
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) clOne.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
        // Statuses outside 0–4 match no case, leaving the layout defaults for the header and
        // buttons.
        switch (status) {
            case 0://已取消
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.icon_odr_dtl_cancel);
                tvStatus.setText("已取消");
                info.aspectRatio = 1.5f;
                clOne.setBackground(getResources().getDrawable(R.mipmap.mine_bg));
                clPayInfo.setVisibility(View.INVISIBLE);
                tvBtn.setVisibility(View.GONE);
                // Empty labels hide all three bottom buttons; tvDelete is then shown as the only
                // action for a cancelled order.
                setBottomBtn("", "", "");
                tvDelete.setVisibility(View.VISIBLE);
                break;
            case 1://待付款
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.icon_odr_dtl_wait);
                tvStatus.setText("等待付款");
                info.aspectRatio = 1.5f;
                clOne.setBackground(getResources().getDrawable(R.mipmap.mine_bg));
                clPayInfo.setVisibility(View.VISIBLE);
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText("去支付");
                detailBean.getPayTime();
                tvRestTime.setText("");
                try {
                    // The create time must match "yyyy-MM-dd HH:mm:ss"; a parse failure or a null
                    // time is caught, leaving the countdown blank.
                    long orderTimeLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(detailBean.getOrderCreateTime()).getTime();
                    // Time left in a 3-day window: 3*24*60*60*1000 = 259,200,000 ms, which fits in
                    // int. For an order placed 90 minutes ago, diff = 259,200,000 − 5,400,000 =
                    // 253,800,000 ms.
                    long diff = 3*24 * 60 * 60 * 1000 - (System.currentTimeMillis() - orderTimeLong);
                    if (diff >= 0) {
                        // Whole hours and the leftover minutes: 253,800,000 ms gives 70 hours, and
                        // 253,800,000 / 60,000 = 4230, and 4230 % 60 = 30 minutes, so
                        // "剩余：70小时30分钟". A negative diff leaves the text empty.
                        long hours = diff / (1000 * 60 * 60);
                        long minutes = diff / (1000 * 60) % 60;
                        tvRestTime.setText("剩余：" + hours + "小时" + minutes + "分钟");
                    }

                } catch (ParseException | NullPointerException e) {

                }
                setBottomBtn("取消订单", "", "去支付");
                // Amount and transport amount are each turned into BigDecimal through their string
                // form, summed, and passed to StringUtils.fen2yuan with scale 2.
                tvNeedPay.setText("￥" + StringUtils.fen2yuan(
                        new BigDecimal(detailBean.getAmount() + "").add(
                                new BigDecimal(detailBean.getTransportAmount() + "")).toPlainString(), 2));
                tvDelete.setVisibility(View.GONE);
                break;
            case 2://待发货
                ivStatus.setVisibility(View.GONE);
                info.aspectRatio = 1.98f;
                clOne.setBackground(getResources().getDrawable(R.mipmap.mine_small_bg));
                tvStatus.setText("等待发货");
                clPayInfo.setVisibility(View.GONE);
                tvBtn.setVisibility(View.GONE);
                setBottomBtn("提醒发货", "", "");
                tvDelete.setVisibility(View.GONE);
                break;
            case 3://待收货
                ivStatus.setVisibility(View.GONE);
                info.aspectRatio = 1.98f;
                clOne.setBackground(getResources().getDrawable(R.mipmap.mine_small_bg));
                tvStatus.setText("卖家已发货");
                clPayInfo.setVisibility(View.GONE);
                tvBtn.setVisibility(View.GONE);
                setBottomBtn("查看物流", "确认收货", "");
                tvDelete.setVisibility(View.GONE);
                break;
            case 4://已完成
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.icon_odr_dtl_complate);
                tvStatus.setText("完成");
                info.aspectRatio = 1.98f;
                clOne.setBackground(getResources().getDrawable(R.mipmap.mine_small_bg));
                clPayInfo.setVisibility(View.GONE);
                tvBtn.setVisibility(View.GONE);
                setBottomBtn("评价晒单", "", "");
                // Overrides the visibility set by setBottomBtn: the review button stays visible
                // only while the order has no commentId.
                tvCancel.setVisibility(detailBean.getCommentId() != null ? View.GONE : View.VISIBLE);
                tvDelete.setVisibility(View.GONE);
                break;
        }
        // Applies the aspect ratio changed in the switch above; without it the header keeps its
        // previous size.
        clOne.requestLayout();
    }


    /**
     * Backing list shared with orderDetailAdapter; it starts empty and is filled once by
     * setPageData.
     */
    private List<ShopGoodInfoBean> datas = new ArrayList<>();


    /**
     * Fills receiver info, goods rows, the price breakdown and the payment channel block from
     * detailBean; it expects orderGoods, transportAmount and payRedBagAmount to be non-null.
     */
    private void setPageData() {
        tvNickname.setText(detailBean.getReceiverName());
        tvPhone.setText(detailBean.getReceiverPhone());
        tvAddress.setText(detailBean.getReceiverAddress());
        // The rows appear only because addAll fills the list held by the adapter and
        // notifyDataSetChanged follows.
        datas.addAll(detailBean.getOrderGoods());
        orderDetailAdapter.notifyDataSetChanged();
        // Goods total is the sum of unit amount × quantity. For items (1500 × 2) and (800 × 1),
        // goodMoney = 3800.
        BigDecimal goodMoney = new BigDecimal("0");
        for (ShopGoodInfoBean itemBean : detailBean.getOrderGoods()) {
            BigDecimal itemMoney = itemBean.getGoodsAmount().multiply(new BigDecimal(itemBean.getGoodsNum() + ""));
            goodMoney = goodMoney.add(itemMoney);
        }
        tvPrice.setText("￥" + StringUtils.fen2yuan(goodMoney.toPlainString(), 2));
        tvPostage.setText("+￥" + StringUtils.fen2yuan(detailBean.getTransportAmount().toPlainString(), 2));
        tvRed.setText("-￥" + StringUtils.fen2yuan(detailBean.getPayRedBagAmount().toPlainString(), 2));
        // Final amount is goods + transport − red bag. With goods 3800, transport 500 and red bag
        // 300, the value is 4000 before fen2yuan formats it.
        tvPay.setText("￥" + StringUtils.fen2yuan(goodMoney.add(detailBean.getTransportAmount())
                .subtract(detailBean.getPayRedBagAmount()).toPlainString(), 2));
        tvOrderNum.setText(detailBean.getOrderNo());
        tvOrderTime.setText(detailBean.getOrderCreateTime());
        // Pay channel "2" shows WeChat and "1" shows Alipay with the pay time; any other value,
        // including null, hides the whole payment info block.
        if ("2".equals(detailBean.getPayChannel())) {
            clInfo.setVisibility(View.VISIBLE);
            tvPayType.setText("微信");
            tvPayTime.setText(detailBean.getPayTime());
        } else if ("1".equals(detailBean.getPayChannel())) {
            clInfo.setVisibility(View.VISIBLE);
            tvPayType.setText("支付宝");
            tvPayTime.setText(detailBean.getPayTime());
        } else {
            clInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onList(List list, String tag) {

    }

    /**
     * Receives presenter results keyed by the tag of the request; the tags handled here match the
     * calls made from onClick and the Alipay handler.
     */
    @Override
    public void onObject(Object object, String tag) {
        switch (tag) {
            case "confirmOrder":
                // Posted so that other screens listening for order changes can refresh before this
                // screen closes.
                EventBus.getDefault().post(new EventMessage("CODE_CHANGE_ORDER_STATUS"));
                DBLog.showToast(this, "已确认收货");
                finish();
                break;
            case "remindShipment":
                DBLog.showToast(this, "已提醒发货");
                break;
            case "closeOrder":
                EventBus.getDefault().post(new EventMessage("CODE_CHANGE_ORDER_STATUS"));
                DBLog.showToast(this, "订单已取消");
                finish();
                break;
            case "deleteOrder":
                EventBus.getDefault().post(new EventMessage("CODE_CHANGE_ORDER_STATUS"));
                DBLog.showToast(this, "订单已删除");
                finish();
                break;
            // The presenter's reply is passed as a String to PayUtils, which reports back through
            // handler with what = WHAT_ALIPAY.
            case "payOrderAlipay":
                Progreess.dismDialog();
                PayUtils.getInstance().aliPay(OrderDetailActivity.this, String.valueOf(object), handler, WHAT_ALIPAY);
                break;
            case "payOrderWechat":
                Progreess.dismDialog();
                PayUtils.getInstance().wechatPay(((WechatPayBean) object));
                break;
            case "paySuccess":
                EventBus.getDefault().post(new EventMessage("WECHAT_PAY_SUCCESS"));
                DBLog.showToast(this, "支付成功");
                finish();
                break;
        }
        // Runs after every tag, including unknown ones, so the progress dialog is always dismissed
        // when a result arrives.
        Progreess.dismDialog();
    }

    /**
     * Handles the WeChat payment outcome delivered over EventBus; success closes the screen, and
     * cancel or failure only shows a toast so the user can try again.
     */
    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        switch (message.code) {
            case "WECHAT_PAY_SUCCESS":
                DBLog.showToast(OrderDetailActivity.this, "支付成功");
                finish();
                break;
            case "WECHAT_PAY_USER_CANCEL":
                DBLog.showToast(OrderDetailActivity.this, "支付取消");
                break;
            case "WECHAT_PAY_FAIL":
            case "WECHAT_PAY_UNKNOW":
                DBLog.showToast(OrderDetailActivity.this, "支付失败");
                break;
        }
    }

    /**
     * Any presenter failure shows the server's message and closes the progress dialog; the screen
     * stays open with its current state.
     */
    @Override
    public void onError(String error, String type) {
        DBLog.showToast(this, error);
        Progreess.dismDialog();
    }

    /**
     * 设置按钮状态
     */
    private void setBottomBtn(String left, String mid, String right) {
        // Each button is hidden exactly when its label is empty, so one call sets both visibility
        // and text for all three slots.
        tvCancel.setVisibility(StringUtils.isEmpty(left) ? View.GONE : View.VISIBLE);
        tvComplate.setVisibility(StringUtils.isEmpty(mid) ? View.GONE : View.VISIBLE);
        tvDoPay.setVisibility(StringUtils.isEmpty(right) ? View.GONE : View.VISIBLE);

        tvCancel.setText(left);
        tvComplate.setText(mid);
        tvDoPay.setText(right);
    }

    /**
     * The id switch handles back and copy; the text switch then runs for every click, which is how
     * the same label on tvBtn and tvDoPay leads to one action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.iv_copy:
                StringUtils.copyText(this, tvOrderNum.getText().toString());
                DBLog.showToast(this, "订单号已复制");
                break;
        }
        // Labels must match the strings passed to setBottomBtn and tvBtn.setText exactly; a view
        // whose text matches none of them does nothing here.
        switch (getText(v)) {
            case "确认收货":
                orderPresenter.confirmOrder(detailBean.getId());
                break;
            case "提醒发货"://提醒发货
                orderPresenter.remindShipment(detailBean.getId());
                break;
            case "取消订单"://取消订单
                // Closing the order needs confirmation: only a resultCode of "ok" from the dialog
                // reaches closeOrder.
                new DialogUtils().showWarningDialog(this, new DialogUtils.DialogOnclick() {
                    @Override
                    public void onClickComplete(String result, String resultCode) {
                        if ("ok".equals(resultCode)) {
                            orderPresenter.closeOrder(detailBean.getId());
                        }
                    }
                }, "确定取消此订单吗？", "取消", "确定").show();
                break;
            // Hands the whole serialized order to PublishCommentsAty under "shopOrderDetailBean".
            case "评价晒单"://评价普通订单
                DBLog.i(TAG, "shopOrderDetailBean:" + detailBean.toString());
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopOrderDetailBean", detailBean);
                ActivityUtil.next(this, PublishCommentsAty.class, bundle);
                break;
            case "再次购买"://再来一单
                finish();
                break;
            case "查看物流"://查看物流
                Bundle postBundle = new Bundle();
                // Tracking number, address and carrier are passed as strings; PostDetailActivity
                // gets null for any field the bean lacks.
                postBundle.putString("postNum", detailBean.getTransportOrderId());
                postBundle.putString("postAddress", detailBean.getReceiverAddress());
                postBundle.putString("postCompany", detailBean.getTransportCompany());
                ActivityUtil.next(this, PostDetailActivity.class, postBundle);
                break;

            case "删除订单":
                new DialogUtils().showWarningDialog(this, new DialogUtils.DialogOnclick() {
                    @Override
                    public void onClickComplete(String result, String resultCode) {
                        if ("ok".equals(resultCode)) {
                            orderPresenter.deleteOrder(detailBean.getId());
                        }
                    }
                }, "确定删除此订单吗？", "取消", "确定").show();
                break;
            // The pay flow checks the 3-day window again at tap time, pays zero amounts directly,
            // and otherwise opens a pay-type dialog whose choice picks the presenter tag.
            case "去支付":
                try {
                    String orderCreateTime = detailBean.getOrderCreateTime();
                    long orderTimeLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orderCreateTime).getTime();
                    // Time since creation rather than time left; more than 259,200,000 ms (3 days)
                    // blocks payment with a toast.
                    long diff = System.currentTimeMillis() - orderTimeLong;
                    if (diff > (3*24 * 60 * 60 * 1000)) {
                        DBLog.showToast(this, "支付时间已超时，请取消订单后重新下单！");
                        return;
                    }
                    // Parses the tvPay text written by setPageData; any parse error falls to the
                    // catch below and shows the contact-support toast.
                    BigDecimal pay = new BigDecimal(tvPay.getText().toString().replace("￥", ""));
                    // compareTo is used so that 0, 0.0 and 0.00 all count as zero; such orders
                    // skip the dialog and go straight to paySuccess.
                    if (pay.compareTo(new BigDecimal("0")) == 0) {
                        orderPresenter.paySuccess(detailBean.getId());
                        return;
                    }
                    // The dialog shows the same stripped amount and returns the chosen pay type as
                    // a string in the first callback argument.
                    new DialogUtils().payDialog(this, tvPay.getText().toString().replace("￥", ""), new DialogUtils.DialogOnclick() {
                        @Override
                        public void onClickComplete(String payTypeStr, String s) {
                            // Stored in the payType field; the value 1 selects the Alipay tag
                            // below, and any other value selects the WeChat tag.
                            payType = StringUtils.toInt(payTypeStr);
                            JSONObject payObject = new JSONObject();
                            JSONArray orderNos = new JSONArray();
                            orderNos.put(detailBean.getOrderNo());
                            try {
                                payObject.put("tradeType", "APP");
                                payObject.put("payType", payType);
                                payObject.put("orderNos", orderNos);
                            } catch (JSONException e) {
                                // On a JSON build failure, null is passed to payOrder instead of a
                                // partly filled object.
                                payObject = null;
                            }
                            // The tag given here comes back in onObject and decides which payment
                            // SDK path runs.
                            orderPresenter.payOrder(payObject, payType == 1 ? "payOrderAlipay" : "payOrderWechat");
                        }
                    }).show();
                } catch (Exception e) {
                    // Covers date parse failures, a null create time and unparseable amounts alike
                    // with one toast.
                    DBLog.showToast(OrderDetailActivity.this, "支付错误，请联系客服");
                }
                break;
        }
    }

    /**
     * Gives the label used for dispatch in onClick; views that are not TextViews, such as ivCopy,
     * yield "" and match no label case.
     */
    private String getText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        return "";
    }

    /**
     * Message code given to PayUtils.aliPay and checked in handleMessage; the two must stay equal.
     */
    private final int WHAT_ALIPAY = 2;

    /**
     * Created on the thread that builds the activity, so handleMessage runs on the main thread and
     * may touch views and show toasts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_ALIPAY) {
                // msg.obj is cast without a check to a String map; PayResult reads the result
                // status and the result text from it.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String jsonResult = payResult.getResult();// 同步返回需要验证的信息
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (resultInfo.equals("9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    DBLog.showToast(OrderDetailActivity.this, "支付成功");
                    // The sign and the alipay_trade_app_pay_response object are forwarded to
                    // alipaySyncCheck; a JSONException skips that call but does not stop the
                    // success handling below.
                    try {
                        JSONObject result = new JSONObject(jsonResult);
                        JSONObject sendObj = new JSONObject();
                        sendObj.put("sign", result.getString("sign"));
                        sendObj.put("source_content", result.getJSONObject("alipay_trade_app_pay_response").toString());
                        orderPresenter.alipaySyncCheck(sendObj);
                    } catch (JSONException e) {
                    }
                    // Success is broadcast and the screen closes right after the check request is
                    // sent, without waiting for its reply.
                    EventBus.getDefault().post(new EventMessage("ALI_PAY_SUCCESS"));
                    finish();
                } else if (resultInfo.equals("4000")) {
                    //支付失败
                    EventBus.getDefault().post(new EventMessage("ALI_PAY_FAIL"));
                    DBLog.showToast(OrderDetailActivity.this, "支付失败");
                } else if (resultInfo.equals("6001")) {
                    //支付取消
                    DBLog.showToast(OrderDetailActivity.this, "取消支付");
                    EventBus.getDefault().post(new EventMessage("ALI_PAY_USER_CANCEL"));
                } else if (resultInfo.equals("8000")) {
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    DBLog.showToast(OrderDetailActivity.this, "支付结果确认中");
                    EventBus.getDefault().post(new EventMessage("ALI_PAY_UNKNOW"));
                } else {
                    // 其他值判断为支付错误
                    DBLog.showToast(OrderDetailActivity.this, "支付错误");
                    EventBus.getDefault().post(new EventMessage("ALI_PAY_UNKNOW"));
                }
            }
        }
    };
    /**
     * Last pay type chosen in the pay dialog; it stays -1 until the dialog callback runs.
     */
    private int payType = -1;
}
