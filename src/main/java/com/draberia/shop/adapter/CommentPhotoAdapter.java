/*
 * Shows up to six comment photos in one RecyclerView, plus a trailing camera cell while fewer than
 * six are chosen. getItemCount and onBindViewHolder together set the layout: with 1 to 5 images
 * there is one extra cell after the photos that shows the camera and the photo count, and with
 * exactly six every cell is a photo. Taps on a cell's delete icon or camera card are throttled and
 * passed to CommentPhotoListener with the index given at construction. A delete also carries the
 * photo's position. refreshImage swaps in a new list and redraws every cell.
 */
package com.draberia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velbelio.common.utils.DBLog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jph.takephoto.model.TImage;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CommentPhotoAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Passed unchanged to every listener callback, so the listener can tell which adapter a tap
     * came from.
     */
    private int index;
    private ArrayList<TImage> images = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Overwritten on each bind and only read inside onBindViewHolder.
     */
    private ViewHolder viewHolder;
    private CommentPhotoListener listener;

    public CommentPhotoAdapter(Context context, int index, ArrayList<TImage> images, CommentPhotoListener listener) {
        // The base class gets no list; this adapter reads its photos only from images.
        super(null, context);
        this.context = context;
        this.index = index;
        inflater = LayoutInflater.from(context);
        this.images = images;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the same layout. onBindViewHolder then shows either rlPhoto or
        // cvCamera.
        return new CommentPhotoAdapter.ViewHolder(inflater.inflate(R.layout.item_comment_photo_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        viewHolder = (CommentPhotoAdapter.ViewHolder) holder;
        DBLog.i(TAG,"position:"+position+"\timages.size:"+images.size());
        // With up to five photos, positions 0 to size-1 are photos and position size is the
        // camera cell. For example, 3 photos give photo cells 0-2 and the camera at 3, and no
        // photos give the camera alone at 0.
        if (images.size() < 6) {
            viewHolder.rlPhoto.setVisibility(View.VISIBLE);
            viewHolder.cvCamera.setVisibility(View.GONE);
            if(position == images.size()){
                viewHolder.rlPhoto.setVisibility(View.GONE);
                viewHolder.cvCamera.setVisibility(View.VISIBLE);
                // Here position equals images.size(), so the label is the number of photos already
                // chosen. For example, 3 photos show "3".
                viewHolder.tvPhotoNum.setText(position + "");
            }else{
                DBLog.i(TAG, "image:" + images.get(position).getCompressPath());
                // Loads the compressed file rather than the original image.
                Glide.with(context).load(new File(images.get(position).getCompressPath())).into(viewHolder.ivPhoto);
            }

        } else if (images.size() == 6) {
            // a recycled holder may still be showing the camera cell
            viewHolder.rlPhoto.setVisibility(View.VISIBLE);
            viewHolder.cvCamera.setVisibility(View.GONE);
            // With six photos getItemCount returns 6, so position runs 0 to 5 and is always a
            // valid index.
            Glide.with(context).load(new File(images.get(position).getCompressPath())).into(viewHolder.ivPhoto);
        }
        // The click handler reads this tag back. Because it is reset on every bind, a recycled
        // delete icon reports the position it currently shows.
        viewHolder.ivDelete.setTag(position);
        addClick(viewHolder.ivDelete);
        addClick(viewHolder.cvCamera);
    }

    protected void addClick(View view){
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(@NonNull Object o) throws Exception {
                        return view;
                    }
                }).subscribe(new Consumer<View>() {
            @Override
            public void accept(@NonNull View view) throws Exception {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Unboxes the Integer tag set in onBindViewHolder.
                        int position = (int) view.getTag();
                        listener.delete(index, position);
                        DBLog.i(TAG,"index:"+index);
                        break;
                    case R.id.cv_camera:
                        listener.onCommentPhotoCameraClick(index);
                        DBLog.i(TAG,"index:"+index);
                        break;
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // With 1 to 5 images the count is size+1 to make room for the camera cell, so 3 images
        // give 4 cells. With 6 images the count is 6. An empty list gives 1, the camera cell
        // alone.
        if (images.size() > 0 && images.size() < 6) {
            return images.size()+1;
        } else if (images.size() == 6) {
            return images.size();
        }
        return 1;
    }

    public void refreshImage(ArrayList<TImage> images) {
        this.images = images;
        // Rebinds every visible cell, which recomputes the item count and the camera's position
        // from the new list.
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive the adapter's index; delete also receives the position taken from the
     * delete icon's tag.
     */
    public interface CommentPhotoListener {
        public void onCommentPhotoCameraClick(int index);
        public void delete(int index,int position);
    }

    /**
     * Each cell shows either the rlPhoto group or the cvCamera card, never both. onBindViewHolder
     * switches them through visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.rl_photo)
        RelativeLayout rlPhoto;
        @BindView(R.id.iv_camera)
        ImageView ivCamera;
        @BindView(R.id.tv_photo_num)
        TextView tvPhotoNum;
        @BindView(R.id.cv_camera)
        CardView cvCamera;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
