/*
 * Shows product evaluations as rows: avatar, name, star rating, time and product name, text,
 * browse, reply and like counts, and a three-column grid of attached images. Each row binds a
 * Comment from BaseAdapter's list. Counts arrive as strings, are defaulted to "0" for display and
 * are parsed when the like box is toggled. Liked state comes from commentLikeids, which refresh
 * replaces. Like toggles and row clicks both report to the EvaluateListener, with row clicks
 * throttled through RxView.
 */
package com.draberia.shop.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.good.Comment;
import com.draberia.shop.utils.glide.GlideUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EvaluateListAdapter extends BaseAdapter<EvaluateListAdapter.ViewHolder> implements ImageGridAdapter.ImageClickListener {


    /**
     * Ids of comments shown as liked. refresh copies ids into it, and each bind tests whether the
     * comment's getId is in it.
     */
    private ArrayList<String>commentLikeids = new ArrayList<>();

    private EvaluateListener evaluateListener;

    /**
     * list reaches BaseAdapter untyped; onBindViewHolder casts each element to Comment, so any
     * other type throws ClassCastException.
     */
    public EvaluateListAdapter(Context context, List list,EvaluateListener evaluateListener) {
        super(list, context);

        this.evaluateListener = evaluateListener;
    }


    @NonNull
    @Override
    public EvaluateListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_evaluate_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluateListAdapter.ViewHolder holder, int position) {
        final Comment comment = (Comment) list.get(position);

        DBLog.i(TAG, "comment.toString():"+comment.toString());
        GlideUtils.loadCircleImg(context, "https://images.shop.example/"+comment.getFromAvatar(),holder.evaluateHeadImage,R.mipmap.mine_default_head);
        holder.evaluateUserName.setText(comment.getFromName());
        holder.ratingBar.setCountSelected(comment.getStar());
        // Time and product name share one TextView, joined around a fixed label.
        holder.evaluateGoodsName.setText(comment.getServerCreateTime()+" 系列："+comment.getGoodName());
        holder.evaluateContent.setText(comment.getCommentContent());
        // A null count shows as "0"; likes and replies below use the same default.
        String browseStr = "0";
        if (comment.getBrowseNum()!=null){
            browseStr = comment.getBrowseNum();
        }

        String dianZanStr = "0";
        if (comment.getLikeNum()!=null){
            dianZanStr = comment.getLikeNum();
        }

        holder.evaluateDianzan.setText(dianZanStr);

        // A recycled holder keeps the listener of its previous row. Without removing it, the
        // setChecked below would change that older comment's count and notify the listener for it.
        holder.evaluateDianzan.setOnCheckedChangeListener(null);

        // Checked state comes only from commentLikeids. Toggling does not add to it, so a rebind
        // shows what refresh last supplied.
        if (commentLikeids.contains(comment.getId())){
            holder.evaluateDianzan.setChecked(true);
        }else{
            holder.evaluateDianzan.setChecked(false);
        }
        holder.evaluateDianzan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // likeNum starts at 0, so a null count counts as zero. Checking stores "1" and
                // unchecking stores "-1". A count of "7" becomes "8" when checked and "6" when
                // unchecked. A non-numeric count makes Integer.valueOf throw NumberFormatException
                // inside the listener.
                int likeNum = 0;
                if (isChecked){
                    if (comment.getLikeNum()!=null){
                      likeNum = Integer.valueOf(comment.getLikeNum());
                    }
                    likeNum = likeNum+1;
                    comment.setLikeNum(String.valueOf(likeNum));

                    holder.evaluateDianzan.setText(""+likeNum);

                }else{

                    if (comment.getLikeNum()!=null){
                        likeNum = Integer.valueOf(comment.getLikeNum());
                    }

                    likeNum = likeNum-1;
                    comment.setLikeNum(String.valueOf(likeNum));
                    holder.evaluateDianzan.setText(""+likeNum);
                }

                // The comment handed over already holds the updated count string.
                evaluateListener.onDianZanClick(comment,isChecked);
            }
        });

        String commentStr = "0";
        if (comment.getReplayNum()!=null){
            commentStr = comment.getReplayNum();
        }
        holder.evaluateComment.setText(commentStr);
        holder.evaluateBrowse.setText("浏览"+browseStr+"次");

        // Even with no file URLs, the grid gets a fresh empty adapter, so a recycled row drops the
        // images of the comment it showed before.
        if (StringUtils.isEmpty(comment.getFilesUrl())){
            loadComment(holder.evaluateImageList,new ArrayList<>());
        }else{
            // filesUrl holds URLs separated by commas: "a.jpg,b.jpg" gives two grid cells.
            // String.split drops trailing empty strings, so "a.jpg," gives one.
            String[] images = comment.getFilesUrl().split(",");
            List<String>urls = new ArrayList<>();
            for (int i=0;i<images.length;i++){
                urls.add(images[i]);
            }
            loadComment(holder.evaluateImageList,urls);
        }

        // Called on every bind so the row's click reports the comment currently bound to it.
        addClick(holder.evaluateItemLayout,comment);
    }

    @Override
    public void onItemClick() {
        DBLog.i(TAG, "点击了图片");
    }

    /**
     * Each call builds a new ImageGridAdapter with this adapter as its image click listener,
     * replacing whatever the grid showed before, and sets a three-column GridLayoutManager.
     */
    private void loadComment(MyReyclerView view, final List<String> list){
        ImageGridAdapter adapter = new ImageGridAdapter(context, list,this);

        view.setLayoutManager(new GridLayoutManager(context,3));

        view.setAdapter(adapter);
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.evaluate_head_image)
        ImageView evaluateHeadImage;

        @BindView(R.id.evaluate_goods_name)
        TextView evaluateGoodsName;

        @BindView(R.id.evaluate_content)
        TextView evaluateContent;

        @BindView(R.id.evaluate_browse)
        TextView evaluateBrowse;

        @BindView(R.id.evaluate_comment)
        TextView evaluateComment;

        @BindView(R.id.evaluate_user_name)
        TextView evaluateUserName;

        @BindView(R.id.evaluate_image_list)
        MyReyclerView evaluateImageList;

        @BindView(R.id.evaluate_item_layout)
        ConstraintLayout evaluateItemLayout;

        @BindView(R.id.evaluate_dianzan)
        CheckBox evaluateDianzan;


        @BindView(R.id.ratingBar)
        XLHRatingBar ratingBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }



    }


    /**
     * throttleFirst passes the first click and drops any more within the next 1000 ms, so a quick
     * double tap yields one onEvaluateClick. map turns each click event into the row view so the
     * subscriber can check its id. comment is the one captured at this bind.
     */
    protected void addClick(View view, final Comment comment) {
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(Object o) throws Exception {
                        return view;
                    }
                })
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        if (view.getId() == R.id.evaluate_item_layout) {
                            evaluateListener.onEvaluateClick(comment);
                        }
                    }
                });
    }

    /**
     * Receives row clicks and like toggles. onDianZanClick gets the comment after its like count
     * has been changed locally, together with the new checked state.
     */
    public interface EvaluateListener{
        void onEvaluateClick(Comment comment);
        void onDianZanClick(Comment comment,boolean isDianZan);
    }


    /**
     * Replaces the liked ids with the given ones, or clears them when null. It then rebinds every
     * row so each checkbox matches the new list.
     */
    public void refresh(ArrayList<String>commentLikeids){
        this.commentLikeids.clear();
        if (commentLikeids!=null){
            this.commentLikeids.addAll(commentLikeids);
        }
        notifyDataSetChanged();
    }
}
