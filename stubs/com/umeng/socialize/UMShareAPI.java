// Stand-in for the unserved Umeng share SDK (com.umeng.socialize): no share platform is linked here, so no
// share flow is ever waiting for an activity result.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs, unlike the Umeng SDK, which passes the result on to a pending share or login.
        Log.d("UMShareAPI", "onActivityResult " + requestCode + "/" + resultCode + ": no share in progress");
    }
}
