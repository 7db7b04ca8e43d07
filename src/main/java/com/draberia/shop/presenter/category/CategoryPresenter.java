/*
 * Forwards ICategory requests for the category tree and for one class's content to a
 * CategoryModel, which is built from the context and this presenter.
 */
package com.draberia.shop.presenter.category;

import android.content.Context;

import com.draberia.shop.base.BasePresenter;
import com.draberia.shop.contract.category.ICategory;
import com.draberia.shop.model.category.CategoryModel;

public class CategoryPresenter extends BasePresenter implements ICategory {

    /**
     * This field is package-private, not private, so it is reachable from other classes in this
     * package.
     */
    CategoryModel categoryModel;

    public CategoryPresenter(Context context) {
        categoryModel = new CategoryModel(context, this);
    }

    @Override
    public void getCategoryTree() {
        categoryModel.getCategoryTree();
    }

    @Override
    public void getCategoryTreeContent(String classId) {
        categoryModel.getCategoryTreeContent(classId);
    }
}
