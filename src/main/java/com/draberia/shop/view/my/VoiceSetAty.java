/*
 * Displays a fixed-title settings screen with two ToggleButtons bound from the layout. Only the
 * back button gets a click handler, and the presenter callbacks have empty bodies. Unlike the
 * other screens, getLayoutId creates no presenter, and the class extends BaseMvpActivity without a
 * type argument.
 */
package com.draberia.shop.view.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;

import java.util.List;

public class VoiceSetAty extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Both toggles are bound, but this class sets no listener or state on them, so their checked
     * state comes from the layout and the widget.
     */
    @BindView(R.id.tBtn_voice)
    ToggleButton tBtnVoice;
    @BindView(R.id.tBtn_shock)
    ToggleButton tBtnShock;

    @Override
    public void initUI() {
        tvContent.setText("音效通知");
    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View view) {

        // Only tv_back is handled; any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_set_aty;
    }

    @Override
    public void initData() {

    }
}
