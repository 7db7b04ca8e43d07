/*
 * Cart model that sets the show flag and text on the inherited perform object, then hands each
 * request to httpPerform with that perform. Updates are sent as a JSONObject built from a
 * CartParam.
 */
package com.draberia.shop.model.ShoppingCar;

import android.content.Context;

import com.google.gson.Gson;
import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.ShoppingCar.IShoppingCar;
import com.draberia.shop.entity.good.CartParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCarModel extends BaseModel implements IShoppingCar {

    public ShoppingCarModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void shoppingCart(int page, int pageSize, String userId) {
        perform.setShow(false);
        httpPerform.shoppingCart(perform, page, pageSize, userId);
    }



    @Override
    public void shoppingCartDelete(String... ids) {
        perform.setShow(true);
        // In this file, only deletion turns the show flag on, and it sets its own show text before
        // the request.
        perform.setShowContent("删除中");
        httpPerform.shoppingCartDelete(perform,ids);
    }

    @Override
    public void updataShoppingCart(CartParam cartParam) {
        perform.setShow(false);
        try {
            // Round-trips the CartParam through Gson to a string and back into an org.json
            // JSONObject. On JSONException the request is never sent and the trace is only
            // printed.
            String json = new Gson().toJson(cartParam);
            JSONObject jsonObject = new JSONObject(json);
            httpPerform.updataShoppingCart(perform,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
