/*
 * Bundles everything one HTTP request needs into a single mutable object: the URL, loopj
 * RequestParams, a JSON node name, the prompt text with its show and return flags, an
 * HttpGetData.HttpData object and an Android Context, plus enum picks for data shape, HTTP verb,
 * URL kind and JSON packaging. The constructor fills the prompt, the HttpData and the context and
 * fixes the two flags, and every other value comes in through a setter. Until then params, json,
 * urlType, dataType, behavior and both method strings read back as null.
 */
package com.draberia.shop.entity.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.draberia.shop.http.HttpGetData;

public class Perform {
    //请求url
    private String url = "";
    //请求参数
    private RequestParams params;
    //json节点
    private String json;

    //显示的提示
    private String showContent;
    //是否显示
    private boolean IsShow;
    //是否返回
    private boolean IsReturn;

    //解析数据
    private HttpGetData.HttpData httpData;
    //上下文
    private Context context;

    //请求的类型数据显示类型
    private DataType dataType = null;
    //请求的方式
    private Behavior behavior = null;
    //请求的类型
    private UrlType urlType;
    //当前类型
    private String rMethod;
    //当前类型
    private String Method;
    //参数json化
    private JsonType jsonType = JsonType.M_APP;

    public UrlType getUrlType() {
        return urlType;
    }

    public void setUrlType(UrlType urlType) {
        this.urlType = urlType;
    }

    /**
     * Turns the prompt on (IsShow true) and the return flag off; later setShow or setReturn calls
     * change them.
     */
    public Perform(String showContent, HttpGetData.HttpData httpData, Context context) {
        this.showContent = showContent;
        this.httpData = httpData;
        this.context = context;
        this.IsShow = true;
        this.IsReturn = false;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        this.Method = method;
    }

    public String getrMethod() {
        return rMethod;
    }

    public void setrMethod(String rMethod) {
        this.rMethod = rMethod;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        IsShow = show;
    }

    public boolean isReturn() {
        return IsReturn;
    }

    public void setReturn(boolean aReturn) {
        IsReturn = aReturn;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public enum DataType {LIST, OB, FILE, CUSTOM}

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }


    public enum JsonType {NORMAL, DEFAULT, OA, MACHINE, LOAN, M_APP}

    public JsonType getJsonType() {
        return jsonType;
    }

    public void setJsonType(JsonType jsonType) {
        this.jsonType = jsonType;
    }


    public enum Behavior {GET, POST, PATCH, DELETE, PUT}

    public Behavior getBehavior() {
        return behavior;
    }

    public void setBehavior(Behavior behavior) {
        this.behavior = behavior;
    }

    public HttpGetData.HttpData getHttpData() {
        return httpData;
    }

    public void setHttpData(HttpGetData.HttpData httpData) {
        this.httpData = httpData;
    }

    public RequestParams getParams() {
        return params;
    }

    /**
     * Stores the reference as given, so later edits to the same RequestParams object show through
     * getParams.
     */
    public void setParams(RequestParams params) {
        this.params = params;
    }

    public enum UrlType {
        APP_DEFAULT, APP_BANNER, APP_DEFAULT_TOKEN, APP_GOODS_SEARCH
    }


}
