/*
 * Wires each view of the goods-detail layout into the matching field of a GoodsDetailAty activity,
 * and clears those fields again on unbind. The two-argument constructor does all lookups against a
 * given root view. The one-argument form passes the activity window's decor view as that root. The
 * binding's only state is the activity reference: it is set on construction and nulled by the
 * first unbind, so a second unbind throws.
 */
package com.draberia.shop.view.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberia.shop.R;
import com.draberia.shop.widget.MoneyView;
import com.draberia.shop.widget.MyScrollViewL;
import com.youth.banner.Banner;

public class GoodsDetailAty_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is non-null from construction until unbind clears
   * it, which is how a repeated unbind is detected.
   */
  private GoodsDetailAty target;

  /**
   * Binding form for an activity that looks views up under the window's decor view, so the
   * activity's content view must already be set or the first required lookup fails.
   */
  @UiThread
  public GoodsDetailAty_ViewBinding(GoodsDetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in one pass against source and stores each result straight into the
   * activity's field, so the activity needs a field of a compatible type for each id below.
   */
  @UiThread
  public GoodsDetailAty_ViewBinding(GoodsDetailAty target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException when the id is absent under
    // source or the view there is not of the given class, quoting the field description in the
    // message; one bad view aborts the binding with the fields before it already set.
    target.goodsDetailBanner = Utils.findRequiredViewAsType(source, R.id.goods_detail_banner, "field 'goodsDetailBanner'", Banner.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // The view at each id must be an instance of the class passed, so evaluateImages and
    // goodsRecommended need the common MyReyclerView while dialogParamList below accepts a plain
    // RecyclerView.
    target.evaluateImages = Utils.findRequiredViewAsType(source, R.id.evaluate_images, "field 'evaluateImages'", MyReyclerView.class);
    target.bottomCartHome = Utils.findRequiredViewAsType(source, R.id.bottom_cart_home, "field 'bottomCartHome'", TextView.class);
    target.bottomCartCart = Utils.findRequiredViewAsType(source, R.id.bottom_cart_cart, "field 'bottomCartCart'", TextView.class);
    target.bottomCartAdd = Utils.findRequiredViewAsType(source, R.id.bottom_cart_add, "field 'bottomCartAdd'", TextView.class);
    target.bottomCartBuy = Utils.findRequiredViewAsType(source, R.id.bottom_cart_buy, "field 'bottomCartBuy'", TextView.class);
    target.evaluateCheck = Utils.findRequiredViewAsType(source, R.id.evaluate_check, "field 'evaluateCheck'", TextView.class);
    target.evaluateAll = Utils.findRequiredViewAsType(source, R.id.evaluate_all, "field 'evaluateAll'", TextView.class);
    target.goodsDetailRefresh = Utils.findRequiredViewAsType(source, R.id.goods_detail_refresh, "field 'goodsDetailRefresh'", SmartRefreshLayout.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", MoneyView.class);
    target.goodsPacketBuckle = Utils.findRequiredViewAsType(source, R.id.goods_packet_buckle, "field 'goodsPacketBuckle'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsParameterTxt = Utils.findRequiredViewAsType(source, R.id.goods_parameter_txt, "field 'goodsParameterTxt'", TextView.class);
    target.goodsSalesTxtHongbao = Utils.findRequiredViewAsType(source, R.id.goods_sales_txt_hongbao, "field 'goodsSalesTxtHongbao'", TextView.class);
    target.goodsSelected = Utils.findRequiredViewAsType(source, R.id.goods_selected, "field 'goodsSelected'", TextView.class);
    target.goodsSelectedTxt = Utils.findRequiredViewAsType(source, R.id.goods_selected_txt, "field 'goodsSelectedTxt'", TextView.class);
    target.goodsSalesXianshidui = Utils.findRequiredViewAsType(source, R.id.goods_sales_xianshidui, "field 'goodsSalesXianshidui'", TextView.class);
    target.evaluateNodata = Utils.findRequiredViewAsType(source, R.id.evaluate_nodata, "field 'evaluateNodata'", TextView.class);
    target.evaluateDataLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_data_layout, "field 'evaluateDataLayout'", ConstraintLayout.class);
    target.evaluateImage = Utils.findRequiredViewAsType(source, R.id.evaluate_image, "field 'evaluateImage'", ImageView.class);
    target.evaluateUserName = Utils.findRequiredViewAsType(source, R.id.evaluate_user_name, "field 'evaluateUserName'", TextView.class);
    target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", TextView.class);
    target.evaluateStar = Utils.findRequiredViewAsType(source, R.id.evaluate_star, "field 'evaluateStar'", XLHRatingBar.class);
    // goodsScroll must be the app's MyScrollViewL, as evaluateStar above must be the rating-bar
    // library's XLHRatingBar; a stock scroll view or rating bar at these ids fails the type check.
    target.goodsScroll = Utils.findRequiredViewAsType(source, R.id.goods_scroll, "field 'goodsScroll'", MyScrollViewL.class);
    target.layoutClassify = Utils.findRequiredViewAsType(source, R.id.layout_classify, "field 'layoutClassify'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.seatLayoutInner = Utils.findRequiredViewAsType(source, R.id.seat_layout_inner, "field 'seatLayoutInner'", LinearLayout.class);
    target.seatLayoutOut = Utils.findRequiredViewAsType(source, R.id.seat_layout_out, "field 'seatLayoutOut'", LinearLayout.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Only the WebView reference is stored, so clearing it in unbind does not destroy or stop the
    // WebView itself.
    target.goodsRichText = Utils.findRequiredViewAsType(source, R.id.goods_rich_text, "field 'goodsRichText'", WebView.class);
    target.dialogParamList = Utils.findRequiredViewAsType(source, R.id.dialog_param_list, "field 'dialogParamList'", RecyclerView.class);
    target.goodsNumTxt = Utils.findRequiredViewAsType(source, R.id.goods_num_txt, "field 'goodsNumTxt'", TextView.class);
    target.goodsParamLayout = Utils.findRequiredViewAsType(source, R.id.goods_param_layout, "field 'goodsParamLayout'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.goodsRecommended = Utils.findRequiredViewAsType(source, R.id.goods_recommended, "field 'goodsRecommended'", MyReyclerView.class);
    target.bottomCartCount = Utils.findRequiredViewAsType(source, R.id.bottom_cart_count, "field 'bottomCartCount'", TextView.class);
    target.evaluateTxt1 = Utils.findRequiredViewAsType(source, R.id.evaluate_txt_1, "field 'evaluateTxt1'", TextView.class);
    target.tvInfoImgtext = Utils.findRequiredViewAsType(source, R.id.tv_info_imgtext, "field 'tvInfoImgtext'", TextView.class);
    target.tvInfoPhoto = Utils.findRequiredViewAsType(source, R.id.tv_info_photo, "field 'tvInfoPhoto'", TextView.class);
    target.tvInfoEval = Utils.findRequiredViewAsType(source, R.id.tv_info_eval, "field 'tvInfoEval'", TextView.class);
    target.markPrice = Utils.findRequiredViewAsType(source, R.id.mark_price, "field 'markPrice'", TextView.class);
    target.ivToTop = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
  }

  /**
   * Drops the activity's references to its views; valid exactly once per binding instance.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailAty target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, marking it spent before any field is touched.
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added to the constructor must
    // also be added to this list, or it keeps its view after unbind.
    target.goodsDetailBanner = null;
    target.tvBack = null;
    target.evaluateImages = null;
    target.bottomCartHome = null;
    target.bottomCartCart = null;
    target.bottomCartAdd = null;
    target.bottomCartBuy = null;
    target.evaluateCheck = null;
    target.evaluateAll = null;
    target.goodsDetailRefresh = null;
    target.goodsPrice = null;
    target.goodsPacketBuckle = null;
    target.goodsName = null;
    target.goodsParameterTxt = null;
    target.goodsSalesTxtHongbao = null;
    target.goodsSelected = null;
    target.goodsSelectedTxt = null;
    target.goodsSalesXianshidui = null;
    target.evaluateNodata = null;
    target.evaluateDataLayout = null;
    target.evaluateImage = null;
    target.evaluateUserName = null;
    target.evaluateContent = null;
    target.evaluateStar = null;
    target.goodsScroll = null;
    target.layoutClassify = null;
    target.headLayout = null;
    target.layoutBottom = null;
    target.seatLayoutInner = null;
    target.seatLayoutOut = null;
    target.goodsTitle = null;
    target.tvContent = null;
    target.goodsRichText = null;
    target.dialogParamList = null;
    target.goodsNumTxt = null;
    target.goodsParamLayout = null;
    target.tvShare = null;
    target.goodsRecommended = null;
    target.bottomCartCount = null;
    target.evaluateTxt1 = null;
    target.tvInfoImgtext = null;
    target.tvInfoPhoto = null;
    target.tvInfoEval = null;
    target.markPrice = null;
    target.ivToTop = null;
  }
}
