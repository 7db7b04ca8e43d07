/*
 * Shows a paged goods list that the user can sort and filter by the search box. A tab picks a sort
 * code into sortType and starts a refresh. Pull-to-refresh and load-more both go through
 * getPinduoList, which sets page and isFresh and asks the presenter for that page using the search
 * text and sortType. The presenter answers through onList or onError, and these read isFresh to
 * decide whether to replace or append the list. The search text comes back from SearchAty through
 * onActivityResult under request code 291.
 */
package com.draberia.shop.view.pingduoduo;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.widget.recyclerview.RecyclerViewDivider;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.pinduoduo.PinDuoDuoAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.good.PinGoodTag;
import com.draberia.shop.presenter.pinduoduo.PinDuoDuoPresenter;
import com.draberia.shop.utils.RotateUtils;
import com.draberia.shop.view.search.SearchAty;

import java.util.ArrayList;
import java.util.List;

/*
拼多多商品
 */
public class PindDuoListAty extends BaseMvpActivity<PinDuoDuoPresenter> implements TabLayout.BaseOnTabSelectedListener,
        View.OnClickListener, OnRefreshListener, OnLoadMoreListener, PinDuoDuoAdapter.PinDuoDuoListener {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.business_search)
    TextView businessSearch;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.category_search_layout)
    RelativeLayout categorySearchLayout;
    @BindView(R.id.business_list)
    RecyclerView businessList;
    @BindView(R.id.business_smart_refresh)
    SmartRefreshLayout businessSmartRefresh;
    /**
     * Built in getLayoutId rather than here, so initData, getPinduoList and the tab handlers all
     * depend on getLayoutId having run first.
     */
    private PinDuoDuoPresenter duoDuoPresenter;

    /**
     * The tab handlers match tabs by comparing their text with these exact strings, so a renamed
     * title here stops its sort code from being chosen.
     */
    private String[] tabTitle = {"最新", "优惠", "价格", "销量"};
    /**
     * Shared by the discount and price tabs. Selecting or unselecting either tab resets it to
     * true, so the first reselect always flips it to false.
     */
    private boolean discountFlag = true;
    private PinDuoDuoAdapter pinDuoDuoAdapter;
    /**
     * One-based page number. A refresh sets it to 1, each load-more adds 1, and a failed load-more
     * takes the 1 back off in onError.
     */
    private int page = 1;
    /**
     * Records whether the latest request was a refresh. onList and onError read it to choose
     * between replacing and appending.
     */
    private boolean isFresh = true;
    /**
     * Starts at the code of the first tab, 最新, which is the same code initData sends.
     */
    private int sortType = 12;

    @Override
    public int getLayoutId() {
        duoDuoPresenter = new PinDuoDuoPresenter(this);
        duoDuoPresenter.attachView(this);
        return R.layout.activity_pind_duo_list;
    }

    @Override
    public void initUI() {
        businessSmartRefresh.autoRefresh();
        loadTabLayout();
        loadList();
    }

    @Override
    public void initData() {
        // Asks for page 1 directly, without going through getPinduoList, so isFresh keeps its
        // initial true and the first result replaces the adapter contents.
        duoDuoPresenter.getPinDuoDuoList(page, "", 12);
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(businessSearch, this);
        tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onObject(Object obj, String type) {

    }


    /**
     * A refresh result replaces all rows and a load-more result is appended. Both indicators are
     * finished because this one callback serves both kinds of request. The type argument is not
     * used.
     */
    @Override
    public void onList(List list, String type) {
        if (isFresh) {
            pinDuoDuoAdapter.addAndClear(list);
        } else {
            pinDuoDuoAdapter.addDataList(list);
        }
        businessSmartRefresh.finishLoadMore();
        businessSmartRefresh.finishRefresh();
    }

    @Override
    public void onError(String message, String type) {
        DBLog.showToast(this, message);
        // A failed load-more page is asked for again by the next load-more.
        if (!isFresh) page--;
        // Example: a load-more for page 3 fails, so page drops back to 2 and the next load-more
        // asks for 3 again.
        businessSmartRefresh.finishLoadMore();
        businessSmartRefresh.finishRefresh();
    }

    /**
     * Gives the tab the selected style (bold, 16, dark) and maps its title to a sort code. For
     * example, picking 销量 sets sortType to 6. autoRefresh then leads to onRefresh and
     * getPinduoList(true), which reloads from page 1 with the new code.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.tablayout_title);
        DBLog.i(TAG, "onTabSelected:" + textView.getText().toString());
        if (tab.getCustomView() != null) {
            textView.setTextColor(0xff333333);
            textView.setTextSize(16);
            textView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        }
        String titleTxt = textView.getText().toString();
        // Selecting the discount or price tab resets the flag and the arrow, so the tab always
        // starts from its first code (7 or 3).
        if (titleTxt.equals("优惠")) {
            ImageView imageView = tab.getCustomView().findViewById(R.id.tablayout_image);
            discountFlag = true;//旋转标记
            RotateUtils.rotateArrow(imageView, discountFlag);
            imageView.setImageResource(R.mipmap.sort_up);
            sortType = 7;
            businessSmartRefresh.autoRefresh();
        } else if (titleTxt.equals("价格")) {
            ImageView imageView = tab.getCustomView().findViewById(R.id.tablayout_image);
            discountFlag = true;//旋转标记
            RotateUtils.rotateArrow(imageView, discountFlag);
            imageView.setImageResource(R.mipmap.sort_up);
            sortType = 3;
            businessSmartRefresh.autoRefresh();
        } else if (titleTxt.equals("最新")) {
            sortType = 12;
            businessSmartRefresh.autoRefresh();
        } else if (titleTxt.equals("销量")) {
            sortType = 6;
            businessSmartRefresh.autoRefresh();
        }
    }

    /**
     * Restores the unselected style. For the discount and price tabs it also puts back the neutral
     * sort_all arrow. No request is made here, because the newly selected tab makes one.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.tablayout_title);
        DBLog.i(TAG, "onTabUnselected:" + textView.getText().toString());
        if (tab.getCustomView() != null) {
            textView.setTextColor(0xff707070);
            textView.setTextSize(13);
            textView.getPaint().setTypeface(Typeface.DEFAULT);
        }
        String titleTxt = textView.getText().toString();
        if (titleTxt.equals("优惠") || titleTxt.equals("价格")) {
            ImageView imageView = tab.getCustomView().findViewById(R.id.tablayout_image);
            discountFlag = true;//旋转标记
            RotateUtils.rotateArrow(imageView, discountFlag);
            imageView.setImageResource(R.mipmap.sort_all);
        }
    }

    /**
     * Only the discount and price tabs react to a reselect. Each tap flips discountFlag, rotates
     * the arrow and switches between two codes. For example, price goes 3 → 4 on the first
     * reselect and back to 3 on the next. The other tabs ignore a reselect.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.tablayout_title);
        DBLog.i(TAG, "onTabReselected:" + textView.getText().toString());
        String titleTxt = textView.getText().toString();
        if (titleTxt.equals("优惠")) {
            ImageView imageView = tab.getCustomView().findViewById(R.id.tablayout_image);
            discountFlag = !discountFlag;//旋转标记
            RotateUtils.rotateArrow(imageView, discountFlag);
            sortType = discountFlag ? 7 : 8;
            businessSmartRefresh.autoRefresh();
        } else if (titleTxt.equals("价格")) {
            ImageView imageView = tab.getCustomView().findViewById(R.id.tablayout_image);
            discountFlag = !discountFlag;//旋转标记
            RotateUtils.rotateArrow(imageView, discountFlag);
            sortType = discountFlag ? 3 : 4;
            businessSmartRefresh.autoRefresh();
            businessSmartRefresh.autoRefresh();
        }
    }

    /**
     * Builds one custom view per title from layout_tablayout. Only 优惠 and 价格 show the sort arrow.
     * Index 0 gets the same bold 16 style that onTabSelected applies, and the others get the 13
     * style that onTabUnselected applies, so the first tab looks selected from the start.
     */
    private void loadTabLayout() {
        tablayout.setTabIndicatorFullWidth(false);
        tablayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        tablayout.setSelectedTabIndicatorColor(0xffffd600);
        tablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            View view = View.inflate(this, R.layout.layout_tablayout, null);
            TextView textView = view.findViewById(R.id.tablayout_title);
            ImageView imageView = view.findViewById(R.id.tablayout_image);

            if (tabTitle[i].equals("优惠") || tabTitle[i].equals("价格")) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.sort_all);
            } else {
                imageView.setVisibility(View.GONE);
            }

            textView.getPaint().setTypeface(i == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textView.setTextSize(i == 0 ? 16 : 13);
            textView.setText(tabTitle[i]);
            tab.setCustomView(view);
            tablayout.addTab(tab);
        }
    }

    /**
     * The search box is only a trigger. Tapping it opens SearchAty with the current text and
     * request code 291, and the new text is applied in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.business_search:
                Bundle bundle = new Bundle();
                bundle.putString("txtType", "special");
                bundle.putString("search", businessSearch.getText().toString());//搜索词
                ActivityUtil.next(this, SearchAty.class, bundle, 291);
                break;
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
        }
    }

    /**
     * Attaches this activity as both refresh and load-more listener and creates the adapter with
     * an empty list. pinDuoDuoAdapter must exist before onList or onError runs, because onList
     * calls it.
     */
    private void loadList() {
        businessSmartRefresh.autoRefresh();
        businessSmartRefresh.setOnRefreshListener(this);
        businessSmartRefresh.setOnLoadMoreListener(this);
        pinDuoDuoAdapter = new PinDuoDuoAdapter(this, new ArrayList<>(), this);
        businessList.setLayoutManager(new LinearLayoutManager(this));
        businessList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 25, 0xffffffff));//设置间距
        businessList.setAdapter(pinDuoDuoAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        DBLog.i(TAG, "执行了刷新");
        getPinduoList(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getPinduoList(false);
    }

    /**
     * Example: after page 2 has loaded, a load-more asks for page 3, and any refresh asks for page
     * 1. The search text is read from the box on each call, so the current filter applies to every
     * page.
     */
    private void getPinduoList(boolean isFresh) {
        this.isFresh = isFresh;
        page = isFresh ? 1 : page + 1;
        duoDuoPresenter.getPinDuoDuoList(page, businessSearch.getText().toString(), sortType);
    }

    /**
     * Passes the tapped item under the "pinGoodTag" key, which is the key PingDuoDetailAty reads
     * back in its getLayoutId.
     */
    @Override
    public void onPinDuoDuoClick(PinGoodTag pinGoodTag) {
        DBLog.i(TAG, "点击品多多：");
        Bundle bundle = new Bundle();
        bundle.putSerializable("pinGoodTag", pinGoodTag);
        ActivityUtil.next(this, PingDuoDetailAty.class, bundle);
    }

    /**
     * Only an RESULT_OK answer to request 291 is handled. It copies the returned "search" text
     * into the box and reloads page 1 with the current sortType. Any other result leaves the list
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 291:
                if (resultCode == RESULT_OK) {
                    businessSearch.setText(StringUtils.GetIntentS(data, "search"));
                    getPinduoList(true);
                }
                break;
        }
    }
}
