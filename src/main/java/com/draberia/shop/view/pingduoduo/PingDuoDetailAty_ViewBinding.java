/*
 * Binds the views of the PingDuoDetailAty layout into that activity's fields and later releases
 * them. The constructor looks up each of fourteen views by resource id under a root view and casts
 * it to the field's type. unbind() clears the same fields. Binding needs the layout to be in place
 * already, and unbind() may run only once for each binding.
 */
package com.draberia.shop.view.pingduoduo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;
import com.youth.banner.Banner;

public class PingDuoDetailAty_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It becomes null after unbind, and that null is how
   * a second unbind is detected.
   */
  private PingDuoDetailAty target;

  @UiThread
  public PingDuoDetailAty_ViewBinding(PingDuoDetailAty target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingDuoDetailAty_ViewBinding(PingDuoDetailAty target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.pinDetailPrice = Utils.findRequiredViewAsType(source, R.id.pin_detail_price, "field 'pinDetailPrice'", TextView.class);
    target.pinDetailName = Utils.findRequiredViewAsType(source, R.id.pin_detail_name, "field 'pinDetailName'", TextView.class);
    target.pinDetailYuanjia = Utils.findRequiredViewAsType(source, R.id.pin_detail_yuanjia, "field 'pinDetailYuanjia'", TextView.class);
    target.pinDetailCount = Utils.findRequiredViewAsType(source, R.id.pin_detail_count, "field 'pinDetailCount'", TextView.class);
    target.pinDetailIntroduce = Utils.findRequiredViewAsType(source, R.id.pin_detail_introduce, "field 'pinDetailIntroduce'", TextView.class);
    target.homeList = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'homeList'", MyReyclerView.class);
    target.homeItemBanner = Utils.findRequiredViewAsType(source, R.id.home_item_banner, "field 'homeItemBanner'", Banner.class);
    target.homeBtn = Utils.findRequiredViewAsType(source, R.id.home_btn, "field 'homeBtn'", TextView.class);
    target.pinDetailGet = Utils.findRequiredViewAsType(source, R.id.pin_detail_get, "field 'pinDetailGet'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zheKouJinE = Utils.findRequiredViewAsType(source, R.id.zhe_kou_jin_e, "field 'zheKouJinE'", TextView.class);
    target.zheKouJinDate = Utils.findRequiredViewAsType(source, R.id.zhe_kou_jin_date, "field 'zheKouJinDate'", TextView.class);
    target.pinDetailLingqu = Utils.findRequiredViewAsType(source, R.id.pin_detail_lingqu, "field 'pinDetailLingqu'", TextView.class);
    target.zhekouBg = Utils.findRequiredViewAsType(source, R.id.zhekou_bg, "field 'zhekouBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy and clears the reference before nulling the fields, so a repeated call
    // fails at the null check instead of clearing a second time.
    PingDuoDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinDetailPrice = null;
    target.pinDetailName = null;
    target.pinDetailYuanjia = null;
    target.pinDetailCount = null;
    target.pinDetailIntroduce = null;
    target.homeList = null;
    target.homeItemBanner = null;
    target.homeBtn = null;
    target.pinDetailGet = null;
    target.refreshLayout = null;
    target.zheKouJinE = null;
    target.zheKouJinDate = null;
    target.pinDetailLingqu = null;
    target.zhekouBg = null;
  }
}
