/*
 * Hands ILogin calls for sending an auth code, logging in, registering and reading the current
 * user to a LoginModel built from the context and this presenter.
 */
package com.draberia.shop.presenter.login;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.login.ILogin;
import com.draberia.shop.model.login.LoginModel;

public class LoginPresenter extends BasePresenter implements ILogin {

    private LoginModel loginModel;

    public LoginPresenter(Context context) {
        loginModel = new LoginModel(context, this);
    }

    @Override
    public void sendAuthCode(String phone) {
        loginModel.sendAuthCode(phone);
    }

    @Override
    public void login(String phone, String authCode) {
        // Login and register take the same phone and authCode pair and forward it identically.
        loginModel.login(phone, authCode);
    }

    @Override
    public void register(String phone, String authCode) {
        loginModel.register(phone, authCode);
    }

    @Override
    public void getCurrentUser() {
        // MinePresenter has a getCurrentUser of the same shape that goes to MineModel instead.
        loginModel.getCurrentUser();
    }
}
