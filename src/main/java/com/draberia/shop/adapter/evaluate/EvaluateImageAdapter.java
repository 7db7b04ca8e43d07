/*
 * Displays a list of image URLs, one per row, loading each with Glide into the row's ImageView. A
 * default image shows while loading and on failure. Row count and content come from the imageList
 * given to the constructor, not from BaseAdapter's list. onClick forwards clicks on the row layout
 * to EvaluateListener.onEvaluateClick.
 */
package com.draberia.shop.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velbelio.common.utils.DBLog;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateImageAdapter extends BaseAdapter<EvaluateImageAdapter.ViewHolder> implements View.OnClickListener,ImageGridAdapter.ImageClickListener {

    /**
     * Backs both getItemCount and onBindViewHolder. The constructor replaces this empty list with
     * the caller's own reference, so later changes to that list show after a notify, and a null
     * list makes getItemCount throw.
     */
    private List<String> imageList = new ArrayList<>();


    private EvaluateListener evaluateListener;

    private final String TAG = "EvaluateImageAdapter";
    public EvaluateImageAdapter(Context context,EvaluateListener evaluateListener,List<String> imageList) {
        // BaseAdapter receives null data because this adapter overrides getItemCount and reads
        // imageList instead.
        super(null, context);
        this.evaluateListener = evaluateListener;
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_evaluate_image_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String image = imageList.get(position);
        DBLog.i(TAG, "图片：" + image);
        // DiskCacheStrategy.ALL keeps both source and resized images on disk. image_defualt serves
        // as both the placeholder and the error image.
        Glide.with(context).load(image)
                .placeholder(R.mipmap.image_defualt)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.image_defualt)
                .listener(new RequestListener<Object, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    // The drawable is set directly, then false is returned so Glide still applies
                    // it to the target as usual. onException likewise returns false, which lets
                    // the error image appear.
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.iv.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(holder.iv);
    }

    @Override
    public void onClick(View v) {
        // Only a click on the row layout is forwarded; clicks from any other view are ignored.
        if (v.getId() == R.id.evaluate_item_layout) {
            evaluateListener.onEvaluateClick();

        }
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public void onItemClick() {
        DBLog.i(TAG, "点击了图片");
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;

        @BindView(R.id.evaluate_item_layout)
        LinearLayout evaluateItemLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface EvaluateListener{
        void onEvaluateClick();
    }
}
