/*
 * Builds and sends the shop app's HTTP requests, one public method per server call. Each request
 * method first calls IsPerform and, where it takes arguments, usually checks their count or null.
 * It then calls DefaultItem, which sets the verb, path, data kind and reply name and returns a
 * fresh Perform copy. Next it sets the URL kind on that copy and calls LoadHttp, which turns key
 * names and values into RequestParams. Last, nextHttp passes everything to the shared HttpGetData
 * and may open a progress dialog. A false return means the request was refused before sending;
 * true only means it was handed on.
 */
package com.draberia.shop.http;

import android.content.Context;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.draberia.shop.entity.http.Perform;
import com.draberia.shop.utils.dialog.Progreess;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one HttpGetData for its whole life, and every request from every method below goes through
 * that same instance.
 */
public class HttpPerform  {
    /**
     * Kept from the constructor only to build httpGetData; the progress dialog uses
     * perform.getContext() instead.
     */
    Context context;
    /**
     * Created once in the constructor and never replaced; nextHttp calls its getPerform for every
     * request.
     */
    HttpGetData httpGetData;
    private boolean canCancel = false;
    /**
     * Log tag for every DBLog line written by this class.
     */
    String TAG = "HttpPerform";
    /**
     * No null check is made here; the Context goes straight into the HttpGetData constructor.
     */
    public HttpPerform(Context context){
        this.context = context;
        httpGetData = new HttpGetData(context);
    }
    /**
     * get => carousel/find/HOME-BANNER-01  获取首页广告轮播图
     * get => carousel/find/HOME-BANNER-02  获取首页二级广告轮播图
     * get => carousel/find/TODAY-EXPLOSIVE-01
     */
    public boolean getHomeBannerList(Perform perform) {
        // The same guard opens every request method. IsPerform logs the description, then rejects
        // a Perform that lacks its context, HttpData or show text. On false nothing is sent and no
        // dialog opens.
        if (!IsPerform("获取首页广告轮播",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // DefaultItem writes verb, path and data kind onto the caller's Perform and returns a
        // copy. perform now points at that copy, so the setUrlType below changes only the copy,
        // and the caller's object keeps its old urlType.
        perform = DefaultItem(perform, Perform.Behavior.GET, "carousel/find/HOME-BANNER-01", "getHomeBannerList", Perform.DataType.LIST);
        // Must come after DefaultItem, which copies the caller's urlType; this overrides it with
        // the banner URL kind for this one request.
        perform.setUrlType(Perform.UrlType.APP_BANNER);
        // No keys, no values and no body object, so LoadHttp builds an empty RequestParams; page
        // number and size go out as 0, as in every unpaged call here.
        return  LoadHttp(perform,null,null,null,0,0);
    }
    public boolean getHomeLevelBannerList(Perform perform) {
        if (!IsPerform("获取首页二级广告轮播",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Same flow as getHomeBannerList; only the carousel code in the path and the reply name
        // differ.
        perform = DefaultItem(perform, Perform.Behavior.GET, "carousel/find/HOME-BANNER-02", "getHomeLevelBannerList", Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_BANNER);
        return  LoadHttp(perform,null,null,null,0,0);
    }
    public boolean getHotBannerList(Perform perform) {
        if (!IsPerform("获取首页二级广告轮播",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Same flow again, with a third carousel code and its own reply name.
        perform = DefaultItem(perform, Perform.Behavior.GET, "carousel/find/TODAY-EXPLOSIVE-01", "getHotBannerList", Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_BANNER);
        return  LoadHttp(perform,null,null,null,0,0);
    }
    /**
     * 获取功能块列表
     * @param strValue codes
     */
    public boolean getHomeFunctionList(Perform perform,String... strValue) {
        // Position i of strValue is sent under keyNames[i]; here the single value goes out as
        // codes.
        String[] keyNames = new String[] {"codes"};
        if (!IsPerform("获取功能块列表",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Exactly one value is needed. getHomeFunctionList(p) gives a zero-length array and
        // getHomeFunctionList(p, a, b) gives two, and both are refused here before anything is
        // sent.
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "promotion/find-codes", "getHomeFunctionList", Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_BANNER);
        // With strValue {"X"} the params hold codes=X, and pageNum and pageSize are both 0.
        return LoadHttp(perform,keyNames,strValue,null,0,0);
    }

    /** 热门搜索
     * get => search/product  根据条件搜索商品
     * @param strValue tags
     */
    public boolean getHotSearchList(Perform perform,int pageNum, int pageSize, String... strValue) {
        // One value, sent as tags.
        String[] keyNames = new String[] {"tags"};
        if (!IsPerform("热门兑换",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // getSearchList and getSearGoods use the same search/product path; among the three, the
        // reply name and the way parameters arrive differ.
        perform = DefaultItem(perform, Perform.Behavior.GET, "search/product", "getHotSearchList", Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_GOODS_SEARCH);
        // pageNum and pageSize pass through LoadHttp and nextHttp to HttpGetData unchanged.
        return  LoadHttp(perform,keyNames,strValue,null,pageNum,pageSize);
    }
    /** 商品搜索
     * get => search/product  根据条件搜索商品
     * @param strValue tags
     */
    public boolean getSearchList(Perform perform,int pageNum, int pageSize, String... strValue) {
        String[] keyNames = new String[] {"tags"};
        if (!IsPerform("搜索产品",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Differs from getHotSearchList only in its reply name and log description.
        perform = DefaultItem(perform, Perform.Behavior.GET, "search/product", "getSearchList",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_GOODS_SEARCH);
        return  LoadHttp(perform,keyNames,strValue,null,pageNum,pageSize);
    }

    /**
     * get => search/load-product  查询商品详情
     */
    public boolean getProductDetail(Perform perform,Object strValue) {
        if (!IsPerform("查询商品详情",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // strValue may be any object and is passed to LoadHttp as the body object. If it is a
        // RequestParams it is used as the params itself; otherwise an empty RequestParams goes
        // along with it.
        if (strValue == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Unlike the LIST and OB calls, the reply kind here is CUSTOM.
        perform = DefaultItem(perform, Perform.Behavior.GET, "search/load-product", "getProductDetail",  Perform.DataType.CUSTOM);
        perform.setUrlType(Perform.UrlType.APP_GOODS_SEARCH);
        return  LoadHttp(perform,null,null,strValue,0,0);
    }
    /**
     * Takes ready-made RequestParams instead of key names; pageNum is passed on, while the page
     * size is fixed at 20.
     */
    public boolean getPinDuoDuoSearChList(Perform perform,int pageNum,RequestParams params) {
        if (!IsPerform("拼多多列表",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (params == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/pdd/goods/search", "getPinDuoDuoSearChList",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        // Because params is a RequestParams, LoadHttp passes it as it is, without
        // setUseJsonStreamer, and the separate body object becomes null.
        return  LoadHttp(perform,null,null,params,pageNum,20);
    }
    /**
     * goodsId is sent as the body object, not as a named parameter, so LoadHttp adds no key for
     * it.
     */
    public boolean getPinDuoDuDetail(Perform perform,String goodsId) {
        if (!IsPerform("拼多多详情",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (goodsId == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/pdd/goods/goods-detail", "getPinDuoDuDetail",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,goodsId,0,0);
    }
    /**
     * Same shape as getPinDuoDuDetail: goodsId travels as the body object, to a different path.
     */
    public boolean getGenerateCoupon(Perform perform,String goodsId) {
        if (!IsPerform("领券拼多多优惠券",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (goodsId == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/pdd/promotion/url-generate", "getGenerateCoupon",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,goodsId,0,0);
    }

    /**
     * /api/grace-goods/category/root/tree   获取分类标
     */
    public boolean getCategoryTree(Perform perform) {
        if (!IsPerform("获取分类标",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Takes no arguments; the reply is read as a list.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/grace-goods/category/root/tree", "getCategoryTree",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,null,0,0);
    }
    /**
     * content is not null-checked; a null content reaches LoadHttp as a null body object with an
     * empty RequestParams.
     */
    public boolean getCategoryTreeContent(Perform perform,String content) {
        if (!IsPerform("获取分类标",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/grace-goods/category/load/tree", "getCategoryTreeContent",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,content,0,0);
    }
    /**
     * get => search/product  搜索商品，每页15条
     */
    public boolean getSearGoods(Perform perform,int pageNum,RequestParams params) {
        if (!IsPerform("拼多多列表",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (params == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "search/product", "getSearGoods",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_GOODS_SEARCH);
        // Page size fixed at 15; params are sent as given, as in getPinDuoDuoSearChList.
        return  LoadHttp(perform,null,null,params,pageNum, 15);
    }

    /**
     * get  `/api/send-auth-code`  获取验证码
     * @param phone  //手机号
     */
    public boolean sendAuthCode(Perform perform,String phone) {
        if (!IsPerform("获取验证码",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (phone == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // GET with the phone number as the body object instead of a named key.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/send-auth-code", "sendAuthCode",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,phone,0,0);
    }
    /**
     * post `/api/login-by-phone`  手机号登录
     * @param strValue
     *      phone:  // 手机号
     *      code:   // 验证码
     */
    public boolean loginByPhone(Perform perform,String... strValue) {
        // Order matters: strValue[0] is sent as phone and strValue[1] as code, so only a call with
        // exactly those two values in that order is accepted.
        String[] keyNames = new String[] {"phone","code"};
        if (!IsPerform("登录",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // POST, unlike sendAuthCode; the two values go into a RequestParams that LoadHttp sets to
        // JSON streaming.
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/login-by-phone", "loginByPhone",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strValue,null,0,0);
    }

    /**
     * 注册
     * @param strValue
     *      phone:  // 手机号
     *      code:   // 验证码
     */
    public boolean registerByPhone(Perform perform,String... strValue) {
        String[] keyNames = new String[] {"phone","code"};
        if (!IsPerform("注册",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Same two keys and order as loginByPhone, sent to the register path.
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/register-by-phone", "registerByPhone",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return LoadHttp(perform,keyNames,strValue,null,0,0);
    }

    /**
     * 获取用户信息
     */
    public boolean getCurrentUser(Perform perform,String... strValue) {
        // With no key names, only a call with no extra values passes the check below, and
        // getParams then adds nothing.
        String[] keyNames = new String[] {};
        if (!IsPerform("获取用户信息",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/users-center/user-info/get-current-user", "getCurrentUser",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strValue,null,0,0);
    }

    /**
     * 商城订单信息
     * @param strValue  userId, status
     */
    public boolean shopOrderInfo(Perform perform,int pageNum, int pageSize,String... strValue) {
        // Two values in order, userId then status, with paging from pageNum and pageSize.
        String[] keyNames = new String[] {"userId","status"};
        if (!IsPerform("商城订单信息",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/order-info/user", "shopOrderInfo",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strValue,null,pageNum, pageSize);
    }
    //   /api/pdd/order/page
    public boolean pddOrderInfo(Perform perform,int pageNum, int pageSize,String... strValue) {
        // Like shopOrderInfo, but the first value is sent as customParameters instead of userId.
        String[] keyNames = new String[] {"customParameters","status"};
        if (!IsPerform("拼多多订单信息",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/pdd/order/page", "pddOrderInfo",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strValue,null,pageNum, pageSize);
    }

    /**
     * 确认收货
     * @param strValue orderId:"",   // 订单ID
     */
    public boolean confirmOrder(Perform perform,String... strValue) {
        // One value, the order id, sent as orderId.
        String[] keyNames = new String[] {"orderId"};
        if (!IsPerform("确认收货",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/order-info/confirmGoods", "confirmOrder",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strValue,null,0,0);
    }

    /**
     * 提醒发货
     * @param strValue  orderId:"",   // 订单ID
     */
    public boolean remindShipment(Perform perform,String... strValue) {
        String[] keyNames = new String[] {"orderId"};
        if (!IsPerform("提醒发货",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/order-info/remind_shipment", "remindShipment",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strValue,null,0,0);
    }

    /**
     * 关闭/取消订单
     * @param strValue orderId:"",   // 订单ID
     */
    public boolean closeOrder(Perform perform,String... strValue) {
        String[] keyNames = new String[] {"orderId"};
        if (!IsPerform("关闭/取消订单",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/order-info/close", "closeOrder",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strValue,null,0,0);
    }

    /**
     * 删除订单
     * @param strValue orderId
     */
    public boolean deleteOrder(Perform perform,String... strValue) {
        String[] keyNames = new String[] {"orderId"};
        if (!IsPerform("关闭/取消订单",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // DELETE, unlike closeOrder's GET; the orderId still travels in the RequestParams.
        perform = DefaultItem(perform, Perform.Behavior.DELETE, "/api/orders-service/order-info/del-order", "deleteOrder",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strValue,null,0,0);
    }

    /**
     * 查询物流
     */
    public boolean queryLogistics(Perform perform,String transportOrderId) {
        if (!IsPerform("查询物流",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (transportOrderId == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // transportOrderId goes as the body object, not under a key.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/order-info/query-logistics", "queryLogistics",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,transportOrderId,0,0);
    }

    /**
     * 计算商品运费
     */
    public boolean queryOrderFreight(Perform perform,JSONObject json) {
        if (!IsPerform("计算商品运费",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (json == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // POST with the JSONObject as body object; the reply is read as a list, unlike
        // createOrder's OB.
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/orders-service/order-other/query-order-freight", "queryOrderFreight",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,json,0,0);
    }

    /**
     * 创建订单
     */
    public boolean createOrder(Perform perform,JSONObject json) {
        if (!IsPerform("创建订单",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (json == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/orders-service/order-info/create-order", "createOrder",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,json,0,0);
    }

    /**
     * 发起支付
     * @param returnMethod 回调方法名
     */
    public boolean payOrder(Perform perform,JSONObject json,String returnMethod) {
        if (!IsPerform("发起支付",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (json == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // The callback name comes from returnMethod instead of a fixed name, so different callers
        // can get the result under different names. A non-empty rMethod still wins when
        // isReturn() is true.
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/orders-service/payment/initiate-payment", returnMethod,  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,json,0,0);
    }


    /**
     * 支付成功
     * @param strValue orderId
     */
    public boolean paySuccess(Perform perform,String... strValue) {
        String[] keyNames = new String[] {"orderId"};
        if (!IsPerform("发起支付（0）",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // GET with the single orderId value; the reply name is fixed here, unlike in payOrder.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/order-info/paySuccess", "paySuccess",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strValue,null,0,0);
    }

    /**
     * 获取购物车数量
     * @param strValue   userId
     */
    public boolean getShoppingCartTotal(Perform perform,String... strValue) {
        String[] keyNames = new String[] {"userId"};
        if (!IsPerform("获取购物车数量",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strValue == null || strValue.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // The single userId value is sent under its key.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/shoppingCart/total", "getShoppingCartTotal",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strValue,null,0,0);
    }

    /**
     * 添加购物车
     */
    public boolean addShoppingCart(Perform perform,JSONObject json) {
        if (!IsPerform("添加购物车",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (json == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Same path as updataShoppingCart; only the verb differs, POST here and PUT there.
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/orders-service/shoppingCart", "addShoppingCart",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,json,0,0);
    }

    /**
     * 修改购物车信息
     */
    public boolean updataShoppingCart(Perform perform,JSONObject json) {
        if (!IsPerform("修改购物车信息",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (json == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.PUT, "/api/orders-service/shoppingCart", "updataShoppingCart",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,json,0,0);
    }

    /**
     * 购物车列表
     * @param strs userId
     */
    public boolean shoppingCart(Perform perform, int pageNum, int pageSize,String... strs) {
        // One userId value, with page number and size passed through.
        String[] keyNames = new String[] {"userId"};
        if (!IsPerform("购物车列表",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strs == null || strs.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/shoppingCart/page", "shoppingCart",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strs,null,pageNum, pageSize);
    }

    /**
     * 从购物车移除商品，至少需要两个参数
     */
    public boolean shoppingCartDelete(Perform perform,String... str) {
        if (!IsPerform("从购物车移除商品",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // At least two values are needed and any more are allowed; none of them gets a key name.
        if (str.length < 2){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.DELETE, "/api/orders-service/shoppingCart", "shoppingCartDelete",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        // The whole String array goes as the body object. For example shoppingCartDelete(p, "a",
        // "b", "c") hands that three-element array to HttpGetData together with an empty
        // RequestParams.
        return  LoadHttp(perform,null,null,str,0,0);
    }

    /**
     * 查找附近商家
     * @param strs keyword, distance, level2Type, level3Type, discount, lng, lat, city, region
     */
    public boolean nearyShop(Perform perform,int pageNum, int pageSize,String... strs) {
        // Exactly nine values, in this order: distance is the second value and lat the seventh.
        // Every value is a String under its name, so the caller formats numbers such as lng and
        // lat.
        String[] keyNames = new String[] {"keyword","distance","level2Type","level3Type","discount","lng","lat","city","region"};
        if (!IsPerform("查找附近商家",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (strs == null || strs.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/merchant-service/shop/neary-shop", "nearyShop",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,strs,null,pageNum, pageSize);
    }

    public boolean shopType(Perform perform) {
        if (!IsPerform("附近商家分类列表",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // No arguments; the reply is read as a list.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/merchant-service/shop-type/json", "shopType",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,null,0,0);
    }

    /**
     * 附近商家红包
     */
    public boolean rebateConfig(Perform perform) {
        if (!IsPerform("附近商家红包列表",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Paging and the type filter are written into the path string, so LoadHttp gets no params
        // and page 0, 0.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/merchant-service/rebate-config/page/1/10/?type=USER_RED_PACK", "rebateConfig",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,null,0,0);
    }

    /**
     * 查询评论
     */
    public boolean getCommentList(Perform perform,int pageNum, int pageSize,JSONObject json) {
        if (!IsPerform("查询评论列表",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (json == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // POST that carries both a JSON body object and paging; pageNum and pageSize go to
        // HttpGetData alongside it.
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/orders-service/comment/page-query", "getCommentList",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,json,pageNum, pageSize);
    }
    public boolean getCommentLikeids(Perform perform,String... str) {
        // Two values in order: productId first, then likeUserId.
        String[] keyNames = new String[] {"productId","likeUserId"};
        if (!IsPerform("获取某用户某商品-评论点赞记录",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (str == null || str.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/comment-like/get-comment-likeids", "getCommentLikeids",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        // clone() hands LoadHttp a copy of the array, which getParams reads into the RequestParams
        // at once.
        return  LoadHttp(perform,keyNames,str.clone(),null,0,0);
    }
    public boolean getCommentReplyLikeids(Perform perform,String... str) {
        // Same as getCommentLikeids but keyed by commentId instead of productId.
        String[] keyNames = new String[] {"commentId","likeUserId"};
        if (!IsPerform("获取某用户某商品-评论-回复点赞记录",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (str == null || str.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/comment-like/get-replay-likeids", "getCommentReplyLikeids",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,str.clone(),null,0,0);
    }
    public boolean addLike(Perform perform,JSONObject json) {
        if (!IsPerform("添加点赞记录",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/orders-service/comment-like/add-like", "addLike",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,json,0,0);
    }
    /**
     * isComment chooses between a two-key and a three-key list.
     */
    public boolean cancelLike(Perform perform,boolean isComment,String... str) {
        String[] keyNames = new String[] {"commentId","likeUserId"};
        // With isComment true the call takes commentId and likeUserId. With isComment false a
        // replayId goes between them, so three values are needed, in that order.
        if (!isComment)keyNames = new String[] {"commentId","replayId","likeUserId"};
        if (!IsPerform("取消点赞记录",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (str == null || str.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Both forms use the same GET path; only the parameters differ.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/comment-like/cancel-like", "cancelLike",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,str.clone(),null,0,0);
    }
    public boolean getCommentReplyList(Perform perform,int pageNum, int pageSize,String... str) {
        // One commentId value, with paging.
        String[] keyNames = new String[] {"commentId"};
        if (!IsPerform("评论回复分页接口",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (str == null || str.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/comment-replay/by-comment", "getCommentReplyList",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,str.clone(),null,pageNum, pageSize);
    }
    public boolean addCommentReply(Perform perform,JSONObject json) {
        if (!IsPerform("添加评论回复",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // The JSONObject goes as the body object without a null check; the reply is read as OB.
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/orders-service/comment-replay", "addCommentReply",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,json,0,0);
    }
    public boolean addCommentBrowseCount(Perform perform,String... str) {
        String[] keyNames = new String[] {"commentId"};
        if (!IsPerform("添加浏览次数",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (str == null || str.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/comment/comment-browse-count", "addCommentBrowseCount",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,keyNames,str.clone(),null,0,0);
    }
    // 新增修改地址
    public boolean addAddress(Perform perform,boolean isNew,JSONObject json) {
        if (!IsPerform("新增修改地址",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // isNew true creates with POST and false updates with PUT; path, reply name and body are
        // the same for both.
        if (isNew){
            perform = DefaultItem(perform, Perform.Behavior.POST, "/api/users-center/shipping-address/my", "addAddress",  Perform.DataType.OB);
        }else{
            perform = DefaultItem(perform, Perform.Behavior.PUT, "/api/users-center/shipping-address/my", "addAddress",  Perform.DataType.OB);
        }
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,json,0,0);
    }
    public boolean getAddressList(Perform perform,int pageNum, int pageSize) {
        if (!IsPerform("我的收货地址管理列表",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // No filter values; only pageNum and pageSize reach HttpGetData.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/users-center/shipping-address/page/my", "getAddressList",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,null,pageNum, pageSize);
    }
    public boolean deleteAddress(Perform perform,String strId) {
        if (!IsPerform("删除地址",perform) ){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.DELETE, "/api/users-center/shipping-address", "deleteAddress",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        // strId goes as the body object with DELETE and is not null-checked.
        return  LoadHttp(perform,null,null,strId,0,0);
    }

    /**
     * 修改个人信息接口
     * @param type 1:头像 2:用户名 3:性别 4:生日
     */
    public boolean modifyPersonInfo(Perform perform,int type,String... valeus) {
        String[] keyNames = new String[] {};
        // A type outside 1 to 5 leaves keyNames empty, so only a call with no values passes the
        // length check below. Every valid type sends id and phone first, then the field being
        // changed.
        switch (type){
            case 1:
                keyNames = new String[]{"id", "phone","icon"};
                break;
            case 2:
                keyNames = new String[]{"id", "phone","username"};
                break;
            case 3:
                keyNames = new String[]{"id", "phone","sex"};
                break;
            case 4:
                keyNames = new String[]{"id", "phone","birthday"};
                break;
            case 5:
                keyNames = new String[]{"id", "phone","password"};
                break;
        }
        if (!IsPerform("修改个人信息",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // For example, type 2 needs three values in the order id, phone, username, while type 3
        // with only two values is refused here.
        if (valeus == null || valeus.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Every type goes to the same PUT path; only the third key name differs.
        perform = DefaultItem(perform, Perform.Behavior.PUT, "/api/users-center/user-info", "modifyPersonInfo",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return LoadHttp(perform,keyNames,valeus.clone(),null,0,0);
    }
    public boolean getOrderNum(Perform perform,String... valeus) {
        // userId is the single value needed.
        String[] keyNames = new String[] {"userId"};
        if (!IsPerform("我的页面，各个订单状态数量统计",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (valeus == null || valeus.length != keyNames.length){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/order-other/order-status-count", "getOrderNum",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return LoadHttp(perform,keyNames,valeus.clone(),null,0,0);
    }
    public boolean alipaySyncCheck(Perform perform,JSONObject json) {
        if (!IsPerform("支付宝成功",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // POST with the JSONObject as body object, without a null check.
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/orders-service/payment/alipay-sync-check", "alipaySyncCheck",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,json,0,0);
    }
    /**
     * 下单相关的红包余额接口
     */
    public boolean getAccountBalance(Perform perform) {
        if (!IsPerform("下单相关的红包余额接口",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // No arguments; the reply is read as OB.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/orders-service/order-other/get-account-balance", "getAccountBalance",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return  LoadHttp(perform,null,null,null,0,0);
    }

    /**
     * 重新获取当前订单中所有商品的最新信息
     * @param goodsIds
     */
    public boolean goodsList(Perform perform,String goodsIds) {
        if (!IsPerform("重新获取当前订单中所有商品的最新信息",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // goodsIds is one string; when StringUtils.isEmpty reports it empty, nothing is sent.
        if (StringUtils.isEmpty(goodsIds)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/goods-search/search/goods-list", "goodsList",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        // The key and value arrays are built inline, so the one string is sent under goodsIds.
        return  LoadHttp(perform,new String[]{"goodsIds"},new String[]{goodsIds},null,0,0);
    }

    /**
     * 添加评论（批量）
     */
    public boolean publishComment(Perform perform,JSONArray json) {
        if (!IsPerform("添加评论",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        if (json == null){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // A JSONArray, not a JSONObject, is the body object here; LoadHttp takes any Object in
        // that place.
        perform = DefaultItem(perform, Perform.Behavior.POST, "/api/orders-service/comment/batch-add-comment", "publishComment",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return LoadHttp(perform,null,null,json,0,0);
    }

    /**
     * 红包统计
     * @param year
     * @param month
     */
    public boolean getRecordStatistics(Perform perform,String year,String month) {
        if (!IsPerform("红包统计",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // year and month go straight into the path, and no query parameters are added. Under
        // Java string concatenation a null one becomes the text "null".
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/users-center/red-package-history/record-statistics/" + year +"/" + month, "getRecordStatistics",  Perform.DataType.OB);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return LoadHttp(perform,null,null,null,0,0);
    }

    /**
     * 红包记录
     */
    public boolean getRecordList(Perform perform,int pageNum, int pageSize,String year,String month) {
        if (!IsPerform("红包记录",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // Paging lives in the path here, so LoadHttp gets 0 for page number and size. For example,
        // pageNum 2 and pageSize 10 give ".../red-envelope-record/2/10/" followed by year and
        // month.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/users-center/red-package-history/red-envelope-record/" +pageNum +"/" + pageSize+"/" + year+"/" + month, "getRecordList",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return LoadHttp(perform,null,null,null,0,0);
    }
    public boolean getBaseAllArea(Perform perform) {
        if (!IsPerform("查询地址",perform)){
            DBLog.i(TAG,"信息不正确/不完整");
            return false;
        }
        // No arguments; the reply is read as a list.
        perform = DefaultItem(perform, Perform.Behavior.GET, "/api/upms-service/base-area/all", "getBaseAllArea",  Perform.DataType.LIST);
        perform.setUrlType(Perform.UrlType.APP_DEFAULT);
        return LoadHttp(perform,null,null,null,0,0);
    }
    /**
     * Logs the description first, so every call shows in the log even when rejected. showContent
     * must be non-null even when no dialog is wanted; an empty string passes here and only stops
     * the dialog later, in nextHttp.
     */
    public boolean IsPerform(String description,Perform perform){
        DBLog.i(TAG,description);
        if (perform == null || perform.getContext() == null || perform.getHttpData() == null || perform.getShowContent() == null){
            DBLog.i(TAG,"访问初始化不正确");
            return false;
        }
        return true;
    }

    /**
     * Always returns true, so the false results callers see come only from the checks made before
     * LoadHttp. A RequestParams body object is used as the params itself; anything else, including
     * null, gets a new RequestParams and is passed along as a separate object.
     */
    public boolean LoadHttp(Perform perform,String[] keyNames, String[] strValue,Object requestParams,int pageNum, int pageSize) {

        // instanceof is false for null, so a null body object takes the else branch.
        if(requestParams instanceof RequestParams){
            nextHttp(perform,(RequestParams)requestParams,null,pageNum, pageSize);
        }else{
            RequestParams params = new RequestParams();
            // The new params are set to the loopj JSON streamer; caller-supplied RequestParams in
            // the first branch keep whatever setting they already had.
            params.setUseJsonStreamer(true);
            // When keyNames is null, no named values are added and strValue is not read at all.
            if (keyNames != null)getParams(keyNames,strValue,params);
            // requestParams here is whatever the request method passed, such as a JSONObject,
            // JSONArray, String, String array or null.
            nextHttp(perform,params,requestParams,pageNum, pageSize);
        }
        return true;
    }

    /**
     * The request is handed to HttpGetData before the dialog call. The dialog opens only when
     * isShow() is true and showContent is non-empty.
     */
    private void nextHttp(Perform perform, RequestParams params,Object requestParams, int pageNum, int pageSize) {
        httpGetData.getPerform(params,perform,requestParams,pageNum, pageSize);
        if (perform.isShow() && !StringUtils.isEmpty(perform.getShowContent())){
            Progreess.showDialog(perform.getContext(),perform.getShowContent());
        }else{
            // In the other case only a log line is written, naming the request path from
            // getMethod().
            DBLog.i(TAG,perform.getMethod() + " 弹框被禁止或者没有弹框语句");
        }
    }

    /**
     * Pairs names and values by position. Values beyond keyNames are ignored and names without a
     * value are skipped, so keys {"a","b"} with values {"1"} put only a=1. The request methods
     * check counts first, so normally each name gets its value.
     */
    private void getParams(String[] keyNames,String[] strValue, RequestParams params) {
        for (int i = 0; i < keyNames.length; i++){
            if (strValue.length > i)params.put(keyNames[i],strValue[i]);
        }

    }

    // 设置请求信息后复制出一个新的 Perform 用于本次请求
    private Perform DefaultItem(Perform perform,Perform.Behavior behavior, String method, String rMethod, Perform.DataType dataType){
        // These three setters change the caller's Perform, not only the copy. After any request
        // method runs, the caller's object holds that request's verb, path and data kind.
        perform.setBehavior(behavior);
        perform.setMethod(method);
        perform.setDataType(dataType);
        // The caller's rMethod is kept only when it is non-empty and isReturn() is true. Otherwise
        // the copy gets the name each public method passes in, such as "getHomeBannerList"; the
        // caller's own rMethod is left as it was, so its next request is named afresh.
        String returnMethod = StringUtils.isEmpty(perform.getrMethod()) || !perform.isReturn() ? rMethod : perform.getrMethod();
        // The constructor takes show text, HttpData and Context; the setters below copy the
        // remaining fields one by one.
        Perform copy = new Perform(perform.getShowContent(), perform.getHttpData(), perform.getContext());
        copy.setBehavior(perform.getBehavior());
        copy.setShowContent(perform.getShowContent());
        copy.setShow(perform.isShow());
        copy.setDataType(perform.getDataType());
        copy.setMethod(perform.getMethod());
        // The reply name chosen above is the only field that may differ from the caller's object.
        copy.setrMethod(returnMethod);
        copy.setHttpData(perform.getHttpData());
        copy.setUrl(perform.getUrl());
        copy.setJsonType(perform.getJsonType());
        copy.setContext(perform.getContext());
        copy.setReturn(perform.isReturn());
        // Carries the caller's urlType; every request method overwrites it on the copy right after
        // DefaultItem returns.
        copy.setUrlType(perform.getUrlType());
        copy.setDataType(dataType);
        // The returned copy is what gets sent; the caller's own Perform is never passed to
        // HttpGetData.
        return copy;
    }
}
