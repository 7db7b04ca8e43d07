/*
 * Shows replies to a comment as rows with avatar, name, formatted time, text and a like checkbox.
 * onBindViewHolder reads a CommentReply.ListBean from the inherited list. The checkbox's checked
 * state comes from a list of liked ids that this adapter owns and that refresh replaces. Toggling
 * the box changes the bean's like count locally, then hands the bean and the new state to the
 * EvaluateListener.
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

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.widget.recyclerview.GridSpacingItemDecoration;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseAdapter;
import com.draberia.shop.entity.comment.CommentReply;
import com.draberia.shop.utils.DateUtils;
import com.draberia.shop.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateContentAdapter extends BaseAdapter<EvaluateContentAdapter.ViewHolder> implements ImageGridAdapter.ImageClickListener {

    /**
     * Ids of replies shown as liked. Each bind tests whether the reply's getId is in this list,
     * and refresh copies the caller's ids into it rather than keeping the caller's list.
     */
    private ArrayList<String>commentReplyLikeids = new ArrayList<>();

    private EvaluateListener evaluateListener;

    /**
     * list reaches BaseAdapter untyped, and onBindViewHolder casts each element to
     * CommentReply.ListBean, so an element of any other type throws ClassCastException on bind.
     */
    public EvaluateContentAdapter(Context context, List list,EvaluateListener evaluateListener) {
        super(list, context);

        this.evaluateListener = evaluateListener;
    }


    @NonNull
    @Override
    public EvaluateContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_evaluate_content_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluateContentAdapter.ViewHolder holder, int position) {
        final CommentReply.ListBean commentReplyBean = (CommentReply.ListBean) list.get(position);
        // The avatar path from the bean is appended to a fixed image host prefix and loaded as a
        // circular image.
        GlideUtils.loadCircleImg(context,"https://images.shop.example/"+commentReplyBean.getFromAvatar(),holder.evaluateContentHeadImage,R.mipmap.mine_default_head);
        holder.evaluateContentUserName.setText(commentReplyBean.getFromName());


        holder.evaluateTvTime.setText(DateUtils.format(commentReplyBean.getServerCreateTime()));

        // Concatenating with an empty string turns the numeric count into text; setText with a
        // bare int would be taken as a string resource id.
        holder.evaluateDianZan.setText(""+commentReplyBean.getLikeNum());

        holder.evaluateComment.setText(commentReplyBean.getContent());
        // A recycled holder still carries the listener from the row it showed before. Without
        // removing it, the setChecked below would fire that old listener, change the previous
        // bean's like count and notify the EvaluateListener for the wrong reply.
        holder.evaluateDianZan.setOnCheckedChangeListener(null);

        DBLog.i(TAG, "commentReplyBean.getId():" + commentReplyBean.getId());
        // Checked state comes only from commentReplyLikeids. Toggling does not add to that list,
        // so after a rebind the box shows whatever refresh last supplied.
        if (commentReplyLikeids.contains(commentReplyBean.getId())){
            holder.evaluateDianZan.setChecked(true);
        }else{
            holder.evaluateDianZan.setChecked(false);
        }

        // This listener is attached after the checked state is restored, so binding itself never
        // triggers it. It captures this row's bean and holder. For example, a reply with likeNum 4
        // becomes 5 and shows "5" when checked, and drops back to 4 when unchecked.
        holder.evaluateDianZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    commentReplyBean.setLikeNum(commentReplyBean.getLikeNum()+1);
                    holder.evaluateDianZan.setText(""+commentReplyBean.getLikeNum());
                }else{
                    commentReplyBean.setLikeNum(commentReplyBean.getLikeNum()-1);
                    holder.evaluateDianZan.setText(""+commentReplyBean.getLikeNum());
                }
                evaluateListener.onDianZanClick(commentReplyBean,isChecked);
            }
        });
    }

    @Override
    public void onItemClick() {
        DBLog.i(TAG, "点击了图片");
    }

    /**
     * Builds a three-column image grid with 20 spacing, backed by an ImageGridAdapter that has an
     * empty list and a null click listener.
     */
    private void loadComment(MyReyclerView view){
        ImageGridAdapter adapter = new ImageGridAdapter(context, new ArrayList(),null);

        view.setLayoutManager(new GridLayoutManager(context,3));

        view.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));

        view.setAdapter(adapter);
    }


    /**
     * Fields are package-private so EvaluateContentAdapter$ViewHolder_ViewBinding can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.evaluate_dian_zan)
        CheckBox evaluateDianZan;


        @BindView(R.id.evaluate_content_head_image)
        ImageView evaluateContentHeadImage;

        @BindView(R.id.evaluate_tv_time)
        TextView evaluateTvTime;

        @BindView(R.id.evaluate_content_user_name)
        TextView evaluateContentUserName;

        @BindView(R.id.evaluate_comment)
        TextView evaluateComment;

        @BindView(R.id.evaluate_item_layout)
        ConstraintLayout evaluateItemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }




    public interface EvaluateListener{
        void onDianZanClick(CommentReply.ListBean comment, boolean isDianZan);
    }


    /**
     * Replaces the liked ids with the given ones, or just clears them when null.
     * notifyDataSetChanged then makes every visible row re-read its checked state.
     */
    public void refresh(ArrayList<String>commentReplyLikeids){
        this.commentReplyLikeids.clear();
        if (commentReplyLikeids!=null){
            this.commentReplyLikeids.addAll(commentReplyLikeids);

            for (String commentId : this.commentReplyLikeids){
                DBLog.i(TAG, "commentReplyLikeids:"+commentId);
            }
        }
        notifyDataSetChanged();
    }

}
