/*
 * Implements the update library's HttpManager with loopj's AsyncHttpClient. GET and POST deliver
 * the response body as a UTF-8 string, and download writes the body to a file while reporting
 * progress. One static client serves every instance and request. Results reach the caller only
 * through the Callback or FileCallback passed in, and each handler forwards success or failure
 * without keeping anything.
 */
package com.draberia.shop.utils.upgrade;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.vector.update_app.HttpManager;
import com.velbelio.common.utils.DBLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 版本更新/地区数据用的网络请求(loopj)：GET、POST 返回字符串，下载写入文件并回调进度
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    private static final String TAG = "OkGoUpdateHttpUtil";
    private static final AsyncHttpClient client = new AsyncHttpClient();

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        DBLog.i(TAG, "GET " + url);
        // A null map sends the request with no parameters; otherwise each entry becomes a query
        // parameter.
        client.get(url, params == null ? null : new RequestParams(params), stringHandler(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        DBLog.i(TAG, "POST " + url);
        // Works like asyncGet, except that the map is sent as the form body.
        client.post(url, params == null ? null : new RequestParams(params), stringHandler(callBack));
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        DBLog.i(TAG, "下载 " + url);
        // The target is the file fileName inside directory path, and the handler writes the
        // response body into it.
        client.get(url, new FileAsyncHttpResponseHandler(new File(path, fileName)) {
            @Override
            public void onStart() {
                callback.onBefore();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Reports a fraction from 0 to 1, for example 512 of 2048 bytes gives 0.25. When
                // totalSize is not positive, such as when no length is known, 0 is reported
                // instead of dividing by it.
                callback.onProgress(totalSize > 0 ? (float) bytesWritten / totalSize : 0, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                callback.onResponse(file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                callback.onError(String.valueOf(throwable));
            }
        });
    }

    private AsyncHttpResponseHandler stringHandler(final Callback callBack) {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body is passed on as an empty string, so the callback never receives null
                // here.
                callBack.onResponse(responseBody == null ? "" : new String(responseBody, StandardCharsets.UTF_8));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The message is the status followed by the error, for example 404 and the
                // exception text.
                callBack.onError(statusCode + " " + error);
            }
        };
    }
}
