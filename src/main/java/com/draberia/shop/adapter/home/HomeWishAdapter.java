/*
 * Supplies three static rows from layout_home_wish_item, with no data source and no view binding.
 * It extends RecyclerView.Adapter directly, not BaseAdapter, so it keeps its own context and
 * inflater.
 */
package com.draberia.shop.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draberia.shop.R;

//心选
public class HomeWishAdapter extends RecyclerView.Adapter<HomeWishAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    public HomeWishAdapter(Context context) {
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_home_wish_item, parent, false));
    }

    /**
     * Nothing is bound, so reused rows show whatever the inflated layout holds.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three whatever the data.
        return 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
