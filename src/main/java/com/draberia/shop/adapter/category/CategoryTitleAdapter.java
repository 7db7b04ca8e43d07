/*
 * Shows a list of category names, and the row at selectPosition is drawn as selected. The selected
 * row gets a visible indicator, larger highlighted text and a shaded background. Tapping a
 * different row moves selectPosition, redraws every row through notifyDataSetChanged, and then
 * tells the CategoryTitleListener the new index. Tapping the row that is already selected does
 * nothing. Clicks on each row are throttled through an RxView stream attached when the row is
 * bound.
 */
package com.draberia.shop.adapter.category;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.Category;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CategoryTitleAdapter extends BaseAdapter<CategoryTitleAdapter.ViewHolder> {

    /**
     * Index of the selected row; it starts at the first row. It is public and is read only during
     * binding, so setting it directly shows no change until the rows are rebound.
     */
    public int selectPosition = 0;
    private CategoryTitleListener categoryTitleListener;

    public CategoryTitleAdapter(Context context, List list, CategoryTitleListener categoryTitleListener) {
        super(list, context);
        this.categoryTitleListener = categoryTitleListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_category_title_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Category category = (Category) list.get(position);
        // Both branches set the indicator, text color, text size and background. This means a
        // recycled holder never keeps the styling of the row it showed before.
        if (selectPosition == position) {
            holder.categoryIndicator.setVisibility(View.VISIBLE);
            holder.categoryTitle.setTextColor(0xFFFF4700);
            // Selected text is 16sp, against 14sp otherwise. COMPLEX_UNIT_SP makes the size follow
            // the system font scale.
            holder.categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.categoryItemLayout.setBackgroundColor(0xFFF2F2F2);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift when the selection moves.
            holder.categoryIndicator.setVisibility(View.INVISIBLE);
            holder.categoryItemLayout.setBackgroundColor(0xFFFFFFFF);
            holder.categoryTitle.setTextColor(0xFF333333);
            holder.categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        holder.categoryTitle.setText(category.getName());
        // position and category are captured here for the click handler at bind time.
        addClick(holder.categoryItemLayout, position, category);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_title)
        TextView categoryTitle;
        @BindView(R.id.category_indicator)
        View categoryIndicator;
        @BindView(R.id.category_item_layout)
        ConstraintLayout categoryItemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CategoryTitleListener {
        void onCategoryTitleClick(int position);
    }

    protected void addClick(final View view, final int position, final Category category) {
        // Only the first click in any 1000 ms window gets through, so a quick double tap causes a
        // single selection.
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(Object o) throws Exception {
                        return view;
                    }
                }).subscribe(new Consumer<View>() {
            @Override
            public void accept(View v) throws Exception {
                // Only the row container's id is handled; a view with any other id is ignored.
                switch (v.getId()) {
                    case R.id.category_item_layout:
                        // Tapping the row that is already selected returns early, with no redraw
                        // and no callback.
                        if (selectPosition == position) {
                            return;
                        }
                        selectPosition = position;
                        // Redraws all rows so the old selection is reset and the new one
                        // highlighted. For example, moving from 0 to 2 restyles both row 0 and row
                        // 2.
                        notifyDataSetChanged();
                        // The listener is called after selectPosition has changed, so it sees the
                        // new value.
                        categoryTitleListener.onCategoryTitleClick(position);
                        break;
                }
            }
        });
    }
}
