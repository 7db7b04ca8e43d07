/*
 * Shows the paid amount after a payment and, below it, a two-column paged list of goods with
 * pull-to-refresh and load-more. Refresh resets pageIndex to 1 and load-more increments it before
 * asking GoodsPresenter for a page of 10. The reply comes back through onList under
 * "getSearchList", which replaces the items on page 1 and appends otherwise, then stops both
 * indicators. Errors also stop the indicators and roll back a failed load-more page.
 */
package com.draberia.shop.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.widget.recyclerview.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.home.HomeGoodsAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.presenter.goods.GoodsPresenter;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.widget.MoneyView;

import java.util.ArrayList;
import java.util.List;

public class PayResultActivity extends BaseMvpActivity implements View.OnClickListener,
        HomeGoodsAdapter.GoodsListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_return_home)
    TextView tvReturnHome;
    @BindView(R.id.tv_see_order)
    TextView tvSeeOrder;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.iv_bonus)
    ImageView ivBonus;

    @BindView(R.id.tv_bonus_title)
    TextView tvBonusTitle;
    @BindView(R.id.tv_bonus_content)
    TextView tvBonusContent;
    @BindView(R.id.cv_two)
    CardView cvTwo;
    @BindView(R.id.iv_hot_image)
    ImageView ivHotImage;
    @BindView(R.id.sl)
    SmartRefreshLayout sl;
    @BindView(R.id.mv_price)
    MoneyView mvPrice;
    /**
     * Page last requested; starts at 1 and is shared by refresh, load-more and the result
     * handlers.
     */
    private int pageIndex = 1;
    private HomeGoodsAdapter homeGoodsAdapter;
    private GoodsPresenter goodsPresenter;
    String price;

    /**
     * Creates and attaches the presenter as well as naming the layout; every later request goes
     * through this goodsPresenter.
     */
    @Override
    public int getLayoutId() {
        goodsPresenter = new GoodsPresenter(this);
        goodsPresenter.attachView(this);
        return R.layout.activity_pay_result;
    }

    @Override
    public void initUI() {
        // A missing "price" extra yields an empty string for the money view.
        price=getIntent().getExtras().getString("price","");
        mvPrice.setMoneyText(price);
    }

    @Override
    public void initData() {
        // Listeners and adapter are set up first, so the refresh started next reaches onRefresh
        // and its result has an adapter to fill.
        loadlist();
        sl.autoRefresh();
    }

    private void loadlist() {
        sl.setOnLoadMoreListener(this);
        sl.setOnRefreshListener(this);
        homeGoodsAdapter = new HomeGoodsAdapter(this, new ArrayList<>(), this);
        GridLayoutManager gridlayoutManager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(gridlayoutManager);
        rv.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        rv.setAdapter(homeGoodsAdapter);
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(tvReturnHome, this);
        addClick(tvSeeOrder, this);
    }

    @Override
    public void onObject(Object msg, String type) {

    }

    @Override
    public void onList(List list, String type) {
        // Only "getSearchList" is handled; any other type leaves the list and the indicators as
        // they are.
        switch (type) {
            case "getSearchList":
                // Example: after a refresh pageIndex is 1 and the 10 results replace the list; a
                // load-more sets it to 2 and those results are appended.
                if (pageIndex == 1) {
                    homeGoodsAdapter.addAndClear(list);
                } else {
                    homeGoodsAdapter.addDataList(list);
                }
                fish();
                break;
        }
    }

    @Override
    public void onError(String error, String type) {
        // Also stops the indicators on failure so the list is not left spinning. A failed
        // load-more page is asked for again by the next load-more.
        fish();
        // Only load-more pages are rolled back: a failed page 3 sets pageIndex back to 2, so the
        // next load-more requests 3 again, while a failed refresh keeps 1.
        if ("getSearchList".equals(type) && pageIndex > 1) pageIndex--;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window decor view; they stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.tv_return_home:
                ActivityUtil.backActivityWithClearTop(this, MainHomeActivity.class);
                break;
            case R.id.tv_see_order:
                // The home screen is brought back first and the order list is started after it.
                ActivityUtil.backActivityWithClearTop(this, MainHomeActivity.class);
                ActivityUtil.next(PayResultActivity.this, MyOrderAty.class);
                break;
        }
    }


    @Override
    public void onGoodClick(GoodTag entity) {
        // The detail screen receives the product's id under the key "productId".
        Bundle b = new Bundle();
        b.putString("productId", entity.getId());
        ActivityUtil.next(this, GoodsDetailAty.class, b);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ++pageIndex;
        goodsPresenter.getSearchList(pageIndex, 10, "", "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        goodsPresenter.getSearchList(pageIndex, 10, "", "");
    }

    /**
     * Stops both indicators whichever one is running, so one helper serves refresh and load-more
     * results.
     */
    private void fish() {
        sl.finishLoadMore();
        sl.finishRefresh();
    }
}
