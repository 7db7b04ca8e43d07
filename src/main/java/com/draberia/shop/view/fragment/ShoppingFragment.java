/*
 * Shows the signed-in user's shopping cart in pages, with a grid of recommended goods beneath it.
 * Refresh and load-more from the SmartRefreshLayout call loadShoppingData, and its results come
 * back through onObject and onList, which rebuild carData (orderable rows) and invalidData (all
 * other rows). Checkbox changes from the adapter or the select-all box run refreshPrice, which
 * totals the checked rows of carData. The bottom bar switches between a settlement mode, which
 * checks the user's cached balance before confirming an order, and a delete mode, which sends the
 * checked goods ids to the cart presenter.
 */
package com.draberia.shop.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.GridSpacingItemDecoration;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.velbelio.common.widget.recyclerview.MyScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.InvalidShoppingAdapter;
import com.draberia.shop.adapter.ShoppingAdapter;
import com.draberia.shop.adapter.home.HomeGoodsAdapter;
import com.draberia.shop.base.BaseMvpFragment;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.entity.home.HomeItem;
import com.draberia.shop.entity.shoppingcar.ShoppingCartBean;
import com.draberia.shop.entity.shoppingcar.ShoppingCartDetailBean;
import com.draberia.shop.presenter.ShoppingCar.ShoppingCarPresenter;
import com.draberia.shop.presenter.goods.GoodsPresenter;
import com.draberia.shop.presenter.order.OrderPresenter;
import com.draberia.shop.utils.ConfirmOrderUtil;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.ShoppingCartAty;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.view.search.SearchAty;
import com.draberia.shop.widget.swipviewabout.PlusItemSlideCallback;
import com.draberia.shop.widget.swipviewabout.WItemTouchHelperPlus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */

