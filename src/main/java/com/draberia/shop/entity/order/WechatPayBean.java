/*
 * Holds ten string fields named for a payment request, such as prepay_id, appid, the signature and
 * nonce values and a time stamp. Unlike the other order beans in this package it does not
 * implement Serializable, so Java serialization of an instance fails as it stands. Getters and
 * setters pass each value through unchanged, with no parsing or checks.
 */
package com.draberia.shop.entity.order;

public class WechatPayBean {
    /**
     * Fields keep snake_case names, and the accessors follow them, e.g. getPay_package and
     * setPrepay_id.
     */
    private String pay_package;
    /**
     * nonce_str and pay_nonce_str, like sign and pay_sign, are separate fields; setting one never
     * fills or checks the other.
     */
    private String nonce_str;
    private String sign;
    private String prepay_id;
    /**
     * The time stamp is a String, so it is stored exactly as received and never converted to a
     * number.
     */
    private String pay_time_stamp;
    private String pay_nonce_str;
    private String appid;
    private String pay_sign;
    private String pay_partnerid;
    private String pay_sign_type;

    public String getPay_package() {
        return pay_package;
    }

    public void setPay_package(String pay_package) {
        this.pay_package = pay_package;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getPay_time_stamp() {
        return pay_time_stamp;
    }

    public void setPay_time_stamp(String pay_time_stamp) {
        this.pay_time_stamp = pay_time_stamp;
    }

    public String getPay_nonce_str() {
        return pay_nonce_str;
    }

    public void setPay_nonce_str(String pay_nonce_str) {
        this.pay_nonce_str = pay_nonce_str;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPay_sign() {
        return pay_sign;
    }

    public void setPay_sign(String pay_sign) {
        this.pay_sign = pay_sign;
    }

    public String getPay_partnerid() {
        return pay_partnerid;
    }

    public void setPay_partnerid(String pay_partnerid) {
        this.pay_partnerid = pay_partnerid;
    }

    public String getPay_sign_type() {
        return pay_sign_type;
    }

    public void setPay_sign_type(String pay_sign_type) {
        this.pay_sign_type = pay_sign_type;
    }

    /**
     * Lists all ten fields in declaration order, each quoted, so a missing value prints as 'null'.
     */
    @Override
    public String toString() {
        return "WechatPayBean{" +
                "pay_package='" + pay_package + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", sign='" + sign + '\'' +
                ", prepay_id='" + prepay_id + '\'' +
                ", pay_time_stamp='" + pay_time_stamp + '\'' +
                ", pay_nonce_str='" + pay_nonce_str + '\'' +
                ", appid='" + appid + '\'' +
                ", pay_sign='" + pay_sign + '\'' +
                ", pay_partnerid='" + pay_partnerid + '\'' +
                ", pay_sign_type='" + pay_sign_type + '\'' +
                '}';
    }
}
