/*
 * Runs a shopping home screen with three image banners, a paged strip of module shortcuts, a
 * horizontal hot list and a two-column goods grid filtered by a tab. At start-up, cached JSON from
 * shared preferences is drawn at once. A pull-to-refresh then starts a chain of presenter
 * requests, and each answer reaches onList keyed by its method name, is cached, drawn, and fires
 * the next request. The chain runs banner, level banner, hot banner, function list, hot list and
 * finally the goods page. The fields page and isfresh are shared by refresh, load-more, tab
 * selection, onList and onError, and decide whether a goods answer replaces or extends the grid.
 * The function list must arrive before the later requests, because getItemTag reads their tags
 * from it.
 */
package com.draberia.shop.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.DensityUtil;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.GridSpacingItemDecoration;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.MyFragmentPagerAdapter;
import com.draberia.shop.adapter.home.HomeGoodsAdapter;
import com.draberia.shop.adapter.home.HomeHotAdapter;
import com.draberia.shop.adapter.home.HomeModuleAdapter;
import com.draberia.shop.base.BaseMvpFragment;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.entity.home.HomeBanner;
import com.draberia.shop.entity.home.HomeItem;
import com.draberia.shop.presenter.home.HomePresenter;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.glide.GlideImageLoader;
import com.draberia.shop.utils.map.LocationUtils;
import com.draberia.shop.utils.map.MapAddress;
import com.draberia.shop.utils.upgrade.UpdateUtils;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.view.pingduoduo.PindDuoListAty;
import com.draberia.shop.view.search.SearchAty;
import com.draberia.shop.widget.CardTransformer;
import com.draberia.shop.widget.MyScrollViewL;
import com.draberia.shop.widget.PointsView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment  extends BaseMvpFragment implements
        View.OnClickListener, HomeGoodsAdapter.GoodsListener,
        TabLayout.BaseOnTabSelectedListener, LocationUtils.LocationListener,
        OnRefreshListener,OnLoadMoreListener, HomeModuleAdapter.HomeModuleListener,
        HomeHotAdapter.HomeHotListener, DialogUtils.DialogOnclick, UpdateUtils.AppUpdate
{
    @BindView(R.id.home_layout_search)
    RelativeLayout homeLayoutSearch;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.home_module)
    ViewPager homeModule;
    @BindView(R.id.pv_module)
    PointsView pvModule;
    @BindView(R.id.home_item_banner)
    Banner homeItemBanner;
    @BindView(R.id.hot_tablayout)
    TabLayout hotTablayout;
    @BindView(R.id.home_hot_exchange_list)
    RecyclerView homeHotExchangeList;
    @BindView(R.id.home_today_hot_banner)
    Banner homeTodayHotBanner;
    @BindView(R.id.home_goods_list)
    MyReyclerView homeGoodsList;
    @BindView(R.id.home_hot_exchange_more)
    TextView homeHotExchangeMore;
    @BindView(R.id.home_pull_layout)
    SmartRefreshLayout homePullLayout;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.sv_content)
    MyScrollViewL svContent;
    @BindView(R.id.home_location)
    TextView homeLocation;
    @BindView(R.id.home_search)
    TextView homeSearch;
    /**
     * Taken from getActivity in getLayoutId, so every method below needs getLayoutId to have run
     * first.
     */
    private MainHomeActivity mainHomeActivity;
    private MyFragmentPagerAdapter moduleAdapter;

    private HomePresenter homePresenter;
    private HomeGoodsAdapter goodsAdater;
    private HomeHotAdapter hotAdater;
    /**
     * These labels are also the keys matched in searchMore, so a change here must be made there
     * too.
     */
    private String[] tabs = {"人气热卖", "新品上架", "好货优选"};

    /**
     * Hold the latest network answers; the banner click listeners capture the list passed to them,
     * not these fields.
     */
    private List<HomeBanner> bannerList = new ArrayList<>();
    private List<HomeBanner> bannerLevelList = new ArrayList<>();
    private List<HomeBanner> bannerHotList = new ArrayList<>();
    /**
     * Read by getItemTag; only the network answer is stored here, not the cached copy.
     */
    private List<HomeItem> homeItemList = new ArrayList<>();
    private LocationUtils locationUtils;
    /**
     * One-based goods page sent with getSearchList, at ten items per page.
     */
    private int page = 1;
    /**
     * True when the next goods answer should replace the grid (refresh, tab change) and false when
     * it should be appended (load-more).
     */
    private boolean isfresh = true;
    private DialogUtils dialogUtils;
    private UpdateUtils updateUtils;

    @Override
    protected int getLayoutId() {
        // Builds the collaborators here rather than in initUI, since initUI and initData already
        // use locationUtils, updateUtils, homePresenter and dialog callbacks.
        mainHomeActivity = (MainHomeActivity) getActivity();
        dialogUtils = new DialogUtils();
        updateUtils = new UpdateUtils(mainHomeActivity, this, false);
        locationUtils = new LocationUtils(mainHomeActivity, this);
        homePresenter = new HomePresenter(mainHomeActivity);
        homePresenter.attachView(this);
        return R.layout.fragment_home;
    }

    @Override
    protected void initUI(View view) {
        homePullLayout.autoRefresh();
        homePullLayout.setOnRefreshListener(this);
        homePullLayout.setOnLoadMoreListener(this);

        //开始定位
        locationUtils.startLocation();

        //检测更新
        updateUtils.diyUpdate();
    }

    @Override
    protected void initData() {
        // Both adapters are created before loadHomeCache, which fills them, and the tabs exist
        // before any searchMore reads the selected tab.
        loadHotList();
        loadHotTabs();
        loadGoodsList();
        loadHomeCache();
    }

    @Override
    protected void initEvent() {
        addClick(homeLayoutSearch,this);
        addClick(homeSearch,this);
        addClick(homeLocation,this);
        addClick(homeHotExchangeMore,this);
        addClick(ivToTop,this);
        svContent.setOnScrollListener(new MyScrollViewL.OnScrollListener() {
            @Override
            public void onScrollchanged(int x, int y, int oldx, int oldy) {
                // Shows the back-to-top button once the scroll offset passes one visible height;
                // e.g. with an 1800 px tall view, y = 1801 shows it and y = 1800 hides it.
                if(y>svContent.getMeasuredHeight()){
                    ivToTop.setVisibility(View.VISIBLE);
                }else{
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });
    }



    @Override
    public void onList(List list, String method) {
        DBLog.i(TAG,"method:"+method);
        Gson gson = new Gson();
        // Each branch except the last two requests the next step, so a failure at any step ends
        // the chain there and onError closes the spinner.
        if(method.equals("getHomeBannerList")){
            bannerList = list;
            SharePFactory.getInstance(mainHomeActivity).putObject("HOME_BANNER_LIST",gson.toJson(bannerList));
            DBLog.i(TAG,"bannerList:"+bannerList.toString());
            loadBanner(bannerList);
            homePresenter.getHomeLevelBannerList();
        }else if(method.equals("getHomeLevelBannerList")){
            bannerLevelList = list;
            SharePFactory.getInstance(mainHomeActivity).putObject("HOME_LEVEL_BANNER_LIST",gson.toJson(bannerLevelList));
            DBLog.i(TAG,"bannerLevelList:"+bannerLevelList.toString());
            loadLevelBanner(bannerLevelList);
            homePresenter.getHotBannerList();
        }else if(method.equals("getHotBannerList")){
            bannerHotList = list;
            SharePFactory.getInstance(mainHomeActivity).putObject("HOT_BANNER_LIST",gson.toJson(bannerHotList));
            DBLog.i(TAG,"bannerHotList:"+bannerHotList.toString());
            loadHotBanner(bannerHotList);
            homePresenter.getHomeFunctionList();
        }else if(method.equals("getHomeFunctionList")){
            // Must be assigned before the getItemTag calls below, which search this field for
            // tags.
            homeItemList = list;
            SharePFactory.getInstance(mainHomeActivity).putObject("HOME_FUNCTION_LIST",gson.toJson(homeItemList));
            SharePFactory.getInstance(mainHomeActivity).putString("LIMITED_REPLACEMENT_AREA",getItemTag("LIMITED-REPLACEMENT-AREA"));
            DBLog.i(TAG,"homeItemList:"+homeItemList);
            SharePFactory.getInstance(mainHomeActivity).putString("",getItemTag("HOT-EXCHANGE-AREA"));
            SharePFactory.getInstance(mainHomeActivity).getString("","nbnbnbnb");
            loadHomeItemList(homeItemList);
            // Fetches the first ten hot items filtered by the HOT-EXCHANGE-AREA tag, or by an
            // empty tag if the function list lacks that code.
            homePresenter.getHotSearchList(1,10,getItemTag("HOT-EXCHANGE-AREA"));
        }else if(method.equals("getHotSearchList")){
            DBLog.i(TAG,"获取热门兑换："+list);
            SharePFactory.getInstance(mainHomeActivity).putObject("HOT_SEARCH_LIST",gson.toJson(list));
            hotAdater.addAndClear(list);
            // Ends the refresh chain by loading the goods page for the selected tab with the page
            // and isfresh set by onRefresh.
            searchMore();
        }else if(method.equals("getSearchList")){
            // Only a replacing answer is cached, so the stored SEARCH_LIST holds just the first
            // page of the last tab loaded.
            if(isfresh){
                SharePFactory.getInstance(mainHomeActivity).putObject("SEARCH_LIST",gson.toJson(list));
                goodsAdater.addAndClear(list);
            }else{
                goodsAdater.addDataList(list);
            }
            // The refresh spinner is closed only here or in onError, so it stays visible through
            // the whole chain.
            homePullLayout.finishRefresh();
            homePullLayout.finishLoadMore();
        }
    }

    @Override
    public void onError(String errorMsg, String msg) {
        homePullLayout.finishRefresh();
        homePullLayout.finishLoadMore();
        // msg names the failed request. A failed load-more page is asked for again by the next
        // load-more.
        if (!isfresh && "getSearchList".equals(msg)) page--;
        DBLog.showToast(mainHomeActivity,errorMsg);
    }

    /**
     * 加载首页缓存
     */
    private void loadHomeCache(){
        // Each key is skipped when absent, empty or parsed to an empty list, leaving that section
        // as the current views show it.
        Gson gson = new Gson();
        String bannerCache = (String) SharePFactory.getInstance(mainHomeActivity).getObject("HOME_BANNER_LIST");
        if(!StringUtils.isEmpty(bannerCache)){
            List<HomeBanner> cacheList = gson.fromJson(bannerCache,new TypeToken<List<HomeBanner>>(){}.getType());
            if(cacheList!=null&&cacheList.size()>0){
                loadBanner(cacheList);
            }
        }

        String levelBannerCache = (String) SharePFactory.getInstance(mainHomeActivity).getObject("HOME_LEVEL_BANNER_LIST");
        if(!StringUtils.isEmpty(levelBannerCache)){
            List<HomeBanner> cacheList = gson.fromJson(levelBannerCache,new TypeToken<List<HomeBanner>>(){}.getType());
            if(cacheList!=null&&cacheList.size()>0){
                loadLevelBanner(cacheList);
            }
        }

        String hotBannerCache = (String) SharePFactory.getInstance(mainHomeActivity).getObject("HOT_BANNER_LIST");
        if(!StringUtils.isEmpty(hotBannerCache)){
            List<HomeBanner> cacheList = gson.fromJson(hotBannerCache,new TypeToken<List<HomeBanner>>(){}.getType());
            if(cacheList!=null&&cacheList.size()>0){
                loadHotBanner(cacheList);
            }
        }

        String itemFunction = (String) SharePFactory.getInstance(mainHomeActivity).getObject("HOME_FUNCTION_LIST");
        if(!StringUtils.isEmpty(itemFunction)){
            // Only draws the module pages; homeItemList is not set, so getItemTag returns an empty
            // tag until getHomeFunctionList answers.
            List<HomeItem> cacheList = gson.fromJson(itemFunction,new TypeToken<ArrayList<HomeItem>>(){}.getType());
            if(cacheList!=null&&cacheList.size()>0){
                loadHomeItemList(cacheList);
            }
        }

        String hotListCache = (String) SharePFactory.getInstance(mainHomeActivity).getObject("HOT_SEARCH_LIST");
        if(!StringUtils.isEmpty(hotListCache)){
            List<GoodTag> cacheList = gson.fromJson(hotListCache,new TypeToken<List<GoodTag>>(){}.getType());
            if(cacheList!=null&&cacheList.size()>0){
                hotAdater.addAndClear(cacheList);
            }
        }

        String goodsListCache = (String) SharePFactory.getInstance(mainHomeActivity).getObject("SEARCH_LIST");
        if(!StringUtils.isEmpty(goodsListCache)){
            List<GoodTag> cacheList = gson.fromJson(goodsListCache,new TypeToken<List<GoodTag>>(){}.getType());
            if(cacheList!=null&&cacheList.size()>0){
                goodsAdater.addAndClear(cacheList);
            }
        }
    }

    /**
     * 加载首页顶部广告
     * @param homeBannerList
     */
    private void loadBanner(List<HomeBanner> homeBannerList){
        // Image URLs keep the list order, so the click position indexes the same entry in
        // homeBannerList.
        List<String> imgList = new ArrayList<>();
        for(HomeBanner homeBanner:homeBannerList){
            imgList.add(homeBanner.getImg());
        }
        homeBanner.setPageTransformer(true, new CardTransformer());
        homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        homeBanner.setIndicatorGravity(BannerConfig.CENTER);
        //Banner设置方法全部调用完毕时最后调用
        homeBanner.setImages(imgList)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Banners without a product id do nothing on click.
                        if(!StringUtils.isEmpty(homeBannerList.get(position).getProductId())){
                            Bundle bundle = new Bundle();
                            bundle.putString("productId",homeBannerList.get(position).getProductId());
                            ActivityUtil.next(mainHomeActivity, GoodsDetailAty.class,bundle);
                        }
                    }
                }).start();
    }

    /**
     * 加载等级区域广告
     * @param homeBannerList
     */
    private void loadLevelBanner(List<HomeBanner> homeBannerList){
        List<String> bannerList = new ArrayList<>();
        for(HomeBanner homeBannerLevel:homeBannerList){
            bannerList.add(homeBannerLevel.getImg());
        }
        homeItemBanner.updateBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        homeItemBanner.setImages(bannerList).setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Same index pairing as loadBanner: position matches homeBannerList order.
                        DBLog.i(TAG,"position:"+homeBannerList.get(position).toString());
                        if(!StringUtils.isEmpty(homeBannerList.get(position).getProductId())){
                            Bundle bundle = new Bundle();
                            bundle.putString("productId",homeBannerList.get(position).getProductId());
                            ActivityUtil.next(mainHomeActivity,GoodsDetailAty.class,bundle);
                        }
                    }
                }).start();
    }

    /**
     * 加载热门区域广告
     * @param homeBannerList
     */
    private void loadHotBanner(List<HomeBanner> homeBannerList){
        List<String> bannerList = new ArrayList<>();
        for(HomeBanner homeBanner:homeBannerList){
            bannerList.add(homeBanner.getImg());
        }
        homeTodayHotBanner.updateBannerStyle(BannerConfig.NUM_INDICATOR);
        homeTodayHotBanner.setImages(bannerList).setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if(!StringUtils.isEmpty(homeBannerList.get(position).getProductId())){
                            Bundle bundle = new Bundle();
                            bundle.putString("productId",homeBannerList.get(position).getProductId());
                            ActivityUtil.next(mainHomeActivity,GoodsDetailAty.class,bundle);
                        }
                    }
                }).start();
    }

    /**
     * 加载模块
     * @param list
     */
    private void loadHomeItemList(List<HomeItem> list){

        List<HomeItem> itemList = new ArrayList<>();
        // Keeps only the six codes that onModuleClick can handle, in server order.
        for(HomeItem homeItem:list){
            if(homeItem.getCode().equals("NEW-CUSTOMER-AREA")||
                    homeItem.getCode().equals("FULL-EXCHANGE-AREA")||
                    homeItem.getCode().equals("BRAND-AREA")||
                    homeItem.getCode().equals("RED-ENVELOPES-AREA")||
                    homeItem.getCode().equals("PINDUODUO-AREA")||
                    homeItem.getCode().equals("LIMITED-REPLACEMENT-AREA")){
                itemList.add(homeItem);
            }
        }

        List<Fragment> fragmentList = new ArrayList<>();
        List<HomeItem> moduleList = null;

        // 每页最多5个模块
        for (int i=0; i<itemList.size(); i++){

            // E.g. twelve kept items close pages at i = 4, 9 and 11, giving three fragments of 5,
            // 5 and 2; an empty list gives no pages and zero points.
            if(i%5==0){
                moduleList = new ArrayList<>();
            }

            // moduleList is never null here, because i = 0 always passes the i%5==0 branch first.
            moduleList.add(itemList.get(i));

            if(i%5==4||i==itemList.size()-1){
                HomeModuleFragment moduleFragment = new HomeModuleFragment(moduleList,HomeFragment.this);
                fragmentList.add(moduleFragment);
            }

        }

        // A new adapter is built on each call, so cached and network loads each replace the whole
        // module pager.
        moduleAdapter = new MyFragmentPagerAdapter(mainHomeActivity.getSupportFragmentManager(),fragmentList);
        homeModule.setAdapter(moduleAdapter);
        // One indicator point per page, kept in step with the pager by onPageSelected below.
        pvModule.setPointsSize(fragmentList.size());
        pvModule.setPointStyle(R.color.point_check,R.color.point_uncheck, DensityUtil.dp2px(mainHomeActivity,19),DensityUtil.dp2px(mainHomeActivity,3));
        pvModule.show();
        homeModule.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pvModule.setCheckPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载热门兑换列表
     */
    private void loadHotList(){
        hotAdater = new HomeHotAdapter(mainHomeActivity,new ArrayList<GoodTag>(),this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mainHomeActivity);
        // Horizontal strip of hot items; the list starts empty and is filled by the cache or by
        // getHotSearchList.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        homeHotExchangeList.setLayoutManager(layoutManager);
        homeHotExchangeList.setAdapter(hotAdater);
    }

    /**
     * 加载商品列表
     */
    private void loadGoodsList(){
        goodsAdater = new HomeGoodsAdapter(mainHomeActivity,new ArrayList<GoodTag>(),this);
        // Two-column grid whose page size and append mode are driven by page and isfresh.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mainHomeActivity,2);
        homeGoodsList.setLayoutManager(gridLayoutManager);
        homeGoodsList.addItemDecoration(new GridSpacingItemDecoration(2,20,false));
        homeGoodsList.setAdapter(goodsAdater);
    }

    /**
     * 加载tabs
     */
    private void loadHotTabs(){
        hotTablayout.setTabIndicatorFullWidth(false);
        hotTablayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        hotTablayout.setSelectedTabIndicatorColor(0xffffd600);
        hotTablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        for (int i = 0; i < tabs.length; i++){
            TabLayout.Tab tab = hotTablayout.newTab();
            View tabView = View.inflate(mainHomeActivity,R.layout.layout_tablayout,null);
            TextView tvTitle = tabView.findViewById(R.id.tablayout_title);
            // The first added tab becomes selected, but the listener is attached only after the
            // loop, so onTabSelected never styles it and it is styled here; this also avoids a
            // goods request during setup.
            if(i==0){
                tvTitle.setTextColor(0xffff4700);
                tvTitle.setTextSize(18);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            }
            tvTitle.setText(tabs[i]);
            tab.setCustomView(tabView);
            hotTablayout.addTab(tab);
        }
        hotTablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_layout_search) {
        } else if (id == R.id.home_search) {
            DBLog.i(TAG, "点击了搜索");
            //搜索页面
            goSearChAty("", "", "normal");
        } else if (id == R.id.home_location) {
            DBLog.i(TAG, "定位中");
        } else if (id == R.id.home_hot_exchange_more) {
        } else if (id == R.id.iv_to_top) {
            // Moving to the top triggers the scroll listener, which then hides this button.
            svContent.scrollTo(0, 0);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tablayout_title);
        tvTitle.setTextColor(0xffff4700);
        tvTitle.setTextSize(18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // A new tab starts again at page one and replaces the grid instead of appending.
        page=1;
        isfresh = true;
        searchMore();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tablayout_title);
        tvTitle.setTextColor(0xff707070);
        // Reverts the selected look, e.g. 18 sp bold orange back to 12 sp regular grey.
        tvTitle.setTextSize(12);
        tvTitle.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onLocationSuccess(MapAddress mapAddress) {
        DBLog.i(TAG,"定位成功："+mapAddress.toString());
        homeLocation.setText(mapAddress.getCity());
    }

    @Override
    public void onLocationFail() {
        DBLog.i(TAG,"定位失败");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        DBLog.i(TAG,"刷新数据");
        page = 1;
        isfresh = true;
        // Only the first request is made here; the rest of the chain, ending with the goods
        // reload, runs from onList.
        homePresenter.getHomeBannerList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, and onError lowers it again if the load fails.
        page++;
        isfresh = false;
        searchMore();
    }

    @Override
    public void onModuleClick(HomeItem homeItem) {
        // The five area codes open search filtered by the item's tags with an empty text type; the
        // PINDUODUO code opens its own list; any other code only logs.
        switch (homeItem.getCode()){
            case "NEW-CUSTOMER-AREA":
            case "FULL-EXCHANGE-AREA":
            case "BRAND-AREA":
            case "RED-ENVELOPES-AREA":
            case "LIMITED-REPLACEMENT-AREA":
                goSearChAty("",homeItem.getTags(),"");
                break;
            case "PINDUODUO-AREA":
                ActivityUtil.next(mainHomeActivity, PindDuoListAty.class);
                break;
        }
        DBLog.i(TAG,"homeItem:"+homeItem.toString());
    }

    @Override
    public void onHotClick(GoodTag goodTag) {
        Bundle bundle = new Bundle();
        // The GoodTag id is passed as the productId that the detail screen reads.
        bundle.putString("productId",goodTag.getId());
        ActivityUtil.next(mainHomeActivity,GoodsDetailAty.class,bundle);
    }

    @Override
    public void onGoodClick(GoodTag goodTag) {
        Bundle bundle = new Bundle();
        bundle.putString("productId",goodTag.getId());
        ActivityUtil.next(mainHomeActivity,GoodsDetailAty.class,bundle);
    }



    /**
     * 获取模块tag
     * @param functionArea
     * @return
     */
    private String getItemTag(String functionArea){
        // Returns the tags of the first item whose code matches, or an empty string when none
        // matches or the function list is empty or null.
        String itemTag = "";
        if(homeItemList != null&&homeItemList.size()>0){
            for(HomeItem homeItem: homeItemList){
                if(homeItem.getCode().equals(functionArea)){
                    itemTag = homeItem.getTags();
                    break;
                }
            }
        }
        return itemTag;
    }

    /**
     * 筛选加载更多
     */
    private void searchMore(){
        //筛选类型
        String tabText = ((TextView)hotTablayout.getTabAt(hotTablayout.getSelectedTabPosition()).getCustomView().findViewById(R.id.tablayout_title)).getText().toString();
        DBLog.i(TAG,"选择的标签："+tabText);
        String tabTag = "";
        switch (tabText){
            case "人气热卖":
                tabTag = getItemTag("POPULAR-SELLING-AREA");
                break;
            case "新品上架":
                tabTag = getItemTag("NEW-ARRIVALS-AREA");
                break;
            case "好货优选":
                tabTag = getItemTag("SELECT-CHEAP-AREA");
                break;
        }
        // Asks for ten items of the current page with the area tag and an empty fourth argument.
        homePresenter.getSearchList(page,10,tabTag,"");
    }

    /**
     * 跳转搜索页面
     * @param search
     * @param tag
     * @param txtType
     */
    private void goSearChAty(String search,String tag,String txtType){
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        // The category id is always sent empty from this screen.
        bundle.putString("categoryId", "");
        bundle.putString("tags", tag);
        bundle.putString("txtType", txtType);
        ActivityUtil.next(mainHomeActivity, SearchAty.class, bundle);
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onObject(Object o, String method) {

    }

    @Override
    public void onClickComplete(String content, String btn) {
        switch (btn){
            // Only this button text starts the login; any other button does nothing here.
            case "立即领取":
                LoginUtil.getInstance().login(mainHomeActivity);
                break;
        }
    }

    @Override
    public void hasNewApp(boolean isForce) {
        DBLog.i(TAG,"hasNewApp:"+isForce);
        // The bonus dialog is offered only for a non-forced update and only to a user who is not
        // logged in.
        if(!isForce&&!MyApplication.getInstance().isLogin()){
            dialogUtils.showHomeBonusDialog(mainHomeActivity,this).show();
        }
    }

    @Override
    public void ignoreApp() {
        DBLog.i(TAG,"忽略此版本");
        // Declining the update also offers the bonus dialog, again only to a user who is not
        // logged in.
        if(!MyApplication.getInstance().isLogin()){
            dialogUtils.showHomeBonusDialog(mainHomeActivity,this).show();
        }
    }
}
