/*
 * Lists level-3 category names, one per row, and marks one row as selected by its text colour.
 * selectPosition is the only state shared between binding and clicks. A click stores the row's
 * position, rebinds every row through notifyDataSetChanged so the colour moves, and then passes
 * the row's name to the listener. setSelectPostiton moves the selection from outside but does not
 * refresh on its own.
 */
package com.draberia.shop.adapter.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 商家分类（三级）列表，选中行高亮
 */
public class BusinessCategoryAdapter extends BaseAdapter<BusinessCategoryAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row is shown as selected until a click or setSelectPostiton
     * changes it.
     */
    private int selectPosition = 0;
    private BusinessListener businessListener;

    public BusinessCategoryAdapter(Context context, List<String> list, BusinessListener businessListener) {
        super(list, context);
        this.businessListener = businessListener;
    }

    public void setSelectPostiton(int position) {
        selectPosition = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_business_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String level3 = (String) list.get(position);
        holder.businessCategoryName.setText(level3);
        // The colour is chosen by comparing the bound position with selectPosition. For example,
        // with selectPosition 2, only row 2 gets the first colour and every other row gets the
        // second.
        holder.businessCategoryName.setTextColor(selectPosition == position ? 0xFFFF4700 : 0xFF333333);
        addClick(holder.businessCategoryLayout, position);
    }

    protected void addClick(final View view, final int position) {
        // throttleFirst lets the first click through and drops further clicks on the same view for
        // one second afterwards.
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).map(new Function<Object, View>() {
            @Override
            public View apply(Object o) throws Exception {
                return view;
            }
        }).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // The selection is stored and all rows are redrawn before the listener runs, so
                // the list already highlights the clicked row when the listener is called.
                selectPosition = position;
                notifyDataSetChanged();
                businessListener.onBusinessClick((String) list.get(position));
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.business_category_name)
        TextView businessCategoryName;
        @BindView(R.id.business_category_layout)
        LinearLayout businessCategoryLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface BusinessListener {
        void onBusinessClick(String level3);
    }
}