public class ShoppingFragment extends BaseMvpFragment implements HomeGoodsAdapter.GoodsListener, View.OnClickListener, OnLoadMoreListener, OnRefreshListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rv)
    MyReyclerView rv;
    @BindView(R.id.rl_amount_bonus)
    RelativeLayout rlAmountBonus;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.cb_all_select)
    CheckBox cbAllSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_no_goods)
    LinearLayout llNoGoods;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.rv_recommend)
    MyReyclerView rvRecommend;
    @BindView(R.id.sl)
    SmartRefreshLayout sl;
    @BindView(R.id.sv_content)
    MyScrollView svContent;
    @BindView(R.id.cl_invalid)
    ConstraintLayout clInvalid;
    @BindView(R.id.rv_invalid)
    MyReyclerView rvInvalid;
    @BindView(R.id.tv_sx_clear)
    TextView tvSxClear;

    /**
     * Cast from getContext() in getLayoutId; it is also compared against ShoppingCartAty to decide
     * whether the back button shows.
     */
    private Activity context;
    private GoodsPresenter goodsPresenter;
    private HomeGoodsAdapter homeGoodsAdapter;
    private ArrayList<ShoppingCartDetailBean> payInfo;
    private OrderPresenter orderPresenter;
    /**
     * True while the settlement bar is showing; tv_share flips it each time it is tapped.
     */
    private boolean isEdit = true;
    private ShoppingCarPresenter shoppingCarPresenter;
    /**
     * Page requested next from the cart presenter: onRefresh resets it to 1 and onLoadMore
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * Only rows with productStatus 1 stay here after onObject runs; the list is passed to
     * ShoppingAdapter, so the adapter's checked indices are positions in this list.
     */
    private List<ShoppingCartDetailBean> carData = new ArrayList<>();
    private List<ShoppingCartDetailBean> invalidData=new ArrayList<>();
    /**
     * Last cart page received; onLoadMore reads its isLastPage flag, and it stays null until the
     * first page arrives.
     */
    private ShoppingCartBean lastData;
    private ShoppingAdapter shoppingAdapter;
    private InvalidShoppingAdapter invalidShoppingAdapter;

    @Override
    protected int getLayoutId() {
        // The three presenters are created and attached here, so they exist before initUI,
        // initData and initEvent use them.
        this.context = (Activity) getContext();
        shoppingCarPresenter = new ShoppingCarPresenter(context);
        shoppingCarPresenter.attachView(this);
        goodsPresenter = new GoodsPresenter(context);
        goodsPresenter.attachView(this);
        orderPresenter = new OrderPresenter(context);
        orderPresenter.attachView(this);
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initUI(View view) {
        tvContent.setText("购物车");
        tvShare.setVisibility(View.VISIBLE);
        tvShare.setCompoundDrawables(null, null, null, null);
        tvShare.setText("编辑");

        // Inside ShoppingCartAty the back button shows and loading starts at once; in any other
        // host nothing loads here, and loading waits for fetchData or an event.
        if (context instanceof ShoppingCartAty) {
            tvBack.setVisibility(View.VISIBLE);
        } else {
            tvBack.setVisibility(View.GONE);
        }

        if (context instanceof ShoppingCartAty) {
            sl.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        //购物车列表
        shoppingAdapter = new ShoppingAdapter(context, carData, shoppingCarPresenter);
        // Every checkbox change in the adapter reaches onPriceChangeListener, which keeps the
        // select-all box and the totals in step.
        shoppingAdapter.setOnPriceChangeListener(onPriceChangeListener);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(shoppingAdapter);

        invalidShoppingAdapter=new InvalidShoppingAdapter(context,invalidData);
        rvInvalid.setLayoutManager(new LinearLayoutManager(context));
        rvInvalid.setAdapter(invalidShoppingAdapter);

        //左滑动删除
        PlusItemSlideCallback callback = new PlusItemSlideCallback("slideContainer");
        WItemTouchHelperPlus itemTouchHelper = new WItemTouchHelperPlus(callback);
        // Swipe-to-delete is attached only to the valid-goods list, not to the invalid list.
        itemTouchHelper.attachToRecyclerView(rv);

        loadGoodsList();
    }

    @Override
    protected void initEvent() {
        sl.setOnLoadMoreListener(this);
        sl.setOnRefreshListener(this);
        addClick(tvShare, this);
        addClick(tvSettlement, this);
        addClick(tvDelete, this);
        addClick(tvBtn1, this);
        addClick(tvBtn2, this);
        addClick(tvBack, this);
        addClick(tvSxClear, this);
        cbAllSelect.setOnCheckedChangeListener(this);
        // refreshPrice reads shoppingAdapter, which initData creates, so it must run after
        // initData; with nothing checked the totals show 0.
        refreshPrice();
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        switch (eventMessage.code) {
            case "CODE_CHANGE_ORDER_STATUS"://处理成功  刷新数据
                // A logged-out user gets no refresh, so no cart request is sent without a user.
                if (MyApplication.getInstance().isLogin()) {
                    sl.autoRefresh();
                }
                break;

        }
    }

    @Override
    public void fetchData() {
        DBLog.i(TAG, "fetchData");
        if (MyApplication.getInstance().isLogin()) {
            // The refresh layout may not be bound yet when this is called, and then the call only
            // logs.
            if (sl!=null){
                sl.autoRefresh();
            }else {
                DBLog.i(TAG, "fetchData空");
            }
        } else {
            // Without a login, the login flow starts, a TRANSFER_HOME event follows 500 ms later,
            // and any refresh or load animation is stopped.
            LoginUtil.getInstance().login(context);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventMessage("TRANSFER_HOME"));
                }
            }, 500);
            fish();
        }

    }

    /**
     * 加载推荐商品
     */
    private void loadGoodsList() {
        // The grid starts empty; onList fills it when the getSearchList result arrives.
        homeGoodsAdapter = new HomeGoodsAdapter(context, new ArrayList<>(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rvRecommend.setLayoutManager(layoutManager);
        rvRecommend.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        rvRecommend.setAdapter(homeGoodsAdapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Applies the box state to every row, then recomputes totals for the new selection.
        shoppingAdapter.allCheck(isChecked);
        refreshPrice();
    }

    private void refreshPrice() {
        // Each index points into carData; rows are summed as unit value times goodsNum. Example:
        // one row with currentPrice 1999, maxRedPrice 500 and goodsNum 3 gives total 5997, max red
        // 1500 and a count of 3.
        List<Integer> integerList = shoppingAdapter.getCheckIndex();
        BigDecimal totalPrice = new BigDecimal("0");
        BigDecimal minRedPrice = new BigDecimal("0");
        BigDecimal maxRedPrice = new BigDecimal("0");
        BigDecimal goodsNumInt = new BigDecimal("0");
        for (Integer integer : integerList) {
            totalPrice = totalPrice.add(new BigDecimal(carData.get(integer).getCurrentPrice()).multiply(
                    new BigDecimal(carData.get(integer).getGoodsNum()))
            );

            minRedPrice = minRedPrice.add(new BigDecimal(carData.get(integer).getMinRedPrice()).multiply(
                    new BigDecimal(carData.get(integer).getGoodsNum()))
            );

            maxRedPrice = maxRedPrice.add(new BigDecimal(carData.get(integer).getMaxRedPrice()).multiply(
                    new BigDecimal(carData.get(integer).getGoodsNum())
            ));

            goodsNumInt = goodsNumInt.add(new BigDecimal(carData.get(integer).getGoodsNum()));
        }

        // Payable is the total minus the max red amount, clamped at zero; in the example 5997 -
        // 1500 = 4497, shown as 44.97 after dividing by 100.
        BigDecimal actualPay = totalPrice.subtract(maxRedPrice);
        //实付款
        if (actualPay.compareTo(new BigDecimal("0")) == -1) {
            actualPay = new BigDecimal("0");
        }
        // Dividing by 100 always ends in an exact decimal, so no rounding mode is needed before
        // setScale; the paid string keeps two decimals.
        String realPayStr = actualPay.divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        tvPrice.setText("￥" + realPayStr);

        //最小红包兑换金额
        String minRedStr = minRedPrice.divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        // Trailing zeros are dropped for the red amount, so 1500 shows as 15 and 1250 as 12.5.
        String maxRedStr = maxRedPrice.divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        tvRed.setText("￥" + maxRedStr);

        // The count counts units, not rows: two rows of 3 and 1 show 4 in the settlement button.
        String goodsNum = goodsNumInt.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        tvSettlement.setText("去结算(" + goodsNum + ")");

    }

    ShoppingAdapter.OnPriceChangeListener onPriceChangeListener = new ShoppingAdapter.OnPriceChangeListener() {
        @Override
        public void onPriceChange() {
            // The listener is removed first so that setChecked does not call onCheckedChanged,
            // whose allCheck would override the single selection the user just made.
            cbAllSelect.setOnCheckedChangeListener(null);
            // The box is ticked only when every valid row is checked; with an empty carData both
            // sizes are 0 and it is ticked.
            cbAllSelect.setChecked(shoppingAdapter.getCheckIndex().size() == carData.size());
            cbAllSelect.setOnCheckedChangeListener(ShoppingFragment.this);
            refreshPrice();
        }
    };

    @Override
    public void onObject(Object obj, String tag) {
        switch (tag) {
            case "shoppingCartDelete":
                // After a delete, the cart reloads from page 1 and other screens are told to
                // refetch the cart total.
                sl.autoRefresh();
                EventBus.getDefault().post(new EventMessage("FETCH_SHOPPING_TOTAL"));
                Progreess.dismDialog();
                break;
            case "shoppingCart":
                lastData = (ShoppingCartBean) obj;
                if (lastData != null) {
                    // Only the first page replaces the list and the invalid rows; later pages are
                    // appended.
                    if (lastData.isFirstPage()) {
                        // invalidData is cleared only on the first page, so invalid rows from
                        // earlier pages stay until the next refresh.
                        carData.clear();
                        invalidData.clear();
                    }
                    carData.addAll(lastData.getList());
                    shoppingAdapter.notifyDataSetChanged();
                }

                //无效商品
                // Rows whose productStatus is not 1 are moved out of carData into invalidData,
                // after those of earlier pages. After this loop carData holds only status-1 rows,
                // and the price and selection code works on those.
                Iterator<ShoppingCartDetailBean> iterator=carData.iterator();
                while (iterator.hasNext()){
                    ShoppingCartDetailBean shoppingCartDetailBean=iterator.next();
                    if (shoppingCartDetailBean.getProductStatus()!=1){
                        invalidData.add(shoppingCartDetailBean);
                        iterator.remove();
                    }
                }
                invalidShoppingAdapter.notifyDataSetChanged();
                // The invalid section is hidden when no row failed the status check.
                clInvalid.setVisibility(invalidData.size()>0?View.VISIBLE:View.GONE);

                //如果列表数据为0，显示空界面
                rv.setVisibility(carData.size() > 0 || invalidData.size()>0?View.VISIBLE:View.GONE);
                llBottom.setVisibility(carData.size() > 0 || invalidData.size()>0?View.VISIBLE:View.GONE);
                llNoGoods.setVisibility(carData.size() == 0 && invalidData.size()==0?View.VISIBLE:View.GONE);
                refreshPrice();
                // Ends whichever animation started this request, refresh or load-more.
                fish(); // 关闭刷新动画

                break;

        }
    }

    @Override
    public void onList(List lists, String tag) {
        switch (tag) {
            case "getSearchList":
                // The recommendation grid is replaced by the latest page 1 result.
                homeGoodsAdapter.addAndClear(lists);
                break;
        }
    }

    @Override
    public void onError(String errorMessage, String tag) {
        // Any failed request, whatever its tag, shows the message, closes the progress dialog and
        // stops the animations.
        DBLog.showToast(context, errorMessage);
        Progreess.dismDialog();
        fish();
    }

    @Override
    public void onClick(View v) {
        // The cached user is read before the switch; without one (logged out) the id is null and
        // back and go-shopping still work.
        UserBean userBean = (UserBean) SharePFactory.getInstance(context).getObject("user");
        String userId = userBean == null ? null : userBean.getId();
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(context);
                break;
            case R.id.tv_sx_clear://清空
                // The delete request takes the user id first and the goods ids after it; two
                // invalid rows give {userId, goodA, goodB}, and an empty invalid list sends only
                // {userId}.
                String [] ids=new String[invalidData.size()+1];
                ids[0] = userId;
                int si=0;
                while (si<invalidData.size()){
                    ids[si+1]=invalidData.get(si).getGoodId();
                    si++;
                }
                shoppingCarPresenter.shoppingCartDelete(ids);
                break;

            case R.id.tv_share:
                // In settlement mode the first tap hides the amounts and settlement button and
                // shows delete; the next tap restores them.
                if (isEdit) {
                    //完成
                    tvShare.setText("完成");
                    tvAllSelect.setText("全选");
                    rlAmountBonus.setVisibility(View.INVISIBLE);
                    tvSettlement.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    //编辑
                    tvShare.setText("编辑");
                    tvAllSelect.setText("全选");
                    rlAmountBonus.setVisibility(View.VISIBLE);
                    tvSettlement.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);

                }
                isEdit = !isEdit;
                break;
            case R.id.tv_settlement:
                List<Integer> integerList = shoppingAdapter.getCheckIndex();
                if (integerList.size() > 0) {
                    //去结算
                    //余额不足
                    BigDecimal totalRedBonus = new BigDecimal("0");
                    for (Integer integer : integerList) {
                        // The balance check sums minRedPrice times goodsNum, while the displayed
                        // red amount uses maxRedPrice. Example: minRedPrice 300 and goodsNum 2
                        // need 600, so a cached amount of 500 opens the insufficient-balance
                        // dialog.
                        totalRedBonus = totalRedBonus.add(new BigDecimal(carData.get(integer).getMinRedPrice()).multiply(
                                new BigDecimal(carData.get(integer).getGoodsNum()))
                        );
                    }
                    UserBean user = (UserBean) SharePFactory.getInstance(context).getObject("user");
                    // With no cached user or no amount, settlement stops with a toast before any
                    // comparison.
                    if (user == null || user.getAmount() == null) {
                        DBLog.showToast(context, "账户数据有误，请联系客服");
                        return;
                    }
                    if (user.getAmount().compareTo(totalRedBonus) == -1) {
                        new DialogUtils().showInsufficientRedDialog(context);
                        return;
                    }
                    payInfo = new ArrayList<>();
                    StringBuffer goodsId = new StringBuffer();
                    for (Integer integer : integerList) {
                        goodsId.append(carData.get(integer).getGoodId()).append(",");
                        payInfo.add(carData.get(integer));
                    }
                    if (goodsId.length() > 0) {
                        // Removes the trailing comma, so "a,b," becomes "a,b".
                        goodsId = goodsId.replace(goodsId.length() - 1, goodsId.length(), "");
                    }
                    // The checked rows themselves go to the order confirmation, in the adapter's
                    // index order.
                    ConfirmOrderUtil.confirmOrder(context,payInfo);
                } else {
                    DBLog.showToast(context, "请选择要购买的商品");
                }

                break;
            case R.id.tv_delete:
                //删除
                List<Integer> deleteItem = shoppingAdapter.getCheckIndex();
                if (deleteItem.size() == 0) {
                    DBLog.showToast(context, "请选择要删除的商品");
                } else {
                    String[] strArr = new String[deleteItem.size() + 1];
                    strArr[0] = userId;
                    for (int i = 0; i < deleteItem.size(); i++) {
                        // Uses the same layout as clearing invalid rows: user id at index 0, then
                        // the goodsId of each checked carData row.
                        strArr[i + 1] = carData.get(deleteItem.get(i)).getGoodId();
                    }
                    shoppingCarPresenter.shoppingCartDelete(strArr);
                }
                break;
            case R.id.tv_btn2:
                //红包专区
                String jsonStr = (String) SharePFactory.getInstance(context).getObject("HOME_FUNCTION_LIST");
                Bundle bundle2 = new Bundle();
                // The tags come from the cached home function list; a missing or empty JSON, or an
                // empty parsed list, sends an empty tags string.
                if (!StringUtils.isEmpty(jsonStr)) {
                    Gson gson = new Gson();
                    ArrayList<HomeItem> homeItems = gson.fromJson(jsonStr, new TypeToken<ArrayList<HomeItem>>() {
                    }.getType());
                    if (homeItems != null && homeItems.size() > 0) {
                        String tag = getItemTag("RED-ENVELOPES-AREA", homeItems);
                        bundle2.putString("tags", tag);
                    } else {
                        bundle2.putString("tags", "");
                    }
                } else {
                    bundle2.putString("tags", "");
                }
                bundle2.putString("search", "");
                bundle2.putString("categoryId", "");
                ActivityUtil.next(context, SearchAty.class, bundle2);
                break;
            case R.id.tv_btn1:
                EventBus.getDefault().post(new EventMessage("TRANSFER_HOME"));
                // The back button is visible only inside ShoppingCartAty, so only that host also
                // returns to MainHomeActivity, clearing the screens above it.
                if (tvBack.getVisibility() == View.VISIBLE) {
                    ActivityUtil.backActivityWithClearTop(context, MainHomeActivity.class);
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Before any page has arrived lastData is null, so load-more raises pageIndex from 1 to 2
        // and requests that page.
        if (lastData != null && lastData.isLastPage()) {
            fish();
        } else {
            pageIndex++;
            loadShoppingData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadShoppingData();
    }

    private void loadShoppingData() {

        if (MyApplication.getInstance().isLogin()) {
            UserBean userBean = (UserBean) SharePFactory.getInstance(context).getObject("user");
            String userId = userBean.getId();
            // Pages hold 10 rows; the reply arrives in onObject under the shoppingCart tag.
            shoppingCarPresenter.shoppingCart(pageIndex, 10, userId);
        } else {
            LoginUtil.getInstance().login(context);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventMessage("TRANSFER_HOME"));
                }
            }, 100);
            fish();
        }
        // Recommendations are requested on every load, logged in or not, always page 1 with 10
        // items and empty filters.
        goodsPresenter.getSearchList(1, 10, "", "");//推荐商品
    }

    private void fish() {
        // Both are called because this runs at the end of either a refresh or a load-more.
        sl.finishLoadMore();
        sl.finishRefresh();
    }


    @Override
    public void onGoodClick(GoodTag goodTag) {
        Bundle bundle = new Bundle();
        // The tapped good's id becomes the productId extra for the detail screen.
        bundle.putString("productId", goodTag.getId());
        ActivityUtil.next(context, GoodsDetailAty.class, bundle);
    }

    private String getItemTag(String code, List<HomeItem> homeItems) {
        // Returns the tags of the first item whose code matches, or an empty string when none
        // match or the list is null or empty.
        String tags = "";
        if (homeItems != null && homeItems.size() > 0) {
            for (HomeItem homeItem : homeItems) {
                if (homeItem.getCode().equals(code)) {
                    tags = homeItem.getTags();
                    break;
                }
            }
        }
        return tags;
    }
}
