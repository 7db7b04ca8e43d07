/*
 * Keeps a static reference to the running Application, set in onCreate, and initialises AreaUtils
 * at startup. isLogin reads two stored values through SharePFactory.
 */
package com.draberia.shop.base;

import android.app.Application;

import com.draberia.shop.utils.AreaUtils;
import com.velbelio.common.utils.SharedConfig;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.share.SharePFactory;

public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AreaUtils.getInstance(this).init();
    }

    /**
     * 已登录：保存了 Token 和当前用户
     */
    public boolean isLogin() {
        SharePFactory factory = SharePFactory.getInstance(this);
        // The empty-string default means a missing token is treated as logged out.
        return !StringUtils.isEmpty(factory.getString(SharedConfig.LOGIN_SESSIONTOKEN, ""))
                && factory.getObject(SharedConfig.USER) != null;
    }
}
