/*
 * Confirms an order for the cart items passed in the "payInfo" extra. It shows the delivery
 * address, per-item freight, a red-packet discount field and the amount to pay, then creates the
 * order and starts Alipay or WeChat payment. Three presenters send their replies back
 * asynchronously through onObject and onList, keyed by request id. Each reply updates shared
 * fields and re-runs setPriceInfo. Four flags record whether address, goods, freight and
 * red-packet data have arrived, and onClick refuses to submit until they are set. Amounts are held
 * in fen as BigDecimal and shown in yuan through fen2yuan, while the red-packet field holds yuan.
 */
package com.draberia.shop.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.ItemDecoration;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.draberia.shop.R;
import com.draberia.shop.adapter.OrderGoodsAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.PayResult;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.address.MyAddressBean;
import com.draberia.shop.entity.address.TreeNode;
import com.draberia.shop.entity.order.OrderFreightBean;
import com.draberia.shop.entity.order.WechatPayBean;
import com.draberia.shop.entity.shoppingcar.ShoppingCartDetailBean;
import com.draberia.shop.presenter.address.AddressPresenter;
import com.draberia.shop.presenter.login.LoginPresenter;
import com.draberia.shop.presenter.order.OrderPresenter;
import com.draberia.shop.utils.AreaUtils;
import com.draberia.shop.utils.KeyboardStateObserver;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.PayUtils;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.view.my.RecycleViewSwipActivity;
import com.draberia.shop.widget.MoneyView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for the address, order and login presenters, as the click listener for its
 * own views, and as the receiver of the pay dialog's onClickComplete callback.
 */
