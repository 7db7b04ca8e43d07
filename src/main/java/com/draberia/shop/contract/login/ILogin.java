/*
 * Declares four void login operations, with mobile number and auth code passed as plain strings.
 */
package com.draberia.shop.contract.login;

public interface ILogin {
    /**
     * 发送验证码
     */
    void sendAuthCode(String phone);

    /**
     * 注册用户
     */
    void register(String mobile,String authCode);

    /**
     * 登录接口
     */
    void login(String mobile,String authCode);

    /**
     * 获取当前用户
     */
    void getCurrentUser();


}
