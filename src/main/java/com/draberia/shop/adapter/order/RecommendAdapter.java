/*
 * Shows rows of the recommended-goods item layout. It reports a fixed five rows and binds no data
 * to them, so every row shows the layout exactly as inflated.
 */
package com.draberia.shop.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.draberia.shop.R;

public class RecommendAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    public RecommendAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(inflater.inflate(R.layout.layout_recommended_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed and unrelated to any data, so the list always has five rows.
        return 5;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind is called, but this holder declares no bound fields.
            ButterKnife.bind(this, itemView);
        }
    }

}
