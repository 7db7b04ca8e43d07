/*
 * Wraps the shopping cart fragment in a screen of its own and sends guests to the login screen.
 * initUI adds the fragment only when none sits in its container yet. It then opens login if no one
 * is logged in, leaving this screen underneath.
 */
package com.draberia.shop.view;

import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.view.fragment.ShoppingFragment;
import com.draberia.shop.view.login.LoginAty;

import java.util.List;

public class ShoppingCartAty extends BaseMvpActivity {


    private ShoppingFragment shoppingFragment;

    @Override
    public void onList(List list, String name) {

    }

    @Override
    public void onError(String msg, String flag) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initUI() {

        // A recreated screen keeps the fragment restored into its container; only a new one is
        // added.
        shoppingFragment = (ShoppingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_shopping);
        if (shoppingFragment == null) {
            shoppingFragment = new ShoppingFragment();
            // Allowing state loss keeps the commit from throwing if the state was already saved,
            // at the cost that the add may be dropped then.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_shopping, shoppingFragment).commitAllowingStateLoss();
        }
        if (!MyApplication.getInstance().isLogin()) {
            // The cart screen stays open below login, and this check runs only in initUI.
            ActivityUtil.next(this, LoginAty.class);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onObject(Object result, String name) {

    }
}
