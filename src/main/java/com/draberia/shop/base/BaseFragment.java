/*
 * Base fragment that builds its view from a subclass layout and loads data lazily. onCreateView
 * inflates the layout, binds views with ButterKnife, then calls initUI, initData and initEvent in
 * that order. fetchData is gated by prepareFetchData, which both onActivityCreated and
 * setUserVisibleHint call, so whichever of the two events comes last can trigger the fetch.
 * queryType survives recreation through the saved-state bundle.
 */
package com.draberia.shop.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velbelio.common.utils.DBLog;

public abstract class BaseFragment extends Fragment {
    //是否加载完成
    protected boolean isViewInitiated;
    //是对用户可见
    protected boolean isVisibleToUser;
    //是否加载过数据
    protected boolean isDataInitiated;

    private final String TAG = "BaseFragment";
    //查询类型
    public String queryType;

    public Unbinder unBinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // On first creation the bundle is null, so queryType keeps its current value.
            queryType = savedInstanceState.getString("queryType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initUI so that bound view fields are already set when
        // subclasses use them.
        unBinder = ButterKnife.bind(this, view);
        initUI(view);
        initData();
        initEvent();
        return view;
    }

    public abstract void fetchData();

    protected abstract int getLayoutId();

    protected abstract void initUI(View view);

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is now ready; if the visible hint arrived earlier, this call is the one that
        // fetches.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("queryType", queryType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DBLog.i(TAG, "isVisibleToUser:" + isVisibleToUser);
        // This hint can arrive before onActivityCreated; then isViewInitiated is false and the
        // fetch waits.
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        DBLog.i(TAG, "isVisibleToUser:" + isVisibleToUser);
        DBLog.i(TAG, "isViewInitiated:" + isViewInitiated);
        DBLog.i(TAG, "isDataInitiated:" + isDataInitiated);
        DBLog.i(TAG, "forceUpdate:" + forceUpdate);
        // Example: visible true, view ready true, data loaded false gives a fetch and true. If
        // visible is false, it returns false. forceUpdate true skips the loaded check.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = false;
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Any exception from unbinding, including a null unBinder when onCreateView never
            // bound, is logged, not rethrown.
            unBinder.unbind();
        }catch (Exception e){
            DBLog.i(TAG,"ButterKnife报错了");
        }
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
