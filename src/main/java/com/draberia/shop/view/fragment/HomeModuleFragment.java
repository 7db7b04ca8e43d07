/*
 * Shows one page of home-page module entries as a five-column grid. The list of HomeItem and the
 * click listener come only from the two-argument constructor. Both are handed to a
 * HomeModuleAdapter when the view is created.
 */
package com.draberia.shop.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velbelio.common.widget.recyclerview.GridSpacingItemDecoration;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.draberia.shop.R;
import com.draberia.shop.adapter.home.HomeModuleAdapter;
import com.draberia.shop.entity.home.HomeItem;

import java.util.List;

/**
 * @description 首页模块的 Fragment
 */
public class HomeModuleFragment extends Fragment {
    /**
     * Looked up by hand in onCreateView rather than bound, and replaced each time the view is
     * inflated.
     */
    MyReyclerView rvData;

    private List<HomeItem> list;
    private HomeModuleAdapter moduleAdapter;
    private HomeModuleAdapter.HomeModuleListener listener;

    public HomeModuleFragment(List<HomeItem> list, HomeModuleAdapter.HomeModuleListener listener) {
        this.list = list;
        this.listener = listener;
    }

    /**
     * Leaves the list and the listener null; only the other constructor supplies them.
     */
    public HomeModuleFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_module, container, false);
        rvData = view.findViewById(R.id.rv_data);
        loadModule();
        return view;
    }


    /**
     * 加载 首页模块
     */
    private void loadModule() {
        moduleAdapter = new HomeModuleAdapter(getActivity(), list, listener);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rvData.setLayoutManager(gridLayoutManager);
        // The decoration's column count matches the grid's five spans, so the spacing lines up
        // with the columns.
        rvData.addItemDecoration(new GridSpacingItemDecoration(5, 20, false));//item间距
        rvData.setAdapter(moduleAdapter);
    }

}
