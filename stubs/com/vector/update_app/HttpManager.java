// Stand-in for the unserved update-app library (com.vector.update_app): the HTTP layer the app plugs in.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {
    /** GET url with params (may be null) as the query; the body goes to callBack.onResponse. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** POST url with params (may be null) as the body; the body goes to callBack.onResponse. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into the file path/fileName. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        /** progress: the share downloaded, 0..1; total: the file's length in bytes. */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);
    }
}
