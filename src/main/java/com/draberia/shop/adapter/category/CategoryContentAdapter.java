/*
 * Shows one row per Category, with its name and a three-column grid of that category's children.
 * Each bind gives the row's nested list a new CategoryGoodsAdapter that reports taps back to this
 * adapter. This adapter then passes the tapped Category on to the CategoryContentListener given at
 * construction. The list, context and inflater used here are inherited from BaseAdapter.
 */
package com.draberia.shop.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.velbelio.common.widget.recyclerview.MyScrollView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.Category;

import java.util.List;

public class CategoryContentAdapter extends BaseAdapter<CategoryContentAdapter.ViewHolder>
        implements CategoryGoodsAdapter.CategoryImageListener {

    /**
     * Receives every child tap forwarded from the nested grids. It is not null-checked, so a null
     * listener fails on the first tap.
     */
    private CategoryContentListener contentListener;

    public CategoryContentAdapter(Context context, List list, CategoryContentListener contentListener) {
        super(list, context);
        this.contentListener = contentListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_category_content_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is raw, so each element is cast here. An element that is not a Category throws
        // ClassCastException.
        Category category = (Category) list.get(position);
        holder.categoryContentTitle.setText(category.getName());
        // getItem supplies the children shown in this row's nested grid.
        loadCategory(holder.categoryContentImages, category.getItem());
    }

    @Override
    public void onCategoryImageClick(Category category) {
        contentListener.onCategoryContentClick(category);
    }

    private void loadCategory(MyReyclerView rv, List<Category> list) {
        CategoryGoodsAdapter adapter =
                new CategoryGoodsAdapter(context, list, this);
        // Children are placed three per grid row. For example, seven children fill grid rows of 3,
        // 3 and 1.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setAdapter(adapter);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_content_title)
        TextView categoryContentTitle;
        @BindView(R.id.category_content_images)
        MyReyclerView categoryContentImages;
        @BindView(R.id.category_item_layout)
        MyScrollView categoryItemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView; a missing view fails here rather
            // than later.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CategoryContentListener {
        void onCategoryContentClick(Category category);
    }
}
