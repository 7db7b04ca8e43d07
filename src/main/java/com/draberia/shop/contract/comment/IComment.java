/*
 * Declares one void comment-publishing operation that takes a user, a list of goods, parallel
 * lists of image URLs, texts and star ratings, and an order detail.
 */
package com.draberia.shop.contract.comment;

import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.order.ShopGoodInfoBean;
import com.draberia.shop.entity.order.ShopOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public interface IComment {
    /**
     * 发布商品评论
     */
    void publishComment(UserBean user ,List<ShopGoodInfoBean> goodInfoBeans, ArrayList<ArrayList<String>> imgUrls, ArrayList<String> contents,ArrayList<Integer> stars, ShopOrderDetailBean shopOrderDetailBean);
}
