/*
 * Shows one product's reviews as a paged, pull-to-refresh list that can be filtered by newness and
 * star range, with like and unlike on each review and a bottom bar for home, cart, add-to-cart and
 * buy-now. Each pull-to-refresh, load-more or filter change goes through searchMethed, which
 * builds a CommentParam and asks GoodsPresenter for a page. The presenter answers through onList,
 * onObject or onError, which tell requests apart by the method-name string. The fields isReFresh
 * and page are shared across these callbacks, so a reply is read according to the last request
 * made. The SKU dialog calls back into onAdded or onImmediatelyBuy, which then add the item to the
 * cart or start an order.
 */
package com.draberia.shop.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.StringUtils;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.velbelio.common.widget.recyclerview.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.draberia.shop.R;
import com.draberia.shop.adapter.evaluate.EvaluateListAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.base.MyApplication;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.good.CartParam;
import com.draberia.shop.entity.good.Comment;
import com.draberia.shop.entity.good.CommentParam;
import com.draberia.shop.entity.good.GoodDetail;
import com.draberia.shop.entity.good.SkuAttr;
import com.draberia.shop.entity.good.SkuAttribute;
import com.draberia.shop.presenter.goods.GoodsPresenter;
import com.draberia.shop.utils.ConfirmOrderUtil;
import com.draberia.shop.utils.LoginUtil;
import com.draberia.shop.utils.ShareUtil;
import com.draberia.shop.utils.dialog.DialogUtils;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.utils.dialog.SkuDialog;
import com.draberia.shop.view.MainHomeActivity;
import com.draberia.shop.view.ShoppingCartAty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for GoodsPresenter and as the listener for the adapter, the refresh layout, the
 * filter group and the SKU dialog.
 */
