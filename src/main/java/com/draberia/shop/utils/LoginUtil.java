/*
 * A process-wide singleton guards the login screen with one flag. Only getInstance is
 * synchronized; the check-then-set in login is atomic only when login and setCantLogin run on one
 * thread.
 */
package com.draberia.shop.utils;

import android.app.Activity;

import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.view.login.LoginAty;

/**
 * Opens the login screen once: further calls are ignored until the login screens are closed
 * (setCantLogin).
 */
public class LoginUtil {
    private static LoginUtil instance;
    private boolean isLogging;

    public static synchronized LoginUtil getInstance() {
        if (instance == null) {
            instance = new LoginUtil();
        }
        return instance;
    }

    public void login(Activity activity) {
        if (isLogging) {
            return;
        }
        // The flag is set before the activity starts, so a repeat call during the transition
        // already returns.
        isLogging = true;
        ActivityUtil.next(activity, LoginAty.class);
    }

    public void setCantLogin() {
        isLogging = false;
    }
}
