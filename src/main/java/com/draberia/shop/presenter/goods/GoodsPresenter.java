package com.draberia.shop.presenter.goods;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.goods.IGoods;
import com.draberia.shop.entity.good.CartParam;
import com.draberia.shop.entity.good.CommentParam;
import com.draberia.shop.model.goods.GoodsModel;

/**
 * Forwards each IGoods call unchanged to a single GoodsModel built with this presenter. No state
 * is kept here besides that model.
 */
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
    public void getSearchList(int page, int pageSize, String classId, String keyword) {
        goodsModel.getSearchList(page,pageSize,classId,keyword);
    }

    @Override
    public void getCommentLikeids(String tid, String token) {
        goodsModel.getCommentLikeids(tid,token);
    }

    @Override
    public void getCommentReplyLikeids(String tid, String token) {
        goodsModel.getCommentReplyLikeids(tid,token);
    }

    @Override
    public void addLike(boolean isCommentLike, String tid, String token, String userId, String userName, String avatar) {
        // The flag is forwarded untouched, and nothing here branches on it.
        goodsModel.addLike(isCommentLike,tid,token,userId,userName,avatar);
    }

    @Override
    public void cancelLike(boolean isCommentLike, String tid, String token, String userId) {
        goodsModel.cancelLike(isCommentLike,tid,token,userId);
    }

    @Override
    public void getCommentReplyList(String tid, int offset, int size) {
        // offset and size go through as given, unlike getSearchList, which takes page and
        // pageSize.
        goodsModel.getCommentReplyList(tid,offset,size);
    }

    @Override
    public void addCommentReply(String id, String comment, String userId, String userName, String avatar, String reply, String token, String name, String mobile) {
        // Nine Strings pass by position, and reordering them would still compile.
        goodsModel.addCommentReply(id,comment,userId,userName,avatar,reply,token,name,mobile);
    }

    @Override
    public void addCommentBrowseCount(String id) {
        goodsModel.addCommentBrowseCount(id);
    }

    @Override
    public void addShoppingCart(CartParam cart) {
        goodsModel.addShoppingCart(cart);
    }
}
