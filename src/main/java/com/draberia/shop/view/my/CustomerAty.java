/*
 * Shows a fixed customer service number and opens the dialer with it when the call button is
 * tapped. Only back and call clicks are handled; nothing is loaded, and the presenter callbacks do
 * nothing.
 */
package com.draberia.shop.view.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;

import java.util.List;

/**
 * 联系客服：显示客服电话，点击拨打
 */
public class CustomerAty extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Used both as the displayed text and in the tel: URI, so changing it here updates both.
     */
    private static final String SERVICE_PHONE = "400-000-0000";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_call)
    TextView btnCall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_aty;
    }

    @Override
    public void initUI() {
        addMarkToTop();
        tvContent.setText("联系客服");
        // Filled in here rather than from the layout, so the displayed number always matches the
        // one dialled.
        tvPhone.setText(SERVICE_PHONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(btnCall, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.btn_call:
                //打开拨号界面，由用户确认拨打
                try {
                    // ACTION_DIAL only fills in the number in the dialer, and the user must start
                    // the call, so no call permission is needed.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
                } catch (Exception e) {
                    // Reached when starting the activity throws, for example when no app on the
                    // device handles ACTION_DIAL.
                    DBLog.showToast(this, "无法拨打电话");
                }
                break;
        }
    }

    @Override
    public void onObject(Object o, String action) {

    }

    @Override
    public void onList(List list, String action) {

    }

    @Override
    public void onError(String msg, String action) {

    }
}
