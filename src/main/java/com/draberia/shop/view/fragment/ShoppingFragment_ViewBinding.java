/*
 * Wires the 23 view fields of a ShoppingFragment to views found by id under a given root view, and
 * clears them again later. The constructor looks up each id and casts the view to the field's
 * declared type. unbind drops the held fragment and nulls every one of those fields. The
 * constructor must run first, and unbind may run only once, because a second call finds no target.
 */
package com.draberia.shop.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.velbelio.common.widget.recyclerview.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;

public class ShoppingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. The constructor sets it and unbind clears it, which is
     * how a repeated unbind is detected.
     */
    private ShoppingFragment target;

    /**
     * Every lookup is required. If an id is missing under source, or the view there has another
     * type, the ButterKnife helper throws and names the field through the quoted description
     * string. The layout passed in must therefore contain all 23 ids.
     */
    @UiThread
    public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.llNoGoods = Utils.findRequiredViewAsType(source, R.id.ll_no_goods, "field 'llNoGoods'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", MyReyclerView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", MyReyclerView.class);
        target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SmartRefreshLayout.class);
        target.cbAllSelect = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'cbAllSelect'", CheckBox.class);
        target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
        target.rlAmountBonus = Utils.findRequiredViewAsType(source, R.id.rl_amount_bonus, "field 'rlAmountBonus'", RelativeLayout.class);
        target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
        target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
        target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.rvInvalid = Utils.findRequiredViewAsType(source, R.id.rv_invalid, "field 'rvInvalid'", MyReyclerView.class);
        target.clInvalid = Utils.findRequiredViewAsType(source, R.id.cl_invalid, "field 'clInvalid'", ConstraintLayout.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", MyScrollView.class);
        target.tvSxClear = Utils.findRequiredViewAsType(source, R.id.tv_sx_clear, "field 'tvSxClear'", TextView.class);
    }

    /**
     * Nulls the view fields so the fragment stops holding views it no longer shows. The method is
     * annotated CallSuper, so any subclass override must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShoppingFragment target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the fragment reachable for the nulling below after this binding has
        // let go of it.
        this.target = null;

        target.tvBack = null;
        target.tvContent = null;
        target.tvShare = null;
        target.llNoGoods = null;
        target.rv = null;
        target.rvRecommend = null;
        target.sl = null;
        target.cbAllSelect = null;
        target.tvAllSelect = null;
        target.tvAmount = null;
        target.tvBonus = null;
        target.rlAmountBonus = null;
        target.tvSettlement = null;
        target.tvDelete = null;
        target.tvPrice = null;
        target.tvRed = null;
        target.tvBtn1 = null;
        target.tvBtn2 = null;
        target.llBottom = null;
        target.rvInvalid = null;
        target.clInvalid = null;
        target.svContent = null;
        target.tvSxClear = null;
    }
}
