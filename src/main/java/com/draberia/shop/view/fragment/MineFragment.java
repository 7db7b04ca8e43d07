/*
 * Shows the account screen inside MainHomeActivity: the user's name, avatar and balance, an
 * order-count panel, and a paged three-column grid of hot goods. Taps on this screen lead to
 * login, settings, orders, search and product screens. Requests go through MinePresenter, and
 * results come back to onObject, onList or onError keyed by a method-name string, so each handler
 * switches on that string. The current user is read from and written to SharePFactory under the
 * key "user", and events (login, logout, profile, order and payment changes) reload the header or
 * the counts. getLayoutId must run before the other hooks, because it sets the activity, storage
 * and presenter references they all use.
 */
package com.draberia.shop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.GridSpacingItemDecoration;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.MineHotAdapter;
import com.draberia.shop.adapter.MineOrderAdapter;
import com.draberia.shop.base.BaseMvpFragment;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.entity.home.HomeItem;
import com.draberia.shop.entity.order.OrderNumBean;
import com.draberia.shop.presenter.mine.MinePresenter;
import com.draberia.shop.utils.AmountUtils;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.utils.glide.GlideUtils;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.view.my.AccountSettingAty;
import com.draberia.shop.view.my.CustomerAty;
import com.draberia.shop.view.my.PersonalInformationAty;
import com.draberia.shop.view.my.RedRecordActivity;
import com.draberia.shop.view.order.MyOrderAty;
import com.draberia.shop.view.search.SearchAty;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, load-more and hot-item listener; the order panel's listener is built
 * separately in initListener because its adapter needs that listener at construction.
 */
