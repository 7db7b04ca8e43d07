/*
 * Sends login requests: sending a code, registering by phone, logging in by phone, and fetching
 * the current user. Each method first sets the shared perform's dialog flag and text, then passes
 * it to httpPerform. Only getCurrentUser runs without a dialog, so the text left from an earlier
 * call is not shown.
 */
package com.draberia.shop.model.login;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.login.ILogin;

public class LoginModel extends BaseModel implements ILogin {

    public LoginModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void sendAuthCode(String phone) {
        perform.setShow(true);
        perform.setShowContent("发送验证码中");
        httpPerform.sendAuthCode(perform, phone);
    }

    @Override
    public void register(String mobile, String authCode) {
        perform.setShow(true);
        perform.setShowContent("注册中");
        httpPerform.registerByPhone(perform, mobile, authCode);
    }

    @Override
    public void login(String mobile, String authCode) {
        perform.setShow(true);
        perform.setShowContent("登录中");
        httpPerform.loginByPhone(perform, mobile, authCode);
    }

    @Override
    public void getCurrentUser() {
        perform.setShow(false);
        httpPerform.getCurrentUser(perform);
    }
}
