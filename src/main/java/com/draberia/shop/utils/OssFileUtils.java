/*
 * Uploads one local file to the server's file-service endpoint as a multipart form and reports the
 * outcome through an OssFileListener. One instance is kept per process. It holds the application
 * context, which is used to read the server URL resource and the stored login session token.
 * uploadFile builds the request and adds a Bearer Authorization header only when a token is
 * stored. It posts through one shared AsyncHttpClient, and the response handler parses the JSON
 * body and ends by calling the listener's success or error method. If the file cannot be opened,
 * uploadErr is called at once and nothing is sent.
 */
package com.draberia.shop.utils;

import android.content.Context;

import com.draberia.shop.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.SharedConfig;
import com.velbelio.common.utils.share.SharePFactory;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * 文件上传：multipart 表单(file 为文件，key 为存储路径)发送到文件服务，
 * 返回 {"success":true,"data":"文件地址"} 即上传成功
 */
public class OssFileUtils {

    private static final String TAG = "OssFileUtils";
    private static OssFileUtils ossFileUtils;
    /**
     * Static, so every upload from every caller goes through this same client.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();
    private Context context;

    public static synchronized OssFileUtils getInstance(Context context) {
        if (ossFileUtils == null) {
            // Keeps the application context rather than the one passed in, so the long-lived
            // singleton does not hold on to whichever Activity called first.
            ossFileUtils = new OssFileUtils(context.getApplicationContext());
        }
        return ossFileUtils;
    }

    private OssFileUtils(Context context) {
        this.context = context;
    }

    /**
     * @param filePath 本地文件路径
     * @param fileKey  服务器上的存储路径
     */
    public void uploadFile(String filePath, final String fileKey, final OssFileListener listener) {
        String url = context.getString(R.string.server_url) + "/api/file-service/upload";
        RequestParams params = new RequestParams();
        params.put("key", fileKey);
        try {
            // Throws FileNotFoundException when the path is not a readable file; the listener is
            // then told right away and no request goes out.
            params.put("file", new File(filePath));
        } catch (FileNotFoundException e) {
            DBLog.i(TAG, "文件不存在：" + filePath);
            listener.uploadErr();
            return;
        }
        String token = SharePFactory.getInstance(context).getString(SharedConfig.LOGIN_SESSIONTOKEN, "");
        // An empty token, which is the default when none is stored, sends no extra headers;
        // otherwise a stored token abc gives the header Authorization: Bearer abc.
        Header[] headers = token.isEmpty() ? null : new Header[]{new BasicHeader("Authorization", "Bearer " + token)};
        client.post(context, url, headers, params, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject json = new JSONObject(new String(responseBody, "UTF-8"));
                    // A 2xx status alone is not enough: only a body whose success field is true
                    // counts. A false or missing flag, or a body that fails to parse (caught
                    // below), ends in uploadErr.
                    if (json.optBoolean("success")) {
                        DBLog.i(TAG, "上传成功：" + fileKey);
                        // The data field is passed on as the file address, together with the key
                        // that was requested.
                        listener.uploadSuceess(json.optString("data"), fileKey);
                        return;
                    }
                    DBLog.i(TAG, "上传失败：" + json.optString("message"));
                } catch (Exception e) {
                    DBLog.i(TAG, "上传失败：" + e);
                }
                listener.uploadErr();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                DBLog.i(TAG, "上传失败：" + statusCode + " " + error);
                listener.uploadErr();
            }
        });
    }

    public interface OssFileListener {
        /**
         * @param fileName 服务器返回的文件地址
         * @param fileKey  存储路径
         */
        void uploadSuceess(String fileName, String fileKey);

        void uploadErr();
    }
}
