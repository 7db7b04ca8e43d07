/*
 * Receives a result as one object, a list, or an error.
 */
package com.draberia.shop.base;

import java.util.List;

public interface IBaseListener {
    void onObject(Object object, String msg);
    void onList(List data, String msg);
    void onError(String errorMsg, String msg);
}
