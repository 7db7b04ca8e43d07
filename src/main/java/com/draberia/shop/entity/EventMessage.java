/*
 * Carries a String code plus an optional message, result and extra object. Each constructor sets a
 * longer run of those four fields, in order, and leaves the rest null.
 */
package com.draberia.shop.entity;

public class EventMessage {
    /**
     * Meant to hold one of the constants in Code, but nothing here checks that it does.
     */
    public String code;
    public String message;
    /**
     * Both payload fields are plain Object, so a receiver must cast them to whatever type the
     * sender stored.
     */
    public Object resultData;
    public Object obj;
    /**
     * Leaves message, resultData and obj null.
     */
    public EventMessage(String code) {
        this.code = code;
    }

    public EventMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public EventMessage(String code, String message, Object resultData) {
        this.code = code;
        this.message = message;
        this.resultData = resultData;
    }

    public EventMessage(String code, String message, Object resultData,Object obj) {
        this.code = code;
        this.message = message;
        this.resultData = resultData;
        this.obj = obj;
    }

    /**
     * Each constant's value is the same text as its name; since code is a String, compare it with
     * equals.
     */
    public static class Code {
        public static final String ALI_PAY_SUCCESS = "ALI_PAY_SUCCESS";
        public static final String ALI_PAY_FAIL = "ALI_PAY_FAIL";
        public static final String ALI_PAY_USER_CANCEL = "ALI_PAY_USER_CANCEL";
        public static final String ALI_PAY_UNKNOW = "ALI_PAY_UNKNOW";


        public static final String WECHAT_PAY_SUCCESS = "WECHAT_PAY_SUCCESS";
        public static final String WECHAT_PAY_FAIL = "WECHAT_PAY_FAIL";
        public static final String WECHAT_PAY_USER_CANCEL = "WECHAT_PAY_USER_CANCEL";
        public static final String WECHAT_PAY_UNKNOW = "WECHAT_PAY_UNKNOW";

        public static final String CODE_LOGIN = "CODE_LOGIN";
        public static final String CODE_LOGOUT = "CODE_LOGOUT";
        public static final String CODE_CHANGE_ORDER_STATUS = "CODE_CHANGE_ORDER_STATUS";

        public static final String TRANSFER_HOME ="TRANSFER_HOME";
        public static final String TRANSFER_BUSINESS ="TRANSFER_BUSINESS";
        public static final String TRANSFER_CATEGORY ="TRANSFER_CATEGORY";
        public static final String TRANSFER_SHOPPING ="TRANSFER_SHOPPING";
        public static final String TRANSFER_MINE ="TRANSFER_MINE";
        public static final String CODE_CHANGEPERSONINFO ="CODE_CHANGEPERSONINFO";
        public static final String FETCH_SHOPPING_TOTAL = "FETCH_SHOPPING_TOTAL";
    }
}
