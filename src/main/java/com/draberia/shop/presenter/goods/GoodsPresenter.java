/*
 * Passes the IGoods product-page calls to a GoodsModel built in the constructor from the context
 * and this presenter. These calls cover product detail, cart total, comments with their replies
 * and likes, search and adding to the cart. Each method forwards its arguments in the order
 * received, with no checks or conversion in this class.
 */
package com.draberia.shop.presenter.goods;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.goods.IGoods;
import com.draberia.shop.entity.good.CartParam;
import com.draberia.shop.entity.good.CommentParam;
import com.draberia.shop.model.goods.GoodsModel;

public class GoodsPresenter extends BasePresenter implements IGoods {

    private GoodsModel goodsModel;

    public GoodsPresenter(Context context) {
        goodsModel = new GoodsModel(context, this);
    }

    @Override
    public void getProductDetail(String productId) {
        goodsModel.getProductDetail(productId);
    }

    @Override
    public void getShoppingCartTotal(String userId) {
        goodsModel.getShoppingCartTotal(userId);
    }

    @Override
    public void getCommentList(CommentParam param) {
        goodsModel.getCommentList(param);
    }

    @Override
    public void getSearchList(int page, int pageSize, String tags, String keyword) {
        // Same parameter list as HomePresenter.getSearchList, but this one is served by GoodsModel
        // rather than HomeModel.
        goodsModel.getSearchList(page,pageSize,tags,keyword);
    }

    @Override
    public void getCommentLikeids(String productId, String userId) {
        goodsModel.getCommentLikeids(productId,userId);
    }

    @Override
    public void getCommentReplyLikeids(String commentId, String userId) {
        goodsModel.getCommentReplyLikeids(commentId,userId);
    }

    @Override
    public void addLike(boolean isCommentLike, String commentId, String replyId, String userId, String userName, String avatar) {
        // Both commentId and replyId are forwarded whatever isCommentLike holds, together with the
        // liker's id, name and avatar.
        goodsModel.addLike(isCommentLike,commentId,replyId,userId,userName,avatar);
    }

    @Override
    public void cancelLike(boolean isCommentLike, String commentId, String replyId, String userId) {
        // Mirrors addLike without the name and avatar. The flag and both ids go to the model
        // unchanged.
        goodsModel.cancelLike(isCommentLike,commentId,replyId,userId);
    }

    @Override
    public void getCommentReplyList(String commentId, int page, int size) {
        // page and size go through as given.
        goodsModel.getCommentReplyList(commentId,page,size);
    }

    @Override
    public void addCommentReply(String id, String fromId, String fromName, String fromAvatar, String toId, String toName, String toAvatar, String likeNum, String content) {
        // The nine strings keep their order, with likeNum also passed as a string rather than a
        // number.
        goodsModel.addCommentReply(id,fromId,fromName,fromAvatar,toId,toName,toAvatar,likeNum,content);
    }

    @Override
    public void addCommentBrowseCount(String id) {
        goodsModel.addCommentBrowseCount(id);
    }

    @Override
    public void addShoppingCart(CartParam cart) {
        // The CartParam object itself is passed on. ShoppingCarPresenter.updataShoppingCart takes
        // the same type for its edits.
        goodsModel.addShoppingCart(cart);
    }
}
