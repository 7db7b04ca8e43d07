/*
 * Requests the category tree and one category's content through httpPerform with the inherited
 * perform. Only the content call clears the show flag; the tree call leaves it as it is.
 */
package com.draberia.shop.model.category;

import android.content.Context;

import com.draberia.shop.base.BaseModel;
import com.draberia.shop.base.IBaseListener;
import com.draberia.shop.contract.category.ICategory;

public class CategoryModel extends BaseModel implements ICategory {

    public CategoryModel(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    public void getCategoryTree() {

        httpPerform.getCategoryTree(perform);
    }

    @Override
    public void getCategoryTreeContent(String id) {
        perform.setShow(false);
        httpPerform.getCategoryTreeContent(perform,id);
    }
}
