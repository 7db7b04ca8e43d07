/*
 * Lists nearby shops page by page and lets the user narrow the list by search keyword, red-packet
 * discount or shop category. getLayoutId caches the host activity and builds the popup and
 * location helpers, and initUI wires the list and builds three tabs. fetchData starts location,
 * and a successful fix stores lat/lng and triggers a refresh, which requests page 1 through
 * loadPageData. Results arrive in onObject under "nearyShop". Every filter change stores its value
 * in a field and calls autoRefresh, so the next request carries all current filters together. The
 * red-packet and category popups are built on first use, fetch their data once, and are shown when
 * that data arrives.
 */
package com.draberia.shop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.velbelio.common.widget.recyclerview.RecyclerViewDivider;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.business.BusinessAdapter;
import com.draberia.shop.adapter.business.BusinessCategoryAdapter;
import com.draberia.shop.adapter.business.BusinessTitleAdapter;
import com.draberia.shop.adapter.business.RedAdapter;
import com.draberia.shop.base.BaseMvpFragment;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.entity.business.BusinessBean;
import com.draberia.shop.entity.business.BusinessDetailBean;
import com.draberia.shop.entity.business.Level2Bean;
import com.draberia.shop.entity.business.RedBean;
import com.draberia.shop.entity.business.RedDetailBean;
import com.draberia.shop.presenter.BusinessPresenter;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.RotateUtils;
import com.draberia.shop.utils.dialog.PopupWindowUtils;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.utils.map.LocationUtils;
import com.draberia.shop.utils.map.MapAddress;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.search.SearchAty;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BaseMvpFragment implements View.OnClickListener,
        LocationUtils.LocationListener, TabLayout.BaseOnTabSelectedListener,
        OnLoadMoreListener, OnRefreshListener, PopupWindowUtils.PopupWindowListener {
    @BindView(R.id.category_search_layout)
    RelativeLayout categorySearchLayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.layout_empty)
    RelativeLayout rlNoData;
    @BindView(R.id.business_list)
    MyReyclerView businessList;
    @BindView(R.id.business_smart_refresh)
    SmartRefreshLayout sl;
    @BindView(R.id.business_search)
    TextView businessSearch;
    /**
     * Because the tab listener is added before the tabs, adding the first tab selects it and fires
     * onTabSelected. That first call only sets this flag, so the first list load comes from the
     * location callback, not from the tab.
     */
    private boolean firstLoad = false;//是否首次加载
    private MainHomeActivity mainHomeActivity;
    private BusinessPresenter businessPresenter;
    private LocationUtils locationUtils;
    private String lat, lng, city, region;
    private String[] tabTitles = {"附近", "红包赠送", "分类"};
    /**
     * Holds the last arrow state passed to changeArrow, which is shared by both popup tabs. true
     * means the popup is closed, and false means the tab was just tapped again to open it.
     */
    private boolean discountFlag = false;
    private PopupWindowUtils popupWindowUtils;//这个window工具
    private PopupWindow classPopupWindow;//分类
    private PopupWindow redPopupWindow;//红包
    private List<BusinessDetailBean> businessBeanList = new ArrayList<>();//商家数据
    private BusinessAdapter businessAdapter;
    private String keyword = "";//搜索关键字
    /**
     * A fixed search distance, sent as a string with every page request.
     */
    private String distance = "1000";//请求距离
    private String level2Type;//二级类型
    private String level3Type;//三级类型
    /**
     * One-based page number. Refresh resets it to 1 and load-more increments it.
     */
    private int pageIndex = 1;//页码
    /**
     * The last page response. It stays null until the first "nearyShop" result arrives, and
     * onLoadMore uses it to decide whether another page exists.
     */
    private BusinessBean lastData;
    private RedAdapter redAdapter;
    private List<RedDetailBean> redData = new ArrayList<>();
    private List<Level2Bean> level2Data = new ArrayList<>();
    private List<String> level3Data = new ArrayList<>();
    private BusinessTitleAdapter leftClassAdapter;//分类二级标题适配器
    private BusinessCategoryAdapter rightClassAdapter;//分类内容适配器
    private String discount;//红包金额

