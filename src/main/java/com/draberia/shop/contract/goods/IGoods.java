package com.draberia.shop.contract.goods;

import com.draberia.shop.entity.good.CartParam;
import com.draberia.shop.entity.good.CommentParam;

/**
 * Every method is void, so results must be delivered outside the return value.
 */
public interface IGoods {
    /**
     * 加入购物车
     */
    void addShoppingCart(CartParam cartParam);

    /**
     * 获取商品详情
     */
    void getProductDetail(String productId);

    /**
     * 查询搜索框商品
     */
    void getSearchList(int page, int size, String tags, String keyword);

    /**
     * 获取我的购物车总数
     */
    void getShoppingCartTotal(String userId);

    /**
     * 获取评论列表
     */
    void getCommentList(CommentParam param);

    /**
     * 增加评论浏览数量
     */
    void addCommentBrowseCount(String commentId);

    /**
     * 获取评论点赞列表
     */
    void getCommentLikeids(String productId, String userId);

    /**
     * 增加点赞功能
     */
    void addLike(boolean isCommentLike, String commentId, String replyId, String userId, String userName, String avatar);

    /**
     * 取消点赞
     */
    void cancelLike(boolean isCommentLike, String commentId, String replyId, String userId);

    /**
     * 根据评论ID获取评论回复
     */
    void getCommentReplyList(String commentId, int page, int size);

    /**
     * 获取评论回复点赞列表
     */
    void getCommentReplyLikeids(String commentId, String userId);

    /**
     * 增加评论回复
     */
    void addCommentReply(String id, String fromId, String fromName, String fromAvatar, String toId, String toName, String toAvatar, String likeNum, String content);
}
