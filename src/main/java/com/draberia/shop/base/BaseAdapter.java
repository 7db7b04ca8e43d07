/*
 * Holds the row list by reference, so the caller's list and the adapter change together. Both
 * update methods modify it in place and then redraw every row.
 */
package com.draberia.shop.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the list adapters: keeps the context, an inflater and the row list. addAndClear replaces
 * the rows, addDataList appends a page.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final String TAG = this.getClass().getSimpleName();

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * A raw type: subclasses cast each element in onBindViewHolder, so an element of the wrong
     * type fails only there.
     */
    protected List list;

    public BaseAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addAndClear(List data) {
        // A null data argument leaves the list empty but still triggers a redraw.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addDataList(List data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