/********************搜索********************/
    private final int REQUEST_CODE_SEARCH = 1;

    @Override
    protected int getLayoutId() {
        // The cast throws unless the host is a MainHomeActivity. The helpers created here need
        // that activity.
        mainHomeActivity = (MainHomeActivity) getActivity();
        popupWindowUtils = new PopupWindowUtils(mainHomeActivity);
        locationUtils = new LocationUtils(mainHomeActivity, this);


        return R.layout.fragment_business;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI(View view) {
        businessPresenter = new BusinessPresenter(mainHomeActivity);
        businessPresenter.attachView(this);
        // The adapter wraps businessBeanList itself, so the list is changed in place and then
        // notified, never replaced.
        businessAdapter = new BusinessAdapter(mainHomeActivity, businessBeanList, null);
        businessList.setLayoutManager(new LinearLayoutManager(mainHomeActivity));
        businessList.addItemDecoration(new RecyclerViewDivider(mainHomeActivity, LinearLayoutManager.HORIZONTAL, 30, 0XFFF2F2F2));
        businessList.setAdapter(businessAdapter);

        rlNoData.setVisibility(View.GONE);
        loadTabLayout();


    }

    @Override
    protected void initEvent() {
        sl.setOnLoadMoreListener(this);
        sl.setOnRefreshListener(this);
        addClick(businessSearch,this);
    }

    @Override
    public void fetchData() {
        // No request is made until a location fix arrives, because the page request needs lat and
        // lng.
        locationUtils.startLocation();
    }

    @Override
    public void onLocationSuccess(MapAddress address) {
        // Coordinates are turned into strings by concatenation, and autoRefresh then leads to
        // onRefresh and page 1.
        lat = address.getLatitude() + "";
        lng = address.getLongitude() + "";
        sl.autoRefresh();
    }

    @Override
    public void onLocationFail() {
        // On failure no refresh is started, so lat and lng stay unset until a later fix.
        DBLog.showToast(mainHomeActivity, "定位失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.business_search:
                Intent intent = new Intent();
                intent.setClass(mainHomeActivity, SearchAty.class);
                Bundle bundle=new Bundle();
                bundle.putString("txtType","special");
                // Passes the current keyword to the search screen. Its "search" result is read
                // back in onActivityResult.
                bundle.putString("search",businessSearch.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;
        }

    }

    @Override
    public void onList(List list, String type) {
        switch (type) {
            case "shopType":
                // Rebuilds the left column with a synthetic "全部" entry first, whose only sub-type
                // is "全部分类", followed by the server's list. For example, 3 server types give 4
                // rows, and row 0 means no category filter.
                level2Data.clear();
                Level2Bean all = new Level2Bean();
                all.setLevle2("全部");
                List<String> allLevel3 = new ArrayList<>();
                allLevel3.add("全部分类");
                all.setLevel3List(allLevel3);
                level2Data.add(all);
                level2Data.addAll(list);
                leftClassAdapter.notifyDataSetChanged();
                // Fills the right column for row 0. This also sets level2Type to that entry's
                // name.
                refreshLevel3Data(0);
                // The popup is shown only now, because the shop types are fetched on demand when
                // the category tab is tapped again.
                classPopupWindow.showAsDropDown(categorySearchLayout);
                Progreess.dismDialog();
                break;
        }
    }

    @Override
    public void onObject(Object t, String type) {
        switch (type) {
            case "nearyShop":
                lastData = (BusinessBean) t;
                //有数据
                if (lastData != null) {
                    // A first page replaces the current rows, and any later page is appended.
                    if (lastData.isFirstPage()) {//如果是第一页，清除数据
                        businessBeanList.clear();
                    }
                    businessBeanList.addAll(lastData.getList());
                    businessAdapter.notifyDataSetChanged();
                }
                // Switches between the empty view and the list, depending on whether any rows are
                // present after this page.
                if (businessBeanList == null || businessBeanList.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);

                    businessList.setVisibility(View.GONE);
                } else {
                    rlNoData.setVisibility(View.GONE);
                    businessList.setVisibility(View.VISIBLE);

                }
                // Stops both the refresh and the load-more indicator, whichever one started this
                // request.
                fish();
                break;
            case "rebateConfig":
                RedBean redBean = (RedBean) t;
                redData.clear();
                // A null entry at position 0 stands for "no discount". redListener turns position
                // 0 into a null discount. For example, 2 server entries give 3 rows.
                redData.add(null);
                redData.addAll(redBean.getList());
                redAdapter.notifyDataSetChanged();
                redPopupWindow.showAsDropDown(categorySearchLayout);
                Progreess.dismDialog();
                break;

        }
    }

    @Override
    public void onError(String msg, String type) {
        DBLog.showToast(mainHomeActivity, msg);
        Progreess.dismDialog();
        // Stops the indicators so a failed request does not leave the spinner running.
        fish();
    }

    /**
     * 加载焦点layout
     */
    private void loadTabLayout() {
        tablayout.setTabIndicatorFullWidth(false);
        tablayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        tablayout.setSelectedTabIndicatorColor(0XFFFFD600);
        tablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tablayout.addOnTabSelectedListener(this);
        // Builds one custom view per title. Only 红包赠送 and 分类 show the down arrow, and tab 0 starts
        // in the bold selected style because it becomes the selected tab.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            View v = View.inflate(mainHomeActivity, R.layout.layout_tablayout, null);
            TextView tv = v.findViewById(R.id.tablayout_title);
            ImageView image = v.findViewById(R.id.tablayout_image);
            if (!tabTitles[i].equals("红包赠送") && !tabTitles[i].equals("分类")) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.sort_down);

            }
            if (i == 0) {
                tv.setTextColor(0XFF333333);
                tv.setTextSize(16);
                tv.getPaint().setTypeface(Typeface.DEFAULT_BOLD);

            } else {
                tv.setTextColor(0XFF707070);
                tv.setTextSize(13);
                tv.getPaint().setTypeface(Typeface.DEFAULT);

            }

            tv.setText(tabTitles[i]);
            tab.setCustomView(v);//在tab中设置自定义View

            tablayout.addTab(tab);

        }


    }

    /**
     * 选中tab的监听事件
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Switching tabs closes whichever popup is open first.
        popupWindowUtils.dismissPopupWindow();
        View customView = tab.getCustomView();
        TextView view = customView.findViewById(R.id.tablayout_title);
        String text = view.getText().toString();
        view.setTextColor(0XFF333333);
        view.setTextSize(16);
        view.getPaint().setTypeface(Typeface.DEFAULT_BOLD);

        // Selecting a popup tab only resets its arrow to the closed state. Its popup opens when
        // the selected tab is tapped again.
        if (!text.equals("附近")) {
            changeArrow(tab, true);
        } else {
            // Returning to 附近 clears the category and discount filters but keeps the keyword, then
            // reloads page 1.
            if (firstLoad) {//后续加载
                level3Type = "";
                level2Type = "";
                discount = null;
                sl.autoRefresh();
            } else {//首次加载
                firstLoad = !firstLoad;
            }
        }


    }

    /**
     * 取消选中tab的监听事件
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView view = customView.findViewById(R.id.tablayout_title);
        String text = view.getText().toString();

        // Puts the tab back in the unselected style.
        view.setTextColor(0XFF707070);;
        view.setTextSize(13);
        view.getPaint().setTypeface(Typeface.DEFAULT);
        //只有”附近“不需要改变箭头
        if (!text.equals("附近")) {
            popupWindowsDismiss();
            changeArrow(tab, true);
        }
    }

    /**
     * 重复选中的监听事件
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Flips discountFlag. The new value decides below whether the popup closes (true) or opens
        // (false).
        changeArrow(tab, !discountFlag);
        View customView = tab.getCustomView();
        TextView view = customView.findViewById(R.id.tablayout_title);
        String text = view.getText().toString();
        if (text.equals("红包赠送")) {

            // Red packets require login. Without it, only the login flow starts and the popup is
            // not shown.
            if (MyApplication.getInstance().isLogin()) {
                if (discountFlag) {
                    popupWindowsDismiss();
                } else {
                    popupWindowsDismiss();
                    // The popup and its list adapter are created once and reused on later taps.
                    if (redPopupWindow == null) {
                        redPopupWindow = popupWindowUtils.showRedPaper(this,
                                categorySearchLayout);

                        MyReyclerView redlist = redPopupWindow.getContentView().findViewById(R.id.red_paper_list);
                        loadRed(redlist);
                    }
                    // Red-packet data is fetched once. The popup for the first fetch is shown from
                    // onObject, and later taps show the cached list directly.
                    if (redData.size() == 0) {

                        businessPresenter.rebateConfig();
                    } else {

                        redPopupWindow.showAsDropDown(categorySearchLayout);
                    }

                }
            } else {
                LoginUtil.getInstance().login(mainHomeActivity);
            }

        } else if (text.equals("分类")) {
            // Uses the same toggle as the red-packet tab: true closes, false opens.
            if (discountFlag) {
                popupWindowsDismiss();
            } else {
                popupWindowsDismiss();
                // Built once: shop types on the left, their sub-types on the right.
                if (classPopupWindow == null) {
                    classPopupWindow = popupWindowUtils.showClassification(this, categorySearchLayout);
                    loadCategoryTitle(classPopupWindow.getContentView().findViewById(R.id.rv_classification_tv_title));
                    loadCategoryContent(classPopupWindow.getContentView().findViewById(R.id.rv_classification_tv_context));
                }
                // 分类数据只取一次，取到后在 onList 里弹出
                if (level2Data.size() == 0) {
                    businessPresenter.shopType();
                } else {
                    classPopupWindow.showAsDropDown(categorySearchLayout);
                }
            }
        }
    }



    /**
     * Checks each popup for null, since each is created only when its tab is first tapped again.
     */
    private void popupWindowsDismiss() {
        if (redPopupWindow != null && redPopupWindow.isShowing()) {
            redPopupWindow.dismiss();
        }

        if (classPopupWindow != null && classPopupWindow.isShowing()) {
            classPopupWindow.dismiss();
        }
    }

    /**
     * 加载分类二级列表
     */
    private void loadCategoryTitle(MyReyclerView rvClassificationTvTitle) {
        // The left and right adapters share level2Data and level3Data, which are filled in place
        // from onList and refreshLevel3Data.
        leftClassAdapter = new BusinessTitleAdapter(mainHomeActivity, level2Data, leftClassListener);
        rvClassificationTvTitle.setLayoutManager(new LinearLayoutManager(mainHomeActivity));
        rvClassificationTvTitle.setAdapter(leftClassAdapter);
    }

    /**
     * 加载分类三级列表
     */
    private void loadCategoryContent(MyReyclerView rvClassificationTvContext) {
        rightClassAdapter = new BusinessCategoryAdapter(mainHomeActivity, level3Data, rightClassListener);
        rvClassificationTvContext.setLayoutManager(new LinearLayoutManager(mainHomeActivity));
        rvClassificationTvContext.setAdapter(rightClassAdapter);
    }

    /**
     * 加载红包列表
     */
    private void loadRed(MyReyclerView view) {
        redAdapter = new RedAdapter(mainHomeActivity, redListener, redData);
        view.setAdapter(redAdapter);
        view.setLayoutManager(new LinearLayoutManager(mainHomeActivity));
    }

    /**
     * This interface callback has an empty body. Red-packet choices reach the fragment through
     * redListener instead.
     */
    @Override
    public void onRedClick(String discount) {

    }

    RedAdapter.RedListener redListener = new RedAdapter.RedListener() {
        @Override
        public void onRedClick(int position) {
            // Tab 1 is 红包赠送 in tabTitles. Setting its arrow to closed also sets discountFlag to
            // true.
            changeArrow(tablayout.getTabAt(1), true);
            // Position 0 is the null placeholder and clears the discount. Any other row sends its
            // discount as a string.
            discount = position == 0 ? null : redData.get(position).getDiscount() + "";
            sl.autoRefresh();

            redPopupWindow.dismiss();
        }

    };

    BusinessTitleAdapter.CategoryTitleListener leftClassListener = new BusinessTitleAdapter.CategoryTitleListener() {
        @Override
        public void onCategoryTitleClick(int position) {
            //更新右侧数据
            refreshLevel3Data(position);
        }
    };

    /**
     * 刷新分类右侧（三级）数据
     */
    private void refreshLevel3Data(int position) {
        // Takes the chosen type's name, which is "全部" for row 0, and copies its sub-types into the
        // right column, whose selection returns to the first row.
        level2Type = level2Data.get(position).getLevle2();
        level3Data.clear();
        for (String level3 : level2Data.get(position).getLevel3List()) {
            level3Data.add(level3);
        }
        rightClassAdapter.setSelectPostiton(0);
        rightClassAdapter.notifyDataSetChanged();
    }

    BusinessCategoryAdapter.BusinessListener rightClassListener = new BusinessCategoryAdapter.BusinessListener() {

        @Override
        public void onBusinessClick(String level3) {
            // "全部分类" clears both category levels. Any other sub-type keeps the level2Type chosen
            // on the left and adds the sub-type.
            if (level3.equals("全部分类")) {
                level2Type = "";
                level3Type = "";
            } else {
                level3Type = level3;
            }
            sl.autoRefresh();
            classPopupWindow.dismiss();
            // Tab 2 is 分类 in tabTitles.
            changeArrow(tablayout.getTabAt(2), true);


        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No page has arrived yet, so load-more starts from page 1.
        if (lastData == null) {//第一次加载
            pageIndex = 1;
            loadPageData();
        } else {
            // After the last page, load-more only stops its indicator.
            if (lastData.isLastPage()) {//最后一页了
                fish();
            } else {
                //还有下一页
                pageIndex ++;
                loadPageData();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always asks for page 1. The response marks it as the first page, and onObject
        // then replaces the list.
        pageIndex = 1;
        loadPageData();
    }

    /**
     * 加载页面
     */
    private void loadPageData() {
        // Requests 10 shops per page with every current filter. Results come back through onObject
        // or onError.
        businessPresenter.nearyShop(pageIndex, 10, keyword, distance, level2Type,
                level3Type, discount, lng, lat, city, region);
    }

    /**
     * 结束刷新
     */
    private void fish() {
        sl.finishRefresh();
        sl.finishLoadMore();
    }

    /**
     * 改变箭头方向
     *
     * @param tab 要改变箭头的tab
     * @param flag 箭头方向标记
     */
    private void changeArrow(TabLayout.Tab tab, boolean flag) {
        // The tab's own arrow view is used. The 附近 tab also has one, but it is hidden.
        ImageView image = tab.getCustomView().findViewById(R.id.tablayout_image);
//判断pw弹出方向
        discountFlag = flag;
        // Rotates the arrow to match flag, and the stored flag drives the next reselect toggle.
        RotateUtils.rotateArrow(image, flag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only a successful search that returns data replaces the keyword, shows it in the
            // search bar, and reloads page 1.
            if (requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
                keyword = data.getStringExtra("search");
                businessSearch.setText(keyword);
                sl.autoRefresh();
        }
    }
}
