/*
 * Shows tracking events for one shipment plus a fixed page of recommended goods. The tracking
 * number, address and carrier name come in as intent extras; each pull-to-refresh sends the
 * tracking number to OrderPresenter, whose "queryLogistics" result arrives in onObject, refills
 * the list shared with PostDetailAdapter and stops the refresh. Recommendations are requested once
 * from GoodsPresenter and land in onList. Both presenters report to the same callbacks, told apart
 * by the type string.
 */
package com.draberia.shop.view.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.widget.recyclerview.GridSpacingItemDecoration;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.home.HomeGoodsAdapter;
import com.draberia.shop.adapter.order.PostDetailAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.entity.order.PostBean;
import com.draberia.shop.entity.order.PostInfoBean;
import com.draberia.shop.presenter.goods.GoodsPresenter;
import com.draberia.shop.presenter.order.OrderPresenter;
import com.draberia.shop.view.goods.GoodsDetailAty;

import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends BaseMvpActivity implements View.OnClickListener,
        HomeGoodsAdapter.GoodsListener, OnRefreshListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.tv_post_num)
    TextView tvPostNum;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.rv_recommend)
    MyReyclerView rvRecommend;
    @BindView(R.id.rv_post)
    MyReyclerView rvPost;
    @BindView(R.id.sl)
    SmartRefreshLayout sl;
    private HomeGoodsAdapter homeGoodsAdapter;
    private OrderPresenter orderPresenter;
    private GoodsPresenter goodsPresenter;
    /**
     * The same list instance is passed to PostDetailAdapter, so it is cleared and refilled in
     * place rather than reassigned.
     */
    private List<PostInfoBean> postInfoBeanList = new ArrayList<>();
    /**
     * Tracking number used as the query key on every refresh and shown in tvPostNum.
     */
    private String postNum;
    private String postAddress;
    private String postCompany;
    PostDetailAdapter postDetailAdapter;

    @Override
    public int getLayoutId() {
        orderPresenter = new OrderPresenter(this);
        orderPresenter.attachView(this);
        goodsPresenter = new GoodsPresenter(this);
        goodsPresenter.attachView(this);
        return R.layout.activity_post_detail;
    }

    @Override
    public void initUI() {
        addMarkToTop();
        // Each extra is null when absent; a null postNum is passed to queryLogistics unchanged.
        postNum = getIntent().getExtras().getString("postNum");
        postAddress = getIntent().getExtras().getString("postAddress");
        postCompany = getIntent().getExtras().getString("postCompany");
        tvContent.setText("物流详情");
        tvShare.setVisibility(View.VISIBLE);
        Drawable pic = getResources().getDrawable(R.mipmap.search);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its own minimum size first.
        pic.setBounds(0, 0, pic.getMinimumWidth(), pic.getMinimumHeight());
        tvShare.setCompoundDrawables(null, null, pic, null);
        sl.autoRefresh();
    }

    @Override
    public void initData() {
        postDetailAdapter = new PostDetailAdapter(this, postInfoBeanList);
        rvPost.setLayoutManager(new LinearLayoutManager(this));
        rvPost.setAdapter(postDetailAdapter);
        homeGoodsAdapter = new HomeGoodsAdapter(this, new ArrayList<>(), this);
        GridLayoutManager gridlayoutManager = new GridLayoutManager(this, 2);
        rvRecommend.setLayoutManager(gridlayoutManager);
        rvRecommend.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        rvRecommend.setAdapter(homeGoodsAdapter);
        // Recommendations are fetched only here, once, as page 1 of size 10; refresh reloads
        // tracking only.
        goodsPresenter.getSearchList(1, 10, "", "");
        tvPostName.setText(postCompany);
        tvPostNum.setText(postNum);
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(tvShare, this);
        addClick(ivCopy, this);
        sl.setOnRefreshListener(this);
    }

    @Override
    public void onGoodClick(GoodTag entity) {
        Bundle b = new Bundle();
        b.putString("productId", entity.getId());
        ActivityUtil.next(this, GoodsDetailAty.class, b);
    }

    @Override
    public void onList(List list, String type) {
        // Every recommendation result replaces the list, as only one page is ever requested.
        if ("getSearchList".equals(type)) {
            homeGoodsAdapter.addAndClear(list);
        }

    }

    @Override
    public void onObject(Object object, String type) {
        switch (type) {
            case "queryLogistics":
                // The list is made visible even when the result is null, leaving the previous
                // events in place.
                rvPost.setVisibility(View.VISIBLE);
                PostBean postBean = (PostBean) object;
                if (postBean != null) {
                    postInfoBeanList.clear();
                    postInfoBeanList.addAll(postBean.getData());
                    // The sign flag is true only when the state string is exactly "3"; a null
                    // state gives false.
                    postDetailAdapter.setSign("3".equals(postBean.getState()));
                    postDetailAdapter.setAddress(postAddress);
                    postDetailAdapter.notifyDataSetChanged();
                }
        }
        // Runs for any object type, so the refresh indicator stops once any result arrives.
        sl.finishRefresh();
    }

    @Override
    public void onError(String error, String type) {
        // Errors from either presenter are toasted and stop the refresh; the recommendation
        // request has no indicator of its own to stop.
        DBLog.showToast(this, error);
        sl.finishRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.iv_copy:
                // Copies whatever tvPostNum shows, which initData set to postNum.
                StringUtils.copyText(this, tvPostNum.getText().toString());
                DBLog.showToast(this, "订单号已复制");
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Its result is handled in onObject under the type "queryLogistics".
        orderPresenter.queryLogistics(postNum);
    }
}