public class MineFragment extends BaseMvpFragment implements View.OnClickListener, OnLoadMoreListener, MineHotAdapter.HomeHotListener {
    /**
     * Request code for MyOrderAty; onActivityResult refetches data only when this code comes back.
     */
    private static final int REQUEST_ORDER = 0x123;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_count)
    TextView mineCount;
    @BindView(R.id.mine_order_reycler)
    MyReyclerView mineOrderReycler;
    @BindView(R.id.mine_hot_reycler)
    MyReyclerView mineHotReycler;
    @BindView(R.id.mine_set)
    ImageView mineSet;
    @BindView(R.id.hot_view)
    View hotView;
    @BindView(R.id.mine_head_bg)
    View mineHeadBg;
    @BindView(R.id.mine_count_bg)
    View mineCountBg;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.sl)
    SmartRefreshLayout sl;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.mine_more_push)
    TextView mineMorePush;
    private MainHomeActivity mainHomeActivity;  //获取Activity
    private SharePFactory factory;  //本地存取
    private MinePresenter minePresenter;    //presenter
    private MineOrderAdapter orderAdater;       //订单数量adater
    private MineHotAdapter hotAdater;           //热卖adapter
    private List<HomeItem> homeItemList;        //商品分类
    /**
     * 1-based page of the hot list; onList replaces the grid when this is 1 and appends otherwise,
     * and onLoadMore either advances it or resets it to 1.
     */
    private int page = 1;                       //页面加载
    private MineOrderAdapter.MineOrderListener mineOrderListener;   //订单item点击方法

    @Override
    protected int getLayoutId() {
        // These references are set here because getActivity() needs the fragment attached; the
        // cast requires the host to be MainHomeActivity, or it throws ClassCastException.
        mainHomeActivity = (MainHomeActivity) getActivity();
        factory = SharePFactory.getInstance(mainHomeActivity);
        minePresenter = new MinePresenter(mainHomeActivity);
        minePresenter.attachView(this);
        return R.layout.fragment_mine;
    }

    @Override
    protected void initUI(View view) {
        // Both adapters must exist before results arrive: orderAdater is used by getOrderNum
        // results and by logout, and hotAdater's item count is read in onList.
        loadOrderList();
        loadHotList();
    }

    /**
     * Fills the header from the given user, or for null resets it to the logged-out look and
     * clears the order panel by pushing a new OrderNumBean.
     */
    private void updateUI(UserBean userBean) {
        if (userBean != null) {
            mineName.setVisibility(View.VISIBLE);
            tvMember.setVisibility(View.VISIBLE);
            tvLoginRegister.setVisibility(View.GONE);
            GlideUtils.loadCircleImg(mainHomeActivity, "https://img.shop.example/" + userBean.getIcon(), ivHead, R.mipmap.mine_default_head);
            mineName.setText(StringUtils.isEmpty(userBean.getUsername()) ? "" : userBean.getUsername());
            try {
                // A null amount throws here, and so does any failure in changeF2Y; both are caught
                // below, and the balance then reads "--".
                Long amount = userBean.getAmount().longValue();
                mineCount.setText(AmountUtils.changeF2Y(amount));
            } catch (Exception e) {
                e.printStackTrace();
                mineCount.setText("--");
            }
        } else {
            ivHead.setImageResource(R.mipmap.mine_default_head);
            mineName.setVisibility(View.GONE);
            tvMember.setVisibility(View.GONE);
            tvLoginRegister.setVisibility(View.VISIBLE);
            mineCount.setText("--");
            //清空订单数量
            OrderNumBean orderNumBean = new OrderNumBean();
            // A new OrderNumBean replaces the previous user's counts in the panel.
            orderAdater.refresh(orderNumBean);
        }
    }

    //重写父类
    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // Login and logout share one branch: whatever is now stored under "user" decides the
        // header, and a missing user gives the logged-out state.
        switch (eventMessage.code) {
            case "CODE_LOGOUT":     //登出
            case "CODE_LOGIN":      //登入
                UserBean userBean = (UserBean) factory.getObject("user");
                updateUI(userBean);
                break;
            case "CODE_CHANGEPERSONINFO"://个人信息变更
                refreshHeadAndName();
                break;
            case "CODE_CHANGE_ORDER_STATUS":   //订单状态变更
                UserBean userBean2 = (UserBean) factory.getObject("user");
                // Counts are only requested while logged in, using the stored user's id.
                if (MyApplication.getInstance().isLogin()) {
                    minePresenter.getOrderNum(userBean2.getId());
                }
                break;
            // A successful payment reloads the user; the result goes through onObject's
            // getCurrentUser branch to storage and then to the header.
            case "WECHAT_PAY_SUCCESS":
            case "ALI_PAY_SUCCESS":
                minePresenter.getCurrentUser();
                break;
        }
    }

    @Override
    protected void initData() {
        // Fetches the category list; its onList result supplies the tags that the first hot-list
        // page is requested with.
        minePresenter.getHomeFunctionList();
    }

    @Override
    protected void initEvent() {
        addClick(mineSet, this);
        addClick(tvLoginRegister, this);
        addClick(mineCountBg, this);
        addClick(mineMorePush, this);
        addClick(ivHead, this);
        //下拉刷新关闭
        sl.setEnableRefresh(false);
        sl.setOnLoadMoreListener(this);
    }

    @Override
    public void fetchData() {
        if (MyApplication.getInstance().isLogin()) {
            UserBean userBean = (UserBean) factory.getObject("user");
            minePresenter.getOrderNum(userBean.getId());
        }
    }

    @Override
    public void onObject(Object object, String method) {
        // Closes any progress dialog, whichever result arrived.
        Progreess.dismDialog();
        if ("getOrderNum".equals(method)) {     //获取订单数量
            OrderNumBean orderNumBean = (OrderNumBean) object;
            DBLog.i(TAG, "orderNumBean:" + orderNumBean.toString());
            // Counts and user load as a chain: each getOrderNum result triggers getCurrentUser,
            // which then stores the user and redraws the header.
            orderAdater.refresh(orderNumBean);
            minePresenter.getCurrentUser();
        } else if (method.equals("getCurrentUser")) {
            //将用户信息保存
            UserBean userBean = (UserBean) object;
            // The fresh user overwrites the stored copy, so later reads of "user" (events,
            // refreshHeadAndName, fetchData) see the new name, icon and balance.
            factory.putObject("user", userBean);
            updateUI(userBean);
        }
    }

    //列表数据回调
    @Override
    public void onList(List list, String method) {
        if (method.equals("getHomeFunctionList")) { //首页分类列表
            // Only the first category is used; its tags drive both the hot-list queries and the
            // tags passed to the search screen.
            homeItemList = list;
            if (homeItemList != null && homeItemList.size() != 0) {
                DBLog.i(TAG, "homeItemList:" + homeItemList.toString());
                // The first page asks for 10 items, as the pages requested from onLoadMore do.
                minePresenter.getHotSearchList(page, 10, homeItemList.get(0).getTags());
            } else {
                // With no categories there are no tags to query, so the empty layout shows, and
                // later load-more calls just close the spinner.
                layoutEmpty.setVisibility(View.VISIBLE);
                mineHotReycler.setVisibility(View.GONE);
            }
        } else if (method.equals("getHotSearchList")) {
            // The grid stays visible when this page is empty but earlier pages filled the adapter;
            // for example, page 3 returning nothing while 20 items show appends an empty list and
            // keeps the 20.
            if (list != null && list.size() != 0 || hotAdater.getItemCount() != 0) {
                layoutEmpty.setVisibility(View.GONE);
                mineHotReycler.setVisibility(View.VISIBLE);
                // Page 1 replaces the contents, both on the first load and on a retry from the
                // empty state; later pages append.
                if (page == 1) {
                    hotAdater.addAndClear(list);
                } else {
                    hotAdater.addDataList(list);
                }
            } else {
                layoutEmpty.setVisibility(View.VISIBLE);
                mineHotReycler.setVisibility(View.GONE);
            }
            // Ends the load-more spinner in both branches; onError does the same when a request
            // fails.
            sl.finishLoadMore();
        }
    }

    @Override
    public void onError(String errMsg, String requestMethod) {
        // A failure from any request method only stops the load-more spinner; the views and page
        // are left as they are.
        sl.finishLoadMore();
    }

    @Override
    public void onClick(View view) {
        // Head and balance taps open their screens only when logged in and start login otherwise;
        // settings opens either way.
        switch (view.getId()) {
            case R.id.iv_head:
                DBLog.i(TAG, "头像");
                if (MyApplication.getInstance().isLogin()) {
                    ActivityUtil.next(mainHomeActivity, PersonalInformationAty.class);
                } else {
                    LoginUtil.getInstance().login(mainHomeActivity);
                }
                break;
            case R.id.mine_count_bg:    //红包记录
                if (MyApplication.getInstance().isLogin()) {
                    ActivityUtil.next(mainHomeActivity, RedRecordActivity.class);
                } else {
                    LoginUtil.getInstance().login(mainHomeActivity);
                }
                break;
            case R.id.mine_set:     //设置
                ActivityUtil.next(mainHomeActivity, AccountSettingAty.class);
                break;
            case R.id.tv_login_register: {  //登入
                LoginUtil.getInstance().login(mainHomeActivity);
                break;
            }
            case R.id.mine_more_push:{
                Bundle bundle = new Bundle();
                // Passes the first category's tags to the search screen, or an empty string when
                // categories are missing or empty; search text and category id are always blank.
                if (homeItemList != null && homeItemList.size() > 0){
                    bundle.putString("tags", homeItemList.get(0).getTags());
                }else {
                    bundle.putString("tags","");
                }
                bundle.putString("search", "");
                bundle.putString("categoryId", "");
                ActivityUtil.next(mainHomeActivity, SearchAty.class, bundle);
            }
        }
    }

    /**
     * 加载订单列表
     */
    private void loadOrderList() {
        // The listener must be built before the adapter, which receives it at construction;
        // swapping these two lines would hand the adapter null.
        initListener();
        orderAdater = new MineOrderAdapter(mainHomeActivity, mineOrderListener);
        mineOrderReycler.setLayoutManager(new LinearLayoutManager(mainHomeActivity));
        mineOrderReycler.setAdapter(orderAdater);
    }

    private void initListener() {
        mineOrderListener = new MineOrderAdapter.MineOrderListener() {
            // One Bundle is shared by the four status clicks; each click overwrites "category"
            // before opening the order screen, so only its own value is sent.
            Bundle bundle = new Bundle();
            @Override
            public void onAllOrderClick() {
                if (MyApplication.getInstance().isLogin()) {
                    // A null bundle opens the order list with no "category" extra.
                    goOrderAty(null);
                } else {
                    LoginUtil.getInstance().login(mainHomeActivity);
                }
            }

            @Override
            public void onAfterSaleClick() {  //联系客服
                ActivityUtil.next(mainHomeActivity, CustomerAty.class);
            }

            @Override
            public void onTvPayClick() {

            }

            @Override
            public void onWaitPayClick() {
                // This value, and 2, 3 and 4 in the next three handlers, is the only thing that
                // tells these four clicks apart once MyOrderAty opens.
                bundle.putInt("category", 1);
                if (MyApplication.getInstance().isLogin()) {
                    goOrderAty(bundle);
                } else {
                    LoginUtil.getInstance().login(mainHomeActivity);
                }
            }

            @Override
            public void onWaitShipmentClick() {
                bundle.putInt("category", 2);
                if (MyApplication.getInstance().isLogin()) {
                    goOrderAty(bundle);
                } else {
                    LoginUtil.getInstance().login(mainHomeActivity);
                }
            }

            @Override
            public void onWaitTakeGoodsClick() {
                bundle.putInt("category", 3);
                if (MyApplication.getInstance().isLogin()) {
                    goOrderAty(bundle);
                } else {
                    LoginUtil.getInstance().login(mainHomeActivity);
                }
            }

            @Override
            public void onWaitEvaluateClick() {
                bundle.putInt("category", 4);
                if (MyApplication.getInstance().isLogin()) {
                    goOrderAty(bundle);
                } else {
                    LoginUtil.getInstance().login(mainHomeActivity);
                }
            }
        };
    }

    /**
     * 加载热卖列表
     */
    private void loadHotList() {
        hotAdater = new MineHotAdapter(mainHomeActivity, new ArrayList<>(), this);
        // The decoration's first argument, 3, matches the grid's span count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mainHomeActivity, 3);
        mineHotReycler.setLayoutManager(gridLayoutManager);
        mineHotReycler.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        mineHotReycler.setAdapter(hotAdater);
    }

    public void refreshHeadAndName(){
        // Reads whatever was last stored under "user" and expects it to be present.
        UserBean userBean = (UserBean) factory.getObject("user");
        mineName.setText(userBean.getUsername());
        GlideUtils.loadCircleImg(mainHomeActivity, "https://img.shop.example/" + userBean.getIcon(), ivHead, R.mipmap.mine_default_head);
    }

    //上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        DBLog.i(TAG, "加载更多");
        if (homeItemList != null && homeItemList.size() > 0) {
            // A visible empty layout means the last query showed nothing, so paging restarts at
            // page 1 instead of asking for the next page.
            if (layoutEmpty.getVisibility() == View.VISIBLE) {
                page = 1;
                minePresenter.getHotSearchList(page, 10, homeItemList.get(0).getTags());
            } else {
                // page moves forward before the response arrives; for example, after pages 1 and 2
                // have loaded, this requests page 3, which onList appends.
                page++;
                //添加内容
                minePresenter.getHotSearchList(page, 10, homeItemList.get(0).getTags());
            }
        } else {
            // Without category tags there is nothing to query, so the spinner closes at once.
            sl.finishLoadMore();
        }
    }

    //热卖列表item点击
    @Override
    public void onHotClick(GoodTag goodTag) {
        Bundle bundle = new Bundle();
        // The product is passed by its id under the key "productId".
        bundle.putSerializable("productId", goodTag.getId());
        ActivityUtil.next(mainHomeActivity, GoodsDetailAty.class, bundle);
    }

    private void goOrderAty(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mainHomeActivity, MyOrderAty.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started for a result so that onActivityResult can refetch the counts when the order
        // screen closes.
        startActivityForResult(intent, REQUEST_ORDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches on any result code for this request, cancel included.
        if (requestCode == REQUEST_ORDER) {
            DBLog.i(TAG, "我的接受返回值");
            fetchData();
        }
    }
}
