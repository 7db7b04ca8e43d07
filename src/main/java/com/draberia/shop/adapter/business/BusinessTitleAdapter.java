/*
 * Shows a single-selection list of Level2Bean category titles, with the row at selectPosition
 * highlighted. Each bind restyles its row from selectPosition and attaches a throttled click
 * stream. A click on a different row moves selectPosition, redraws every row and reports the new
 * position to the listener.
 */
package com.draberia.shop.adapter.business;

import android.content.Context;
import android.util.TypedValue;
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
import com.draberia.shop.entity.business.Level2Bean;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BusinessTitleAdapter extends BaseAdapter<BusinessTitleAdapter.ViewHolder> {

    /**
     * Index of the highlighted row, starting at the first; since binds read it, an outside change
     * shows only after the adapter redraws.
     */
    public int selectPosition = 0;
    private CategoryTitleListener categoryTitleListener;

    public BusinessTitleAdapter(Context context, List list, CategoryTitleListener categoryTitleListener) {
        super(list, context);
        this.categoryTitleListener = categoryTitleListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_business_title_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Level2Bean data = (Level2Bean) list.get(position);

        // Every style property is set in both branches because holders are reused. The selected
        // row gets the indicator, text colour 0xFFFF4700 at 15sp and background 0xFFF2F2F2; the
        // others get a white background, 0xFF333333 text at 12sp and an indicator removed from
        // layout.
        if (selectPosition == position) {
            holder.categoryIndicator.setVisibility(View.VISIBLE);
            holder.categoryTitle.setTextColor(0xFFFF4700);
            holder.categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.llItemLayout.setBackgroundColor(0xFFF2F2F2);
        } else {
            holder.categoryIndicator.setVisibility(View.GONE);
            holder.llItemLayout.setBackgroundColor(0xFFFFFFFF);
            holder.categoryTitle.setTextColor(0xFF333333);
            holder.categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        holder.categoryTitle.setText(data.getLevle2());
        addClick(holder.llItemLayout, position);
    }

    protected void addClick(final View view, final int position) {
        // throttleFirst lets only the first click in each 1000 ms window through, so a quick
        // double tap reports once; map swaps the click event for the view.
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).map(new Function<Object, View>() {
            @Override
            public View apply(Object o) throws Exception {
                return view;
            }
        }).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                if (view.getId() == R.id.ll_item_layout) {
                    // Tapping the already selected row is ignored, so the listener fires only on a
                    // change, and the full redraw clears the old highlight.
                    if (selectPosition == position) return;
                    selectPosition = position;
                    notifyDataSetChanged();
                    categoryTitleListener.onCategoryTitleClick(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_indicator)
        View categoryIndicator;
        @BindView(R.id.category_title)
        TextView categoryTitle;
        @BindView(R.id.ll_item_layout)
        LinearLayout llItemLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface CategoryTitleListener {
        void onCategoryTitleClick(int position);
    }
}
