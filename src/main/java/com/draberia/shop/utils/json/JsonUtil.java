/*
 * Turns a server JSON response into an HttpReturn and hands it to the request's callback.
 * startJson checks the "success" flag. On success, startJsonSuccess chooses a Gson target class
 * and an optional nested list key from the Perform's method name. It then decodes "data" as a
 * list, a single object or a custom goods-detail structure, depending on the Perform's data type.
 * On failure, startJson may clear the stored login and open login before it reports. Each path
 * reports through returnAnalysis, which builds the HttpReturn and calls getHttpData().getData only
 * for a live Activity or an Application context.
 */
package com.draberia.shop.utils.json;

import android.app.Activity;
import android.app.Application;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.share.SharePFactory;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.draberia.shop.entity.Category;
import com.draberia.shop.entity.EventMessage;
import com.draberia.shop.entity.RedRecord.RedRecordBean;
import com.draberia.shop.entity.RedRecord.RedRecordListBean;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.address.MyAddressBean;
import com.draberia.shop.entity.address.TreeNode;
import com.draberia.shop.entity.business.BusinessBean;
import com.draberia.shop.entity.business.Level2Bean;
import com.draberia.shop.entity.business.RedBean;
import com.draberia.shop.entity.comment.CommentReply;
import com.draberia.shop.entity.good.Comment;
import com.draberia.shop.entity.good.GoodDetail;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.entity.good.PinGoodTag;
import com.draberia.shop.entity.good.SkuAttr;
import com.draberia.shop.entity.good.SkuAttribute;
import com.draberia.shop.entity.home.HomeBanner;
import com.draberia.shop.entity.home.HomeItem;
import com.draberia.shop.entity.http.HttpReturn;
import com.draberia.shop.entity.http.Perform;
import com.draberia.shop.entity.order.ConfirmGoodsBean;
import com.draberia.shop.entity.order.OrderFreightBean;
import com.draberia.shop.entity.order.OrderNumBean;
import com.draberia.shop.entity.order.PddOrderBean;
import com.draberia.shop.entity.order.PostBean;
import com.draberia.shop.entity.order.ShopOrderBean;
import com.draberia.shop.entity.order.WechatPayBean;
import com.draberia.shop.entity.pinduoduo.GoodsCoupon;
import com.draberia.shop.entity.shoppingcar.ShoppingCartBean;
import com.draberia.shop.utils.LoginUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public final String TAG = "JsonUtil";
    /**
     * Created in the constructor and used by startJsonSuccess to decode single objects in OB and
     * CUSTOM mode; the static fromJsonList makes its own Gson.
     */
    public Gson gson;

    public JsonUtil() {
        gson = new Gson();
    }

    /**
     * 开始解析方法
     */
    public void startJson(JSONObject jsonObject, Perform mPerform) {
        // A null or empty body is reported as code 2 with an empty Object and an empty list, so
        // the callback still gets non-null data slots here.
        if (jsonObject == null || StringUtils.isEmpty(jsonObject.toString())) {
            returnAnalysis(2, mPerform,
                    "数据有误,解析报错", new Object(), new ArrayList());
            return;
        }
        // optString and optBoolean give "" and false when the key is absent, so a body without
        // "success" goes to the failure branch.
        String msg = jsonObject.optString("message");
        boolean success = jsonObject.optBoolean("success");
        if (success)
            startJsonSuccess(mPerform, jsonObject);
        else {
            // 登录失效：清除本地登录信息并重新登录
            if (jsonObject.optString("code").equals("900012")) {
                DBLog.i("Method:", mPerform.getMethod());
                // Clearing the stored Token and user and opening login happen only for an Activity
                // context; an Application context only gets the failure report below.
                if (mPerform.getContext() instanceof Activity) {
                    SharePFactory.getInstance(mPerform.getContext()).removeKey("Token");
                    SharePFactory.getInstance(mPerform.getContext()).removeKey("user");
                    // The logout event is posted before login starts, so subscribers hear it even
                    // when login is skipped because the activity is finishing.
                    EventBus.getDefault().post(new EventMessage("CODE_LOGOUT"));
                    Activity activity = (Activity) mPerform.getContext();
                    if (!activity.isFinishing()) {
                        LoginUtil.getInstance().login(activity);
                    }
                }
            }
            // Every non-success response ends here, including after a forced logout, with the
            // server "message" as the text (empty if absent).
            returnAnalysis(2, mPerform, msg, new Object(), new ArrayList());
        }
    }

    /**
     * 开始Json解析－－－成功后之后的解析， 调用此方法需要区别mtched
     */
    public void startJsonSuccess(Perform mPerform, JSONObject jsonObject) {
        DBLog.i(TAG, "mthed:" + mPerform.getrMethod());
        DBLog.i(TAG, "jsonObject:" + jsonObject.toString());
        // 获取解析class 对象
        Class intentClass = null;
        String listKey = "";
        // Keyed on getrMethod(). A method not listed here keeps a null class and an empty key,
        // exactly like queryInfoByAgentId.
        switch (mPerform.getrMethod()) {
            case "getCurrentUser":  //当前用户
                intentClass = UserBean.class;
                break;
            case "getCategoryTreeContent":  //树形一级
            case "getCategoryTree":  //树形一级
                intentClass = Category.class;
                listKey = "item";
                break;
            case "getHomeBannerList":  //商城首页banner
            case "getHotBannerList":
            case "getHomeLevelBannerList":
                intentClass = HomeBanner.class;
                break;
            case "getHomeFunctionList":  //首页功能入口
                intentClass = HomeItem.class;
                break;
            case "getHotSearchList":  // 获取热门搜索
                intentClass = GoodTag.class;
                listKey = "list";
                break;
            case "getSearchList":   //获取搜索列表
            case "getSearGoods":    //获取搜索商品
                intentClass = GoodTag.class;
                listKey = "list";
                break;
            case "queryLogistics":   //物流查询
                intentClass = PostBean.class;
                break;
            case "pddOrderInfo":   //pdd商城订单接口
                intentClass = PddOrderBean.class;
                break;
            case "shopOrderInfo":   //普通商城订单接口
                intentClass = ShopOrderBean.class;
                break;
            case "getPinDuoDuoSearChList":   //拼多多搜索列表
                intentClass = PinGoodTag.class;
                listKey = "list";
                break;
            case "getAddressList":   //收货地址
                intentClass = MyAddressBean.class;
                listKey = "list";
                break;
            case "getGenerateCoupon":   //生成优惠券
                intentClass = GoodsCoupon.class;
                break;
            case "getPinDuoDuDetail":   //拼多多商品详情
                intentClass = PinGoodTag.class;
                break;
            case "getProductDetail"://商品详情
                intentClass = GoodDetail.class;
                break;
            case "nearyShop":  //商家
                intentClass = BusinessBean.class;
                break;
            case "rebateConfig":  //商家红包比例
                intentClass = RedBean.class;
                break;
            case "getBaseAllArea":  //地址
                intentClass = TreeNode.class;
                listKey = "";
                break;
            case "goodsList":  //确认订单商品
                intentClass = ConfirmGoodsBean.class;
                break;
            case "createOrder": //确认下单
                intentClass = JSONArray.class;
                break;
            case "payOrderWechat": //微信支付
            case "payOrderAlipay": //支付宝支付
                intentClass = WechatPayBean.class;
                break;
            case "shoppingCart":  //购物车
                intentClass = ShoppingCartBean.class;
                break;
            case "getOrderNum":   //获取订单数
                intentClass = OrderNumBean.class;
                break;
            case "queryOrderFreight":   //检查订单运费
                intentClass = OrderFreightBean.class;
                break;
            case "getCommentList":   //获取评论列表
                intentClass = Comment.class;
                listKey = "list";
                break;
            case "getCommentReplyList":   //获取回复列表
                intentClass = CommentReply.class;
                break;
            case "getCommentLikeids":   //获取喜欢列表
            case "getCommentReplyLikeids"://获取回复喜欢列表
                intentClass = String.class;
                break;
            case "sendAuthCode":
            case "loginByPhone":
            case "registerByPhone":
            case "addAddress":
            case "deleteAddress":
            case "modifyPersonInfo":
            case "publishComment":
            case "addLike":
            case "cancelLike":
            case "addCommentReply":
            case "addShoppingCart":
            case "getShoppingCartTotal":
            case "addCommentBrowseCount":
            case "getAccountBalance":
                // These methods share Integer.class. A non-null class sends them into the OB
                // decoding below, where a scalar "data" is handed back as org.json parsed it, not
                // through Gson.
                intentClass = Integer.class;
                break;
            case "queryInfoByAgentId":   //是否是团队代理
                intentClass = null;
                break;
            case "getRecordStatistics":   //获取累计收益
                intentClass = RedRecordBean.class;
                break;
            case "getRecordList":   //获取收益列表
                intentClass = RedRecordListBean.class;
                listKey = "list";
                break;
        }
        // In LIST mode the result always travels in the list slot, and the object slot is null.
        if (mPerform.getDataType() == Perform.DataType.LIST) {
                if (intentClass == null) {
                    // shopType has no class but gets its own parse: "data" is an object of level-2
                    // names, each mapped to an array of level-3 strings, read by getLevelData.
                    if ("shopType".equals(mPerform.getrMethod())) {
                        try {
                            List<Level2Bean> levelList = getLevelData(jsonObject.getJSONObject("data"));
                            returnAnalysis(1, mPerform, "解析成功", null, levelList);
                        } catch (JSONException e) {
                            returnAnalysis(2, mPerform,
                                    "数据解析失败", null, new ArrayList());
                        }
                    } else {
                        // Any other method without a class counts as a success, with an empty list
                        // and a note that no parse type is set.
                        returnAnalysis(1, mPerform,
                                "获取数据，没有解析类型", null, new ArrayList());
                    }

                } else {
                    try {
                        // Example: getAddressList has key "list", so {"data":{"list":[...]}} reads
                        // data.list. getBaseAllArea has an empty key, so {"data":[...]} is read
                        // directly.
                        if (StringUtils.isEmpty(listKey)) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            if (mPerform.getrMethod().equals("getBaseAllArea")){
                                DBLog.i(TAG,"解析成功");
                            }
                            returnAnalysis(1, mPerform,
                                    "解析成功", null,
                                    fromJsonList(intentClass, array.toString()));
                        } else {
                            JSONObject object = jsonObject.getJSONObject("data");
                            JSONArray array = object.getJSONArray(listKey);
                            returnAnalysis(1, mPerform,
                                    "解析成功", null,
                                    fromJsonList(intentClass, array.toString()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A missing "data", a missing list key or a wrong JSON type all land here
                        // as code 2 with an empty list.
                        returnAnalysis(2, mPerform,
                                "数据解析失败", null,
                                new ArrayList());
                    }
                }

        } else if (mPerform.getDataType() == Perform.DataType.OB) {
                // In OB mode the result travels in the object slot, and the list slot is null.
                if (intentClass == null) {
                    returnAnalysis(1, mPerform,
                            "获取数据，没有解析类型", new Object(), null);
                } else {
                    try {
                        // get throws when "data" is missing, which ends in the failure report
                        // below.
                        Object obj = jsonObject.get("data");
                        if (mPerform.getrMethod().equals("")) {
                        } else if (obj instanceof JSONObject) {
                            returnAnalysis(1, mPerform,
                                    "解析成功", gson.fromJson(obj.toString(), intentClass), null);
                        } else if (obj instanceof Object) {
                            returnAnalysis(1, mPerform,
                                    "解析成功", obj, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        returnAnalysis(2, mPerform,
                                "数据解析失败", null, null);
                    }
                }
        } else if (mPerform.getDataType() == Perform.DataType.CUSTOM) {
                // CUSTOM mode ignores intentClass and always builds a GoodDetail from the "data"
                // object.
                DBLog.i(TAG,"自定义解析");
                try {
                    JSONObject objec = jsonObject.getJSONObject("data");
                    GoodDetail goodDetail= gson.fromJson(objec.toString(), GoodDetail.class);
                    // "params" carries a JSON array as a string. If the key is missing, getString
                    // throws and the whole parse fails. An empty string gives an empty params list
                    // instead.
                    String paramsStr = objec.getString("params");
                    if (StringUtils.isEmpty(paramsStr)){
                        goodDetail.setParamsList(new ArrayList<>());
                    }else{
                        goodDetail.setParamsList(fromJsonList(GoodDetail.Params.class,paramsStr));
                    }
                    // "skuList" must be an object mapping attribute names to arrays;
                    // getGoodSkuList turns it into the attribute list.
                    goodDetail.setAttrList(getGoodSkuList(objec.getJSONObject("skuList")));
                    returnAnalysis(1, mPerform,
                            "解析成功", goodDetail,  null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    returnAnalysis(2, mPerform,
                            "数据解析失败", null, null);
                }
        }
    }

    /**
     * 失败也要进行解析
     */
    public void startJsonFailure(JSONObject jsonObject, Perform mPerform) {
        // Uses the same empty-body check as startJson, so both entry points report a bad body the
        // same way.
        if (jsonObject == null || StringUtils.isEmpty(jsonObject.toString())) {
            returnAnalysis(2, mPerform,
                    "数据有误,解析报错", new Object(), new ArrayList());
            return;
        }
        try {
            // Both "code" and "message" must be present. If either is missing, the generic error
            // text goes out with an empty Object and an empty list.
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            DBLog.i(TAG, "错误code:" + code);
            DBLog.i(TAG, "错误message:" + message);
            // The code is only logged; the callback sees just the server message, with null data
            // slots.
            returnAnalysis(2, mPerform, message, null, null);
        } catch (JSONException e) {
            returnAnalysis(2, mPerform, "数据有误,解析报错", new Object(), new ArrayList());

        }
    }

    /**
     * 统一回调结果
     */
    public void returnAnalysis(int resultCode, Perform mPerform, String msg, Object obj, List objs) {
        // A result for a finishing Activity is dropped with no callback. Contexts that are neither
        // Activity nor Application get no callback at all.
        if (mPerform.getContext() instanceof Activity) {
            if (((Activity) mPerform.getContext()).isFinishing()) {
                return;
            }
            // getMethod fills the method and getrMethod fills the return string, so listeners can
            // match the result to its request either way.
            HttpReturn hr = new HttpReturn();
            hr.setDataList(objs);
            hr.setData(obj);
            hr.setHttpCode(resultCode);
            hr.setMessage(msg);
            hr.setMethod(mPerform.getMethod());
            hr.setReturnString(mPerform.getrMethod());
            // The listener gets the code, the message, the full HttpReturn and the rMethod, so one
            // listener can branch per request.
            mPerform.getHttpData().getData(resultCode, msg, hr, mPerform.getrMethod());

        } else if (mPerform.getContext() instanceof Application) {
            // Built the same way as for an Activity, but with no finishing check, since an
            // Application has no finishing state.
            HttpReturn hr = new HttpReturn();
            hr.setDataList(objs);
            hr.setData(obj);
            hr.setHttpCode(resultCode);
            hr.setMessage(msg);
            hr.setMethod(mPerform.getMethod());
            hr.setReturnString(mPerform.getrMethod());
            mPerform.getHttpData().getData(resultCode, msg, hr, mPerform.getrMethod());
        }
    }

    /**
     * 返回列表
     */
    public static <T> ArrayList<T> fromJsonList(Class<T> cls, String jsonArray) {
        // Each element is decoded on its own, so the list keeps the array's order. The input must
        // be JSON array text, or getAsJsonArray throws. For example, "[{...},{...}]" with
        // Comment.class gives two Comment objects.
        ArrayList<T> mList = new ArrayList<>();
        Gson gson = new Gson();
        JsonArray arry = new JsonParser().parse(jsonArray).getAsJsonArray();
        for (JsonElement jsonElement : arry) {
            mList.add(gson.fromJson(jsonElement, cls));
        }
        return mList;
    }

    /**
     * Example: {"A":["x","y"],"B":[]} gives two Level2Bean items, ("A", [x, y]) and ("B", []), in
     * the order keys() returns them. If any value is not an array, a JSONException is thrown to
     * the caller.
     */
    public static List<Level2Bean> getLevelData(JSONObject json) throws JSONException {
        List<Level2Bean> mlist = new ArrayList<>();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            Level2Bean bean = new Level2Bean();
            List<String> mlistLevel3 = new ArrayList<>();
            Object key = keys.next();
            JSONArray array = json.getJSONArray((String) key);
            for (int i = 0; i < array.length(); i++) {
                mlistLevel3.add(array.getString(i));
            }
            bean.setLevle2((String) key);
            bean.setLevel3List(mlistLevel3);
            mlist.add(bean);
        }
        return mlist;
    }

    /**
     * Example: {"color":[{...},{...}],"size":[{...}]} gives a SkuAttr keyed "color" with two
     * SkuAttribute items and one keyed "size" with one item. A key whose value is not an array
     * throws a JSONException, which fails the CUSTOM parse.
     */
    public static List<SkuAttr> getGoodSkuList(JSONObject json) throws JSONException {
        List<SkuAttr> mlist = new ArrayList<>();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            SkuAttr bean = new SkuAttr();
            List<SkuAttribute> items = new ArrayList<>();
            Object key = keys.next();
            items = fromJsonList(SkuAttribute.class,  json.getJSONArray((String) key).toString());
            bean.setKey((String) key);
            bean.setItems(items);
            mlist.add(bean);
        }
        return mlist;
    }
}
