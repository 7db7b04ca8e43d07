/*
 * Shows records for one chosen year and month: income and expense totals at the top and a paged
 * list below, both fetched through RedRecordPresenter. Every full load starts with
 * getRecordStatistics. When that reply reaches onObject, the totals are shown and getRecordList is
 * requested for the current page, so the list always follows the statistics. The fields year,
 * month, page and isRefresh carry the chosen period and paging state between initData, the time
 * picker, the refresh gestures and the callbacks. Picking a new month from the bottom dialog
 * resets paging and reloads both parts.
 */
package com.draberia.shop.view.my;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.DensityUtil;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.widget.recyclerview.MyReyclerView;
import com.velbelio.common.widget.recyclerview.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.draberia.shop.R;
import com.draberia.shop.adapter.RedRecordAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.RedRecord.RedRecordBean;
import com.draberia.shop.entity.RedRecord.RedRecordListBean;
import com.draberia.shop.presenter.RedRecord.RedRecordPresenter;
import com.draberia.shop.utils.AmountUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RedRecordActivity extends BaseMvpActivity<RedRecordPresenter> implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total_out)
    TextView tvTotalOut;
    @BindView(R.id.tv_total_in)
    TextView tvTotalIn;
    @BindView(R.id.rv_record)
    MyReyclerView rvRecord;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.sl)
    SmartRefreshLayout sl;
    private RedRecordAdapter redRecordAdapter;
    private RedRecordPresenter redRecordPresenter;
    /**
     * True while the pending list reply should replace the rows; false while it should be
     * appended.
     */
    private boolean isRefresh = true;
    /**
     * 1-based page sent to getRecordList; the page size is fixed at 10.
     */
    private int page = 1;
    private ArrayList<RedRecordListBean> redRecordListBeans = new ArrayList<>();
    /**
     * year and month hold the selected period after Uri.encode, in the form passed to the
     * presenter.
     */
    private String year;
    private String month;
    private TimePickerView pvTime;
    @Override
    public int getLayoutId() {
        redRecordPresenter = new RedRecordPresenter(this);
        redRecordPresenter.attachView(this);
        return R.layout.activity_red_record;
    }

    @Override
    public void initUI() {
        tvContent.setText("红包记录");
        redRecordAdapter = new RedRecordAdapter(this);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(this, 1.0F), 0xfff2f2f2));
        rvRecord.setAdapter(redRecordAdapter);
    }

    @Override
    public void initData() {
        // The default period is the current one. "yyyy" gives a four-digit year and "MM" a
        // zero-padded month, so March becomes "03".
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
        Date date = new Date(System.currentTimeMillis());
         year = sdfYear.format(date);
         month = sdfMonth.format(date);
        DBLog.i(TAG,"year:"+year+"\tmonth:"+month);
        // Encoding happens after logging, so the log shows the raw values. Digits pass through
        // Uri.encode unchanged.
        year = Uri.encode(year, "utf-8");
        month = Uri.encode(month, "utf-8");
        // Only statistics are requested here. The first list page is asked for from onObject once
        // they arrive.
        redRecordPresenter.getRecordStatistics(year,month);
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(tvDate, this);
        sl.setOnRefreshListener(this);
        sl.setOnLoadMoreListener(this);
    }

    @Override
    public void onObject(Object o, String action) {
        fish();
        if ("getRecordStatistics".equals(action)) {
            RedRecordBean redRecordBean = (RedRecordBean) o;
            // Inside the try, a null bean or any exception from the getters or
            // AmountUtils.changeF2Y sets both totals to 0.00 instead of breaking the load.
            try {
                tvTotalIn.setText("收入：" + AmountUtils.changeF2Y(redRecordBean.getEarnings()));
                tvTotalOut.setText("消费：" + AmountUtils.changeF2Y(redRecordBean.getExpenses()));
            } catch (Exception e) {
                e.printStackTrace();
                tvTotalIn.setText("收入：0.00");
                tvTotalOut.setText("消费：0.00");
            }
            // The list is fetched only after the statistics, for whatever page is current. That is
            // 1 after a refresh, a month change or the first load.
            redRecordPresenter.getRecordList(page,10,year,month);
        }
    }

    @Override
    public void onList(List list, String action) {
        fish();
        if ("getRecordList".equals(action)) {
            // The reply is cast to ArrayList and replaces the field, not merged into it. Appending
            // earlier pages is left to addDataList.
            redRecordListBeans = (ArrayList<RedRecordListBean>) list;
            // A refresh or month change swaps in the new rows and shows the empty layout when none
            // came back; a load-more appends instead.
            if (isRefresh){
                if (list == null || list.size() == 0) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                }else {
                    layoutEmpty.setVisibility(View.GONE);
                }
                redRecordAdapter.addAndClear(redRecordListBeans);
            }else {
                redRecordAdapter.addDataList(redRecordListBeans);
            }

        }
    }

    @Override
    public void onError(String msg, String action) {
        fish();
        // A failed load-more page is asked for again by the next load-more.
        if (!isRefresh && "getRecordList".equals(action)) page--;
        DBLog.showToast(this,msg);
    }

    /**
     * Stops both the refresh and the load-more indicator. Every callback calls it first, so
     * neither spinner is left running.
     */
    private void fish(){
        sl.finishRefresh();
        sl.finishLoadMore();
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
            case R.id.tv_date:
                // A new picker is built on each tap, so the button listeners inside it always
                // refer to the current pvTime.
                initTimePicker();
                pvTime.show(view);
                break;
        }
    }

    private void initTimePicker() {
        // The picker is a dialog using the custom pickerview_time layout, and setType limits it to
        // year and month columns. Its own submit and cancel buttons are wired in customLayout.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getTime(date);
            }
        })
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.btnSubmit);
                        final TextView tvCancel = v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker pass the selected date to
                                // onTimeSelect, which calls getTime. Cancel only dismisses and
                                // changes nothing.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        Dialog mDialog = pvTime.getDialog();
        // The dialog container is stretched to full width and pinned to the bottom, and the window
        // slides in with a light 0.1 dim. Each step is skipped when the picker has no dialog or
        // window.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1F);
            }
        }
    }


    private void getTime(Date date) {
        // Example: the picked period shows on tvDate as "yyyy-MM", while year and month are stored
        // separately for requests.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        tvDate.setText(format.format(date));
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
        year=sdfYear.format(date);
        month=sdfMonth.format(date);
        DBLog.i(TAG,"year:"+year+"\tmonth:"+month);
        year = Uri.encode(year, "utf-8");
        month = Uri.encode(month, "utf-8");
        // Choosing a month restarts at page 1 as a refresh, so the reply replaces the old month's
        // rows.
        isRefresh = true;
        page = 1;
        redRecordPresenter.getRecordStatistics(year,month);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        loadData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        loadData(false);

    }

    /**
     * Example: a refresh sets page 1 and reloads the statistics, which then fetch list page 1.
     * Each load-more asks directly for page 2, 3 and so on, without reloading the totals.
     */
    private void loadData(boolean isRefresh){
        if (isRefresh){
            page = 1;
            redRecordPresenter.getRecordStatistics(year,month);
        }else {
            page++;
            redRecordPresenter.getRecordList(page,10,year,month);
        }
    }

}
