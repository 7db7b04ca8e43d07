/*
 * Product-page model that sends detail, cart, comment, like, reply and search requests through
 * httpPerform with the inherited perform object. Calls that take parameter objects (CommentParam,
 * CartParam) first convert them with Gson to an org.json JSONObject, while the like and reply
 * calls build their JSONObject field by field. Some calls set perform's show flag and text before
 * sending and others leave it unchanged, so for the latter the display state depends on earlier
 * calls.
 */
package com.draberia.shop.model.goods;

import android.content.Context;

import com.google.gson.Gson;
import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.goods.IGoods;
import com.draberia.shop.entity.good.CartParam;
import com.draberia.shop.entity.good.CommentParam;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsModel extends BaseModel implements IGoods {

    public GoodsModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void getProductDetail(String id) {
        perform.setShow(false);
        httpPerform.getProductDetail(perform, id);
    }

    @Override
    public void getShoppingCartTotal(String userId) {
        perform.setShow(false);
        httpPerform.getShoppingCartTotal(perform, userId);
    }

    @Override
    public void getCommentList(CommentParam commentParam) {
        try {
            // Same Gson-to-JSONObject round trip as addShoppingCart. Paging is passed as fixed 0,
            // 0 and the CommentParam fields go in the JSON. On JSONException nothing is sent.
            String json = new Gson().toJson(commentParam);
            JSONObject jsonObject = new JSONObject(json);
            perform.setShow(false);
            httpPerform.getCommentList(perform, 0, 0, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCommentLikeids(String productId, String userId) {
        httpPerform.getCommentLikeids(perform, productId, userId);
    }

    @Override
    public void getCommentReplyLikeids(String commentId, String userId) {
        httpPerform.getCommentReplyLikeids(perform, commentId, userId);
    }

    @Override
    public void addLike(boolean isComment, String commentId, String replyId, String likeUserId
            , String name, String icon) {
        JSONObject object = new JSONObject();
        try {
            // Both branches set commentId; a reply like additionally puts replyId under the key
            // replayId.
            if (isComment) {
                object.put("commentId", commentId);
            } else {
                object.put("commentId", commentId);
                object.put("replayId", replyId);
            }
            object.put("likeUserId", likeUserId);
            object.put("likeUserName", name);
            object.put("likeUserAvatar", icon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed put is only printed, and the request still goes out with whatever fields were
        // added.
        httpPerform.addLike(perform, object);
    }

    @Override
    public void cancelLike(boolean isComment, String commentId, String replyId, String userId) {
        // Comment unlikes use the four-argument overload, and reply unlikes also pass replyId to
        // the five-argument one. isComment is forwarded in both.
        if (isComment) {
            httpPerform.cancelLike(perform, isComment, commentId, userId);
        } else {
            httpPerform.cancelLike(perform, isComment, commentId, replyId, userId);
        }
    }

    @Override
    public void getCommentReplyList(String commentId, int pageNo, int pageSize) {
        // Argument order differs from this method's: httpPerform takes pageNo and pageSize before
        // commentId.
        httpPerform.getCommentReplyList(perform, pageNo, pageSize, commentId);
    }

    @Override
    public void addCommentReply(String id, String fromId, String fromName, String fromAvatar, String toId, String toName, String toAvatar, String likeNum, String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("commentId", id);
            object.put("fromId", fromId);
            object.put("fromName", fromName);
            object.put("fromAvatar", fromAvatar);
            object.put("toId", toId);
            object.put("toName", toName);
            object.put("toAvatar", toAvatar);
            // likeNum is sent as the string given, not converted to a number.
            object.put("likeNum", likeNum);
            object.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpPerform.addCommentReply(perform, object);
    }

    @Override
    public void addCommentBrowseCount(String commentId) {
        httpPerform.addCommentBrowseCount(perform, commentId);
    }

    @Override
    public void addShoppingCart(CartParam cartParam) {
        try {
            String json = new Gson().toJson(cartParam);
            JSONObject jsonObject = new JSONObject(json);
            // Adding to the cart sets the show flag and text only after conversion succeeds, so a
            // JSONException leaves perform unchanged and sends nothing.
            perform.setShow(true);
            perform.setShowContent("添加中");
            httpPerform.addShoppingCart(perform, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getSearchList(int page, int pagesize, String tags, String product) {
        httpPerform.getSearchList(perform, page, pagesize, tags);
    }
}
