/*
 * Binds RedRecordActivity's @BindView fields to the views with matching ids and releases them
 * again in unbind(). ButterKnife.bind(activity) finds this class by the activity's class name. The
 * one-argument constructor searches from the window's decor view; the two-argument form searches
 * from any given root view.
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

public class RedRecordActivity_ViewBinding implements Unbinder {
  private RedRecordActivity target;

  @UiThread
  public RedRecordActivity_ViewBinding(RedRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedRecordActivity_ViewBinding(RedRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the listed
    // type. The quoted text is used only in that error message.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTotalOut = Utils.findRequiredViewAsType(source, R.id.tv_total_out, "field 'tvTotalOut'", TextView.class);
    target.tvTotalIn = Utils.findRequiredViewAsType(source, R.id.tv_total_in, "field 'tvTotalIn'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", MyReyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedRecordActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind() finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops this object's view references while the activity itself may
    // still be held elsewhere.
    target.tvBack = null;
    target.tvContent = null;
    target.tvShare = null;
    target.tvDate = null;
    target.tvTotalOut = null;
    target.tvTotalIn = null;
    target.rvRecord = null;
    target.empty = null;
    target.layoutEmpty = null;
    target.sl = null;
  }
}
