/*
 * Callbacks through which a view receives the results its presenter forwards.
 */
package com.draberia.shop.base;

import java.util.List;

public interface IBaseView {
    void onObject(Object response, String msg);
    void onList(List data, String msg);
    void onError(String errorMsg, String msg);
}
