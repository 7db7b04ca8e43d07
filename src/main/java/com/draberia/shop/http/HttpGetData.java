/*
 * Builds one HTTP request per getPerform call from a Perform and hands the reply to JsonUtil. The
 * URL is the server base, then a prefix picked by url type, then the method name. GET and DELETE
 * put extra values in the path, while POST, PUT and PATCH send a JSON body. A stored session token
 * becomes a Bearer Authorization header. Both callbacks turn the reply into a JSONObject (null
 * when it is not one), pass it with the Perform to JsonUtil, then call Progreess.dismDialog.
 */
package com.draberia.shop.http;

import android.content.Context;

import com.draberia.shop.R;
import com.draberia.shop.entity.http.HttpReturn;
import com.draberia.shop.entity.http.Perform;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.utils.json.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.SharedConfig;
import com.velbelio.common.utils.share.SharePFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

//发送请求，把返回的 json 交给 JsonUtil 解析
public class HttpGetData {
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        // 每个请求用自己的 HttpContext：并发的请求共用一个时，会取到别的请求已释放的连接
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // The new BasicHttpContext keeps httpContext as its parent, so shared attributes stay
            // visible while per-request ones no longer collide.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };
    private static final String JSON = "application/json";
    private final String TAG = "HttpGetData";
    private Context context;
    private JsonUtil jsonUtil = new JsonUtil();

    public interface HttpData {
        void getData(int successType, String message, HttpReturn httpReturn, String method);
    }

    public HttpGetData(Context context) {
        this.context = context;
    }

    /**
     * For GET and DELETE, params travels as query parameters and requestParams is a path value or
     * a String[]. For the other verbs, requestParams is a JSONObject, JSONArray or String body, or
     * else params becomes the body. A pageNum of 0 or less skips paging.
     */
    public void getPerform(RequestParams params, final Perform perform, Object requestParams, int pageNum, int pageSize) {
        String url = context.getString(R.string.server_url) + urlPrefix(perform.getUrlType()) + perform.getMethod();
        Perform.Behavior behavior = perform.getBehavior();
        boolean noBody = behavior == Perform.Behavior.GET || behavior == Perform.Behavior.DELETE;
        // GET/DELETE 没有请求体：单独传入的值依次拼到路径后面
        if (noBody && requestParams instanceof String[]) {
            // Example: {"12","3"} turns .../order into .../order/12/3; any other non-null value is
            // appended once through its toString.
            for (String s : (String[]) requestParams) url += "/" + s;
        } else if (noBody && requestParams != null) {
            url += "/" + requestParams;
        }
        // Example: .../list becomes .../list?pageNum=2&pageSize=10, while a URL that already has ?
        // gets &pageNum=2&pageSize=10 added.
        if (pageNum > 0) url += (url.contains("?") ? "&" : "?") + "pageNum=" + pageNum + "&pageSize=" + pageSize;
        String token = SharePFactory.getInstance(context).getString(SharedConfig.LOGIN_SESSIONTOKEN, "");
        // With no stored token the headers stay null, so no Authorization header is sent rather
        // than an empty Bearer one.
        Header[] headers = token.isEmpty() ? null : new Header[]{new BasicHeader("Authorization", "Bearer " + token)};
        DBLog.i(TAG, behavior + " " + url);
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                jsonUtil.startJson(toJson(responseBody), perform);
                Progreess.dismDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                DBLog.i(TAG, perform.getMethod() + " 请求失败 " + statusCode + " " + error);
                // On failure the body may be absent or not JSON; JsonUtil then receives null along
                // with the Perform.
                jsonUtil.startJsonFailure(toJson(responseBody), perform);
                Progreess.dismDialog();
            }
        };
        // Requests are tied to the Perform's Context; this class's own context is used only to
        // read the server URL and the token.
        Context ctx = perform.getContext();
        try {
            switch (behavior) {
                case GET:
                    client.get(ctx, url, headers, params, handler);
                    break;
                case DELETE:
                    client.delete(ctx, url, headers, params, handler);
                    break;
                case POST:
                    client.post(ctx, url, headers, body(params, requestParams, handler), JSON, handler);
                    break;
                case PUT:
                    client.put(ctx, url, headers, body(params, requestParams, handler), JSON, handler);
                    break;
                case PATCH:
                    client.patch(ctx, url, headers, body(params, requestParams, handler), JSON, handler);
                    break;
            }
        } catch (IOException e) {
            // body() can throw while building the entity; sendFailureMessage routes that to
            // onFailure with status 0 and no body, just like a network error.
            handler.sendFailureMessage(0, null, null, e);
        }
    }

    // 有单独的 JSONObject / JSONArray / String 时作为 json 请求体，否则用 RequestParams 的 json 流
    private HttpEntity body(RequestParams params, Object requestParams, AsyncHttpResponseHandler handler) throws IOException {
        if (requestParams instanceof JSONObject || requestParams instanceof JSONArray || requestParams instanceof String) {
            return new StringEntity(requestParams.toString(), "UTF-8");
        }
        // params must be non-null on this path, or getEntity cannot be called.
        return params.getEntity(handler);
    }

    /**
     * Every other url type, including null, gets no prefix.
     */
    private String urlPrefix(Perform.UrlType urlType) {
        if (urlType == Perform.UrlType.APP_BANNER) return "/api/promotion-service/";
        if (urlType == Perform.UrlType.APP_GOODS_SEARCH) return "/api/goods-search/";
        return "";
    }

    /**
     * Requires a JSON object at the top level; a null body, a top-level array or any parse error
     * gives null.
     */
    private JSONObject toJson(byte[] body) {
        try {
            return new JSONObject(new String(body, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
