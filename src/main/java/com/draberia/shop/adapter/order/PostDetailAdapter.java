/*
 * Draws a logistics timeline. Adapter position 0 is an extra address row, and each later position
 * maps to list index position - 1. getItemCount adds that extra row only when there are records,
 * so an empty list shows nothing, not even the address. The sign flag and the address are read at
 * bind time, so set them before the list is shown or refresh afterwards.
 */
package com.draberia.shop.adapter.order;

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
import com.draberia.shop.entity.order.PostInfoBean;

import java.util.List;

/**
 * 物流详情时间轴：第一行是收货地址，下面是物流记录（最新的在上，高亮显示，已签收时标为“已签收”）
 */
public class PostDetailAdapter extends BaseAdapter<PostDetailAdapter.ViewHolder> {

    private boolean sign;
    private String address;

    public PostDetailAdapter(Context context, List<PostInfoBean> list) {
        super(list, context);
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_post_detail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the last row hides its connecting line, and INVISIBLE keeps the row's layout size.
        // For example, 3 records give 4 rows, and only row 3 has no line.
        holder.viewLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        if (position == 0) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("收");
            holder.tvContext.setText("[收货地址]" + address);
            holder.tvContext.setTextColor(0xFF333333);
            holder.tvTime.setVisibility(View.GONE);
            holder.viewDot.setBackgroundColor(0xFF333333);
            // The early return keeps the address row from reading a record. Every view it changes
            // is set again by the record branch, so recycled holders display correctly either way.
            return;
        }
        PostInfoBean data = (PostInfoBean) list.get(position - 1);
        // Row 1 holds list index 0, the newest record. Only that row shows the status label and
        // uses the highlight colours.
        boolean newest = position == 1;
        holder.tvStatus.setVisibility(newest ? View.VISIBLE : View.GONE);
        holder.tvStatus.setText(sign ? "已签收" : "运输中");
        holder.tvContext.setText(data.getContext());
        holder.tvContext.setTextColor(newest ? 0xFF333333 : 0xFF999999);
        holder.tvTime.setVisibility(View.VISIBLE);
        holder.tvTime.setText(data.getTime());
        holder.viewDot.setBackgroundColor(newest ? 0xFFFF4700 : 0xFFCCCCCC);
    }

    @Override
    public int getItemCount() {
        return list.isEmpty() ? 0 : list.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_dot)
        View viewDot;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_context)
        TextView tvContext;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
