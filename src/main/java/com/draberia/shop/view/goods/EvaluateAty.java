/*
 * Shows one product review with its author, stars, text and pictures, pages through the replies to
 * it, and lets the user like the review or a reply, post a reply and share the product. initUI
 * reads the review, the product and a share title by key through StringUtils.GetObject. initData
 * then loads the pictures, builds the reply list and sends presenter requests, whose answers come
 * back through onObject, onList or onError, keyed by a type string. Refresh and load-more
 * listeners drive the page counter and the isReFresh flag, which decide whether a reply page
 * replaces or extends the list.
 */
package com.draberia.shop.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.draberia.shop.R;
import com.draberia.shop.adapter.evaluate.EvaluateContentAdapter;
import com.draberia.shop.adapter.evaluate.EvaluateImageAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.comment.CommentReply;
import com.draberia.shop.entity.good.Comment;
import com.draberia.shop.entity.good.GoodDetail;
import com.draberia.shop.presenter.goods.GoodsPresenter;
import com.draberia.shop.utils.ShareUtil;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAty extends BaseMvpActivity<GoodsPresenter>
        implements View.OnClickListener, DialogUtils.DialogOnclick, OnRefreshListener, OnLoadMoreListener, EvaluateContentAdapter.EvaluateListener {

    @BindView(R.id.evaluate_edit)
    TextView evaluateEdit;
    @BindView(R.id.evaluate_dianzan)
    CheckBox evaluateDianzan;
    @BindView(R.id.evaluate_bottom_layout)
    RelativeLayout evaluateBottomLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.evaluate_head_image)
    ImageView evaluateHeadImage;
    @BindView(R.id.evaluate_user_name)
    TextView evaluateUserName;
    @BindView(R.id.evaluate_goods_name)
    TextView evaluateGoodsName;
    @BindView(R.id.evaluate_content)
    TextView evaluateContent;
    @BindView(R.id.evaluate_image_list)
    MyReyclerView evaluateImageList;
    @BindView(R.id.evaluate_num)
    TextView evaluateNum;
    @BindView(R.id.evaluate_list)
    MyReyclerView evaluateList;
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    @BindView(R.id.evaluate_refresh)
    SmartRefreshLayout evaluateRefresh;

    private GoodsPresenter goodsPresenter;
    private DialogUtils dialogUtils;
    private EvaluateImageAdapter imageAdapter;
    private Comment comment;
    private EvaluateContentAdapter contentAdapter;
    /**
     * Holds the ids from the last like-id callback. The same field first receives the review's
     * like ids and later the ids of liked replies, so its content depends on which callback came
     * last.
     */
    private ArrayList<String> commentLikeids = new ArrayList<>();
    private UserBean userBean;
    /**
     * The reply page to request, starting at 1, with 10 replies per page. onRefresh resets it and
     * onLoadMore advances it before asking.
     */
    private int page = 1;
    /**
     * True when the next reply page should replace the list and refresh the count, false when it
     * should be appended.
     */
    private boolean isReFresh = true;
    /**
     * While this is true, the next check change of the like box only clears the flag, so onList
     * can tick the box without sending a like.
     */
    private boolean isFirst = true;//用户首次进入是否点赞
    /**
     * Also decides in onObject whether a like result calls setResult(RESULT_OK). onDianZanClick
     * sets it false and the like box listener sets it true.
     */
    private boolean isComment = true;//true为点评论  false 为点评论的评论
    private String replayNum;
    private GoodDetail goodDetail;//商品详情
    private String shareName = "";

    /**
     * Besides returning the layout, this creates the dialog helper and the presenter, attaches
     * this view to the presenter, and caches the stored user under the key "user". The later
     * requests and callbacks all rely on these fields.
     */
    @Override
    public int getLayoutId() {
        dialogUtils = new DialogUtils();
        goodsPresenter = new GoodsPresenter(this);
        goodsPresenter.attachView(this);
        userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
        return R.layout.activity_evaluate;
    }

    @Override
    public void initUI() {
        tvContent.setText("评论详情");
        // comment and goodDetail are used without null checks here and in later methods, so both
        // must be present under these keys when the screen opens.
        comment = (Comment) StringUtils.GetObject(this, "comment");
        goodDetail = (GoodDetail) StringUtils.GetObject(this, "goodDetail");
        shareName = (String) StringUtils.GetObject(this, "shareName");
        DBLog.i(TAG, "productId:" + goodDetail.getId());
        // The avatar path is appended to a fixed CDN base, and the default head image serves as
        // the placeholder.
        GlideUtils.loadCircleImg(this, "https://cdn.shop.example/" +
                comment.getFromAvatar(), evaluateHeadImage, R.mipmap.mine_default_head);
        evaluateUserName.setText(comment.getFromName());
        ratingBar.setCountSelected(comment.getStar());
        evaluateGoodsName.setText(comment.getServerCreateTime());
        evaluateContent.setText(comment.getCommentContent());
        // Falls back to "0" when the count is null.
        replayNum = "0";
        if (comment.getReplayNum() != null) {
            replayNum = comment.getReplayNum();
        }
        evaluateNum.setText(replayNum);
        // Uses the same null fallback for the like count. The checkbox listener later parses this
        // text as an int, so it has to stay a plain integer.
        String likeNum = comment.getLikeNum() != null ? comment.getLikeNum() : "0";
        evaluateDianzan.setText(likeNum);
    }

    /**
     * The adapters are created first because the reply-list callback writes into contentAdapter.
     * The method then counts a view of the review, asks which reviews of this product the user
     * liked, and fetches reply page 1 with 10 per page.
     */
    @Override
    public void initData() {
        loadImages();
        loadEvaluateContentList();
        userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
        goodsPresenter.addCommentBrowseCount(comment.getId());
        goodsPresenter.getCommentLikeids(goodDetail.getId(), userBean.getId());
        goodsPresenter.getCommentReplyList(comment.getId(), page, 10);
    }

    @Override
    public void initEvent() {
        evaluateRefresh.setOnRefreshListener(this);
        evaluateRefresh.setOnLoadMoreListener(this);
        addClick(tvBack, this);
        addClick(evaluateEdit, this);
        addClick(tvShare, this);
        // This fires both when the user taps the box and when onList calls setChecked.
        evaluateDianzan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The shown like count, parsed before the isFirst check.
                int num = Integer.parseInt(evaluateDianzan.getText().toString());
                // The first change after a programmatic tick is swallowed. For example, when
                // onList finds the review already liked, it sets isFirst and ticks the box; this
                // call then clears isFirst and returns, so no like is sent and the count is not
                // bumped.
                if (isFirst) {
                    isFirst = false;
                    return;
                }
                //点赞分为评论点赞和回复点赞
                isComment = true;
                userBean = (UserBean) SharePFactory.getInstance(EvaluateAty.this).getObject("user");
                if (isChecked) {
                    goodsPresenter.addLike(isComment, comment.getId(), null, userBean.getId(), userBean.getUsername(), userBean.getIcon());
                    // The shown count changes by one before the server answers: a text of 5
                    // becomes 6 on check and 4 on uncheck.
                    evaluateDianzan.setText(num + 1 + "");
                } else {
                    goodsPresenter.cancelLike(isComment, comment.getId(), null, userBean.getId());
                    evaluateDianzan.setText(num - 1 + "");
                }
            }
        });
    }

    /**
     * Dispatches presenter results by type string, and stops both refresh indicators first
     * whatever the type. For the like, cancel, reply and browse types, the result is cast to int
     * and 1 means success; any other value is ignored.
     */
    @Override
    public void onObject(Object mResult, String mType) {
        evaluateRefresh.finishRefresh();
        evaluateRefresh.finishLoadMore();
        if ("addLike".equals(mType)) {
            if ((int) mResult == 1) {
                DBLog.showToast(this, "点赞成功");
                // Only a like on the review itself marks the result OK for the caller; reply likes
                // leave the result unchanged.
                if (isComment) {
                    setResult(RESULT_OK);
                }
            }
        }
        if ("cancelLike".equals(mType)) {
            if ((int) mResult == 1) {
                DBLog.showToast(this, "取消点赞");
                if (isComment) {
                    setResult(RESULT_OK);
                }
            }
        }
        if ("addCommentReply".equals(mType)) {
            if ((int) mResult == 1) {
                DBLog.showToast(this, "评论成功");
                evaluateRefresh.finishRefresh();
                evaluateRefresh.finishLoadMore();
                // autoRefresh ends in onRefresh, which resets page to 1 and reloads the replies,
                // so the new reply shows and the count updates.
                evaluateRefresh.autoRefresh();
                setResult(RESULT_OK);
            }
        }
        if ("addCommentBrowseCount".equals(mType)) {
            if ((int) mResult == 1) {
                DBLog.i(TAG, "为评论添加浏览数");
            }
        }
        if ("getCommentReplyList".equals(mType)) {
            CommentReply commentReply = (CommentReply) mResult;
            // A refresh replaces the list, shows the total from getSize, and then asks which
            // replies the user liked; that answer arrives in onList. A load-more page is only
            // appended and sends no like-id request.
            if (isReFresh) {
                contentAdapter.addAndClear(commentReply.getList());
                evaluateNum.setText(commentReply.getSize() + "");
                userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
                goodsPresenter.getCommentReplyLikeids(comment.getId(), userBean.getId());
            } else {
                contentAdapter.addDataList(commentReply.getList());
            }
        }
    }

    @Override
    public void onList(List list, String type) {
        evaluateRefresh.finishRefresh();
        evaluateRefresh.finishLoadMore();
        if ("getCommentLikeids".equals(type)) {
            commentLikeids = (ArrayList<String>) list;
            // If the review is already liked, isFirst is set before ticking the box so the
            // listener swallows that change. If it is not liked, unticking an already unticked box
            // fires nothing, so isFirst is cleared here to let the first real tap through.
            if (commentLikeids.contains(comment.getId())) {
                isFirst = true;
                evaluateDianzan.setChecked(true);
            } else {
                evaluateDianzan.setChecked(false);
                isFirst = false;
            }
        }
        if ("getCommentReplyLikeids".equals(type)) {
            commentLikeids = (ArrayList<String>) list;
            // The reply like ids go to the adapter so it can mark the liked replies.
            contentAdapter.refresh(commentLikeids);
        }
    }

    /**
     * Shows the message and stops both refresh indicators so neither keeps spinning after a failed
     * request.
     */
    @Override
    public void onError(String mMsg, String mType) {
        DBLog.showToast(this, mMsg);
        evaluateRefresh.finishRefresh();
        evaluateRefresh.finishLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field by its id from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.evaluate_edit:
                // The dialog reports the typed text and the pressed button back through
                // onClickComplete.
                dialogUtils.evaluateDialog(this, this).show();
                break;
            case R.id.tv_share:
                // The share icon is the product picture on the same CDN base, and the link carries
                // the product id and shareName.
                String icon = "https://cdn.shop.example/" + goodDetail.getPictureUrl();
                ShareUtil.shareLink(this, goodDetail.getId(), shareName, icon, "我在示例商城发现不错的商品，赶快来看看吧");
                break;
        }
    }

    /**
     * Only the button text matched below sends a reply, and any other text does nothing. The reply
     * is addressed to the review's author and carries the review's like count along with the typed
     * content.
     */
    @Override
    public void onClickComplete(String content, String btnText) {
        switch (btnText) {
            case "发送":
                //评论人信息
                userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
                //评论信息
                goodsPresenter.addCommentReply(comment.getId(), userBean.getId(), userBean.getUsername(),
                        userBean.getIcon(), comment.getFromId(), comment.getFromName(), comment.getFromAvatar(),
                        comment.getLikeNum(), content);
                break;
        }
    }

    /**
     * 加载评论Image
     */
    private void loadImages() {
        // filesUrl is a comma-separated list of paths, and empty pieces are skipped. For example,
        // "a.jpg,,b.jpg" gives two URLs and an empty string gives none. getFilesUrl must not
        // return null.
        String[] imageId = comment.getFilesUrl().split(",");
        List<String> imageUrl = new ArrayList<>();
        for (int i = 0; i < imageId.length; i++) {
            if (!StringUtils.isEmpty(imageId[i])) {
                imageUrl.add("https://cdn.shop.example/" + imageId[i]);
            }
        }
        // The picture list is built once here and is not reloaded on refresh.
        imageAdapter = new EvaluateImageAdapter(this, null, imageUrl);
        evaluateImageList.setLayoutManager(new LinearLayoutManager(this));
        evaluateImageList.setAdapter(imageAdapter);
    }

    /**
     * 加载评论详情
     */
    private void loadEvaluateContentList() {
        // Starts empty; reply pages fill it through addAndClear and addDataList.
        contentAdapter = new EvaluateContentAdapter(this, new ArrayList<>(), this);
        evaluateList.setLayoutManager(new LinearLayoutManager(this));
        evaluateList.setAdapter(contentAdapter);
    }

    /**
     * Advances to the next page before requesting it, and clears isReFresh so onObject appends the
     * result. For example, after pages 1 and 2 have loaded, the next pull asks for page 3.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        isReFresh = false;
        goodsPresenter.getCommentReplyList(comment.getId(), page, 10);
    }

    /**
     * Goes back to page 1 with isReFresh set, so the answer replaces the whole list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        isReFresh = true;
        goodsPresenter.getCommentReplyList(comment.getId(), page, 10);
    }

    /**
     * The reply adapter calls this when a reply's like box changes. Setting isComment false makes
     * the presenter target the reply id and keeps onObject from setting RESULT_OK. No isFirst
     * check applies here.
     */
    @Override
    public void onDianZanClick(CommentReply.ListBean listBean, boolean isChecked) {
        isComment = false;
        userBean = (UserBean) SharePFactory.getInstance(EvaluateAty.this).getObject("user");
        if (isChecked) {
            goodsPresenter.addLike(isComment, comment.getId(), listBean.getId(), userBean.getId(), userBean.getUsername(), userBean.getIcon());
        } else {
            goodsPresenter.cancelLike(isComment, comment.getId(), listBean.getId(), userBean.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share API so a share started from tv_share can finish its
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
