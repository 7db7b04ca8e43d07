/*
 * Shows a two-pane category browser: top-level categories in one list and the items of the chosen
 * category in a pull-to-refresh list. A CategoryPresenter fetches the category tree. Its answer
 * comes back through onList, which refills both adapters and selects the first category; onError
 * shows a toast instead. Both paths end the refresh animation. Tapping a category swaps the
 * content list to that category's items, and tapping an item or the search box opens SearchAty
 * with the filter passed in a Bundle.
 */
package com.draberia.shop.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.category.CategoryContentAdapter;
import com.draberia.shop.adapter.category.CategoryTitleAdapter;
import com.draberia.shop.base.BaseMvpFragment;
import com.draberia.shop.entity.Category;
import com.draberia.shop.presenter.category.CategoryPresenter;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.search.SearchAty;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseMvpFragment<CategoryPresenter> implements CategoryTitleAdapter.CategoryTitleListener, View.OnClickListener, CategoryContentAdapter.CategoryContentListener, OnRefreshListener {
    @BindView(R.id.category_search)
    TextView categorySearch;
    @BindView(R.id.category_title_list)
    RecyclerView categoryTitleList;
    @BindView(R.id.category_content_list)
    MyReyclerView categoryContentList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;

    private CategoryPresenter categoryPresenter;
    private CategoryTitleAdapter titleAdapter;
    private CategoryContentAdapter contentAdapter;
    private MainHomeActivity mainHomeActivity;

    private List<Category> categoryTitles;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this casts the host to MainHomeActivity and creates and
        // attaches the presenter. It therefore needs that host, and it must run before any call
        // that uses the presenter or the activity.
        mainHomeActivity = (MainHomeActivity) getActivity();
        categoryPresenter = new CategoryPresenter(mainHomeActivity);
        categoryPresenter.attachView(this);
        return R.layout.fragment_category;
    }

    @Override
    protected void initUI(View view) {
        // The empty view starts hidden; only a tree with no categories shows it.
        layoutEmpty.setVisibility(View.GONE);
        //加载菜单
        loadCategoryTitle();
        // 加载内容
        loadCategoryContent();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        addClick(categorySearch, this);
    }

    @Override
    public void fetchData() {
        // The result comes back through onList under the method name getCategoryTree, or through
        // onError.
        categoryPresenter.getCategoryTree();
    }

    @Override
    public void onObject(Object t, String method) {

    }

    @Override
    public void onList(List t, String method) {
        // Only the category tree is handled; results for any other method name are ignored.
        if (method.equals("getCategoryTree")) {
            this.categoryTitles = t;
            // Resetting the highlight to the first title keeps it in step with the content list
            // below, which is filled from item 0.
            titleAdapter.selectPosition = 0;
            titleAdapter.addAndClear(this.categoryTitles);
            // The first category's items fill the content list by default. A tree with no
            // categories empties it and shows the empty view instead.
            layoutEmpty.setVisibility(t.isEmpty() ? View.VISIBLE : View.GONE);
            contentAdapter.addAndClear(t.isEmpty() ? null : categoryTitles.get(0).getItem());
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(String error, String method) {
        DBLog.showToast(mainHomeActivity, error);
        // Any failure, whatever the method, stops the refresh indicator so that a pull does not
        // keep spinning.
        smartRefreshLayout.finishRefresh();
    }

    /**
     * 加载菜单
     */
    private void loadCategoryTitle() {
        titleAdapter = new CategoryTitleAdapter(mainHomeActivity, new ArrayList<>(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mainHomeActivity);
        categoryTitleList.setLayoutManager(layoutManager);
        categoryTitleList.setAdapter(titleAdapter);
    }

    /**
     * 加载内容
     */
    private void loadCategoryContent() {
        // A pull on the layout calls onRefresh, which reloads the whole tree.
        smartRefreshLayout.setOnRefreshListener(CategoryFragment.this);
        contentAdapter = new CategoryContentAdapter(mainHomeActivity, new ArrayList<>(), this);
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(mainHomeActivity);
        categoryContentList.setLayoutManager(contentLayoutManager);
        categoryContentList.setAdapter(contentAdapter);
    }

    /**
     * 菜单的点击事件
     *
     * @param position 点击的菜单位置
     */
    @Override
    public void onCategoryTitleClick(int position) {
        // Reads from the list stored by the last onList, so the position must index into that
        // list; no request is made.
        contentAdapter.addAndClear(categoryTitles.get(position).getItem());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category_search:
                // The plain search box opens SearchAty with every filter empty and txtType set to
                // normal. A category tap differs: it sets only categoryId and leaves txtType out.
                Bundle bundle = new Bundle();
                bundle.putString("search", "");
                bundle.putString("categoryId", "");
                bundle.putString("tags", "");
                bundle.putString("txtType", "normal");
                ActivityUtil.next(mainHomeActivity, SearchAty.class, bundle);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Sends the same request as fetchData; onList or onError then ends the refresh.
        categoryPresenter.getCategoryTree();
    }

    /**
     * 点击菜单内容回调
     */
    @Override
    public void onCategoryContentClick(Category category) {
        DBLog.i(TAG, "点击的类型：" + category.toString());
        Bundle bundle = new Bundle();
        bundle.putString("search", "");
        // Only the category id narrows the search; the text and tags stay empty.
        bundle.putString("categoryId", category.getId());
        bundle.putString("tags", "");
        ActivityUtil.next(mainHomeActivity, SearchAty.class, bundle);
    }
}
