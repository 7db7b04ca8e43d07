/*
 * Shows a single product and lets the user pick a variant, add it to the cart, buy it, share it or
 * read its reviews. A refresh asks the presenter for the product detail, sorts its goods by price
 * and draws the cheapest one into the header: banner, prices, red-packet range, chosen spec text,
 * HTML intro and parameter list. Results come back through onObject, onList and onError, keyed by
 * a type string, and they chain requests: detail, then (when logged in) one newest comment, then
 * the recommended list, which ends the refresh. Scrolling fades in the title bar, moves the tab
 * bar between two placeholder layouts and highlights the matching tab. The spec dialog reports
 * back through onAdded, onImmediatelyBuy and upDateGoods, which set tagGoods, the current
 * selection that clicks, sharing and cart requests all read.
 */
package com.draberia.shop.view.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.GridSpacingItemDecoration;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.draberia.shop.R;
import com.draberia.shop.adapter.evaluate.ImageGridAdapter;
import com.draberia.shop.adapter.goods.GoodsParamAdapter;
import com.draberia.shop.adapter.home.HomeGoodsAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.good.CartParam;
import com.draberia.shop.entity.good.Comment;
import com.draberia.shop.entity.good.CommentParam;
import com.draberia.shop.entity.good.GoodDetail;
import com.draberia.shop.entity.good.GoodTag;
import com.draberia.shop.entity.good.SkuAttr;
import com.draberia.shop.entity.good.SkuAttribute;
import com.draberia.shop.presenter.goods.GoodsPresenter;
import com.draberia.shop.utils.AmountUtils;
import com.draberia.shop.utils.ConfirmOrderUtil;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.ShareUtil;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.utils.dialog.SkuDialog;
import com.draberia.shop.utils.glide.GlideImageLoader;
import com.draberia.shop.utils.glide.GlideUtils;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.ShoppingCartAty;
import com.draberia.shop.widget.MoneyView;
import com.draberia.shop.widget.MyScrollViewL;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @ClassName GoodsDetailAty
 * @Description 商品详情
 */
