/*
 * Shows the signed-in user's orders from two sources, a shop list and a pdd list, on one paged,
 * tabbed screen, along with payment, comment and recommended-goods entry points. A tab selection
 * or a source switch in the popup sets isShop and status, then sl.autoRefresh() leads through
 * onRefresh or onLoadMore to loadData, which picks loadShopList or loadPinDuoDuoList and asks
 * OrderPresenter for page pageIndex. Results come back by tag to onObject, which replaces or
 * appends rows in the list shared with MyOrderAdapter, and both list cases end the indicators
 * through fish(). Payment starts in MyListener.onPay; Alipay results return through the handler
 * and WeChat results through EventBus codes in onEvent.
 */
package com.draberia.shop.view.order;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.GridSpacingItemDecoration;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.velbelio.common.widget.recyclerview.MyScrollView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.home.HomeGoodsAdapter;
import com.draberia.shop.adapter.order.MyOrderAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.PayResult;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.entity.order.PddOrderBean;
import com.draberia.shop.entity.order.PddOrderDetailBean;
import com.draberia.shop.entity.order.ShopGoodInfoBean;
import com.draberia.shop.entity.order.ShopOrderBean;
import com.draberia.shop.entity.order.ShopOrderDetailBean;
import com.draberia.shop.entity.order.WechatPayBean;
import com.draberia.shop.presenter.goods.GoodsPresenter;
import com.draberia.shop.presenter.order.OrderPresenter;
import com.draberia.shop.utils.PayUtils;
import com.draberia.shop.utils.RotateUtils;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.dialog.PopupWindowUtils;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.view.sku.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class MyOrderAty extends BaseMvpActivity implements HomeGoodsAdapter.GoodsListener, View.OnClickListener, OnLoadMoreListener, OnRefreshListener, TabLayout.BaseOnTabSelectedListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.rv_order)
    MyReyclerView rvOrder;
    @BindView(R.id.sv_order)
    MyScrollView svOrder;
    @BindView(R.id.sl)
    SmartRefreshLayout sl;
    /**
     * Empty-state layout; onObject shows it together with llRecommend and rvRecommend when the
     * current order list ends up with no rows, and hides all three otherwise.
     */
    @BindView(R.id.layout_empty)
    RelativeLayout rlNoGoods;
    @BindView(R.id.rv_recommend)
    MyReyclerView rvRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    /**
     * Anchor for the source popup: popupToggle places the popup directly below this bar.
     */
    @BindView(R.id.ll_my_order_top)
    LinearLayout llMyOrderTop;
    private PopupWindowUtils popupWindowUtils;
    /**
     * Built lazily on the first popupToggle call and kept from then on; the six views below are
     * looked up from its content view at that moment, so setTypeText works only once the popup
     * exists.
     */
    private PopupWindow pinDuoDuoPopupWindow;
    private LinearLayout llShop;
    private LinearLayout llPinduoduo;
    private TextView tvShopTag;
    private TextView tvShop;
    private TextView tvPinDuoDuoTag;
    private TextView tvPinDuoDuo;

    private GoodsPresenter goodsPresenter;
    private HomeGoodsAdapter homeGoodsAdapter;
    /**
     * Rows per page requested from OrderPresenter for both sources.
     */
    private final int PAGE_SIZE = 10;
    private OrderPresenter orderPresenter; // 订单的presenter
    /**
     * Message code handed to PayUtils.aliPay; the handler's case 2 must keep the same value or
     * Alipay results are never read.
     */
    private final int WHAT_ALIPAY = 2; // 支付宝的支付结果
    private MyOrderAdapter myOrderAdapter;
    /**
     * Tab titles double as keys: the three tab callbacks switch on the title text, and
     * loadTabLayout shows the arrow only on the first title of each array.
     */
    private String[] tabTitleShop = {"商城", "待付款", "待发货", "待收货", "待评价"};
    private String[] tabTitlePinDuoDuo = {"拼多多", "待付款", "已付款", "已完成"};
    /**
     * Shared by all tabs: changeArrow writes it, onTabReselected flips it, and selecting or
     * leaving a first tab sets it back to true when it was false.
     */
    private boolean discountFlag = true;// true升序，false降序
    /**
     * Chooses which list, status codes, tab titles and presenter call are in use; only the popup
     * row handlers change it.
     */
    private boolean isShop = true; // 选中商城
    private ShopOrderBean shopOrderBean; // 商城的列表
    /**
     * Handed to MyOrderAdapter by reference, so onObject clears and refills it in place and only
     * notifies the adapter; replacing the list object would leave the adapter drawing the old one.
     */
    private List<ShopOrderDetailBean> shopOrderBeanList = new ArrayList<>();
    private PddOrderBean pddOrderBean; // 拼多多的列表
    private List<PddOrderDetailBean> pddOrderBeansList = new ArrayList<>();
    /**
     * Shop and pdd codes overlap: -1 is both SHOP_ALL_ORDER and PDD_NOT_PAY_ORDER, 0 is both
     * SHOP_CLOSE_ORDER and PDD_ALREADY_PAY_ORDER, and 2 is both SHOP_ALREADY_PAY_ORDER and
     * PDD_CONFIRM_ORDER, so a status value means something only together with isShop.
     */
    public static final int SHOP_ALL_ORDER = -1; //商城全部订单
    public static final int SHOP_CLOSE_ORDER = 0; //商城关闭的订单
    public static final int SHOP_NOT_PAY_ORDER = 1; //商城待支付订单
    public static final int SHOP_ALREADY_PAY_ORDER = 2; //商城已付款，待发货订单
    public static final int SHOP_SHIPPED_ORDER = 3; //商城已发货，待收货订单
    public static final int SHOP_CONFIRM_ORDER = 4; //商城订单确认收货
    public static final int SHOP_RETURNS_ORDER = 5; //商城订单退换货申请通过
    public static final int SHOP_RETURN_ORDER = 6; //商城订单退货成功
    public static final int SHOP_NOT_EVALUATED_ORDER = 8; //商城待评价订单

    public static final int PDD_ALL_ORDER = -2; //全部小程序订单
    public static final int PDD_NOT_PAY_ORDER = -1; //未付款拼团
    public static final int PDD_ALREADY_PAY_ORDER = 0; //已付款到账
    public static final int PDD_CONFIRM_ORDER = 2; //确认收货


    /**
     * Page number sent with each request, starting at 1; every status change resets it to 1, and
     * loadData increments it only when the last response was not the last page.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as a string, so SHOP_ALL_ORDER goes out as "-1".
     */
    private int status = SHOP_ALL_ORDER;
    /**
     * Also the index of the tab that loadTabLayout draws as selected and that initData selects; a
     * source switch resets it to 0.
     */
    private int category = 0; // 从哪个页面进来的 0是全部数据 1是待支付订单 2是已付款-待发货订单 3是 待收货订单 4待评价
    /**
     * Stays -1 until the pay dialog reports a trade type; a value of 1 routes the request to the
     * payOrderAlipay tag, and any other value routes it to payOrderWechat.
     */
    private int payType = -1; // 1支付宝 2微信

    @Override
    public int getLayoutId() {
        // Presenters and the popup helper are created here, alongside returning the layout id, and
        // every later use of orderPresenter, goodsPresenter or popupWindowUtils relies on this
        // having run.
        orderPresenter = new OrderPresenter(this);
        orderPresenter.attachView(this);
        goodsPresenter = new GoodsPresenter(this);
        goodsPresenter.attachView(this);

        popupWindowUtils = new PopupWindowUtils(this);

        return R.layout.activity_my_order_aty;
    }

    @Override
    public void initUI() {
        addMarkToTop();

        tvContent.setText("我的订单");

        // With no extras the full list is shown; if extras exist but lack the category key, getInt
        // returns 0, which is the same case.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            // 全部
            category = 0;
        } else {
            category = bundle.getInt("category");
        }

        DBLog.i(TAG, "category:" + category);

        // Maps the entry category to a shop status; for example, category 3 gives
        // SHOP_SHIPPED_ORDER (3), while 4 gives SHOP_NOT_EVALUATED_ORDER (8). A category outside 0
        // to 4 leaves status at SHOP_ALL_ORDER on a fresh start.
        switch (category) {
            case 0:
                // 全部
                status = SHOP_ALL_ORDER;
                pageIndex = 1;
                break;
            case 1:
                // 待支付
                status = SHOP_NOT_PAY_ORDER;
                pageIndex = 1;
                break;
            case 2:
                // 已付款，待发货
                status = SHOP_ALREADY_PAY_ORDER;
                pageIndex = 1;
                break;
            case 3:
                // 待收货
                status = SHOP_SHIPPED_ORDER;
                pageIndex = 1;
                break;
            case 4:
                // 待评价
                status = SHOP_NOT_EVALUATED_ORDER;
                pageIndex = 1;
                break;
        }
    }

    @Override
    public void initData() {
        // The adapter receives both list references at once, and setShop decides which of them it
        // draws.
        myOrderAdapter = new MyOrderAdapter(this, shopOrderBeanList, pddOrderBeansList, new MyListener());
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(myOrderAdapter);

        loadTabLayout();

        // The bounds check skips selection for a category that has no tab; for example, 5 is
        // skipped because the shop titles make five tabs.
        if (category >= 0 && category < tablayout.getTabCount()) {
            tablayout.getTabAt(category).select();
        }

        // autoRefresh goes through onRefresh to loadData(true), so the first order request uses
        // page 1 and the same path as a pull-down.
        sl.autoRefresh();

        loadGoodsList();

        // Recommended goods are fetched once here, page 1 with 10 items and empty filters; the
        // result arrives in onList under getSearchList and is visible only while an order list is
        // empty.
        goodsPresenter.getSearchList(1, 10, "", "");
    }

    private void loadGoodsList() {
        // Starts with an empty list; onList fills it later.
        homeGoodsAdapter = new HomeGoodsAdapter(this, new ArrayList<>(), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvRecommend.setLayoutManager(gridLayoutManager);
        // Span 2 matches the two columns of the grid layout manager above, with spacing 20.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, 20, false);
        rvRecommend.addItemDecoration(itemDecoration);
        rvRecommend.setAdapter(homeGoodsAdapter);
    }


    /**
     * Rebuilds every tab for the current source from scratch; callers set category first, because
     * it decides which tab gets the selected style here.
     */
    private void loadTabLayout() {
        String[] tabTitle;
        if (isShop) {
            tabTitle = tabTitleShop;
        } else {
            tabTitle = tabTitlePinDuoDuo;
        }
        tablayout.removeAllTabs();
        tablayout.setTabIndicatorFullWidth(false);
        tablayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT)); // 设置点击tab后的波纹效果
        tablayout.setSelectedTabIndicatorColor(0xFFFFD600);
        tablayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        tablayout.setScrollPosition(category, 0f, true);

        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            View inflate = View.inflate(this, R.layout.layout_tablayout, null);
            TextView tablayout_title = inflate.findViewById(R.id.tablayout_title);
            ImageView ivImag = inflate.findViewById(R.id.tablayout_image);
            // Only the first title of each array carries the arrow image that changeArrow rotates
            // and that opens the source popup on reselect.
            if (tabTitle[i].equals("商城") || tabTitle[i].equals("拼多多")) {
                ivImag.setVisibility(View.VISIBLE);
                ivImag.setImageResource(R.mipmap.sort_down);
            } else {
                ivImag.setVisibility(View.GONE);
            }
            // 选中和未选中时的样式
            if (i == category) {
                // These sizes, colors and typefaces match those set in onTabSelected and
                // onTabUnselected, so the initial look equals a later manual selection.
                tablayout_title.setTextColor(0xFF333333);
                tablayout_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tablayout_title.getPaint().setTypeface(Typeface.DEFAULT_BOLD); // 字体加粗
            } else {
                tablayout_title.setTextColor(0xFF707070);
                tablayout_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tablayout_title.getPaint().setTypeface(Typeface.DEFAULT); // 字体为默认普通的
            }
            tablayout_title.setText(tabTitle[i]);
            tab.setCustomView(inflate);
            tablayout.addTab(tab);
        }
    }

    /**
     * A refresh always restarts at page 1, while a load-more advances only when a previous
     * response exists and is not the last page; otherwise it only stops the indicators. For
     * example, pageIndex 2 with isLastPage false becomes 3 and page 3 is requested; with
     * isLastPage true nothing is requested.
     */
    private void loadData(boolean isRefresh) {
        // isRefresh true下拉刷新 false上拉加载更多
        if (isShop) {
            // 商城数据
            if (isRefresh) {
                pageIndex = 1;
                loadShopList();
            } else {
                if (null == shopOrderBean || shopOrderBean.isLastPage()) {
                    fish();
                } else {
                    pageIndex++;
                    loadShopList();
                }
            }
        } else {
            // 拼多多数据
            if (isRefresh) {
                pageIndex = 1;
                loadPinDuoDuoList();
            } else {
                if (null == pddOrderBean || pddOrderBean.isLastPage()) {
                    fish();
                } else {
                    pageIndex++;
                    loadPinDuoDuoList();
                }
            }
        }
    }

    /**
     * Tells the adapter which list to draw before the request goes out, so the adapter redraws for
     * the current source without waiting for the response.
     */
    private void loadShopList() {
        myOrderAdapter.setShop(isShop);
        myOrderAdapter.notifyDataSetChanged();

        // Whatever is stored under "user" is cast to UserBean and its id sent, so a stored user
        // must exist before any order request.
        UserBean userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
        orderPresenter.shopOrderInfo(userBean.getId(), status + "", pageIndex, PAGE_SIZE);
    }

    /**
     * Same flow as loadShopList but with the pdd request; its response returns to onObject under
     * pddOrderInfo.
     */
    private void loadPinDuoDuoList() {
        myOrderAdapter.setShop(isShop);
        myOrderAdapter.notifyDataSetChanged();

        UserBean userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
        orderPresenter.pddOrderInfo(userBean.getId(), status + "", pageIndex, PAGE_SIZE);
    }


    @Override
    public void initEvent() {
        // Registering both listeners routes every autoRefresh call and pull gesture into loadData.
        sl.setOnLoadMoreListener(this);
        sl.setOnRefreshListener(this);
        tablayout.addOnTabSelectedListener(this);
        addClick(tvBack, this);
    }

    @Override
    public void onObject(Object object, String tag) {
        // Presenter results arrive here keyed by tag; the closeOrder, deleteOrder, paySuccess and
        // confirmOrder tags end in autoRefresh, so the list reloads from page 1 after an order
        // changes.
        switch (tag) {
            case "pddOrderInfo":
                // 拼多多订单信息
                pddOrderBean = (PddOrderBean) object;
                if (null != pddOrderBean) {
                    // A first-page response replaces the list and later pages append to it; for
                    // example, a refresh returning 10 rows after 25 were shown leaves exactly 10.
                    if (pddOrderBean.isFirstPage()) {
                        pddOrderBeansList.clear();
                    }
                    pddOrderBeansList.addAll(pddOrderBean.getList());
                    myOrderAdapter.notifyDataSetChanged();
                }
                // Checked even when the response was null, so the empty state reflects whatever
                // rows the list still holds.
                if (pddOrderBeansList.size() == 0) {
                    rlNoGoods.setVisibility(View.VISIBLE);
                    llRecommend.setVisibility(View.VISIBLE);
                    rvRecommend.setVisibility(View.VISIBLE);

                } else {
                    rlNoGoods.setVisibility(View.GONE);
                    llRecommend.setVisibility(View.GONE);
                    rvRecommend.setVisibility(View.GONE);

                }

                fish();
                break;
            case "closeOrder":
                EventBus.getDefault().post(new EventMessage("CODE_CHANGE_ORDER_STATUS"));
                DBLog.showToast(this, "订单已关闭");
                sl.autoRefresh();
                Progreess.dismDialog();
                break;
            case "deleteOrder":
                DBLog.showToast(this, "订单已删除");
                sl.autoRefresh();
                Progreess.dismDialog();
                break;
            case "shopOrderInfo": // 商城订单
                shopOrderBean = (ShopOrderBean) object;
                if (null != shopOrderBean) {
                    if (shopOrderBean.isFirstPage()) {
                        shopOrderBeanList.clear();
                    }
                    shopOrderBeanList.addAll(shopOrderBean.getList());
                    myOrderAdapter.notifyDataSetChanged();
                }
                if (shopOrderBeanList.size() == 0) {
                    rlNoGoods.setVisibility(View.VISIBLE);
                    llRecommend.setVisibility(View.VISIBLE);
                    rvRecommend.setVisibility(View.VISIBLE);

                } else {
                    rlNoGoods.setVisibility(View.GONE);
                    llRecommend.setVisibility(View.GONE);
                    rvRecommend.setVisibility(View.GONE);

                }

                fish();
                break;
            // Reached for orders whose computed total is zero, which onPay marks as paid without
            // opening the pay dialog.
            case "paySuccess": // 调取支付成功的接口回调
                DBLog.showToast(this, "支付成功");
                Progreess.dismDialog();
                sl.autoRefresh();
                break;
            case "payOrderWechat": // 微信
                Progreess.dismDialog();
                // The WeChat result does not come back here; it arrives as WECHAT_PAY_* codes
                // handled in onEvent.
                WechatPayBean wechatPayBean = (WechatPayBean) object;
                PayUtils.getInstance().wechatPay(wechatPayBean);
                break;
            case "payOrderAlipay": // 支付宝
                Progreess.dismDialog();
                String payInfo = String.valueOf(object);
                // Passing the handler and WHAT_ALIPAY lets PayUtils report the result on this
                // activity's handler, whose case 2 reads it as a map.
                PayUtils.getInstance().aliPay(this, payInfo, handler, WHAT_ALIPAY);
                break;
            case "confirmOrder":
                DBLog.showToast(this, "订单已确认");
                sl.autoRefresh();
                Progreess.dismDialog();
                break;
            // Unlike the other order-action tags, this one does not refresh the list.
            case "remindShipment": // 提醒发货
                DBLog.showToast(this, "已提醒发货");
                Progreess.dismDialog();
                break;

        }

    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // CODE_CHANGE_ORDER_STATUS reloads the list; a WeChat success closes this screen, while
        // failure, an unknown result or a cancel only shows a toast and keeps it open.
        switch (eventMessage.code) {
            case "CODE_CHANGE_ORDER_STATUS": // 订单的状态发生改变的话需要刷新列表
                sl.autoRefresh();
                break;
            case "WECHAT_PAY_SUCCESS":
                DBLog.showToast(this, "支付成功");
                finish();
                break;
            case "WECHAT_PAY_FAIL":
            case "WECHAT_PAY_UNKNOW":
                DBLog.showToast(this, "支付失败");
                break;
            case "WECHAT_PAY_USER_CANCEL":
                DBLog.showToast(this, "支付取消");
                break;
        }
    }

    @Override
    public void onList(List t, String tag) {
        switch (tag) {
            case "getSearchList":
                // Only the getSearchList tag is handled; it feeds the recommendation grid built in
                // loadGoodsList.
                homeGoodsAdapter.addAndClear(t);
                break;
        }
    }

    @Override
    public void onError(String errorString, String tag) {
        // Shared by every request tag: it shows the message, closes any progress dialog and stops
        // both indicators so the list can be pulled again.
        DBLog.showToast(this, errorString);
        Progreess.dismDialog();
        fish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // 如果状态码发生了改变的话，需要在返回的时候传入eventbus
                EventBus.getDefault().post(new EventMessage("CODE_CHANGE_ORDER_STATUS"));
                ActivityUtil.goBack(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 如果状态码发生了改变的话，需要在返回的时候传入eventbus
        EventBus.getDefault().post(new EventMessage("CODE_CHANGE_ORDER_STATUS"));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        DBLog.i(TAG, "加载更多");
        // A pull-up asks for the next page of whichever source isShop selects.
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        DBLog.i(TAG, "刷新数据");
        loadData(true);
    }

    private void fish() {
        // Both indicators are ended together, because callers may be finishing either a refresh or
        // a load-more.
        sl.finishLoadMore();
        sl.finishRefresh();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Styles the chosen tab, maps its title plus isShop to a status, then reloads from page 1.
        // Titles shared by both sources give different codes; for example, 待付款 gives
        // SHOP_NOT_PAY_ORDER (1) for the shop and PDD_NOT_PAY_ORDER (-1) otherwise.
        TextView tablayout_title = tab.getCustomView().findViewById(R.id.tablayout_title);
        String text = tablayout_title.getText().toString();
        DBLog.i(TAG, "onTabSelected:" + tablayout_title.getText().toString());


        if (tab.getCustomView() != null) {
            tablayout_title.setTextColor(0xFF333333);
            tablayout_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tablayout_title.getPaint().setTypeface(Typeface.DEFAULT_BOLD); // 字体加粗
        }

        switch (text) {
            case "商城":
            // The first tab shows all orders of the current source again. Right after a switch
            // the popup's handler asks the same refresh, and the pending one is not repeated.
            case "拼多多":
                // Resets the first tab's arrow when a previous reselect left discountFlag false.
                if (!discountFlag) {
                    changeArrow(tab, true); // 点击后状态变为升序
                }
                if (isShop) {
                    status = SHOP_ALL_ORDER;
                    pageIndex = 1;
                    sl.autoRefresh();
                } else {
                    status = PDD_ALL_ORDER;
                    pageIndex = 1;
                    sl.autoRefresh();
                }
                break;
            case "待付款":
                if (isShop) {
                    status = SHOP_NOT_PAY_ORDER;
                    pageIndex = 1;

                } else {
                    status = PDD_NOT_PAY_ORDER;
                    pageIndex = 1;
                    // 拼多多待付款的状态不是数字1
                }
                sl.autoRefresh();
                break;
            // 待发货, 待收货 and 待评价 appear only among the shop titles.
            case "待发货":
                if (isShop) {
                    status = SHOP_ALREADY_PAY_ORDER;
                    pageIndex = 1;
                }
                sl.autoRefresh();
                break;
            // 已付款 and 已完成 appear only among the pdd titles, so they set pdd codes without checking
            // isShop.
            case "已付款":
                status = PDD_ALREADY_PAY_ORDER;
                pageIndex = 1;

                sl.autoRefresh();
                break;
            case "待收货":
                if (isShop) {
                    status = SHOP_SHIPPED_ORDER;
                    pageIndex = 1;
                }
                sl.autoRefresh();
                break;
            case "待评价":
                if (isShop) {
                    status = SHOP_NOT_EVALUATED_ORDER;
                    pageIndex = 1;
                }
                sl.autoRefresh();
                break;
            case "已完成":
                status = PDD_CONFIRM_ORDER;
                pageIndex = 1;
                sl.autoRefresh();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the plain style, resets the first tab's arrow and closes the source popup if it
        // is showing, because popupToggle dismisses a popup that is already shown.
        TextView tablayout_title = tab.getCustomView().findViewById(R.id.tablayout_title);
        DBLog.i(TAG, "onTabUnselected:" + tablayout_title.getText().toString());

        if (tab.getCustomView() != null) {
            tablayout_title.setTextColor(0xFF707070);
            tablayout_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tablayout_title.getPaint().setTypeface(Typeface.DEFAULT); // 字体为默认普通的
        }
        String text = tablayout_title.getText().toString();
        switch (text) {
            case "商城":
            case "拼多多":
                if (!discountFlag) {
                    changeArrow(tab, true); // 点击后状态变为升序
                }
                if (pinDuoDuoPopupWindow != null && pinDuoDuoPopupWindow.isShowing()) {
                    popupToggle(tablayout_title);
                }
                break;

        }
        // TabLayout reports the unselected tab before the newly selected one, so any running
        // indicator stops here before the new tab starts its own autoRefresh.
        fish();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TextView tablayout_title = tab.getCustomView().findViewById(R.id.tablayout_title);
        DBLog.i(TAG, "onTabReselected:" + tablayout_title.getText().toString());

        String text = tablayout_title.getText().toString();

        // Flips discountFlag on any reselected tab and rotates that tab's image, although only a
        // first tab has a visible image.
        changeArrow(tab, !discountFlag); // 点击后改变当前的状态

        switch (text) {
            case "商城":
            case "拼多多":
                // 弹出popupWindow
                popupToggle(tablayout_title);
                break;

        }
    }

    /**
     * The first call builds the popup and wires its two rows; each call then shows the popup if
     * hidden or dismisses it if showing. A row for the other source sets isShop, restyles the
     * rows, resets category, rebuilds the tabs and loads page 1 with the new source's all-orders
     * status. A row for the current source only closes the popup. Both handlers capture tv from
     * that first call.
     */
    private void popupToggle(final TextView tv) {
        if (pinDuoDuoPopupWindow == null) {
            pinDuoDuoPopupWindow = popupWindowUtils.showShopOrPinduoduo(llMyOrderTop);
            llShop = pinDuoDuoPopupWindow.getContentView().findViewById(R.id.ll_shop);
            llPinduoduo = pinDuoDuoPopupWindow.getContentView().findViewById(R.id.ll_pin_duo_duo);
            tvShopTag = pinDuoDuoPopupWindow.getContentView().findViewById(R.id.tv_shop_tag);
            tvShop = pinDuoDuoPopupWindow.getContentView().findViewById(R.id.tv_shop);
            tvPinDuoDuoTag = pinDuoDuoPopupWindow.getContentView().findViewById(R.id.tv_pin_duo_duo_tag);
            tvPinDuoDuo = pinDuoDuoPopupWindow.getContentView().findViewById(R.id.tv_pin_duo_duo);
            llShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShop) {
                        // 当前就是商城的话，直接就关闭

                    } else {
                        // 点击后，切换为商城的列表
                        isShop = true;
                        setTypeText();
                        tv.setText("商城");

                        category = 0;
                        loadTabLayout();

                        status = SHOP_ALL_ORDER;
                        pageIndex = 1;
                        sl.autoRefresh();
                    }

                    // isShop is true whenever this line runs, so the first tab's arrow is always
                    // reset to the true state.
                    changeArrow(tablayout.getTabAt(0), isShop);
                    pinDuoDuoPopupWindow.dismiss();
                }
            });
            llPinduoduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShop) {
                        // 切换为拼多多
                        isShop = false;
                        setTypeText();
                        tv.setText("拼多多");

                        category = 0;
                        loadTabLayout();

                        status = PDD_ALL_ORDER;
                        pageIndex = 1;
                        sl.autoRefresh();
                    } else {
                        //直接关闭

                    }
                    // isShop is false whenever this line runs, so this also always passes true.
                    changeArrow(tablayout.getTabAt(0), !isShop);
                    pinDuoDuoPopupWindow.dismiss();
                }
            });
        }
        if (!pinDuoDuoPopupWindow.isShowing()) {
            // The row highlight is refreshed before every show, because isShop may have changed
            // while the popup was hidden.
            setTypeText();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 适配 android 7.0
                int[] location = new int[2];
                llMyOrderTop.getLocationOnScreen(location);
                // Places the popup just under the top bar in screen coordinates. For example, a
                // bar at y=72 with height 120 gives y=192, and on 7.1.1 with a 1920-pixel screen
                // the popup height becomes 1728, so it ends at the bottom edge.
                int pinduoduoHeight = location[1] + llMyOrderTop.getHeight();
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    // 兼容android7.1.1
                    int screenHeight = ScreenUtils.getScreenHeight(this);
                    pinDuoDuoPopupWindow.setHeight(screenHeight - pinduoduoHeight);
                }
                pinDuoDuoPopupWindow.showAtLocation(llMyOrderTop, Gravity.NO_GRAVITY, 0, pinduoduoHeight);
            } else {
                // 弹出在下面
                pinDuoDuoPopupWindow.showAsDropDown(llMyOrderTop);
            }

        } else {
            // 关闭弹窗
            pinDuoDuoPopupWindow.dismiss();
        }
    }

    /**
     * Highlights the current source's row in the popup with its tag shown and bold 14sp red text,
     * and dims the other row to 12sp with its tag INVISIBLE so the tag still keeps its space. The
     * popup views must have been looked up in popupToggle first.
     */
    public void setTypeText() {
        TextView firstTextTag;
        TextView firstText;
        if (isShop) {
            firstTextTag = tvShopTag;
            firstText = tvShop;
        } else {
            firstTextTag = tvPinDuoDuoTag;
            firstText = tvPinDuoDuo;
        }
        TextView secondTextTag;
        TextView secondText;
        if (isShop) {
            secondTextTag = tvPinDuoDuoTag;
            secondText = tvPinDuoDuo;
        } else {
            secondTextTag = tvShopTag;
            secondText = tvShop;
        }

        firstTextTag.setVisibility(View.VISIBLE);
        firstText.getPaint().setFakeBoldText(true);
        firstText.setTextColor(getResources().getColor(R.color.red));
        firstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        secondTextTag.setVisibility(View.INVISIBLE);
        secondText.getPaint().setFakeBoldText(false);
        secondText.setTextColor(getResources().getColor(R.color.txt_back));
        secondText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /**
     * 切换升序降序
     *
     * @param discountFlag true就是升序,false是降序
     */
    private void changeArrow(TabLayout.Tab tab, boolean discountFlag) {
        // Stores one flag for all tabs and rotates this tab's image; each tab built by
        // loadTabLayout has the custom view with tablayout_image that this lookup needs.
        ImageView ivImage = tab.getCustomView().findViewById(R.id.tablayout_image);
        this.discountFlag = discountFlag;
        RotateUtils.rotateArrow(ivImage, discountFlag);
    }

    @Override
    public void onGoodClick(GoodTag goodTag) {
        // Opens the goods detail screen for a tapped recommendation, passing its id as productId.
        Bundle bundle = new Bundle();
        bundle.putString("productId", goodTag.getId());
        ActivityUtil.next(this, GoodsDetailAty.class, bundle);
    }

    /**
     * Callbacks from MyOrderAdapter rows; the pay and comment actions start here, and the pay
     * results come back through onObject, the handler or onEvent.
     */
    public class MyListener implements MyOrderAdapter.MyOrderListener {
        @Override
        public void onPay(ShopOrderDetailBean shopOrderDetailBean) {
            // The total to pay is the sum of price times quantity over orderGoods, plus transport,
            // minus the red bag. For example, lines of 1500 x 2 and 800 x 1 give 3800, plus 500
            // transport minus 300 gives 4000. Any exception, such as one from a null amount or
            // list, ends in the 支付错误 toast and sends no request.
            try {

                // 计算失败时交由外层处理，不发起支付
                BigDecimal fen = new BigDecimal("0");
                try {
                    // 商品价格
                    BigDecimal zhifuAmount = new BigDecimal("0");
                    List<ShopGoodInfoBean> orderGoods = shopOrderDetailBean.getOrderGoods();

                    // 支付总金额
                    for (ShopGoodInfoBean shopGoodInfoBean : orderGoods) {
                        BigDecimal goodsAmount = shopGoodInfoBean.getGoodsAmount();
                        BigDecimal goodsNum = new BigDecimal("" + shopGoodInfoBean.getGoodsNum());
                        BigDecimal multiply = goodsAmount.multiply(goodsNum);
                        zhifuAmount = zhifuAmount.add(multiply);
                    }

                    // 运费
                    BigDecimal transportAmount = shopOrderDetailBean.getTransportAmount();
                    // 红包
                    BigDecimal tempRedPaper = shopOrderDetailBean.getPayRedBagAmount();
                    fen = zhifuAmount.add(transportAmount).subtract(tempRedPaper);
                } catch (Exception calcError) {
                    throw calcError;
                }

                // compareTo ignores scale, so both 0 and 0.00 count as zero and go to paySuccess
                // instead of the dialog.
                if (fen.compareTo(new BigDecimal("0")) == 0) {
                    // 金额0
                    // 去设置支付成功的接口
                    orderPresenter.paySuccess(shopOrderDetailBean.getId());
                } else {
                    // 金额不为0
                    new DialogUtils().payDialog(MyOrderAty.this, StringUtils.fen2yuan(fen.toPlainString(), 2), new DialogUtils.DialogOnclick() {
                        @Override
                        public void onClickComplete(String tradeType, String sth) {
                            // The dialog's trade type decides both payType in the body and which
                            // tag the presenter answers with.
                            payType = StringUtils.toInt(tradeType);
                            // 去调取接口
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(shopOrderDetailBean.getOrderNo());
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // The body carries a fixed tradeType of APP, the numeric payType
                                // and a one-element orderNos array holding this order's number.
                                jsonObject.put("tradeType", "APP");
                                jsonObject.put("payType", payType);
                                jsonObject.put("orderNos", jsonArray);
                            } catch (JSONException e) {
                                jsonObject = null;
                            }
                            orderPresenter.payOrder(jsonObject, payType == 1 ? "payOrderAlipay" : "payOrderWechat");

                        }
                    }).show();
                }
            } catch (Exception e) {
                DBLog.showToast(MyOrderAty.this, "支付错误，请联系客服");
            }
        }


        @Override
        public void onComment(ShopOrderDetailBean shopOrderDetailBean) {
            // The whole row bean is passed under shopOrderDetailBean as a Serializable extra to
            // PublishCommentsAty.
            DBLog.i(TAG, "shopOrderDetailBean:" + shopOrderDetailBean.toString());
            // 跳转到评论页面的时候需要选中相应的选项
            Bundle bundle = new Bundle();
            bundle.putSerializable("shopOrderDetailBean", shopOrderDetailBean);
            ActivityUtil.next(MyOrderAty.this, PublishCommentsAty.class, bundle);
        }
    }

    /**
     * Receives the Alipay result that PayUtils.aliPay posts with what 2; it is created with the
     * no-argument constructor, so it runs on the looper of the thread that constructs this
     * activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 2:
                    /**
                     * 异步获取订单的支付结果
                     */
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知
                     */
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    // resultStatus decides the toast and which ALI_PAY_* code is posted; only 9000
                    // also sends the data for the server check and refreshes the list.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务器的 异步通知。
                        DBLog.showToast(MyOrderAty.this, "支付成功");
                        try {
                            // The result string is parsed as JSON, and its sign plus the
                            // alipay_trade_app_pay_response object go to alipaySyncCheck. A parse
                            // failure is ignored, and the refresh below still runs.
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("sign", jsonObject.getString("sign"));
                            jsonObject1.put("source_content", jsonObject.getJSONObject("alipay_trade_app_pay_response").toString());
                            orderPresenter.alipaySyncCheck(jsonObject1);

                        } catch (JSONException e) {

                        }

                        // 刷新界面
                        sl.autoRefresh();
                        EventBus.getDefault().post(new EventMessage("ALI_PAY_SUCCESS"));
                    } else if (resultStatus.equals("4000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new EventMessage("ALI_PAY_FAIL"));
                        DBLog.showToast(MyOrderAty.this, "支付失败");
                    } else if (resultStatus.equals("6001")) {
                        DBLog.showToast(MyOrderAty.this, "取消支付");
                        EventBus.getDefault().post(new EventMessage("ALI_PAY_USER_CANCEL"));
                    } else if (resultStatus.equals("8000")) {
                        // 正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                        DBLog.showToast(MyOrderAty.this, "支付结果确认中");
                        EventBus.getDefault().post(new EventMessage("ALI_PAY_UNKNOW"));
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        DBLog.showToast(MyOrderAty.this, "支付错误");
                        // Any status not matched above also posts ALI_PAY_UNKNOW, the same code as
                        // 8000.
                        EventBus.getDefault().post(new EventMessage("ALI_PAY_UNKNOW"));

                    }

                    break;

            }
        }

    };
}
