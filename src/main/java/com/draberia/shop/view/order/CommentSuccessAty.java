/*
 * Shows the comment-success screen above a paged list of store orders fetched with a fixed status
 * code. getLayoutId creates the presenter, and initData installs the adapter and starts a refresh.
 * The refresh layout's callbacks then choose the page to request through loadData and
 * loadShopList. Replies tagged "shopOrderInfo" arrive in onObject, which clears the list on a
 * first page, toggles the empty view on refreshes and appends the page. onError shows the message
 * and steps back a failed load-more page. The isRefresh flag and pageIndex carry state between a
 * request and its reply.
 */
package com.draberia.shop.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.order.MyOrderAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.UserBean;
import com.draberia.shop.entity.order.PddOrderDetailBean;
import com.draberia.shop.entity.order.ShopOrderBean;
import com.draberia.shop.entity.order.ShopOrderDetailBean;
import com.draberia.shop.presenter.order.OrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommentSuccessAty extends BaseMvpActivity implements OnLoadMoreListener, OnRefreshListener,
        View.OnClickListener {


    /**
     * Status code sent with every order request. status starts from it and is not changed in this
     * class.
     */
    public static final int SHOP_NOT_EVALUATED_ORDER=8;
    private OrderPresenter orderPresenter;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.tv_see_comment)
    TextView tvSeeComment;
    @BindView(R.id.rl_comment_success)
    RelativeLayout rlCommentSuccess;
    @BindView(R.id.rv)
    MyReyclerView rv;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.sl)
    SmartRefreshLayout sl;
    private MyOrderAdapter myOrderAdapter;

    private int pageIndex = 1;
    private ShopOrderBean shopOrderBean;
    /**
     * Handed to the adapter at construction. onObject fills it in place and never replaces the
     * object.
     */
    private List<ShopOrderDetailBean> shopOrderBeanList = new ArrayList<>();
    private List<PddOrderDetailBean> pddOrderBeansList = new ArrayList<>();


    private final int PAGE_SIZE = 10;
    private int status=SHOP_NOT_EVALUATED_ORDER;
    /**
     * Records whether the request in flight is a refresh or a load-more, so onObject and onError
     * can tell which one replied.
     */
    private boolean isRefresh=true;

    @Override
    public int getLayoutId() {
        // The presenter must exist before initData triggers the first request.
        orderPresenter = new OrderPresenter(this);
        orderPresenter.attachView(this);
        return R.layout.activity_comment_success_aty;
    }

    @Override
    public void initUI() {
        tvContent.setText("评价成功");
    }

    @Override
    public void initData() {
        loadList();
    }

    private void loadList() {
        myOrderAdapter = new MyOrderAdapter(this, shopOrderBeanList, pddOrderBeansList, new MyListener());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(myOrderAdapter);
        // autoRefresh plays the refresh animation and fires onRefresh, which requests page 1.
        sl.autoRefresh();
    }



    @Override
    public void initEvent() {
        sl.setOnLoadMoreListener(this);
        sl.setOnRefreshListener(this);
        addClick(tvBack,this);
    }

    @Override
    public void onList(List list, String tag) {

    }

    @Override
    public void onObject(Object object, String tag) {
        // Both the refresh and load-more indicators are stopped before any result is handled,
        // whatever the tag.
        fish();
         if ("shopOrderInfo".equals(tag)){
            //获取商超订单
            shopOrderBean = (ShopOrderBean) object;
            if (shopOrderBean != null) {
                // A page without a list counts as an empty one.
                if (shopOrderBean.getList() == null) shopOrderBean.setList(new ArrayList<>());
                // A first page replaces the list instead of extending it, so a refresh does not
                // duplicate rows.
                if (shopOrderBean.isFirstPage()) {
                    shopOrderBeanList.clear();
                }
                // The empty view changes only on refreshes. An empty load-more page leaves it as
                // it was.
                if (isRefresh) {
                    DBLog.i(TAG, "订单数量：" + shopOrderBean.getList().size());
                    if ((shopOrderBean.getList() == null || shopOrderBean.getList().size() == 0)) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                        DBLog.i(TAG, "订单数量111：" + shopOrderBean.getList().size());

                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                        DBLog.i(TAG, "订单数量222：" + shopOrderBean.getList().size());
                    }
                }
                // Appends the page. For example, pages 1 and 2 of 10 orders give 20 rows, while a
                // new first page resets the list to its own rows.
                shopOrderBeanList.addAll(shopOrderBean.getList());
                myOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(String msg, String tag) {
        DBLog.showToast(this, msg);
        // A failed load-more page is asked for again by the next load-more.
        if (!isRefresh && "shopOrderInfo".equals(tag)) pageIndex--;
        fish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        DBLog.i(TAG, "加载更多");
        isRefresh = false;
        loadData(isRefresh);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        DBLog.i(TAG, "刷新数据");
        isRefresh = true;
        loadData(isRefresh);
    }

    /**
     * Ends the refresh or load-more indicator. Results, errors and the no-more-pages case all
     * finish here.
     */
    private void fish() {
        sl.finishLoadMore();
        sl.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_back){
            ActivityUtil.goBack(this);
        }
    }
    private void loadData(boolean isRefresh) {
        // A refresh always restarts at page 1. A load-more requests the next page only after a
        // page has arrived and it was not the last; before the first reply or after the last page,
        // it just closes the indicator. For example, after page 2 arrives with isLastPage false,
        // pageIndex becomes 3.
        if (isRefresh) {
            pageIndex = 1;
            loadShopList();
        } else {
            if (shopOrderBean!=null&&shopOrderBean.isLastPage()==false){
                pageIndex++;
                loadShopList();
            }else {
                fish();
            }
        }

    }

    //获取商超订单
    private void loadShopList() {
        // Puts the adapter into store-order mode before the request is sent.
        myOrderAdapter.setShop(true);
        myOrderAdapter.notifyDataSetChanged();
        // Takes the user id from the object stored under "user", which the order request requires.
        String userId = ((UserBean) SharePFactory.getInstance(this).getObject("user")).getId();
        // status is sent as text, and PAGE_SIZE fixes 10 orders per page.
        orderPresenter.shopOrderInfo(userId, status + "",pageIndex,PAGE_SIZE);
    }

    /**
     * Row callbacks from the order adapter. Only the comment action does anything here.
     */
    public class MyListener implements MyOrderAdapter.MyOrderListener {
        @Override
        public void onComment(ShopOrderDetailBean bean) {
            DBLog.i(TAG,"shopOrderDetailBean:"+bean.toString());
            Bundle bundle=new Bundle();
            // The order goes to PublishCommentsAty as a Serializable extra under
            // "shopOrderDetailBean".
            bundle.putSerializable("shopOrderDetailBean",bean);
            ActivityUtil.next(CommentSuccessAty.this, PublishCommentsAty.class,bundle);
        }

        @Override
        public void onPay(ShopOrderDetailBean bean) {

        }
    }
}
