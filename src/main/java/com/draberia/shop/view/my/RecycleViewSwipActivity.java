/*
 * Shows the user's saved addresses in a paged list with swipeable rows, backed by
 * AddressPresenter. It can also act as a picker that hands one address back to its caller.
 * Pull-to-refresh and load-more both call getAddressList with a page size of 10. onList reads the
 * shared page and isPullRefresh fields to decide whether a reply replaces the adapter's rows or
 * extends them. Row callbacks from RecAdapter send delete and set-default requests through the
 * presenter, or open AddAddressActivity with request code 290. A successful delete, a save, or an
 * OK return from that screen triggers another auto-refresh.
 */
package com.draberia.shop.view.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.address.MyAddressBean;
import com.draberia.shop.presenter.address.AddressPresenter;
import com.draberia.shop.utils.dialog.Progreess;
import com.draberia.shop.view.my.adapter.RecAdapter;
import com.draberia.shop.widget.swipviewabout.PlusItemSlideCallback;
import com.draberia.shop.widget.swipviewabout.WItemTouchHelperPlus;

import java.util.ArrayList;
import java.util.List;

public class RecycleViewSwipActivity extends BaseMvpActivity<AddressPresenter>  implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, RecAdapter.AddressLitener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    private AddressPresenter presenter;
    @BindView(R.id.recycleView)
    MyReyclerView recycleView;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.sl)
    SmartRefreshLayout sl;
    @BindView(R.id.btn_add_address)
    TextView btnAddAddress;
    ArrayList<MyAddressBean> list = new ArrayList<>();
    private RecAdapter recAdapter;
    /**
     * 1-based number of the last list page requested. onRefresh resets it to 1, onLoadMore raises
     * it, and onError lowers it when a load-more fails.
     */
    private int page = 1;
    /**
     * Tells onList whether the pending reply is a first page, which replaces the rows and toggles
     * the empty view, or a further page, which is appended.
     */
    private boolean isPullRefresh = true;
    /**
     * Set only from the "checkAddress" intent extra. While it is false, check() ignores row taps.
     */
    private boolean checkAddress = false;//判断能否切换地址

    @Override
    public int getLayoutId() {
        presenter=new AddressPresenter(this);
        presenter.attachView(this);
        return R.layout.activity_recycle;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        tvContent.setText("收货地址");
        loadList();
        // In picker mode the result is preset to RESULT_CANCELED, so leaving without choosing
        // reports a cancel. check() later replaces it with RESULT_OK.
        if (getIntent().getBooleanExtra("checkAddress",false)){
            checkAddress=true;
            setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void initEvent() {
        // autoRefresh shows the refresh header and leads to onRefresh, which fetches page 1. The
        // same call reloads the list after deletes, saves and returns from the edit screen.
        sl.autoRefresh();
        sl.setOnLoadMoreListener(this);
        sl.setOnRefreshListener(this);
        addClick(tvBack, this);
        addClick(btnAddAddress,this);
    }

    private void loadList() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recAdapter = new RecAdapter(this,this);
        recycleView.setAdapter(recAdapter);
        // Row swipes are handled by PlusItemSlideCallback, given the string "slideContainer", and
        // WItemTouchHelperPlus attaches it so touch gestures on rows go through this helper.
        PlusItemSlideCallback itemSlideCallback = new PlusItemSlideCallback(
                "slideContainer");
        WItemTouchHelperPlus mItemHelper = new WItemTouchHelperPlus(
                itemSlideCallback);
        mItemHelper.attachToRecyclerView(recycleView);
    }

    @Override
    public void onObject(Object o, String action) {
        // A successful delete or save shows a toast and reloads from page 1. setDefault also goes
        // through addAddress.
        if ("deleteAddress".equals(action)){
            DBLog.showToast(this,"删除成功");
            sl.autoRefresh();
        }
        if ("addAddress".equals(action)){
            DBLog.showToast(this,"修改成功");
            sl.autoRefresh();
        }

    }

    @Override
    public void onList(List list, String action) {
        // Both indicators and the progress dialog are closed first, so they stop even when the
        // reply is empty or carries another action.
        sl.finishRefresh();
        sl.finishLoadMore();
        Progreess.dismDialog();
        if (action.equals("getAddressList")){
            if (isPullRefresh){
                // On a refresh, a null or empty reply shows the empty-state layout. refreshData is
                // still called with it, so the old rows are replaced.
                if (list == null || list.size() == 0) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                }else {
                    layoutEmpty.setVisibility(View.GONE);
                }
                recAdapter.refreshData(list);
            }else {
                // An empty further page means the list has ended: only a toast is shown and the
                // existing rows stay.
                if (list == null || list.size() == 0){
                    DBLog.showToast(this, "数据已加载完");
                    return;
                }
                recAdapter.addData(list);
            }
        }

    }

    @Override
    public void onError(String msg, String action) {
        sl.finishRefresh();
        sl.finishLoadMore();
        // A failed load-more page is asked for again by the next load-more.
        if (!isPullRefresh && "getAddressList".equals(action)) page--;
        Progreess.dismDialog();
        DBLog.showToast(this,msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_back:
                    ActivityUtil.goBack(this);
                    break;
                case R.id.btn_add_address:
                    Bundle bundle=new Bundle();
                    // Opens AddAddressActivity without an address bean, unlike edit(). Both use
                    // request code 290, so onActivityResult handles either return.
                    ActivityUtil.next(this,AddAddressActivity.class,bundle,290);
                    break;
            }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after a refresh page is 1, and two load-mores request pages 2 and 3 with 10
        // rows each. If page 3 fails, onError sets page back to 2, so the next load-more asks for
        // 3 again.
        DBLog.i(TAG,"加载更多");
        page++;
        isPullRefresh = false;
        presenter.getAddressList( page,10);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        DBLog.i(TAG,"刷新数据");
        page=1;
        isPullRefresh=true;
        presenter.getAddressList( page,10);
    }

    @Override
    public void delete(String id) {
        presenter.deleteAddress( id);
    }

    @Override
    public void setDefault(MyAddressBean addressBean) {
        // Resends all of the address's own fields through addAddress, with false as the first
        // argument and "1" as the third.
        presenter.addAddress( false,addressBean.getId(),"1",addressBean.getName(),addressBean.getPhone(),
                addressBean.getProvince(),addressBean.getCity(),addressBean.getRegion(),addressBean.getDetailAddress());
    }

    @Override
    public void edit(MyAddressBean addressBean) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("myAddressBean",addressBean);
        ActivityUtil.next(this,AddAddressActivity.class,bundle,290);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the add or edit screen reloads; any other result leaves the
        // list as it is.
        if (requestCode==290 && Activity.RESULT_OK==resultCode){
            sl.autoRefresh();
        }
    }

    @Override
    public void check(MyAddressBean addressBean) {
        if (!checkAddress){
            return;
        }
        // The chosen address is put into this activity's own launch intent under "myAddressBean".
        // That intent is handed back as the result, so the caller reads the bean from it.
        Bundle bundle=new Bundle();
        bundle.putSerializable("myAddressBean",addressBean);
        getIntent().putExtras(bundle);
        setResult(Activity.RESULT_OK,getIntent());
        finish();
    }
}
