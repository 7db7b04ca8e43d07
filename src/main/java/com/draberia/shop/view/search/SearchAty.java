/*
 * Runs a product search screen that switches between a history panel of saved query labels and a
 * results panel with a sortable, paged list. The query and mode come from intent extras read in
 * getLayoutId. In "special" mode a chosen query is handed back to the caller and the screen
 * closes, while other modes search in place. Each search goes through OtherPresnter.getSearGoods,
 * built in searMethed from the box text, the selected tab's sort field, the price direction in
 * discountFlag and the page counter. Answers come back through onList or onError. History is kept
 * newest first in labsList and is saved as a JSON list under the preference key "search".
 */
package com.draberia.shop.view.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.SearchGoodsAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.presenter.OtherPresnter;
import com.draberia.shop.utils.RotateUtils;
import com.draberia.shop.view.goods.GoodsDetailAty;
import com.draberia.shop.widget.LabelsView;
import com.draberia.shop.widget.MyScrollViewL;

import java.util.ArrayList;
import java.util.List;

public class SearchAty extends BaseMvpActivity<OtherPresnter> implements View.OnClickListener,
        LabelsView.OnLabelClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener,
        TabLayout.BaseOnTabSelectedListener, OnRefreshListener, OnLoadMoreListener, SearchGoodsAdapter.SearchGoodsListener {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_delete)
    ImageView searchDelete;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_txt)
    TextView searchTxt;
    @BindView(R.id.search_more)
    TextView searchMore;
    @BindView(R.id.search_more_layout)
    RelativeLayout searchMoreLayout;
    @BindView(R.id.search_reycler)
    MyReyclerView searchReycler;
    @BindView(R.id.goods_layout)
    LinearLayout goodsLayout;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.hot_tablayout)
    TabLayout hotTablayout;
    @BindView(R.id.search_refresh_layout)
    SmartRefreshLayout searchRefreshLayout;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.sv_search)
    MyScrollViewL svSearch;

    private Gson gson = new Gson();
    /**
     * Holds saved queries with the newest at index 0. It is kept in step with the labels view and
     * with the "search" preference.
     */
    private List<String> labsList;
    private SharePFactory factory;
    /**
     * The order matters, because searMethed maps positions 0, 1 and 2 to the sort fields "id",
     * "minPrice" and "sellerCount".
     */
    private String[] tabTitle = {"默认", "价格", "销量"};
    /**
     * When discountFlag is true, price is requested ascending, and when it is false, descending.
     * isRefresh records whether the request in flight replaces the list or appends a page. onList
     * and onError both read it.
     */
    private boolean discountFlag, isRefresh = true;
    private String txtType, categoryId, tags, searchString;
    private OtherPresnter otherPresnter;
    /**
     * Page of the last request: 1 after a refresh, then incremented by each load-more.
     */
    private int page;
    private SearchGoodsAdapter goodsAdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // Fills the fields that initUI and initData read, so this must run before either of them.
        factory = SharePFactory.getInstance(this);
        txtType = StringUtils.GetIntentS(this, "txtType");
        searchString = StringUtils.GetIntentS(this, "search");

        categoryId = StringUtils.GetIntentS(this, "categoryId");
        tags = StringUtils.GetIntentS(this, "tags");

        otherPresnter = new OtherPresnter(this);
        otherPresnter.attachView(this);

        DBLog.i(TAG, "txtType:" + txtType);
        return R.layout.activity_search;
    }

    @Override
    public void initUI() {
        searchEdit.setText(searchString);
        searchEdit.setOnFocusChangeListener(this);
        loadTabLayout();
    }

    @Override
    public void initData() {
        String history = factory.getString("search", "");
        // A missing preference gives an empty history list.
        labsList = getHistory(history);
        showLabels(labsList);
        loadGoodsList();

        // Both "special" and "normal" open on the history panel without loading anything. Any
        // other or missing type shows results at once, and autoRefresh leads to onRefresh and the
        // first page.
        if (!StringUtils.isEmpty(txtType) && txtType.equals("special")) {
            searchMoreLayout.setVisibility(View.VISIBLE);
            goodsLayout.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(txtType) && txtType.equals("normal")) {
            searchMoreLayout.setVisibility(View.VISIBLE);
            goodsLayout.setVisibility(View.GONE);
        } else {
            searchMoreLayout.setVisibility(View.GONE);
            goodsLayout.setVisibility(View.VISIBLE);
            searchRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void initEvent() {
        addClick(searchDelete, this);
        addClick(searchCancel, this);
        addClick(searchTxt, this);
        addClick(searchMore, this);
        addClick(ivToTop, this);
        searchEdit.setOnEditorActionListener(this);
        svSearch.setOnScrollListener(new MyScrollViewL.OnScrollListener() {
            @Override
            public void onScrollchanged(int x, int y, int oldx, int oldy) {
                // The to-top button shows only once the scroll offset passes one full measured
                // height of the scroll view.
                ivToTop.setVisibility(y > svSearch.getMeasuredHeight() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_delete:
                DBLog.i(TAG, "清除标签");
                // Clears the labels view, the stored preference and the in-memory list together so
                // the three stay the same.
                labels.clearLabels();
                factory.removeKey("search");
                labsList.clear();
                break;
            case R.id.search_cancel:
                DBLog.i(TAG, "取消");
                Intent intent = new Intent();
                // Hands the caller an empty query with RESULT_OK before closing.
                intent.putExtra("search", "");
                setResult(RESULT_OK, intent);
                ActivityUtil.goBack(this);
                break;
            case R.id.search_txt:
                // Tapping the shown query goes back to the history panel with an empty box.
                showUnSearChState("");
                break;
            case R.id.iv_to_top:
                svSearch.scrollTo(0, 0);
                break;
        }
    }

    /**
     * 显示标签
     */
    private void showLabels(List<String> data) {
        labels.setSelectType(LabelsView.SelectType.SINGLE);
        labels.setLabels(data, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        labels.clearAllSelect();
        labels.setOnLabelClickListener(this);
    }

    /***加载商品列表***/
    private void loadGoodsList() {
        // A pull-down calls onRefresh and a pull-up calls onLoadMore; both end in searMethed.
        searchRefreshLayout.setOnRefreshListener(this);
        searchRefreshLayout.setOnLoadMoreListener(this);
        // Starts empty; onList fills it.
        goodsAdater = new SearchGoodsAdapter(this, new ArrayList(), this);
        searchReycler.setLayoutManager(new LinearLayoutManager(this));
        searchReycler.setAdapter(goodsAdater);
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        // The label data is the stored query string, so a tap repeats that search.
        searchMethed((String) data);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus always switches to the history panel; losing focus changes nothing but the
        // log.
        if (hasFocus) {
            goodsLayout.setVisibility(View.GONE);
            searchMoreLayout.setVisibility(View.VISIBLE);
            searchTxt.setVisibility(View.GONE);
            searchTxt.setText("");
        }
        DBLog.i(TAG, "hasFocus:" + hasFocus);
    }

    /**
     *  搜索完成后的状态
     */
    private void showSearChState(String searChStr) {//更改搜索结果
        searchTxt.setText(searChStr);
        searchTxt.setVisibility(View.VISIBLE);
        searchEdit.setText(searChStr);
        searchMoreLayout.setVisibility(View.GONE);
        goodsLayout.setVisibility(View.VISIBLE);
        // A query already in history is neither moved nor duplicated. A new one goes to the front,
        // and the saved JSON is rewritten.
        if (!labsList.contains(searChStr)) {
            labsList.add(0, searChStr);
            saveHistoryTxt(labsList);
            labels.setLabels(labsList, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }
            });
        }
        // The keyboard is hidden while the box still has focus, which gives it the window token.
        hideSoftKeyboard(this);
        searchEdit.clearFocus();
        // Starts the refresh that reaches searMethed(true), which reads the query back out of
        // searchEdit, so the text has to be set before this.
        searchRefreshLayout.autoRefresh();
    }

    private void showUnSearChState(String searCh) {
        searchTxt.setText("");
        searchEdit.setText(searCh);
        searchMoreLayout.setVisibility(View.VISIBLE);
        goodsLayout.setVisibility(View.GONE);
        searchTxt.setVisibility(View.GONE);
    }

    /**
     * 获取缓存数据
     */
    public List<String> getHistory(String history) {
        List<String> names = new ArrayList<>();
        // Malformed JSON makes Gson throw. A null result from parsing falls back to the empty
        // list.
        if (history != null) {
            List<String> parsed = gson.fromJson(history, new TypeToken<List<String>>() {
            }.getType());
            if (parsed != null) {
                names = parsed;
            }
        }
        return names;
    }

    private void saveHistoryTxt(List<String> list) {
        factory.putString("search", gson.toJson(list));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Only the keyboard's search action is consumed. Returning false leaves other actions to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = searchEdit.getText().toString();
            // Saving first means showSearChState finds the query already present and does not add
            // it again. In "special" mode this is the only place the query is saved before the
            // screen closes.
            saveCondition(search);//保存搜索记录
            searchMethed(search);//执行搜索
            hideSoftKeyboard(this);//影藏软键盘
            flag = true;
        }
        return flag;
    }

    /***保存输入条件***/
    private void saveCondition(String search) {
        if (!labsList.contains(search)) {
            labsList.add(0, search);
            saveHistoryTxt(labsList);
            labels.setLabels(labsList, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }
            });
        }
    }

    /**
     * 搜索
     */
    private void searchMethed(String search) {
        // In "special" mode the query goes back to the caller as the "search" extra and the screen
        // closes without running a search.
        if (!StringUtils.isEmpty(txtType) && "special".equals(txtType)) {
            Intent intent = new Intent();
            intent.putExtra("search", search);
            setResult(RESULT_OK, intent);
            ActivityUtil.goBack(this);
        } else {
            showSearChState(search);
        }
    }

    /**
     * 加载Tablayout
     */
    private void loadTabLayout() {
        hotTablayout.setTabIndicatorFullWidth(false);
        hotTablayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        hotTablayout.setSelectedTabIndicatorColor(0xffffd600);
        hotTablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // The listener is registered before the tabs are added, so the selection TabLayout makes
        // when the first tab is added reaches onTabSelected and styles that tab.
        hotTablayout.addOnTabSelectedListener(this);
        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tab = hotTablayout.newTab();
            View tabView = View.inflate(this, R.layout.layout_tablayout, null);
            TextView txt = tabView.findViewById(R.id.tablayout_title);
            ImageView image = tabView.findViewById(R.id.tablayout_image);
            // Only the "价格" tab carries the sort arrow image.
            if (tabTitle[i].equals("价格")) {
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.sort_all);
            } else {
                image.setVisibility(View.GONE);
            }
            txt.setText(tabTitle[i]);
            // The custom view is set before addTab because every tab callback reads the title and
            // image from it.
            tab.setCustomView(tabView);
            hotTablayout.addTab(tab);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tabtxt = tab.getCustomView().findViewById(R.id.tablayout_title);
        String title = tabtxt.getText().toString();
        tabtxt.setTextColor(0xff333333);
        tabtxt.setTextSize(16);
        tabtxt.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        // Selecting the "价格" tab always starts ascending, with discountFlag set to true.
        if (title.equals("价格")) {
            changeArrow(tab, true, false);
        }
        // Reloads only while results are shown, so switching tabs from the history panel makes no
        // request.
        if (goodsLayout.getVisibility() == View.VISIBLE) {
            searchRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabtxt = tab.getCustomView().findViewById(R.id.tablayout_title);
        String title = tabtxt.getText().toString();
        tabtxt.setTextColor(0xff707070);
        tabtxt.setTextSize(13);
        tabtxt.getPaint().setTypeface(Typeface.DEFAULT);
        // Leaving the "价格" tab resets its icon and also sets discountFlag back to true.
        if (title.equals("价格")) {
            changeArrow(tab, true, true);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TextView tabtxt = tab.getCustomView().findViewById(R.id.tablayout_title);
        String title = tabtxt.getText().toString();
        if (title.equals("价格")) {
            // Each reselect flips the direction. Select gives true (ASC), a reselect gives false
            // (DESC), and another gives true again. Reselecting any other tab does nothing.
            changeArrow(tab, !discountFlag, false);
            searchRefreshLayout.autoRefresh();
        }
    }

    private void changeArrow(TabLayout.Tab tab, boolean flag, boolean isInit) {
        ImageView image = tab.getCustomView().findViewById(R.id.tablayout_image);
        // isInit picks the neutral icon for a tab being left and the up icon otherwise. Either
        // way, the direction is stored from flag.
        if (isInit) {
            image.setImageResource(R.mipmap.sort_all);
        } else {
            image.setImageResource(R.mipmap.sort_up);
        }
        discountFlag = flag;
        RotateUtils.rotateArrow(image, flag);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        DBLog.i(TAG, "刷新");
        searMethed(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        searMethed(false);
    }

    private void searMethed(boolean isrefresh) {
        this.isRefresh = isrefresh;
        // For example, a refresh sets page to 1, and two load-mores then ask for pages 2 and 3.
        if (isrefresh) {
            page = 1;
        } else {
            page++;
        }
        String seltab = "";
        // With no tab selected the position is -1, which leaves seltab empty and falls to the last
        // branch below.
        int selectedTabPosition = hotTablayout.getSelectedTabPosition();
        if (selectedTabPosition == 0) {
            seltab = "id";
        } else if (selectedTabPosition == 1) {
            seltab = "minPrice";
        } else if (selectedTabPosition == 2) {
            seltab = "sellerCount";
        }
        // For example, with the "价格" tab selected and reselected once, discountFlag is false. A
        // load-more after page 1 then calls getSearGoods(query, "minPrice", "DESC", categoryId,
        // tags, 2). Sales always sorts DESC, and the default tab sends an empty order.
        if (seltab.equals("minPrice")) {
            otherPresnter.getSearGoods(searchEdit.getText().toString(), seltab, discountFlag ? "ASC" : "DESC", categoryId, tags, page);
        } else if (seltab.equals("sellerCount")) {
            otherPresnter.getSearGoods(searchEdit.getText().toString(), seltab, "DESC", categoryId, tags, page);
        } else {
            otherPresnter.getSearGoods(searchEdit.getText().toString(), seltab, "", categoryId, tags, page);
        }
    }

    @Override
    public void onObject(Object result, String typeId) {

    }

    @Override
    public void onList(List result, String typeId) {
        // Only search answers touch the list. The spinners below are stopped for any typeId.
        if (typeId.equals("getSearGoods")) {
            if (isRefresh) {
                // A refresh replaces the items and a load-more appends them. The empty view
                // depends on the total after this step, not on the size of this page.
                goodsAdater.addAndClear(result);
            } else {
                goodsAdater.addDataList(result);
            }
            if (goodsAdater.getItemCount() == 0) {
                layoutEmpty.setVisibility(View.VISIBLE);
                searchReycler.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.GONE);
                searchReycler.setVisibility(View.VISIBLE);
            }
            searchEdit.clearFocus();
        }
        searchRefreshLayout.finishLoadMore();
        searchRefreshLayout.finishRefresh();
    }

    @Override
    public void onError(String errorMsg, String typeId) {
        // Stops both spinners on failure so neither stays running. A failed load-more page is
        // asked for again by the next load-more.
        searchRefreshLayout.finishRefresh();
        searchRefreshLayout.finishLoadMore();
        if (!isRefresh && "getSearGoods".equals(typeId)) page--;
        DBLog.showToast(SearchAty.this, errorMsg);
    }

    @Override
    public void inSearchGoodsClick(GoodTag goodTag) {
        Bundle bundle = new Bundle();
        // The goods detail screen receives the item id under "productId".
        bundle.putString("productId", goodTag.getId());
        ActivityUtil.next(SearchAty.this, GoodsDetailAty.class, bundle);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // The window token comes from the focused view. With nothing focused, the method does
        // nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
