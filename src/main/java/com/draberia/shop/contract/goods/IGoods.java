package com.draberia.shop.contract.goods;

import com.draberia.shop.entity.good.CartParam;
import com.draberia.shop.entity.good.CommentParam;

/**
 * Every method is void, so results must be delivered outside the return value. getSearchList here
 * takes page and size first, while IHome.getSearchList takes splitType and size with the same
 * remaining parameters.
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
    void getSearchList(int page, int size, String key, String sellerId);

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
    void getCommentLikeids(String commentId, String accountId);

    /**
     * 增加点赞功能
     */
    void addLike(boolean type, String productId, String commentId, String accountId, String categoryId, String seller);

    /**
     * 取消点赞
     */
    void cancelLike(boolean type, String commentId, String likeId, String accountId);

    /**
     * 根据评论ID获取评论回复
     */
    void getCommentReplyList(String commentId, int page, int size);

    /**
     * 获取评论回复点赞列表
     */
    void getCommentReplyLikeids(String commentId, String accountId);

    /**
     * 增加评论回复
     */
    void addCommentReply(String content, String accountId, String productId, String commentId, String category, String seller, String nickName, String headImgSrc, String targetAccountId);
}