public class ConfirmOrderAty extends BaseMvpActivity implements View.OnClickListener, DialogUtils.DialogOnclick {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.tv_post_phone)
    TextView tvPostPhone;
    @BindView(R.id.tv_post_address)
    TextView tvPostAddress;
    @BindView(R.id.order_shop_list)
    MyReyclerView orderShopList;
    @BindView(R.id.tv_totle_price)
    TextView tvTotlePrice;
    @BindView(R.id.tv_post_price)
    TextView tvPostPrice;
    @BindView(R.id.et_red)
    EditText etRed;
    @BindView(R.id.mv_pay_price)
    MoneyView mvPayPrice;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_canuse_red)
    TextView tvCanuseRed;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_use_red)
    TextView tvUseRed;
    @BindView(R.id.tv_red_price)
    TextView tvRedPrice;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Each presenter is created and attached to this activity in initUI, and its responses come
     * back through onObject, onList or onError.
     */
    private AddressPresenter addressPresenter;
    private OrderPresenter orderPresenter;
    private LoginPresenter loginPresenter;
    /**
     * Request code for the address picker; onActivityResult matches it to take the chosen address.
     */
    private final int REQUEST_CODE_ADDRESS = 1;
    private DialogUtils dialogUtils;
    /**
     * Order numbers returned by createOrder, kept until the user picks a pay method and then sent
     * as orderNos in onClickComplete.
     */
    private JSONArray payArray;
    /**
     * The Handler compares msg.what with the literal 2, so this value and that check must stay
     * equal.
     */
    private final int WHAT_ALIPAY = 2;
    /**
     * Address used both for freight and for the order; it is null when the user has no address.
     */
    private MyAddressBean addressBean;
    private OrderGoodsAdapter orderGoodsAdapter;
    /**
     * Items being ordered. The adapter shows this same list, so any change to it needs
     * notifyDataSetChanged.
     */
    ArrayList<ShoppingCartDetailBean> payInfo = new ArrayList();
    /**
     * These four flags gate submission in onClick. postInfoPrepare is cleared whenever the address
     * changes and is set again only when a freight reply arrives.
     */
    private boolean addressInfoPrepare = false;
    private boolean goodsInfoPrepare = false;
    private boolean postInfoPrepare = false;
    private boolean redInfoPrepare = false;
    /**
     * Pay method chosen in the dialog; -1 means none has been chosen yet.
     */
    private int payType = -1;
    /**
     * Allowed red-packet range in fen, summed over the items in setRedInfo. While it is null,
     * setInputPrice does nothing.
     */
    BigDecimal max;
    BigDecimal min;
    /**
     * Red-packet balance in fen from getAccountBalance. It is shown as the usable amount and
     * compared with the user's amount on submit.
     */
    private BigDecimal lockBalance;
    /**
     * Time in milliseconds of the last handled Alipay result; any result within 1000 ms of it is
     * dropped.
     */
    long times=0;

    @Override
    public int getLayoutId() {
        // The dialog helper is created here so that it exists before any later callback shows the
        // pay dialog.
        dialogUtils = new DialogUtils();
        return R.layout.activity_confirm_order_aty;
    }

    @Override
    public void initUI() {
        addMarkToTop();
        addressPresenter = new AddressPresenter(this);
        addressPresenter.attachView(this);
        orderPresenter = new OrderPresenter(this);
        orderPresenter.attachView(this);

        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);

        tvContent.setText("确认订单");
        // loadList also requests the account balance, and the reply fills the red-packet section.
        loadList();
    }

    private void loadList() {
        orderShopList.setLayoutManager(new LinearLayoutManager(this));
        orderGoodsAdapter = new OrderGoodsAdapter(this, payInfo);
        orderShopList.addItemDecoration(new ItemDecoration(ConfirmOrderAty.this, LinearLayoutManager.VERTICAL, R.drawable.divider, 1));
        orderShopList.setAdapter(orderGoodsAdapter);
        // The balance reply is handled in onObject under "getAccountBalance".
        orderPresenter.getAccountBalance();
    }

    @Override
    public void initData() {
        // This method fills payInfo and notifies orderGoodsAdapter, which loadList creates, so it
        // depends on initUI having run first.
        Bundle extras = getIntent().getExtras();
        ArrayList<ShoppingCartDetailBean> beanArrayList = (ArrayList<ShoppingCartDetailBean>) extras.getSerializable("payInfo");
        payInfo.addAll(beanArrayList);
        orderGoodsAdapter.notifyDataSetChanged();
        // An empty cart leaves this flag false, so getCalcPostInfo returns null and submission is
        // refused.
        goodsInfoPrepare = payInfo.size() > 0;
        // Asks for the address list. onList takes the first address and, through setAddressInfo,
        // requests freight for it.
        addressPresenter.getAddressList(1, 1);

        etRed.requestFocus();
        // Prices are shown now with zero freight and are recalculated as the freight and balance
        // replies arrive.
        setPriceInfo();
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(tvSubmitOrder, this);
        addClick(llAddress, this);
        addClick(rlNoAddress, this);
    }

    @Override
    public void onObject(Object o, String id) {
        switch (id) {
            case "payOrderAlipay":
                // For Alipay the reply is an order string handed to the SDK, and the outcome comes
                // back to handler with what set to 2.
                Progreess.dismDialog();
                String sign = String.valueOf(o);
                PayUtils.getInstance().aliPay(this, sign, handler, WHAT_ALIPAY);
                break;
            case "payOrderWechat":
                Progreess.dismDialog();
                // For WeChat the outcome arrives later as an EventBus message, handled in onEvent.
                WechatPayBean wechatPayBean = (WechatPayBean) o;
                PayUtils.getInstance().wechatPay(wechatPayBean);
                break;
            case "createOrder":
                // Other screens are told that the order status changed before payment starts.
                EventBus.getDefault().post(new EventMessage("CODE_CHANGE_ORDER_STATUS"));
                Progreess.dismDialog();
                BigDecimal big = new BigDecimal(mvPayPrice.getMoneyText());
                // A zero amount needs no payment, so the result screen opens directly and this
                // screen closes.
                if (big.compareTo(new BigDecimal("0")) == 0) {
                    //0元支付
                    Bundle bundle = new Bundle();
                    bundle.putString("price", "0.00");
                    ActivityUtil.next(this, PayResultActivity.class, bundle);
                    finish();
                    return;
                }
                // The reply holds the new order numbers, kept here for payOrder.
                payArray = (JSONArray) o;
                payType = -1;
                dialogUtils.payDialog(this, mvPayPrice.getMoneyText(), this, true).show();
                // Refreshes the stored user so that a later submit reads current data.
                loginPresenter.getCurrentUser();
                Progreess.dismDialog();
                break;
            case "getCurrentUser":
                UserBean userBean = (UserBean) o;
                // Stored under "user", the key that setRedInfo and the submit check both read.
                SharePFactory.getInstance(this).putObject("user", userBean);
                break;
            case "getAccountBalance":
                lockBalance = new BigDecimal(String.valueOf(o));
                // Order matters here: setRedInfo sets min and max before setInputPrice clamps,
                // because setInputPrice returns early while min is null.
                setRedInfo();
                redInfoPrepare = true;
                // When this value exceeds max, setInputPrice clamps it to max, so the largest
                // allowed red packet is preselected.
                setInputPrice(new BigDecimal("100000000000000000"));
                setPriceInfo();
                break;
        }
    }

    /**
     * Handles WeChat pay outcomes posted on EventBus. Success opens the result screen with the pay
     * amount, and every other listed outcome opens the order list.
     */
    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        switch (eventMessage.code) {
            case "WECHAT_PAY_SUCCESS":
                DBLog.showToast(this, "支付成功");
                Bundle bundle = new Bundle();
                bundle.putString("price", mvPayPrice.getMoneyText());
                ActivityUtil.next(ConfirmOrderAty.this, PayResultActivity.class, bundle);
                finish();
                break;
            case "WECHAT_PAY_FAIL":
                DBLog.showToast(this, "支付失败");
                goOrder(1);
                break;
            case "WECHAT_PAY_USER_CANCEL":
                DBLog.showToast(this, "支付取消");
                goOrder(1);
                break;
            case "WECHAT_PAY_UNKNOW":
                DBLog.showToast(this, "支付失败");
                goOrder(1);
                break;
        }
    }

    @Override
    public void onList(List list, String id) {
        switch (id) {
            case "getAddressList":
                if (list != null && list.size() > 0) {
                    // Only the first entry of the reply is used as the delivery address.
                    addressBean = (MyAddressBean) list.get(0);
                    addressInfoPrepare = true;
                } else {
                    addressInfoPrepare = false;
                    addressBean = null;
                }
                setAddressInfo();
                break;
            case "queryOrderFreight":
                if (list != null && list.size() > 0) {
                    List<OrderFreightBean> orderFreightBeans = list;
                    // Each freight entry sets the transport amount on the first item with the same
                    // goodId. Items with no match keep null, which setPriceInfo counts as 0.
                    for (OrderFreightBean orderFreightBean : orderFreightBeans) {
                        for (ShoppingCartDetailBean shoppingCartDetailBean : payInfo) {
                            if (orderFreightBean.getGoodId().equals(shoppingCartDetailBean.getGoodId())) {
                                shoppingCartDetailBean.setTransportAmount(orderFreightBean.getTransportAmount());
                                break;
                            }
                        }
                    }
                    // An empty or null reply leaves postInfoPrepare false, so submit stays blocked
                    // on freight.
                    postInfoPrepare = true;
                    orderGoodsAdapter.notifyDataSetChanged();
                }
                setPriceInfo();
                break;
        }
    }

    /**
     * Shows the address and requests freight for it, or shows the add-address row when there is no
     * address.
     */
    private void setAddressInfo() {
        if (addressBean != null) {
            llAddress.setVisibility(View.VISIBLE);
            rlNoAddress.setVisibility(View.GONE);
            // Province, city and region are stored as codes and turned into display names through
            // the area tree.
            TreeNode provinceTreeNode = AreaUtils.getInstance(this).getAddressBean(addressBean.getProvince());
            TreeNode cityTreeNode = AreaUtils.getInstance(this).getAddressBean(addressBean.getCity());
            TreeNode regionTreeNode = AreaUtils.getInstance(this).getAddressBean(addressBean.getRegion());
            tvPostAddress.setText(provinceTreeNode.getDname() + cityTreeNode.getDname() + regionTreeNode.getDname() + addressBean.getDetailAddress());
            tvPostName.setText(addressBean.getName());
            // The phone number is shown masked, while the order payload uses the unmasked number
            // from addressBean.
            tvPostPhone.setText(StringUtils.mobileEncrypt(addressBean.getPhone()));
            // Freight is cleared and marked not ready before the new request, so freight from an
            // earlier address cannot be submitted.
            postInfoPrepare = false;
            resetPostAm();
            // getCalcPostInfo returns null when there are no goods.
            orderPresenter.queryOrderFreight(getCalcPostInfo());
        } else {
            llAddress.setVisibility(View.GONE);
            rlNoAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the red-packet section and registers the keyboard listener. With no stored user it
     * starts login and leaves min and max unset.
     */
    private void setRedInfo() {
        UserBean userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
        if (userBean == null) {
            LoginUtil.getInstance().login(this);
            return;
        }
        //设置红包页面的信息
        tvCanuseRed.setText("(可用红包：" + StringUtils.fen2yuan(lockBalance.toPlainString(), 2) + ")");
        min = new BigDecimal("0");
        max = new BigDecimal("0");
        for (ShoppingCartDetailBean shoppingCartDetailBean : payInfo) {
            // Example: an item with min 100, max 500 and 2 pieces adds 200 to min and 1000 to max,
            // all in fen.
            min = min.add(new BigDecimal(shoppingCartDetailBean.getMinRedPrice()).multiply(new BigDecimal(shoppingCartDetailBean.getGoodsNum())));
            max = max.add(new BigDecimal(shoppingCartDetailBean.getMaxRedPrice()).multiply(new BigDecimal(shoppingCartDetailBean.getGoodsNum())));
        }
        tvRange.setText("本次订单可用" + StringUtils.fen2yuan(min.toPlainString(), 2) + "~" + StringUtils.fen2yuan(max.toPlainString(), 2) + "红包");
        tvUseRed.setText("使用0红包，折合人民币0.00元");
        //键盘监听器
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                etRed.setSelection(etRed.getText().length());
            }

            @Override
            public void onKeyboardHide() {
                // An empty field, or one that is no number such as a lone ".", counts as 0. Input
                // is in yuan and converted to fen here. Example: "12.5" becomes 1250.
                BigDecimal in;
                try {
                    in = new BigDecimal(etRed.getText().toString().equals("") ? "0" : etRed.getText().toString()).multiply(new BigDecimal("100"));
                } catch (NumberFormatException e) {
                    in = new BigDecimal("0");
                }
                //判读是否超出合理输入范围
                setInputPrice(in);
                setPriceInfo();
            }
        });
    }

    /**
     * Clamps an amount in fen to the range min..max, writes it to the field in yuan, and updates
     * the summary text.
     */
    private void setInputPrice(BigDecimal big) {
        // Does nothing until the account balance has arrived and setRedInfo has set the range.
        if (lockBalance == null || min == null) {
            return;
        }
        BigDecimal useRed = big;
        // Example: with min 500 and max 2000, an input of 3000 becomes 2000 and the field shows 20
        // yuan, while an input of 100 becomes 500.
        if (big.compareTo(min) == -1)
            useRed = min;
        else if (big.compareTo(max) == 1)
            useRed = max;
        etRed.setText(StringUtils.fen2yuan(useRed.toPlainString(), 2));
        etRed.setSelection(etRed.getText().length());
        tvUseRed.setText("使用" + StringUtils.fen2yuan(useRed.toPlainString(), 2) + "红包，折合人民币" + StringUtils.fen2yuan(useRed.toPlainString(), 2) + "元");
    }

    /**
     * Recomputes the goods total, the freight total and the pay amount from payInfo and the
     * red-packet field.
     */
    private void setPriceInfo() {
        BigDecimal txtTotleMoney = new BigDecimal("0");
        BigDecimal txtPostMoney = new BigDecimal("0");
        for (ShoppingCartDetailBean shoppingCartDetailBean : payInfo) {
            // The goods total adds price times count for each item, while freight is added once
            // per item as returned by the server.
            txtTotleMoney = txtTotleMoney.add(new BigDecimal(shoppingCartDetailBean.getCurrentPrice()).multiply(new BigDecimal(shoppingCartDetailBean.getGoodsNum())));
            txtPostMoney = txtPostMoney.add(new BigDecimal(shoppingCartDetailBean.getTransportAmount() == null ? "0" : shoppingCartDetailBean.getTransportAmount()));
        }
        tvTotlePrice.setText("￥" + StringUtils.fen2yuan(txtTotleMoney.toPlainString(), 2));
        tvPostPrice.setText("+￥" + StringUtils.fen2yuan(txtPostMoney.toPlainString(), 2));
        // The field holds yuan, so it is shown as typed and multiplied by 100 before it is
        // subtracted.
        String useRed = etRed.getText().toString().length() == 0 ? "0" : etRed.getText().toString();
        tvRedPrice.setText("-￥" + useRed);
        // Example: goods 2000, freight 500 and a field of "5.00" give 2000 + 500 - 500 = 2000 fen,
        // shown as 20 yuan.
        BigDecimal bigPayPrice = txtTotleMoney.add(txtPostMoney).subtract(new BigDecimal(useRed).multiply(new BigDecimal("100")));
        mvPayPrice.setMoneyText(StringUtils.fen2yuan(bigPayPrice.toPlainString(), 2));
    }

    /**
     * Clears the freight on every item, so prices fall back to zero freight until the new reply
     * arrives.
     */
    private void resetPostAm() {
        for (ShoppingCartDetailBean shoppingCartDetailBean : payInfo) {
            shoppingCartDetailBean.setTransportAmount(null);
        }
        orderGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the freight request from the address codes plus a goods map from goodId to count. It
     * returns null when there are no goods or on a JSON error.
     */
    private JSONObject getCalcPostInfo() {
        if (!goodsInfoPrepare)
            return null;
        try {
            JSONObject object = new JSONObject();
            object.put("cityCode", addressBean.getCity());
            object.put("districtCode", addressBean.getRegion());
            object.put("provinceCode", addressBean.getProvince());
            JSONObject goodObject = new JSONObject();
            for (ShoppingCartDetailBean shoppingCartDetailBean : payInfo) {
                // A repeated goodId overwrites the earlier count in this map.
                goodObject.put(shoppingCartDetailBean.getGoodId(), StringUtils.toInt(shoppingCartDetailBean.getGoodsNum()));
            }
            object.put("goods", goodObject);

            return object;
        } catch (JSONException err) {
            return null;
        }
    }

    /**
     * Shows the error and closes any progress dialog, whichever request failed.
     */
    @Override
    public void onError(String error, String type) {
        DBLog.showToast(this, error);
        Progreess.dismDialog();
    }

    /**
     * 本地Handler 返回支付宝支付信息
     **/
    Handler handler = new Handler() {
        // Handles the Alipay outcome, using msg.obj as the SDK's result map.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                // Drops a second result that arrives within one second of the last one.
                if ((System.currentTimeMillis() - times) < 1000) {
                    return;
                }
                times = System.currentTimeMillis();
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                DBLog.i(TAG, "resultInfo:" + resultInfo);
                // Besides 9000, the codes 4000, 6001 and 8000, and any other code, each post an
                // EventBus message, show a toast and open the order list.
                if (resultStatus.equals("9000")) {
                    DBLog.showToast(ConfirmOrderAty.this, "支付成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("price", mvPayPrice.getMoneyText());
                    ActivityUtil.next(ConfirmOrderAty.this, PayResultActivity.class, bundle);
                    // The sign and response body of the success payload are passed to
                    // alipaySyncCheck. A parse failure skips that call, but the screen still
                    // finishes.
                    try {
                        JSONObject jsonOb = new JSONObject(resultInfo);
                        JSONObject json = new JSONObject();
                        json.put("sign", jsonOb.getString("sign"));
                        json.put("source_content", jsonOb.getJSONObject("alipay_trade_app_pay_response").toString());
                        orderPresenter.alipaySyncCheck(json);
                    } catch (JSONException err) {
                    }
                    EventBus.getDefault().post(new EventMessage("ALI_PAY_SUCCESS"));
                    finish();
                } else if (resultStatus.equals("4000")) {
                    EventBus.getDefault().post(new EventMessage("ALI_PAY_FAIL"));
                    DBLog.showToast(ConfirmOrderAty.this, "支付失败");
                    goOrder(1);
                } else if (resultStatus.equals("6001")) {
                    DBLog.showToast(ConfirmOrderAty.this, "取消支付");
                    EventBus.getDefault().post(new EventMessage("ALI_PAY_USER_CANCEL"));
                    goOrder(1);
                } else if (resultStatus.equals("8000")) {
                    DBLog.showToast(ConfirmOrderAty.this, "支付结果确认中");
                    EventBus.getDefault().post(new EventMessage("ALI_PAY_UNKNOW"));
                    goOrder(1);
                } else {
                    DBLog.showToast(ConfirmOrderAty.this, "支付错误");
                    EventBus.getDefault().post(new EventMessage("ALI_PAY_UNKNOW"));
                    goOrder(1);
                }
            }
        }
    };

    /**
     * Opens the order list at the given category and closes this screen; every caller passes 1.
     */
    private void goOrder(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("category", status);
        ActivityUtil.next(this, MyOrderAty.class, bundle);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity.
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.tv_submit_order:
                // The checks run in this order, and the first one that fails shows a toast and
                // stops the submit.
                if (!addressInfoPrepare) {
                    DBLog.showToast(this, "请选择地址");
                    return;
                }
                if (!goodsInfoPrepare) {
                    DBLog.showToast(this, "商品信息有误");
                    return;
                }
                if (!postInfoPrepare) {
                    DBLog.showToast(this, "运费信息有误");
                    return;
                }
                boolean stockCheck = true;
                for (ShoppingCartDetailBean shoppingCartDetailBean : payInfo) {
                    // Any item whose count exceeds its stock blocks the order.
                    if (StringUtils.toInt(shoppingCartDetailBean.getGoodsNum()) > shoppingCartDetailBean.getStock()) {
                        stockCheck = false;
                        break;
                    }
                }
                if (!stockCheck) {
                    DBLog.showToast(this, "商品库存不足");
                    return;
                }
                // The stored user is read here, so it must have been saved under "user" before
                // submit.
                UserBean user = (UserBean) SharePFactory.getInstance(this).getObject("user");
                BigDecimal amount = user.getAmount();
                // The field is converted to fen for comparison with the user's amount.
                BigDecimal curRed = new BigDecimal(etRed.getText().toString().equals("") ? "0" : etRed.getText().toString()).multiply(new BigDecimal("100"));
                if (!redInfoPrepare) {
                    DBLog.showToast(this, "未获取到红包数据，请联系客服");
                    return;
                }
                // When the user's amount is below the requested red packet, a shortage dialog is
                // shown and no order is created. lockBalance being below that amount selects the
                // dialog variant with the extra flag.
                if (amount.compareTo(curRed) == -1) {
                    if (lockBalance.compareTo(amount) == -1) {
                        new DialogUtils().showInsufficientRedDialog(this, true);
                        return;
                    } else {
                        new DialogUtils().showInsufficientRedDialog(this);
                    }
                    return;
                }
                // The reply arrives in onObject under "createOrder".
                orderPresenter.createOrder(getOrderJsonObjest());
                break;
            case R.id.rl_no_address:
            case R.id.ll_address:
                Bundle bundleAddress = new Bundle();
                bundleAddress.putBoolean("checkAddress", true);
                // Opens the address list in pick mode, and the choice returns through
                // onActivityResult.
                ActivityUtil.next(this, RecycleViewSwipActivity.class, bundleAddress, REQUEST_CODE_ADDRESS);
                break;
        }
    }

    /**
     * Builds the create-order payload: the red packet in fen as a long, the receiver from the
     * displayed address and addressBean, and one entry per item with its freight. It returns null
     * on a JSON error.
     */
    private JSONObject getOrderJsonObjest() {
        try {
            JSONObject object = new JSONObject();
            object.put("channel", 2);
            object.put("transportType", 2);
            object.put("payRedBagAmount", new BigDecimal(etRed.getText().toString().equals("") ? "0" : etRed.getText().toString()).multiply(new BigDecimal("100")).longValue());
            object.put("receiverAddress", tvPostAddress.getText().toString());
            object.put("receiverName", addressBean.getName());
            object.put("receiverPhone", addressBean.getPhone());
            object.put("receiverPostcode", "");
            //拼接 orders
            JSONArray orderArray = new JSONArray();
            for (ShoppingCartDetailBean shoppingCartDetailBean : payInfo) {
                JSONObject orderObject = new JSONObject();
                orderObject.put("buyerMessage", "");
                orderObject.put("goodId", shoppingCartDetailBean.getGoodId());
                orderObject.put("goodsNum", StringUtils.toInt(shoppingCartDetailBean.getGoodsNum()));
                orderObject.put("transportAmount", shoppingCartDetailBean.getTransportAmount());
                orderObject.put("skuNames", shoppingCartDetailBean.getGoodName());
                orderArray.put(orderObject);
            }
            object.put("orders", orderArray);
            return object;
        } catch (JSONException err) {
            return null;
        }
    }

    /**
     * Called by the pay dialog. Pay type 1 routes the reply to the Alipay branch of onObject, and
     * any other type routes it to the WeChat branch.
     */
    @Override
    public void onClickComplete(String payType, String id) {
        switch (id) {
            case "pay":
                this.payType = StringUtils.toInt(payType);
                JSONObject object = null;
                try {
                    object = new JSONObject();
                    object.put("tradeType", "APP");
                    object.put("payType", this.payType);
                    object.put("orderNos", payArray);
                } catch (JSONException err) {
                    object = null;
                }
                orderPresenter.payOrder(object, this.payType == 1 ? "payOrderAlipay" : "payOrderWechat");
                break;
        }
    }

    /**
     * Takes the address chosen in the picker and recalculates freight for it. A cancelled pick
     * keeps the current address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    MyAddressBean myAddressBean = (MyAddressBean) bundle.getSerializable("myAddressBean");
                    if (myAddressBean != null) {
                        addressInfoPrepare = true;
                        addressBean = myAddressBean;
                        setAddressInfo();
                    }
                }
                break;
        }
    }
}