public class EvaluateListAty extends BaseMvpActivity<GoodsPresenter> implements View.OnClickListener, EvaluateListAdapter.EvaluateListener, OnRefreshListener, OnLoadMoreListener, RadioGroup.OnCheckedChangeListener, SkuDialog.SkuCallback {
    @BindView(R.id.evaluate_all)
    RadioButton evaluateAll;
    @BindView(R.id.evaluate_new)
    RadioButton evaluateNew;
    @BindView(R.id.evaluate_good)
    RadioButton evaluateGood;
    @BindView(R.id.evaluate_normal)
    RadioButton evaluateNormal;
    @BindView(R.id.evaluate_bad)
    RadioButton evaluateBad;
    @BindView(R.id.evaluate_group)
    RadioGroup evaluateGroup;
    @BindView(R.id.evaluate_list)
    MyReyclerView evaluateList;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.evaluate_refresh)
    SmartRefreshLayout evaluateRefresh;

    @BindView(R.id.bottom_cart_home)
    TextView bottomCartHome;
    @BindView(R.id.bottom_cart_cart)
    TextView bottomCartCart;
    @BindView(R.id.bottom_cart_count)
    TextView bottomCartCount;
    @BindView(R.id.bottom_cart_add)
    TextView bottomCartAdd;
    @BindView(R.id.bottom_cart_buy)
    TextView bottomCartBuy;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    private GoodsPresenter goodsPresenter;
    private GoodDetail goodDetail;
    private Comment comment;
    /**
     * True when the last list request was a pull-to-refresh, so onList replaces the list, and
     * false after a load-more, so onList appends.
     */
    private boolean isReFresh = true;
    /**
     * The 1-based page of the last list request: reset to 1 on refresh, raised by one on
     * load-more, and lowered again by onError when a load-more fails.
     */
    private int page;
    private EvaluateListAdapter evaluateListAdapter;
    private SkuDialog skuDialog;
    /**
     * The selected SKU. getSelectGoods reads its SKU codes, and onAdded and onImmediatelyBuy
     * overwrite it with the SKU picked in the dialog.
     */
    private GoodDetail.Goods goodTag;
    private DialogUtils dialogUtils;
    private int quantity;
    /**
     * Ids of the reviews the user has liked, as last returned by getCommentLikeids and passed to
     * the adapter.
     */
    private ArrayList<String> commentLikeids = new ArrayList<>();
    /**
     * Returns the layout resource. It also reads goodTag and goodDetail stored under those keys
     * and creates and attaches the presenter that every request in this class goes through.
     */
    @Override
    public int getLayoutId() {
        goodTag= (GoodDetail.Goods) StringUtils.GetObject(this,"goodTag");
        goodsPresenter=new GoodsPresenter(this);
        goodDetail = (GoodDetail) StringUtils.GetObject(this, "goodDetail");
        goodsPresenter.attachView(this);
        skuDialog = new SkuDialog();
        dialogUtils = new DialogUtils();
        return R.layout.activity_evaluate_list_aty;
    }

    @Override
    public void initUI() {
        // Starting on the all-reviews button means searchMethed adds no star or newness filter to
        // the first load.
        evaluateGroup.check(R.id.evaluate_all);
        evaluateRefresh.autoRefresh();
        tvContent.setText("评价");
    }

    @Override
    public void initData() {
        // The adapter, layout manager and refresh listeners are set up here, before the filter
        // group gets its change listener.
        loadEvaluateList();
        evaluateGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(tvShare, this);
        addClick(bottomCartHome, this);
        addClick(bottomCartCart, this);
        addClick(bottomCartAdd, this);
        addClick(bottomCartBuy, this);
    }

    /**
     * Refreshes the cart badge each time the screen comes back into view, but only for a logged-in
     * user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isLogin()) {
            UserBean userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
            goodsPresenter.getShoppingCartTotal(userBean.getId());
        }
    }

    @Override
    public void onObject(Object object, String method) {
        // Replies are told apart by the request name, because every presenter call reports through
        // this single callback.
        if (method.equals("getShoppingCartTotal")){
            int shopCount = (int) object;
            if (shopCount > 0) {
                bottomCartCount.setVisibility(View.VISIBLE);
                // The badge is capped: a count of 150 shows "99+" and a count of 42 shows "42". A
                // count of 0 or less hides it.
                bottomCartCount.setText(shopCount > 99 ? "99+" : String.valueOf(shopCount));
            } else {
                bottomCartCount.setVisibility(View.GONE);
            }
            Progreess.dismDialog();
        } else if (method.equals("addShoppingCart")) {
            UserBean userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
            goodsPresenter.getShoppingCartTotal(userBean.getId());
        } else {
            // Any other reply is treated as an integer status from addLike or cancelLike, and a
            // toast appears only when the status is 1.
            int status = (int) object;
            DBLog.i(TAG, "result:" + status);
            if (status == 1) {
                if ("addLike".equals(method)) {
                    DBLog.showToast(this, "点赞成功");
                }
                if ("cancelLike".equals(method)) {
                    DBLog.showToast(this, "取消点赞");
                }
            }
                }
    }

    @Override
    public void onList(List list, String method) {
        // Every list reply, of either kind, re-enables the filter group and stops both refresh
        // animations. This undoes the locking done in searchMethed.
        evaluateGroup.setEnabled(true);
        evaluateRefresh.finishRefresh();
        evaluateRefresh.finishLoadMore();
        if (method.equals("getCommentList")) {
            if (isReFresh) { //下拉刷新
                if (list == null || list.size() == 0) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    evaluateList.setVisibility(View.GONE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                    evaluateList.setVisibility(View.VISIBLE);
                }
                evaluateListAdapter.addAndClear(list);
                //请求是否点赞
                UserBean userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
                // Like state is requested only after a refresh, not for pages appended by
                // load-more, and only for a logged-in user.
                if (userBean != null) goodsPresenter.getCommentLikeids(goodDetail.getId(), userBean.getId());
            } else {
                // Load-more pages are added after the rows already shown, and the empty view is
                // not changed.
                evaluateListAdapter.addDataList(list);
            }
        }
        if("getCommentLikeids".equals(method)){
            // Stores the liked ids and has the adapter redraw its rows with them.
            commentLikeids = (ArrayList<String>) list;
            evaluateListAdapter.refresh(commentLikeids);
            for (String commentLikeid : commentLikeids) {
                DBLog.i(TAG, "getCommentLikeids:"+commentLikeid);
            }
        }
    }

    @Override
    public void onError(String errorMsg, String msg) {
        // The toast shows errorMsg; msg names the request. A failed load-more page is
        // asked for again by the next load-more.
        if (!isReFresh && "getCommentList".equals(msg)) page--;
        DBLog.showToast(EvaluateListAty.this, errorMsg);
        evaluateRefresh.finishRefresh();
        evaluateRefresh.finishLoadMore();
        evaluateGroup.setEnabled(true);
    }



    /**
     * Wires the refresh layout to this activity and gives the list an adapter that starts empty.
     * It also adds a divider of size 25 in a light gray.
     */
    private void loadEvaluateList() {
        evaluateRefresh.setOnRefreshListener(this);
        evaluateRefresh.setOnLoadMoreListener(this);
        evaluateListAdapter = new EvaluateListAdapter(EvaluateListAty.this, new ArrayList<>(),this);
        evaluateList.setLayoutManager(new LinearLayoutManager(this));
        evaluateList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 25, 0xFFF2F2F2));
        evaluateList.setAdapter(evaluateListAdapter);
    }

    /**
     * Opens the detail screen for one review with request code 292, so that onActivityResult can
     * reload the list when that screen returns.
     */
    @Override
    public void onEvaluateClick(Comment comment) {
        DBLog.i(TAG,"查看详情");
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", comment);
        bundle.putSerializable("goodDetail",goodDetail);
        bundle.putString("shareName",goodTag.getName());
        ActivityUtil.next(EvaluateListAty.this, EvaluateAty.class,bundle,292);
    }

    /**
     * Sends a like when isChooseViewLike is true and an unlike otherwise. The answer comes back
     * through the status branch of onObject.
     */
    @Override
    public void onDianZanClick(Comment comment,boolean isChooseViewLike) {
        this.comment = comment;
        UserBean userBean = (UserBean) SharePFactory.getInstance(this).getObject("user");
        if (isChooseViewLike) {
            goodsPresenter.addLike(true, comment.getId(), null, userBean.getId(), userBean.getUsername(), userBean.getIcon());
        } else {
            goodsPresenter.cancelLike(true, comment.getId(), null, userBean.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to their views once the base class has finished its own
        // onCreate work.
        ButterKnife.bind(this);
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        searchMethed(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        DBLog.i(TAG, "加载更多");
        searchMethed(false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //切换请求数据
        evaluateRefresh.autoRefresh();
    }

    /**
     * Builds and sends one page request. The filter group stays disabled until onList or onError
     * replies, so the filter cannot change while a request is in flight. For example, a refresh
     * sets page to 1, two load-mores take it to 3, and if that third request fails onError puts it
     * back to 2.
     */
    private void searchMethed(boolean isReFresh) {
        evaluateGroup.setEnabled(false);
        this.isReFresh = isReFresh;
        if (isReFresh) {
            page = 1;
        } else {
            page++;
        }
        CommentParam commentParam = new CommentParam();
        // Every filter except the all-reviews button sets isNew to "1". The three star filters
        // also set inclusive ranges: 4–5 for good, 2–3 for normal and 0–1 for bad.
        switch (evaluateGroup.getCheckedRadioButtonId()) {
            //全部评价
            case R.id.evaluate_all:
                break;
            //最新评价
            case R.id.evaluate_new:
                commentParam.setIsNew("1");
                break;
            //好评
            case R.id.evaluate_good:
                commentParam.setIsNew("1");
                commentParam.setStarBegin("4");
                commentParam.setStarEnd("5");
                break;
            //中评
            case R.id.evaluate_normal:
                commentParam.setIsNew("1");
                commentParam.setStarBegin("2");
                commentParam.setStarEnd("3");
                break;
            //差评
            case R.id.evaluate_bad:
                commentParam.setIsNew("1");
                commentParam.setStarBegin("0");
                commentParam.setStarEnd("1");
                break;
            default:
                break;
        }
        commentParam.setPage(page);
        // Pages hold 10 reviews and always belong to the product in goodDetail.
        commentParam.setSize(10);
        commentParam.setProductId(goodDetail.getId());
        goodsPresenter.getCommentList(commentParam);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(EvaluateListAty.this);
                break;
            case R.id.bottom_cart_home://底部首页
                DBLog.i(TAG, "回到首页");
                ActivityUtil.next(EvaluateListAty.this, MainHomeActivity.class);
                break;
            // Opening the cart, adding to the cart and buying now all require login. Without it,
            // the login flow starts.
            case R.id.bottom_cart_cart:
                if (MyApplication.getInstance().isLogin()){
                    DBLog.i(TAG, "购物车");
                    ActivityUtil.next(EvaluateListAty.this, ShoppingCartAty.class);
                } else {
                    LoginUtil.getInstance().login(this);
                }
                break;
            case R.id.bottom_cart_add: //加入购物车
                if (MyApplication.getInstance().isLogin()) {
                    // The SKU dialog opens only when the product has a goods list and at least one
                    // attribute group. Otherwise a data-error toast appears.
                    if (goodDetail != null && goodDetail.getGoodsList() != null && goodDetail.getAttrList() != null && goodDetail.getAttrList().size() > 0) {
                        // The last argument selects the dialog's mode: false for add-to-cart here
                        // and true for buy-now below. The choice comes back through onAdded or
                        // onImmediatelyBuy.
                        skuDialog.selectedSkuDialog(this, goodDetail, goodTag, this, 1, false).show();
                    } else {
                        DBLog.showToast(this, "商品数据异常，请联系客服");
                    }
                } else {
                    LoginUtil.getInstance().login(this);
                }
                break;
            case R.id.bottom_cart_buy: //立即购买
                if (MyApplication.getInstance().isLogin()) {
                    if (goodDetail != null && goodDetail.getGoodsList() != null && goodDetail.getAttrList() != null && goodDetail.getAttrList().size() > 0) {
                        skuDialog.selectedSkuDialog(this, goodDetail, goodTag, this, 1, true).show();
                    } else {
                        DBLog.showToast(this, "商品数据异常，请联系客服");
                    }
                } else {
                    LoginUtil.getInstance().login(this);
                }
                break;
            case R.id.tv_share:
                // The share image address is a fixed prefix followed by the product's picture
                // path.
                String shareImage="https://shop-assets.example/"+goodDetail.getPictureUrl();
                ShareUtil.shareLink(this,goodDetail.getId(),goodTag.getName(),shareImage,"我在好物商城发现不错的商品，赶快来看看吧");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DBLog.i(TAG, "onActivityResult:requestCode"+requestCode);
        // Code 292 means the review detail screen has returned, so the list is reloaded. Every
        // other result is passed to the share library so it can finish its flow.
        if(requestCode == 292){
            DBLog.i(TAG, "evaluateRefresh.autoRefresh()"+requestCode);
            evaluateRefresh.autoRefresh();
        }else{
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void upDateGoods(GoodDetail.Goods productSku) {

    }

    /**
     * Runs when the SKU dialog confirms add-to-cart. The SKU is stored first because
     * getSelectGoods reads goodTag to build the attribute text. The reply is handled in the
     * addShoppingCart branch of onObject.
     */
    @Override
    public void onAdded(GoodDetail.Goods goods, int quantity) {
        this.goodTag = goods;
        this.quantity = quantity;
        DBLog.i(TAG,"sku:"+goods.toString());
        //加入购物车
        CartParam cartParam = new CartParam();
        cartParam.setProductId(goods.getProductId());
        cartParam.setProductName(goodDetail.getName());
        cartParam.setGoodId(goods.getId());
        cartParam.setGoodName(getSelectGoods());
        cartParam.setPrice(String.valueOf(goods.getPrice()));
        UserBean userBean = (UserBean) SharePFactory.getInstance(EvaluateListAty.this).getObject("user");
        cartParam.setSellerId(goodDetail.getBrandId());
        cartParam.setSellerName(goodDetail.getBrandName());
        cartParam.setGoodsNum(String.valueOf(quantity));
        cartParam.setItemImages(goods.getImg());
        cartParam.setUserInfoId(userBean.getId());
        goodsPresenter.addShoppingCart(cartParam);
    }

    /**
     * Runs when the SKU dialog confirms buy-now. It compares the user's balance with the SKU's
     * minimum red price times the quantity. For example, a minimum of 5 and a quantity of 3 give
     * 15. A balance below 15 shows the insufficient-balance dialog, and 15 or more goes on to
     * order confirmation.
     */
    @Override
    public void onImmediatelyBuy(GoodDetail.Goods goods, int quantity) {
        this.goodTag = goods;
        this.quantity = quantity;
        goods.setSkuNames(getSelectGoods());
        UserBean user = (UserBean) SharePFactory.getInstance(EvaluateListAty.this).getObject("user");
        //提交订单
        BigDecimal validScoreSum = new BigDecimal(goods.getMinRedPrice() * quantity);
        if(user.getAmount().compareTo(validScoreSum) == -1) { //红包余额小于积分总额
            dialogUtils.showInsufficientRedDialog(this);
        } else {
            ConfirmOrderUtil.confirmOrder(this,goods,quantity);
        }
    }
    /**
     * Turns the selected SKU's comma-separated codes into readable text. For each code, every
     * attribute group is searched, and the first matching item in each group adds "name:value，".
     * For example, codes "c1,c2" that match Color/Red and Size/M give "Color:Red，Size:M" once the
     * trailing separator is removed. With no SKU, no attribute groups or no matches, the result is
     * an empty string.
     */
    private String getSelectGoods(){
        //销售属性选择的类目
        StringBuffer saleSkuNames=new StringBuffer();
        List<SkuAttr> skuAttrList = goodDetail.getAttrList();
        if(goodTag!=null && skuAttrList!=null && skuAttrList.size()>0){
            //sku属性code数组
            String[] skuCodes = goodTag.getSkuCodes().split(",");
            for (int i = 0; i < skuCodes.length; i++) {
                //遍历所有属性，查看是否对应
                for (int j = 0; j < skuAttrList.size(); j++) {
                    for (SkuAttribute skuAttribute : skuAttrList.get(j).getItems()) {
                        if(skuCodes[i].equals(skuAttribute.getSkuCode())){
                            saleSkuNames.append(skuAttribute.getAttrName()+":");
                            saleSkuNames.append(skuAttribute.getAttrValue()+"，");
                            // This break only leaves the current group's items. The remaining
                            // groups are still searched for the same code.
                            break;
                        }
                    }
                }
            }
        }
        String saleSkuNamesStr = saleSkuNames.toString();
        if(saleSkuNamesStr.endsWith("，")){
            saleSkuNamesStr=saleSkuNamesStr.substring(0,saleSkuNamesStr.length()-1);
        }
        return saleSkuNamesStr;
    }
}
