/*
 * Shows one row per ordered good, where the buyer rates it, writes a comment and attaches photos,
 * and reports each input back through PublishCommentsListener by row position. onBindViewHolder
 * loads the good's image and chooses between the camera card and a three-column photo grid, based
 * on that row's entry in commentImages. It then hooks the rating bar, the camera card and the text
 * box to the listener. The caller owns the photo lists and hands new ones to refreshImage, which
 * redraws every row. orderGoods and commentImages are read at the same position, so commentImages
 * needs an entry for each good.
 */
package com.draberia.shop.adapter.order;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.velbelio.common.utils.DBLog;
import com.velbelio.common.widget.recyclerview.GridSpacingItemDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.jph.takephoto.model.TImage;
import com.draberia.shop.R;
import com.draberia.shop.adapter.CommentPhotoAdapter;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.order.ShopGoodInfoBean;
import com.draberia.shop.utils.glide.GlideUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PublishCommentsAdapter extends BaseAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten by every onBindViewHolder call, so it holds only the holder bound most recently.
     */
    private ViewHolder viewHolder;
    private PublishCommentsListener listener;
    private CommentPhotoAdapter commentPhotoAdapter;
    private CommentPhotoAdapter.CommentPhotoListener commentPhotoListener;
    private GridSpacingItemDecoration gridSpacingItemDecoration;
    /**
     * Goods to show, one row each; its size is the item count.
     */
    List<ShopGoodInfoBean> orderGoods;
    /**
     * Photo list per row, indexed like orderGoods. A null or empty entry shows the camera card
     * instead of the grid. The constructor and refreshImage replace this initial empty list.
     */
    private ArrayList<ArrayList<TImage>> commentImages = new ArrayList<>();
    /**
     * Set to the current row's photo list during each bind.
     */
    private ArrayList<TImage> images = new ArrayList<>();

    public PublishCommentsAdapter(Context context,
                                  PublishCommentsListener listener,
                                  CommentPhotoAdapter.CommentPhotoListener commentPhotoListener,
                                  List<ShopGoodInfoBean> orderGoods,
                                  ArrayList<ArrayList<TImage>> commentImages) {
        // BaseAdapter gets no list; rows come from orderGoods, which getItemCount also counts.
        super(null, context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.commentPhotoListener = commentPhotoListener;
        this.orderGoods = orderGoods;
        this.commentImages = commentImages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_publish_comments_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;
        ShopGoodInfoBean shopGoodInfoBean = orderGoods.get(position);
        DBLog.i(TAG, "url2:https://media.example/" + shopGoodInfoBean.getGoodImages());
        GlideUtils.loadImg(context, "https://media.example/" + shopGoodInfoBean.getGoodImages(), R.mipmap.mine_default_head, viewHolder.ivGoods);


        images = commentImages.get(position);

        // Null and empty lists take the same path: the camera card cv is shown and the grid is
        // hidden. For example, [] leaves cv VISIBLE and rv GONE, while a list of two photos hides
        // cv and shows a two-cell grid.
        if (images == null) {
            viewHolder.cv.setVisibility(View.VISIBLE);
            viewHolder.rv.setVisibility(View.GONE);

        } else if (images.size() == 0) {
            viewHolder.cv.setVisibility(View.VISIBLE);
            viewHolder.rv.setVisibility(View.GONE);
        } else {
            viewHolder.cv.setVisibility(View.GONE);
            viewHolder.rv.setVisibility(View.VISIBLE);
            // A new CommentPhotoAdapter is built on every bind and given this row's position and
            // photo list.
            commentPhotoAdapter = new CommentPhotoAdapter(context, position, images, commentPhotoListener);
            // Three columns, so five photos fill one line of three and a second line of two.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            viewHolder.rv.setLayoutManager(gridLayoutManager);
            // Each row's grid gets one decoration, added on its first pass, so later binds never
            // add a second one.
            if (viewHolder.rv.getItemDecorationCount() == 0) {
                gridSpacingItemDecoration = new GridSpacingItemDecoration(3, 20, false);
                viewHolder.rv.addItemDecoration(gridSpacingItemDecoration);
            }
            viewHolder.rv.setAdapter(commentPhotoAdapter);
        }

        // The position is stored as the card's tag because the click handler in addClick reads it
        // back from the view.
        viewHolder.cv.setTag(position);
        addClick(viewHolder.cv);

        viewHolder.ratingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                DBLog.i(TAG, "countSelected:" + countSelected);
                // position is the value captured at bind time; the listener receives it together
                // with the number of stars selected.
                listener.onStarClick(position, countSelected);
            }
        });

        // A recycled row still holds the watcher of the position it showed before; it is removed
        // so each edit reports this position alone.
        viewHolder.etComment.removeTextChangedListener((TextWatcher) viewHolder.etComment.getTag());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DBLog.i(TAG, "s:" + s.toString());
                // Sends the whole current text on every edit, so the listener always holds the
                // latest full comment for this position.
                listener.getCommentContent(position, s.toString());
            }
        };
        viewHolder.etComment.addTextChangedListener(watcher);
        // The watcher is saved as the tag so that the next bind of this row can find it and remove
        // it.
        viewHolder.etComment.setTag(watcher);

    }

    /**
     * Subscribes to clicks on the view. throttleFirst passes only the first click in each 1000 ms
     * window, so a quick double tap asks for the camera once. Only the cv id is handled, and
     * clicks on other views do nothing.
     */
    protected void addClick(final View view) {
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).map(new Function<Object, View>() {
            @Override
            public View apply(Object o) throws Exception {
                return view;
            }
        }).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                int id = view.getId();
                switch (id) {
                    case R.id.cv:
                        //调用拍照或相册的接口
                        int position = (int) view.getTag();
                        listener.onCameraClick(position);
                        break;
                }
            }
        });
    }

    /**
     * Replaces the photo lists with the caller's new ones and logs each photo's original path. It
     * then redraws all rows so that each grid or camera card matches its list. Every entry must be
     * non-null here, because the loop calls size() on each one.
     */
    public void refreshImage(ArrayList<ArrayList<TImage>> commentImages) {
        this.commentImages = commentImages;
        for (int i = 0; i < commentImages.size(); i++) {

            DBLog.i(TAG, "测试图片commentImages.get(i)" + i + "\t" + commentImages.get(i));

            ArrayList<TImage> images = commentImages.get(i);
            for (int j = 0; j < images.size(); j++) {
                DBLog.i(TAG, "测试图片images.get(j).toString():" + j + "\t" + images.get(j).getOriginalPath());
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The row count depends on orderGoods alone.
        return orderGoods.size();
    }

    /**
     * ButterKnife.bind fills these fields from the ids in their annotations.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_star)
        TextView tvStar;
        @BindView(R.id.ratingBar)
        XLHRatingBar ratingBar;
        @BindView(R.id.cl_star)
        ConstraintLayout clStar;
        @BindView(R.id.tv_border)
        TextView tvBorder;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.tv_camera)
        TextView tvCamera;
        @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.cv)
        CardView cv;
        @BindView(R.id.et_comment)
        EditText etComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks keyed by row position: a star count, a camera request and the comment text.
     */
    public interface PublishCommentsListener {
        void onStarClick(int position, int count);

        void onCameraClick(int position);

        void getCommentContent(int position, String content);

    }
}
