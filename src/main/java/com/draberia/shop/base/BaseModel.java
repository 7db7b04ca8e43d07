/*
 * Turns the HTTP layer's getData callback into IBaseListener calls. The constructor builds a
 * Perform with this model as its callback and showing switched off. Subclasses use httpPerform to
 * send requests.
 */
package com.draberia.shop.base;

import android.content.Context;

import com.draberia.shop.entity.http.HttpReturn;
import com.draberia.shop.entity.http.Perform;
import com.draberia.shop.http.HttpGetData;
import com.draberia.shop.http.HttpPerform;

import java.util.List;

//被赋予了数据请求能力,网络调用方法,解析数据,返回数据
public class BaseModel implements HttpGetData.HttpData {

    public Context context;
    public IBaseListener listener;
    public HttpPerform httpPerform;
    public Perform perform;

    public BaseModel(Context context, IBaseListener listener) {
        this.context = context;
        this.listener = listener;
        this.perform = new Perform("查询中", this, context);
        perform.setShow(false);
        httpPerform = new HttpPerform(context);
    }

    @Override
    public void getData(int successType, String errorBean, HttpReturn httpReturn,String msg) {
        // Example: with successType 1 and both list and object non-null, onList then onObject both
        // fire. If both are null, nothing is delivered. Any other value, such as 0, goes to
        // onError.
        if(successType == 1){
            List<Object> objectList = httpReturn.getDataList();
            Object  object = httpReturn.getData();
            if(objectList != null){  //集合
                listener.onList(objectList,msg);
            }
            if(object != null){    //对象
                listener.onObject(object,msg);
            }
        }else{
            listener.onError(errorBean,msg);
        }
    }
}
