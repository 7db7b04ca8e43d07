/*
 * Shows red-record entries in a RecyclerView, each row with a name, a date and a signed, coloured
 * amount. The adapter owns its own list. Callers replace that list with addAndClear or append to
 * it with addDataList, and both methods trigger a full redraw. After that, getItemCount and
 * onBindViewHolder read the new contents.
 */
package com.draberia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.draberia.shop.R;
import com.draberia.shop.entity.RedRecord.RedRecordListBean;
import com.draberia.shop.utils.AmountUtils;

import java.util.ArrayList;

public class RedRecordAdapter extends RecyclerView.Adapter<RedRecordAdapter.RedRecordViewHolder> {

    private static final String TAG = "RedRecordAdapter";
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty and is only cleared and refilled, never replaced, so getItemCount is zero until
     * data arrives.
     */
    private ArrayList<RedRecordListBean> redRecordListBeans = new ArrayList<>();

    public RedRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RedRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RedRecordViewHolder(inflater.inflate(R.layout.item_red_record_list,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RedRecordViewHolder holder, int position) {
        RedRecordListBean redRecordListBean = redRecordListBeans.get(position);
        holder.tvName.setText(redRecordListBean.getName());
        holder.tvDate.setText(redRecordListBean.getServerCreateTime());
        try {
            DBLog.i(TAG,"redRecordListBean.getSourceType():" + redRecordListBean.getSourceType());
            // Source type 0 is shown as a red gain with a plus sign, and every other value as a
            // minus in the txt_back colour. For amount 150 and type 0, the text is "+" followed by
            // changeF2Y(150).
            if (redRecordListBean.getSourceType() == 0) {
                holder.tvMonry.setTextColor(context.getResources().getColor(R.color.red));
                holder.tvMonry.setText("+"+ AmountUtils.changeF2Y(
                        Long.valueOf(redRecordListBean.getAmount())));
            } else {
                holder.tvMonry.setTextColor(context.getResources().getColor(R.color.txt_back));
                holder.tvMonry.setText("-"+ AmountUtils.changeF2Y(
                        Long.valueOf(redRecordListBean.getAmount())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvMonry.setText("0.00");
        }
    }

    @Override
    public int getItemCount() {
        return redRecordListBeans.size();
    }

    /**
     * Replaces the whole list; a null argument leaves it empty.
     */
    public void addAndClear(ArrayList<RedRecordListBean> redRecordListBeansList) {
        this.redRecordListBeans.clear();
        if (redRecordListBeansList != null) {
            this.redRecordListBeans.addAll(redRecordListBeansList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list. A null argument changes nothing, but the adapter still redraws.
     */
    public void addDataList(ArrayList<RedRecordListBean> redRecordListBeansList) {
        if (redRecordListBeansList != null) {
            this.redRecordListBeans.addAll(redRecordListBeansList);
        }
        notifyDataSetChanged();
    }

    class RedRecordViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_monry)
        TextView tvMonry;

        public RedRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
