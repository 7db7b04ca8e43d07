/*
 * Looks up each @BindView view of RecycleViewSwipActivity by id and assigns it to the matching
 * field, then clears those fields in unbind(). ButterKnife.bind(activity) finds this class by the
 * activity's class name and uses the one-argument constructor, which searches from the window's
 * decor view.
 */
package com.draberia.shop.view.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;

public class RecycleViewSwipActivity_ViewBinding implements Unbinder {
  private RecycleViewSwipActivity target;

  @UiThread
  public RecycleViewSwipActivity_ViewBinding(RecycleViewSwipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleViewSwipActivity_ViewBinding(RecycleViewSwipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name only feeds that error message.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyReyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SmartRefreshLayout.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleViewSwipActivity target = this.target;
    // target is cleared before the fields, so a second unbind() finds null and fails fast instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvContent = null;
    target.tvShare = null;
    target.recycleView = null;
    target.empty = null;
    target.layoutEmpty = null;
    target.sl = null;
    target.btnAddAddress = null;
  }
}
