/*
 * Carries the result of one request: status code, message, method name, raw response text and a
 * parsed value, either a single object or a list. The first four fields have setters only and are
 * never read back here. Consumers get parsed results through data and dataList, which can be both
 * read and written.
 */
package com.draberia.shop.entity.http;

import java.util.List;

public class HttpReturn {
    private int httpCode;
    private String message;
    private String method;
    private String returnString;
    private Object data;
    private List<Object> dataList;

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setReturnString(String returnString) {
        this.returnString = returnString;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public void setDataList(List<Object> dataList) {
        this.dataList = dataList;
    }
}
