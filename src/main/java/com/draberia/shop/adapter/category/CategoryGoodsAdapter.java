/*
 * Shows a list of Category children as cells, each with a name and an icon loaded from a remote
 * address. Taps on a cell go to a CategoryImageListener. CategoryContentAdapter creates one of
 * these per content row and acts as its listener, so a tap here is passed up to that adapter's own
 * listener. Taps are throttled through an RxView click stream that is attached during binding.
 */
package com.draberia.shop.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.Category;
import com.draberia.shop.utils.glide.GlideUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CategoryGoodsAdapter extends BaseAdapter<CategoryGoodsAdapter.ViewHolder> {
    /**
     * Called for every click that passes the throttle. It is set once in the constructor.
     */
    private CategoryImageListener categoryImageListener;

    public CategoryGoodsAdapter(Context context, List list, CategoryImageListener categoryImageListener) {
        super(list, context);
        this.categoryImageListener = categoryImageListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_category_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final because the click subscription made in addClick captures it.
        final Category category = (Category) list.get(position);
        holder.categoryName.setText(category.getName());
        // The icon value is appended to a fixed base address, so the value is expected to be a
        // relative path.
        String url = "https://cdn.shop.example/" + category.getIcon();
        GlideUtils.loadImg(context, url, R.mipmap.image_defualt, holder.categoryImage);
        // The category captured here is what the listener receives, whatever the holder shows
        // later.
        addClick(holder.categoryItemLayout, category);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_image)
        ImageView categoryImage;
        @BindView(R.id.category_name)
        TextView categoryName;
        @BindView(R.id.category_item_layout)
        LinearLayout categoryItemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected void addClick(final View view, final Category category) {
        // throttleFirst passes the first click and drops any others in the next 1000 ms. For
        // example, taps at 0, 400 and 1100 ms deliver only the ones at 0 and 1100.
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(Object o) throws Exception {
                        // The click event carries no data, so it is mapped to the clicked view
                        // itself.
                        return view;
                    }
                }).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // Reports the category captured at bind time, not one looked up from the holder's
                // current position.
                categoryImageListener.onCategoryImageClick(category);
            }
        });
    }

    public interface CategoryImageListener {
        void onCategoryImageClick(Category category);
    }
}
