/*
 * Connects the six views of the nickname layout to ChangeNickNameAty's fields and sets them back
 * to null on unbind, which may run only once.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

/**
 * @Description: 修改昵称
 */
public class ChangeNickNameAty_ViewBinding implements Unbinder {

    private ChangeNickNameAty target;

    @UiThread
    public ChangeNickNameAty_ViewBinding(ChangeNickNameAty target) {
        // When no root is given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNickNameAty_ViewBinding(ChangeNickNameAty target, View source) {
        this.target = target;

        // Every view here is required, so a missing id or a different view type makes the binding
        // fail.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name,"field 'etName'", EditText.class);
        target.ibtnDelete = Utils.findRequiredViewAsType(source, R.id.ibtn_delete,"field 'ibtnDelete'", ImageButton.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save,"field 'btnSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNickNameAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind reaches the exception above.
        this.target = null;

        target.tvBack = null;
        target.tvContent = null;
        target.tvShare = null;
        target.etName = null;
        target.ibtnDelete=null;
        target.btnSave=null;
    }
}
