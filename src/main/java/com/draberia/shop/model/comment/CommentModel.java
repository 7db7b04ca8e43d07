/*
 * Turns the results of a review form into a JSON array and submits it through httpPerform. Each
 * index i across the good list, the file-URL lists, the contents and the star ratings describes
 * one reviewed good, and the user and order fields are copied into every entry. The array is
 * logged, the show flag is cleared, and the request is sent once for all goods.
 */
package com.draberia.shop.model.comment;

import android.content.Context;

import com.velbelio.common.utils.DBLog;
import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.comment.IComment;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.order.ShopGoodInfoBean;
import com.draberia.shop.entity.order.ShopOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentModel extends BaseModel implements IComment {

    private  final static String TAG = "CommentModel";

    public CommentModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void publishComment(UserBean userBean,List<ShopGoodInfoBean> shopGoodInfoBeanList,ArrayList<ArrayList<String>> files,ArrayList<String> contents,ArrayList<Integer> starts,
                              ShopOrderDetailBean shopOrderDetailBean) {
        JSONArray jsonArray = new JSONArray();
        // Loop length comes from files, so contents, starts and shopGoodInfoBeanList need at least
        // files.size() entries, or get(i) throws IndexOutOfBoundsException. An empty files list
        // sends an empty array.
        for (int i=0;i<files.size();i++){
            JSONObject jsonObject = new JSONObject();
         try {
                jsonObject.put("commentContent",contents.get(i));
             ArrayList<String>urls = files.get(i);
             String fileUrl  = "";
             // Joins URLs with commas and no trailing comma: [a, b, c] gives "a,b,c", and a single
             // URL gives just that URL. An empty list leaves fileUrl as initialised.
             for (int j=0;j<urls.size();j++){
                 if (j==urls.size()-1){
                     fileUrl += urls.get(j);
                 }else {
                     fileUrl += urls.get(j)+",";
                 }
             }
                DBLog.i(TAG,"图片上传：" + i + "\t" + fileUrl);
                jsonObject.put("filesUrl",fileUrl);
            jsonObject.put("fromAvatar",userBean.getIcon());
            jsonObject.put("fromId",userBean.getId());
            jsonObject.put("fromName",userBean.getUsername());
            jsonObject.put("goodId",shopGoodInfoBeanList.get(i).getGoodId());
            jsonObject.put("goodName",shopGoodInfoBeanList.get(i).getGoodName());
            jsonObject.put("id",shopOrderDetailBean.getId());
            jsonObject.put("operating",shopOrderDetailBean.getOperating());
            jsonObject.put("orderNo",shopOrderDetailBean.getOrderNo());
            jsonObject.put("productId",shopGoodInfoBeanList.get(i).getProductId());
            jsonObject.put("productName",shopGoodInfoBeanList.get(i).getProductName());
            jsonObject.put("star",starts.get(i));
         } catch (JSONException e) {
             e.printStackTrace();
         }
            jsonArray.put(jsonObject);
        }
        DBLog.i(TAG,"jsonArray:" + "++++" + jsonArray.toString());
        perform.setShow(false);
        httpPerform.publishComment(perform,jsonArray);
    }
}
