/*
 * Shows a product's specification list as rows of key and value text. onCreateViewHolder inflates
 * item_good_param_list, and the holder fills its two TextViews through ButterKnife.
 * onBindViewHolder then reads the element at the position and writes its key and value.
 */
package com.draberia.shop.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.good.GoodDetail;

import java.util.List;

/** 商品详情规格 */
public class GoodsParamAdapter extends BaseAdapter<GoodsParamAdapter.ItemViewHolder> {

    public GoodsParamAdapter(Context context, List list) {
        super(list, context);
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_good_param_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Elements of the raw list must be GoodDetail.Params; any other type fails here with a
        // ClassCastException.
        GoodDetail.Params fzshGoodParamValues = (GoodDetail.Params) list.get(position);
        holder.itemTitle1.setText(fzshGoodParamValues.getKey());
        holder.itemTxt1.setText(fzshGoodParamValues.getValue());
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title_1)
        TextView itemTitle1;
        @BindView(R.id.item_txt_1)
        TextView itemTxt1;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the matching _ViewBinding class, which fills itemTitle1 and itemTxt1 and
            // throws if either id is absent from itemView.
            ButterKnife.bind(this, itemView);
        }
    }


}
