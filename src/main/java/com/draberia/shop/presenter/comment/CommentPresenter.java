/*
 * Sends IComment publish requests to a CommentModel that the constructor builds from the context
 * and this presenter. The single method forwards its six arguments unchanged.
 */
package com.draberia.shop.presenter.comment;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.comment.IComment;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.order.ShopGoodInfoBean;
import com.draberia.shop.entity.order.ShopOrderDetailBean;
import com.draberia.shop.model.comment.CommentModel;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends BasePresenter implements IComment {

    private CommentModel commentModel;

    public CommentPresenter(Context context) {
        commentModel = new CommentModel(context, this);
    }

    @Override
    public void publishComment(UserBean userBean, List<ShopGoodInfoBean> shopGoodInfoBeanList, ArrayList<ArrayList<String>> imgUrls, ArrayList<String> publishContentList, ArrayList<Integer> publishStarList, ShopOrderDetailBean shopOrderDetailBean) {
        // The user bean, the goods list, the three ArrayLists and the order detail are handed on
        // as the same object references. This presenter makes no copies and does not check that
        // the lists line up.
        commentModel.publishComment(userBean, shopGoodInfoBeanList, imgUrls, publishContentList, publishStarList, shopOrderDetailBean);
    }
}