public class GoodsDetailAty extends BaseMvpActivity<GoodsPresenter>
        implements View.OnClickListener, OnBannerListener,
        ImageGridAdapter.ImageClickListener, DialogUtils.DialogOnclick,
        OnLoadMoreListener, OnRefreshListener, HomeGoodsAdapter.GoodsListener,
        SkuDialog.SkuCallback {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.goods_scroll)
    MyScrollViewL goodsScroll;
    @BindView(R.id.layout_classify)
    LinearLayout layoutClassify;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.goods_title)
    RelativeLayout goodsTitle;
    @BindView(R.id.goods_recommended)
    MyReyclerView goodsRecommended;
    @BindView(R.id.goods_packet_buckle)
    TextView goodsPacketBuckle;
    @BindView(R.id.goods_price)
    MoneyView goodsPrice;
    @BindView(R.id.mark_price)
    TextView markPrice;
    @BindView(R.id.goods_sales_txt_hongbao)
    TextView goodsSalesTxtHongbao;
    @BindView(R.id.goods_sales_xianshidui)
    TextView goodsSalesXianshidui;
    @BindView(R.id.goods_selected)
    TextView goodsSelected;
    @BindView(R.id.goods_selected_txt)
    TextView goodsSelectedTxt;
    @BindView(R.id.goods_parameter_txt)
    TextView goodsParameterTxt;
    @BindView(R.id.evaluate_all)
    TextView evaluateAll;
    @BindView(R.id.evaluate_star)
    XLHRatingBar evaluateStar;
    @BindView(R.id.evaluate_txt_1)
    TextView evaluateTxt1;
    @BindView(R.id.evaluate_check)
    TextView evaluateCheck;
    @BindView(R.id.evaluate_images)
    MyReyclerView evaluateImages;
    @BindView(R.id.evaluate_image)
    ImageView evaluateImage;
    @BindView(R.id.evaluate_user_name)
    TextView evaluateUserName;
    @BindView(R.id.evaluate_content)
    TextView evaluateContent;
    @BindView(R.id.goods_rich_text)
    WebView goodsRichText;
    @BindView(R.id.bottom_cart_home)
    TextView bottomCartHome;
    @BindView(R.id.bottom_cart_cart)
    TextView bottomCartCart;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_num_txt)
    TextView goodsNumTxt;
    @BindView(R.id.evaluate_data_layout)
    ConstraintLayout evaluateDataLayout;
    @BindView(R.id.evaluate_nodata)
    TextView evaluateNodata;
    @BindView(R.id.bottom_cart_buy)
    TextView bottomCartBuy;
    @BindView(R.id.goods_detail_banner)
    Banner goodsDetailBanner;
    @BindView(R.id.bottom_cart_add)
    TextView bottomCartAdd;
    @BindView(R.id.seat_layout_out)
    LinearLayout seatLayoutOut;
    @BindView(R.id.seat_layout_inner)
    LinearLayout seatLayoutInner;
    @BindView(R.id.goods_param_layout)
    LinearLayout goodsParamLayout;
    @BindView(R.id.goods_detail_refresh)
    SmartRefreshLayout goodsDetailRefresh;
    //购物车数量
    @BindView(R.id.bottom_cart_count)
    TextView bottomCartCount;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_info_eval)
    TextView tvInfoEval;
    @BindView(R.id.tv_info_photo)
    TextView tvInfoPhoto;
    @BindView(R.id.tv_info_imgtext)
    TextView tvInfoImgtext;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.dialog_param_list)
    RecyclerView dialogParamList;

    /**
     * Replaced by a new adapter each time loadComment runs.
     */
    private ImageGridAdapter imageGridAdapter;

    /**
     * Created and attached to this view in getLayoutId; every network request on this screen goes
     * through it, and its answers arrive in onObject, onList or onError.
     */
    private GoodsPresenter goodsPresenter;
    /**
     * Read from the "productId" intent extra in getLayoutId; onCreate also sets it from the query
     * of an ACTION_VIEW link that has data.
     */
    private String productId;
    private DialogUtils dialogUtils;
    /**
     * Created empty by loadGoodsList; each getSearchList result replaces its contents.
     */
    private HomeGoodsAdapter homeGoodsAdapter;
    private GoodDetail goodDetail;//商品详情，包括商品规格
    /**
     * Null until showGoodsUI gets a non-null goods, so click paths that use it check for null
     * first.
     */
    private GoodDetail.Goods tagGoods;//当前选择商品
    private SkuDialog skuDialog;
    /**
     * Quantity last chosen in the spec dialog; 1 until onAdded or onImmediatelyBuy sets it.
     */
    private int quantity = 1;
    /**
     * Preferences store from which the logged-in "user" object is read for cart and balance
     * requests.
     */
    private SharePFactory factory;
    /**
     * True only when the screen was opened from a link; back then opens the home screen and
     * finishes this one instead of going back.
     */
    private boolean fromShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // 解析网页传递的参数
        Intent intent = getIntent();
        // Only a VIEW intent that carries a data URI counts as a link; getQueryParameter gives
        // null when the link has no productId parameter.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                fromShare = true;
                productId = data.getQueryParameter("productId");
                DBLog.i(TAG, "网页传递值为productId:" + productId);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout id, this sets up the dialogs, the presenter and the
        // preferences store that the later init methods and callbacks use.
        dialogUtils = new DialogUtils();
        skuDialog = new SkuDialog();
        // Reads productId from the extras, as put there by onGoodClick and other callers.
        productId = StringUtils.GetIntentS(GoodsDetailAty.this, "productId");
        dialogUtils = new DialogUtils();
        goodsPresenter = new GoodsPresenter(this);
        factory = SharePFactory.getInstance(this);
        goodsPresenter.attachView(this);
        return R.layout.activity_goods_detail_aty;
    }

    @Override
    public void initUI() {
        tvContent.setText("商品详情");
        // The bar starts see-through over the banner; mutate() keeps the alpha change from
        // reaching other views that share the same background drawable state.
        goodsTitle.getBackground().mutate().setAlpha(0);
        tvContent.setAlpha(0);
        goodsDetailRefresh.setOnLoadMoreListener(this);
        goodsDetailRefresh.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, which starts the detail request chain.
        goodsDetailRefresh.autoRefresh();
        goodsScroll.setOnScrollListener(new MyScrollViewL.OnScrollListener() {
            @Override
            public void onScrollchanged(int l, int t, int oldl, int oldt) {
                // The back-to-top button appears once the content has scrolled more than one
                // height of the scroll view.
                if (t > goodsScroll.getMeasuredHeight()) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
                // Once the header has scrolled up under the title bar, the tab bar moves to the
                // outer placeholder so it stays visible, and it moves back to the inner one when
                // scrolled down again. The parent checks stop a view from being removed or added
                // again when it already sits in the right container, since adding a view that
                // still has a parent throws.
                if (t >= (headLayout.getMeasuredHeight() - goodsTitle.getHeight())) {
                    if (!(layoutClassify.getParent() == seatLayoutOut)) {
                        seatLayoutInner.removeView(layoutClassify);
                        seatLayoutOut.addView(layoutClassify);
                    }
                } else {
                    if (!(layoutClassify.getParent() == seatLayoutInner)) {
                        seatLayoutOut.removeView(layoutClassify);
                        seatLayoutInner.addView(layoutClassify);
                    }
                }

                // Between 0 and 249 the bar's alpha is t/3: t=120 gives 40 and t=249 gives 83. At
                // 250 and above it jumps to fully opaque, and only then does the title text show.
                if (t >= 0 && t < 250) {
                    //[250,0]区间的滚动变化处理
                    goodsTitle.getBackground().mutate().setAlpha(t / 3);
                    tvContent.setAlpha(0);
                } else if (t >= 250) {
                    goodsTitle.getBackground().mutate().setAlpha(255);
                    tvContent.setAlpha(1);
                }
                //根据滚动位置切换标签高亮
                int detailHeight = headLayout.getHeight() + goodsRichText.getHeight() - goodsTitle.getHeight();
                int evalHeight = headLayout.getHeight() + goodsRichText.getHeight() + goodsParamLayout.getHeight() - goodsTitle.getHeight();
                if (t > 0 && t < detailHeight) {
                    tvInfoImgtext.setTextColor(0xffff4700);
                    tvInfoPhoto.setTextColor(0xff707070);
                    tvInfoEval.setTextColor(0xff707070);
                } else if (t >= detailHeight && t < evalHeight) {
                    tvInfoImgtext.setTextColor(0xff707070);
                    tvInfoPhoto.setTextColor(0xffff4700);
                    tvInfoEval.setTextColor(0xff707070);
                } else if (t >= evalHeight) {
                    tvInfoImgtext.setTextColor(0xff707070);
                    tvInfoPhoto.setTextColor(0xff707070);
                    tvInfoEval.setTextColor(0xffff4700);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Sets up the empty recommendation grid so that search results have an adapter to fill.
        loadGoodsList();
    }

    @Override
    public void initEvent() {
        // Each of these views is handled by the switch in onClick.
        addClick(tvBack, this);
        addClick(goodsParameterTxt, this);
        addClick(goodsSalesTxtHongbao, this);
        addClick(goodsSalesXianshidui, this);
        addClick(goodsSelectedTxt, this);
        addClick(evaluateAll, this);
        addClick(evaluateCheck, this);
        addClick(bottomCartHome, this);
        addClick(bottomCartCart, this);
        addClick(evaluateNodata, this);
        addClick(bottomCartAdd, this);
        addClick(bottomCartBuy, this);
        addClick(tvShare, this);
        addClick(tvInfoImgtext, this);
        addClick(tvInfoPhoto, this);
        addClick(tvInfoEval, this);
        addClick(ivToTop, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Run on every return to this screen, for example back from the cart or from login, so the
        // cart badge shows the current count.
        if (MyApplication.getInstance().isLogin()) {
            UserBean userInfo = (UserBean) factory.getObject("user");
            goodsPresenter.getShoppingCartTotal(userInfo.getId());
        }
    }

    @Override
    public void onObject(Object object, String type) {
        // Dispatch on the request type that the presenter reports back.
        if (type.equals("getShoppingCartTotal")) {
            // The cart total drives the badge: 0 hides it, 37 shows "37" and 150 shows "99+".
            int carTotal = (int) object;
            if (carTotal > 0) {
                bottomCartCount.setVisibility(View.VISIBLE);
                bottomCartCount.setText(carTotal > 99 ? "99+" : String.valueOf(carTotal));
            } else {
                bottomCartCount.setVisibility(View.GONE);
            }
            Progreess.dismDialog();
        } else if (type.equals("getProductDetail")) {
            // The goods list is sorted by ascending price and index 0, the cheapest, is drawn;
            // when the list is null or empty the header is not filled.
            goodDetail = (GoodDetail) object;
            if (goodDetail != null && goodDetail.getGoodsList() != null && goodDetail.getGoodsList().size() > 0) {
                //按照商品价格进行升序排列
                goodDetail.setGoodsList(getPriceAscList(goodDetail.getGoodsList()));
                showGoodsUI(goodDetail.getGoodsList().get(0));
            }
            // A logged-in user gets one newest comment first (page 1, size 1), and the comment
            // result in onList then asks for recommendations; otherwise recommendations are
            // requested straight away.
            if (MyApplication.getInstance().isLogin()) {
                CommentParam commentParam = new CommentParam();
                commentParam.setIsNew("1");
                commentParam.setOrderNo("");
                commentParam.setStarBegin("");
                commentParam.setStarEnd("");
                commentParam.setPage(1);
                commentParam.setSize(1);
                commentParam.setProductId(productId);
                goodsPresenter.getCommentList(commentParam);
            } else {
                goodsPresenter.getSearchList(1, 10, "", "");
            }
        } else if (type.equals("addShoppingCart")) {
            //刷新购物车数量
            UserBean userInfo = (UserBean) factory.getObject("user");
            goodsPresenter.getShoppingCartTotal(userInfo.getId());
        }
    }

    @Override
    public void onList(List list, String type) {
        // The comment step draws the first comment and goes on to the recommendation step.
        if (type.equals("getCommentList")) {
            List<Comment> evaluateList = (List<Comment>) list;
            DBLog.i(TAG, "评论列表：" + list.toString());
            loadCommitUI(evaluateList);
            goodsPresenter.getSearchList(1, 10, "", "");
        } else if (type.equals("getSearchList")) {
            // The recommendation result replaces the grid contents and ends both the refresh and
            // the load-more states, which closes the chain begun in onRefresh.
            homeGoodsAdapter.addAndClear(list);
            goodsDetailRefresh.finishRefresh();
            goodsDetailRefresh.finishLoadMore();
        }
    }

    @Override
    public void onError(String errorMsg, String type) {
        // When the detail fails, the header is hidden but recommendations are still requested, so
        // the refresh indicator is ended by onList.
        if (type.equals("getProductDetail")) {
            headLayout.setVisibility(View.GONE);
            goodsPresenter.getSearchList(1, 10, "", "");
        } else {
            goodsDetailRefresh.finishRefresh();
            goodsDetailRefresh.finishLoadMore();
            Progreess.dismDialog();
        }
        // The error text is shown as a toast for every request type.
        DBLog.showToast(this, errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Same back handling as the hardware back key in onKeyDown.
                if (fromShare) {
                    ActivityUtil.next(this, MainHomeActivity.class);
                    finish();
                } else {
                    ActivityUtil.goBack(this);
                }
                break;
            // All three review entry points open the review list with the current goods, detail
            // and product id under request code 291; anyone logged out is sent to login instead.
            case R.id.evaluate_check:
            case R.id.evaluate_all:
            case R.id.evaluate_nodata:
                //查看所有评论
                if (MyApplication.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goodTag", tagGoods);
                    bundle.putSerializable("goodDetail", goodDetail);
                    bundle.putSerializable("productId", productId);
                    bundle.putSerializable("pictureUrl", goodDetail.getPictureUrl());
                    bundle.putSerializable("name", goodDetail.getName());
                    ActivityUtil.next(this, EvaluateListAty.class, bundle, 291);
                } else {
                    LoginUtil.getInstance().login(GoodsDetailAty.this);
                }
                break;
            case R.id.bottom_cart_home:
                //回到首页
                DBLog.i(TAG, "回到首页");
                ActivityUtil.next(this, MainHomeActivity.class);
                break;
            case R.id.bottom_cart_cart:
                if (MyApplication.getInstance().isLogin()) {
                    //去购物车
                    DBLog.i(TAG, "购物车");
                    ActivityUtil.next(this, ShoppingCartAty.class);
                } else {
                    LoginUtil.getInstance().login(GoodsDetailAty.this);
                }
                break;
            // Adding to the cart and choosing a spec open the same dialog; buying differs only in
            // the final argument passed. Each check needs a loaded detail with a goods list and a
            // non-empty attribute list.
            case R.id.bottom_cart_add:
            case R.id.goods_selected_txt:
                //选择规格
                if (MyApplication.getInstance().isLogin()) {
                    if (goodDetail == null || goodDetail.getGoodsList() == null || goodDetail.getAttrList() == null || goodDetail.getAttrList().size() <= 0) {
                        DBLog.showToast(GoodsDetailAty.this, "商品数据异常,请联系客服");
                        return;
                    }
                    skuDialog.selectedSkuDialog(GoodsDetailAty.this, goodDetail, tagGoods, this, 1, false).show();
                } else {
                    LoginUtil.getInstance().login(GoodsDetailAty.this);
                }
                break;
            case R.id.bottom_cart_buy:
                if (MyApplication.getInstance().isLogin()) {
                    if (goodDetail == null || goodDetail.getGoodsList() == null || goodDetail.getAttrList() == null || goodDetail.getAttrList().size() <= 0) {
                        DBLog.showToast(GoodsDetailAty.this, "商品数据异常,请联系客服");
                        return;
                    }
                    skuDialog.selectedSkuDialog(GoodsDetailAty.this, goodDetail, tagGoods, this, 1, true).show();
                } else {
                    LoginUtil.getInstance().login(GoodsDetailAty.this);
                }
                break;
            // The red-packet detail dialog needs a chosen goods, since the min and max red prices
            // come from it.
            case R.id.goods_sales_txt_hongbao:
            case R.id.goods_sales_xianshidui:
                //红包兑换详情弹窗
                if (tagGoods != null)
                    dialogUtils.salesParameters(this, tagGoods.getMinRedPrice(), tagGoods.getMaxRedPrice()).show();
                break;
            case R.id.goods_parameter_txt:
                //产品参数
                if (goodDetail.getParamsList() != null)
                    dialogUtils.productParameters(this, goodDetail.getParamsList()).show();
                break;
            case R.id.iv_to_top:
                //返回顶部
                goodsScroll.scrollTo(0, 0);
                break;
            // The three tab scroll targets are the thresholds the scroll listener uses, so the
            // highlight set here agrees with the one the listener sets after the scroll.
            case R.id.tv_info_imgtext:
                tvInfoImgtext.setTextColor(0xffff4700);
                tvInfoPhoto.setTextColor(0xff707070);
                tvInfoEval.setTextColor(0xff707070);
                goodsScroll.scrollTo(0, headLayout.getHeight() - goodsTitle.getHeight());
                break;
            case R.id.tv_info_photo:
                tvInfoImgtext.setTextColor(0xff707070);
                tvInfoPhoto.setTextColor(0xffff4700);
                tvInfoEval.setTextColor(0xff707070);
                goodsScroll.scrollTo(0, headLayout.getHeight() + goodsRichText.getHeight() - goodsTitle.getHeight());
                break;
            case R.id.tv_info_eval:
                tvInfoImgtext.setTextColor(0xff707070);
                tvInfoPhoto.setTextColor(0xff707070);
                tvInfoEval.setTextColor(0xffff4700);
                goodsScroll.scrollTo(0, headLayout.getHeight() + goodsRichText.getHeight() + goodsParamLayout.getHeight() - goodsTitle.getHeight());
                break;
            case R.id.tv_share:
                //分享
                if (goodDetail != null) {
                    // The shared image is the product picture path joined onto a fixed base URL,
                    // as is done for review avatars.
                    String pictureUrl = "https://cdn-bucket.example/" + goodDetail.getPictureUrl();
                    // Without a chosen goods (an empty goods list) the product's own name is shared.
                    ShareUtil.shareLink(this, productId, tagGoods != null ? tagGoods.getName() : goodDetail.getName(), pictureUrl, "我在星禾商城发现不错的商品，赶快来看看吧");
                }
                break;
        }
    }


    /**
     * 加载商品轮播图片
     *
     * @param images
     */
    private void loadBannerImage(String[] images) {
          /*轮播*/
        List<String> img_list = Arrays.asList(images);
        // Auto-play is off and a page-number indicator is used; the images arrive already split
        // from a comma-separated string.
        goodsDetailBanner.isAutoPlay(false);
        goodsDetailBanner.updateBannerStyle(BannerConfig.NUM_INDICATOR);
        //加载适配器
        goodsDetailBanner.setImages(img_list).setImageLoader(new GlideImageLoader()).
                setOnBannerListener(this).setViewPagerIsScroll(true)
                .start();
    }

    /**
     * Banner taps do nothing.
     */
    @Override
    public void OnBannerClick(int position) {
    }

    @Override
    public void onClickComplete(String content, String btnText) {
        // The dialog callback only logs what it receives.
        DBLog.i(TAG, "content:" + content + "-------btA:" + btnText);

    }

    @Override
    public void onItemClick() {

    }

    /**
     * 下拉加载刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Runs for a pull-down and for autoRefresh in initUI; the detail request starts the chain
        // that ends in onList or onError.
        DBLog.i(TAG, "下拉刷新");
        DBLog.i(TAG, "productId:" + productId);
        goodsPresenter.getProductDetail(productId);
    }


    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * 加载商品信息
     *
     * @param tagGoods
     */
    private void showGoodsUI(GoodDetail.Goods tagGoods) {
        // The header is made visible before the null check, so a null goods leaves it visible but
        // unfilled.
        headLayout.setVisibility(View.VISIBLE);
        if (tagGoods == null) {
            return;
        }
        this.tagGoods = tagGoods;
        //加载轮播
        loadBannerImage(tagGoods.getImg().split(","));
        //原价
        try {
            // If AmountUtils.changeF2Y throws, the list price shows "0.00" with no currency sign.
            markPrice.setText("￥" + AmountUtils.changeF2Y(tagGoods.getPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            markPrice.setText("0.00");
        }
        // The strike-through flag is ORed into the existing paint flags so that other flags stay
        // set.
        markPrice.getPaint().setFlags(markPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线


        goodsPrice.setVisibility(View.VISIBLE);
        // With no red-packet range the sale price is the full price and the range label is hidden.
        // Otherwise the shown price is price minus maxRedPrice: price 5000 with max 1200 shows
        // changeF2Y(3800). When maxRedPrice reaches or passes the price, it shows "0.00" and puts
        // an icon before the struck-out price.
        if (tagGoods.getMinRedPrice() == 0 && tagGoods.getMaxRedPrice() == 0) {
            goodsPacketBuckle.setVisibility(View.GONE);
            try {
                goodsPrice.setMoneyText(AmountUtils.changeF2Y(tagGoods.getPrice()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            goodsPacketBuckle.setVisibility(View.VISIBLE);
            try {
                //红包抵现区间
                goodsPacketBuckle.setText("红包抵现￥" + AmountUtils.changeF2Y(tagGoods.getMinRedPrice()) + "-￥"
                        + AmountUtils.changeF2Y(tagGoods.getMaxRedPrice()));
                //红包最高抵现到手价减去商品标价
                if (tagGoods.getMaxRedPrice() >= tagGoods.getPrice()) {
                    Drawable img = getResources().getDrawable(R.mipmap.quanedui);
                    goodsPrice.setMoneyText("0.00");
                    markPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(img, null, null, null);
                } else {
                    markPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    goodsPrice.setMoneyText(AmountUtils.changeF2Y(tagGoods.getPrice() - tagGoods.getMaxRedPrice()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                goodsPacketBuckle.setVisibility(View.GONE);
            }
        }
        goodsName.setText(tagGoods.getName());
        // Builds the parameter summary from the product, not from the chosen goods.
        goodsParameterTxt.setText(getParamTxt(goodDetail.getParamsList()));
        goodsNumTxt.setText(StringUtils.isEmpty(this.tagGoods.getCode()) ? "" : this.tagGoods.getCode());
        try {
            // The sales row follows the same zero check as the price block: with no range its text
            // is cleared and disabled, so its click listener gets no taps.
            if (tagGoods.getMinRedPrice() == 0 && tagGoods.getMaxRedPrice() == 0) {
                goodsSalesTxtHongbao.setVisibility(View.GONE);
                goodsSalesXianshidui.setText("");
                goodsSalesXianshidui.setEnabled(false);
            } else {
                goodsSalesTxtHongbao.setVisibility(View.VISIBLE);
                goodsSalesXianshidui.setText("限时红包兑换");
                goodsSalesXianshidui.setEnabled(true);
                String red = "红包抵现￥" + AmountUtils.changeF2Y(tagGoods.getMinRedPrice()) + "-￥"
                        + AmountUtils.changeF2Y(tagGoods.getMaxRedPrice());

                goodsSalesTxtHongbao.setText(red);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs this.tagGoods set above, since getSelectGoods reads the field.
        goodsSelectedTxt.setText(getSelectGoods());
        //加载图文详情
        if (!StringUtils.isEmpty(goodDetail.getIntro())) {
            loadRichText(goodDetail.getIntro());
        }
        //加载产品参数
        goodsNumTxt.setText(StringUtils.isEmpty(tagGoods.getCode()) ? "" : tagGoods.getCode());
        // The parameter list is rebuilt only when there are parameters to show.
        if (goodDetail.getParamsList() != null && goodDetail.getParamsList().size() > 0) {
            loadParamLayout(goodDetail.getParamsList());
        }

    }

    /**
     * 获取产品规格文本
     * @param paramsList
     * @return
     */
    private String getParamTxt(List<GoodDetail.Params> paramsList) {
        // Joins pairs as "key：value" with full-width separators and drops the trailing comma:
        // pairs (a,1) and (b,2) give "a：1，b：2". A null or empty list, or one that yields no text,
        // gives "暂无参数".
        StringBuffer strParamText = new StringBuffer();
        if (paramsList != null && paramsList.size() > 0) {
            for (GoodDetail.Params param : paramsList) {
                strParamText.append(param.getKey() + "：");
                strParamText.append(param.getValue() + "，");
            }
        }
        if (StringUtils.isEmpty(strParamText.toString())) {
            return "暂无参数";
        } else {
            String stParams = strParamText.toString();
            if (stParams.endsWith("，")) {
                stParams = stParams.substring(0, stParams.length() - 1);
            }
            return stParams;
        }
    }

    /**
     * 获取加载规格参数
     * @return
     */
    private String getSelectGoods() {
        // Matches each code in the chosen goods' comma-separated skuCodes against the items of
        // every attribute group, appending "name:value，" for the first match in each group. With
        // skuCodes "s1,s2", s1 in a colour group (红) and s2 in a size group (L), the result is
        // "颜色:红，尺寸:L". With no chosen goods or no attributes it returns "".
        StringBuffer strSkuNames = new StringBuffer();
        List<SkuAttr> attrList = goodDetail.getAttrList();
        if (tagGoods != null && attrList != null && attrList.size() > 0) {
            String[] skuCodes = tagGoods.getSkuCodes().split(",");
            for (int i = 0; i < skuCodes.length; i++) {
                for (int j = 0; j < attrList.size(); j++) {
                    List<SkuAttribute> attributeList = attrList.get(j).getItems();
                    for (SkuAttribute att : attributeList) {
                        if (skuCodes[i].equals(att.getSkuCode())) {
                            strSkuNames.append(att.getAttrName() + ":");
                            strSkuNames.append(att.getAttrValue() + "，");
                            break;
                        }
                    }
                }
            }
        }
        String strSku = strSkuNames.toString();
        if (strSku != null && strSku.endsWith("，")) {
            return strSku.substring(0, strSku.length() - 1);
        }
        return strSku;
    }

    /**
     * 加载评论UI
     *
     * @param comments
     */
    private void loadCommitUI(List<Comment> comments) {
        // Only the first comment is drawn; a null or empty list shows the no-data view instead.
        if (comments == null || comments.size() == 0) {
            evaluateNodata.setVisibility(View.VISIBLE);
            evaluateDataLayout.setVisibility(View.GONE);
        } else {
            evaluateNodata.setVisibility(View.GONE);
            evaluateDataLayout.setVisibility(View.VISIBLE);
            Comment comment = comments.get(0);
            // The avatar path is joined onto the same base URL used for sharing, with the default
            // head image shown until it loads or if it fails.
            String iamgeUrl = "https://cdn-bucket.example/" + comment.getFromAvatar();
            DBLog.i(TAG, "iamgeUrl:" + iamgeUrl);
            GlideUtils.loadCircleImg(GoodsDetailAty.this, iamgeUrl,evaluateImage, R.mipmap.mine_default_head);
            evaluateStar.setCountSelected(comment.getStar());
            evaluateUserName.setText(comment.getFromName());
            evaluateContent.setText(comment.getCommentContent());
            //加载评论图片
            if (!StringUtils.isEmpty(comment.getFilesUrl())) {
                String[] strImages = comment.getFilesUrl().split(",");
                if (strImages != null && strImages.length > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < strImages.length; i++) {
                        list.add(strImages[i]);
                    }
                    loadComment(list);
                }
            }
        }
    }

    /**
     * 加载评论图片
     *
     * @param img
     */
    private void loadComment(List<String> img) {
        // A fresh adapter goes into a three-column grid on each call.
        imageGridAdapter = new ImageGridAdapter(this, img, this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        evaluateImages.setLayoutManager(manager);
        // The grid keeps the one decoration it got on the first load.
        if (evaluateImages.getItemDecorationCount() == 0)
            evaluateImages.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
        evaluateImages.setAdapter(imageGridAdapter);
    }

    /**
     * 加载富文本
     *
     * @param description
     */
    private void loadRichText(String description) {
        // JavaScript, zoom and file access are turned off; DOM storage and form data saving are
        // turned on.
        WebSettings webSettings = goodsRichText.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Network images are blocked while the settings are applied and unblocked just before the
        // content loads.
        webSettings.setBlockNetworkImage(true);

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        // The second call overrides the first, so SINGLE_COLUMN is the layout in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //返回false，链接由WebView自身加载
        goodsRichText.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        goodsRichText.setWebChromeClient(new WebChromeClient());

        // Mixed-content mode is set only on API levels above LOLLIPOP, 22 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            goodsRichText.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 允许加载网络图片
        goodsRichText.getSettings().setBlockNetworkImage(false);
        // Cookies, third-party ones included, are accepted for this web view.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(goodsRichText, true);
        // The intro is an HTML string, not a URL; a null base URL means relative links have
        // nothing to resolve against.
        goodsRichText.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
    }

    private void loadParamLayout(List<GoodDetail.Params> paramsList) {
        // Each call installs a new vertical adapter over the product's parameter list.
        dialogParamList.setLayoutManager(new LinearLayoutManager(this));
        GoodsParamAdapter goodsParamAdapter = new GoodsParamAdapter(GoodsDetailAty.this, paramsList);
        dialogParamList.setAdapter(goodsParamAdapter);
    }

    /**
     * 推荐商品列表
     */
    private void loadGoodsList() {
        // Starts with an empty list in a two-column grid with 20 spacing; results arrive through
        // addAndClear in onList.
        List<GoodTag> goodTagList = new ArrayList<>();
        homeGoodsAdapter = new HomeGoodsAdapter(this, goodTagList, this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        goodsRecommended.setLayoutManager(manager);
        // The decoration is added without a count check, so calling this more than once would
        // stack spacing; initData calls it once.
        goodsRecommended.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        goodsRecommended.setAdapter(homeGoodsAdapter);
    }

    /**
     * 推荐商品点击
     *
     * @param tag
     */
    @Override
    public void onGoodClick(GoodTag tag) {
        // Opens another instance of this screen for the tapped product, passing its id as the
        // extra read in getLayoutId.
        Bundle bundle = new Bundle();
        bundle.putString("productId", tag.getId());
        ActivityUtil.next(GoodsDetailAty.this, GoodsDetailAty.class, bundle);
    }

    @Override
    public void onAdded(GoodDetail.Goods goods, int quantity) {
        // Redraws the header for the chosen goods before building the cart entry, and
        // getSelectGoods reads tagGoods, so the field must be set first.
        this.tagGoods = goods;
        showGoodsUI(goods);
        this.quantity = quantity;
        CartParam cartParam = new CartParam();
        cartParam.setProductId(goods.getProductId());
        cartParam.setProductName(tagGoods.getName());
        cartParam.setGoodId(goods.getId());
        // The cart's goods name is the spec text, such as "颜色:红，尺寸:L", not the goods' own name.
        cartParam.setGoodName(getSelectGoods());
        cartParam.setPrice(String.valueOf(goods.getPrice()));
        UserBean userBean = (UserBean) SharePFactory.getInstance(GoodsDetailAty.this).getObject("user");
        // Seller fields come from the product's brand; the user id comes from the stored "user"
        // object.
        cartParam.setSellerId(goodDetail.getBrandId());
        cartParam.setSellerName(goodDetail.getBrandName());
        cartParam.setGoodsNum(String.valueOf(quantity));
        cartParam.setItemImages(goods.getImg());
        cartParam.setUserInfoId(userBean.getId());
        // A successful add returns as "addShoppingCart" in onObject, which refreshes the badge.
        goodsPresenter.addShoppingCart(cartParam);
    }

    @Override
    public void onImmediatelyBuy(GoodDetail.Goods goods, int quantity) {
        // Stores the selection and writes its spec text both to the header and into the goods
        // object passed on to the order.
        this.tagGoods = goods;
        this.quantity = quantity;
        goodsSelectedTxt.setText(getSelectGoods());
        goods.setSkuNames(getSelectGoods());
        UserBean userBean = (UserBean) SharePFactory.getInstance(GoodsDetailAty.this).getObject("user");
        // The user's amount must cover minRedPrice times quantity: minRedPrice 300 and quantity 2
        // need 600. compareTo returning -1 means the amount is smaller, and the
        // insufficient-balance dialog opens instead of order confirmation.
        BigDecimal bigDecimal = new BigDecimal(goods.getMinRedPrice() * quantity);
        if (userBean.getAmount().compareTo(bigDecimal) == -1) {
            //余额不足,
            dialogUtils.showInsufficientRedDialog(GoodsDetailAty.this);
        } else {
            //跳转到商品详情确认订单
            ConfirmOrderUtil.confirmOrder(GoodsDetailAty.this, goods, quantity);

        }
    }

    @Override
    public void upDateGoods(GoodDetail.Goods tagGoods) {
        // A selection change in the dialog redraws the header without adding anything to the cart.
        this.tagGoods = tagGoods;
        showGoodsUI(tagGoods);
    }

    /**
     * The back key is handled the same way as tv_back and then consumed; other keys, such as
     * volume, get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (fromShare) {
            ActivityUtil.next(this, MainHomeActivity.class);
            finish();
        } else {
            ActivityUtil.goBack(this);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on to the sharing library so that it receives the outcome of the
        // share screens it started.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sorts the given list in place and returns that same list, comparing prices as Double. Prices
     * 300, 100, 200 become 100, 200, 300, and equal prices keep their order because
     * Collections.sort is stable.
     */
    public List<GoodDetail.Goods> getPriceAscList(List<GoodDetail.Goods> goods) {
        Collections.sort(goods, new Comparator<GoodDetail.Goods>() {
            @Override
            public int compare(GoodDetail.Goods o1, GoodDetail.Goods o2) {
                return Double.valueOf(o1.getPrice()).compareTo(Double.valueOf(o2.getPrice()));
            }
        });
        return goods;
    }

}
