/*
 * Binds PublishCommentsAty's four annotated views by id from a source view and clears them again
 * in unbind. The one-argument constructor uses the activity window's decor view as that source.
 */
package com.draberia.shop.view.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draberia.shop.R;

public class PublishCommentsAty_ViewBinding implements Unbinder {
    private PublishCommentsAty target;

    @UiThread
    public PublishCommentsAty_ViewBinding(PublishCommentsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishCommentsAty_ViewBinding(PublishCommentsAty target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given type; the quoted field name
        // identifies the field in the error raised when a view is missing.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishCommentsAty target = this.target;
        // target is cleared just below, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvContent = null;
        target.tvShare = null;
        target.rv = null;
    }
}
