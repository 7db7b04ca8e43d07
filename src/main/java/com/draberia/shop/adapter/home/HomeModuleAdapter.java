/*
 * Shows the home page's function entries, each a picture and a name from a HomeItem, and passes
 * throttled taps to HomeModuleListener. The holder binds its views through ButterKnife on
 * creation. Each bind builds the image URL from the fixed asset host plus getImage, logs it, loads
 * it through GlideUtils and attaches a click stream.
 */
package com.draberia.shop.adapter.home;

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

import com.velbelio.common.utils.DBLog;
import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.home.HomeItem;
import com.draberia.shop.utils.glide.GlideUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeModuleAdapter extends BaseAdapter<HomeModuleAdapter.ViewHolder> {

    private HomeModuleListener moduleListener;

    public HomeModuleAdapter(Context context, List list, HomeModuleListener moduleListener) {
        super(list, context);
        this.moduleListener = moduleListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_home_module_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeItem homeItem = (HomeItem) list.get(position);
        // getImage is appended as is, so it must be a path relative to the host.
        String url = "https://shop-assets.example/" + homeItem.getImage();
        DBLog.i(TAG, "url:" + url);
        GlideUtils.loadImg(context, url, R.mipmap.image_defualt, holder.homeFunImage);
        holder.homeFunTxt.setText(homeItem.getName());
        // Each bind attaches a fresh click subscription; because it installs the layout's click
        // listener, the latest bind's homeItem is the one reported.
        addClick(holder.homeFunLayout, homeItem);
    }

    //添加防抖动
    protected void addClick(View view, HomeItem homeItem) {
        // throttleFirst lets the first tap through and drops the rest for one second: taps at 0,
        // 300 and 1100 ms call onModuleClick twice, at 0 and 1100.
        RxView.clicks(view)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(Object o) throws Exception {
                        return view;
                    }
                })
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        moduleListener.onModuleClick(homeItem);
                    }
                });
    }

    /**
     * Receives the HomeItem bound to the tapped entry.
     */
    public interface HomeModuleListener {
        void onModuleClick(HomeItem homeItem);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_fun_image)
        ImageView homeFunImage;
        @BindView(R.id.home_fun_txt)
        TextView homeFunTxt;
        @BindView(R.id.home_fun_layout)
        LinearLayout homeFunLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
