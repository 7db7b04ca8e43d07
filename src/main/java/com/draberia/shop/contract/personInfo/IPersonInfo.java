/*
 * Declares one void update taking an int type, id, phone and value.
 */
package com.draberia.shop.contract.personInfo;

public interface IPersonInfo {
    /**
     * 修改用户信息
     */
    void modifyPersonInfo(int type, String id, String phone, String value);
}
