/*
 * Shows rows inflated from item_wait_comment_list, each holding a nested vertical goods list.
 * onCreateViewHolder inflates the row, and the ViewHolder fills its view fields through
 * ButterKnife. onBindViewHolder then gives the nested list a new layout manager, a divider the
 * first time only, and a fresh MyOrderGoodsAdapter. Item count and data handling come from
 * BaseAdapter, which receives null as its data here.
 */
package com.draberia.shop.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.widget.recyclerview.ItemDecoration;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;

public class CommentSuccessAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the adapter created on the most recent bind; every bind replaces it.
     */
    private MyOrderGoodsAdapter myOrderGoodsAdapter;
    /**
     * Holder from the most recent bind, overwritten on each onBindViewHolder call.
     */
    private ViewHolder viewHolder;



    public CommentSuccessAdapter(Context context) {
        super(null, context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_wait_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        viewHolder = (ViewHolder) holder;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        viewHolder.rvItemOrderList.setLayoutManager(layoutManager);
        // A recycled row keeps the divider it got on its first bind.
        if (viewHolder.rvItemOrderList.getItemDecorationCount() == 0)
            viewHolder.rvItemOrderList.addItemDecoration(new ItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider, 1));
        // The nested adapter is given null as its data, so what the inner list shows depends on
        // how MyOrderGoodsAdapter treats null.
        myOrderGoodsAdapter = new MyOrderGoodsAdapter(context, null);
        viewHolder.rvItemOrderList.setAdapter(myOrderGoodsAdapter);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, 2, so all rows share one pool of recycled holders.
        return 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_item_order_list)
        RecyclerView rvItemOrderList;
        @BindView(R.id.tv_status_two)
        TextView tvStatusTwo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills rvItemOrderList and tvStatusTwo through the matching ViewBinding class; both
            // views must exist in the row.
            ButterKnife.bind(this,itemView);
        }
    }
}
