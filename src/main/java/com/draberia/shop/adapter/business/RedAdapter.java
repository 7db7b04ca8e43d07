/*
 * Shows a single-selection list of RedDetailBean entries whose first entry always reads "全部" in
 * place of its name. The row at selectIndex gets the indicator and larger text in colour
 * 0xFFFF4700. A throttled click moves selectIndex, redraws every row and reports the position to
 * the listener.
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

import com.velbelio.common.utils.DBLog;
import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.business.RedDetailBean;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RedAdapter extends BaseAdapter<RedAdapter.ViewHolder> {


    private RedListener redListener;
    /**
     * Index of the highlighted row, starting at the first entry, which is the "全部" row.
     */
    private int selectIndex = 0;

    public RedAdapter(Context context, RedListener redListener, List redList) {
        super(redList, context);
        this.redListener = redListener;
        // redList must be non-null because its size is read here.
        DBLog.i(TAG, "redList:" + redList.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_red_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Both branches set every property because holders are reused; INVISIBLE keeps the
        // indicator's space so the text does not shift between states.
        if (selectIndex == position) {
            holder.redIndicator.setVisibility(View.VISIBLE);
            holder.redContent.setTextColor(0xFFFF4700);
            holder.redContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            holder.redIndicator.setVisibility(View.INVISIBLE);
            holder.redContent.setTextColor(0xFF333333);
            holder.redContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        RedDetailBean bean = (RedDetailBean) list.get(position);
        // Position 0 ignores the bean's name, yet the entry there must still be a RedDetailBean
        // because the cast above runs for every position.
        holder.redContent.setText(position == 0 ? "全部" : bean.getName());
        addClick(holder.redContentLayout, position);
    }

    @Override
    public int getItemCount() {
        // Every list entry is a row, the leading "全部" entry included.
        return list.size();
    }

    protected void addClick(final View view, final int position) {
        // throttleFirst passes only the first click in each 1000 ms window, and map swaps the
        // click event for the view.
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).map(new Function<Object, View>() {
            @Override
            public View apply(Object o) throws Exception {
                return view;
            }
        }).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // With no listener a click changes nothing. Tapping the selected row again still
                // redraws and reports it, because no same-position check is made.
                if (redListener != null) {
                    selectIndex = position;
                    notifyDataSetChanged();
                    redListener.onRedClick(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.red_indicator)
        View redIndicator;
        @BindView(R.id.red_content)
        TextView redContent;
        @BindView(R.id.red_content_layout)
        LinearLayout redContentLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RedListener {
        void onRedClick(int position);
    }

}
