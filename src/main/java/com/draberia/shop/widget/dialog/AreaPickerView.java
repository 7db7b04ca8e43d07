/*
 * Dialog anchored to the bottom that walks a province, city and district tree in one RecyclerView,
 * swapping among three adapters as the level changes. Choosing a node marks it through its status
 * flag, copies its children into the next level's list and shows that level, so the caller's tree
 * nodes are modified. The callback receives two indexes when the chosen city has no districts,
 * otherwise three, and the dialog then closes. Tapping a tab header returns to that level without
 * clearing deeper choices.
 */
package com.draberia.shop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;
import com.draberia.shop.adapter.address.AreaAdapter;
import com.draberia.shop.adapter.address.CityAdapter;
import com.draberia.shop.adapter.address.ProvinceAdapter;
import com.draberia.shop.entity.address.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择弹框：依次选择省、市、区，选完区（或所选城市下没有区）时回调所选的下标并关闭。
 * 顶部的省、市、区标签可切回上一级重新选择
 */
public class AreaPickerView extends Dialog implements View.OnClickListener {

    /**
     * The caller's list is used as is; its nodes' status flags are changed by every check call.
     */
    private List<TreeNode> addressBeans;
    /**
     * Refilled in place by fill; these are the same list objects the city and district adapters
     * were created with.
     */
    private List<TreeNode> cityList = new ArrayList<>();
    private List<TreeNode> areaList = new ArrayList<>();
    private RecyclerView.Adapter[] adapters;
    private TextView[] tabs;
    private RecyclerView rvArea;
    /**
     * Currently shown level, 0 to 2, also used to index adapters and tabs.
     */
    private int level;
    /**
     * Remembered so the final callback can report the full path.
     */
    private int provinceIndex, cityIndex;
    private AreaPickerViewCallback areaPickerViewCallback;

    public AreaPickerView(@NonNull Context context, int themeResId, List<TreeNode> addressBeans) {
        super(context, themeResId);
        this.addressBeans = addressBeans;
        setContentView(R.layout.dialog_area_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapters = new RecyclerView.Adapter[]{new ProvinceAdapter(R.layout.item_area_picker_list, addressBeans),
                new CityAdapter(R.layout.item_area_picker_list, cityList), new AreaAdapter(R.layout.item_area_picker_list, areaList)};
        tabs = new TextView[]{findViewById(R.id.tv_province), findViewById(R.id.tv_city), findViewById(R.id.tv_area)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
        rvArea = findViewById(R.id.rv_area);
        rvArea.setLayoutManager(new LinearLayoutManager(context));
        // Rows get their click listener when attached, since the adapters create the row views; a
        // recycled row is simply given a fresh listener.
        rvArea.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is NO_POSITION when the row is no longer tied to an item, such
                        // as during a data change; onItemClick ignores it.
                        onItemClick(rvArea.getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    /**
     * 恢复上次的选择（省、市[、区]的下标）；为空时从选择省份开始
     */
    public void setSelect(int... indexes) {
        // Restoring always starts from a clean province level; fewer than two indexes stops there.
        check(addressBeans, -1);
        tabs[0].setText("请选择");
        tabs[1].setVisibility(View.GONE);
        tabs[2].setVisibility(View.GONE);
        showLevel(0);
        if (indexes == null || indexes.length < 2) {
            return;
        }
        // Example: setSelect(3, 1, 4) selects province 3 and city 1; if that city has districts,
        // level 2 is shown and district 4 is marked. No callback fires and the dialog stays open.
        // Out-of-range indexes throw from List.get.
        selectProvince(indexes[0]);
        selectCity(indexes[1]);
        if (indexes.length > 2) {
            check(areaList, indexes[2]);
            tabs[2].setText(areaList.get(indexes[2]).getDname());
            adapters[2].notifyDataSetChanged();
        }
    }

    private void onItemClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (level == 0) {
            selectProvince(position);
        } else if (level == 1) {
            // A city with no districts finishes with two indexes; otherwise the district list is
            // shown.
            if (selectCity(position)) {
                complete(provinceIndex, cityIndex);
            }
        } else {
            check(areaList, position);
            tabs[2].setText(areaList.get(position).getDname());
            // Third level: the district index completes the path.
            complete(provinceIndex, cityIndex, position);
        }
    }

    private void selectProvince(int position) {
        provinceIndex = position;
        check(addressBeans, position);
        tabs[0].setText(addressBeans.get(position).getDname());
        fill(cityList, addressBeans.get(position).getChildren());
        tabs[1].setText("请选择");
        tabs[1].setVisibility(View.VISIBLE);
        tabs[2].setVisibility(View.GONE);
        showLevel(1);
    }

    /**
     * 选中城市，返回该城市下是否没有区
     */
    private boolean selectCity(int position) {
        cityIndex = position;
        check(cityList, position);
        tabs[1].setText(cityList.get(position).getDname());
        fill(areaList, cityList.get(position).getChildren());
        // Refreshes the city list to show the new mark, since the level stays 1 and showLevel is
        // not called.
        if (areaList.isEmpty()) {
            adapters[1].notifyDataSetChanged();
            return true;
        }
        tabs[2].setText("请选择");
        tabs[2].setVisibility(View.VISIBLE);
        showLevel(2);
        return false;
    }

    private void complete(int... indexes) {
        if (areaPickerViewCallback != null) {
            // The callback runs before dismiss; with no callback set the dialog still closes.
            areaPickerViewCallback.callback(indexes);
        }
        dismiss();
    }

    private void showLevel(int level) {
        this.level = level;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == level ? 0xFFFF4700 : 0xFF333333);
        }
        // Setting the adapter again and notifying makes status changes on the level's list show.
        rvArea.setAdapter(adapters[level]);
        adapters[level].notifyDataSetChanged();
    }

    private void fill(List<TreeNode> list, List<TreeNode> children) {
        list.clear();
        if (children != null) {
            list.addAll(children);
        }
        // Fresh children start unmarked; -1 matches no index.
        check(list, -1);
    }

    private void check(List<TreeNode> list, int index) {
        for (int i = 0; i < list.size(); i++) {
            // Every entry is rewritten, so at most one node per list is marked.
            list.get(i).setStatus(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only change the shown level; hidden tabs are GONE and so cannot be clicked.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_province:
                showLevel(0);
                break;
            case R.id.tv_city:
                showLevel(1);
                break;
            case R.id.tv_area:
                showLevel(2);
                break;
        }
    }

    public interface AreaPickerViewCallback {
        void callback(int... indexes);
    }
}
