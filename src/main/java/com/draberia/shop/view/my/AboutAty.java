/*
 * Shows the about screen: a title, the installed version name, a back button and a row that starts
 * an update check and shows its result. getLayoutId reads the local package info, and initUI uses
 * it later. onCreate binds the views through ButterKnife after the superclass setup. A tap on the
 * update row builds an UpdateUtils with this activity as both context and callback. The update
 * check then answers through hasNewApp or ignoreApp. The list, error and object callbacks are
 * empty on this screen.
 */
package com.draberia.shop.view.my;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.utils.activity.AppUtil;
import com.draberia.shop.utils.upgrade.UpdateUtils;

import java.util.List;

public class AboutAty extends BaseMvpActivity implements View.OnClickListener, UpdateUtils.AppUpdate {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.about_image)
    ImageView aboutImage;
    @BindView(R.id.about_version)
    TextView aboutVersion;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.divider_1)
    View divider1;
    @BindView(R.id.layout_update)
    RelativeLayout layoutUpdate;
    @BindView(R.id.version_text)
    TextView versionText;
    private PackageInfo packageInfo;
    private UpdateUtils updateUtils;

    @Override
    public int getLayoutId() {
        // The package info is read here so that initUI can use it. initUI checks it for null, so a
        // failed lookup only leaves the version label as laid out.
        packageInfo = AppUtil.getLocalVersion(this);
        return R.layout.activity_about_aty;
    }

    @Override
    public void initUI() {
        tvContent.setText("关于示例应用");
        // INVISIBLE hides the share button but keeps its space in the title bar, unlike GONE.
        tvShare.setVisibility(View.INVISIBLE);
        if (packageInfo != null) {
            aboutVersion.setText(packageInfo.versionName);
        }
    }

    @Override
    public void initData() {



    }

    @Override
    public void initEvent() {
        addClick(tvBack, this);
        addClick(layoutUpdate, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onList(List list, String type) {

    }

    @Override
    public void onError(String error, String url) {

    }

    @Override
    public void onObject(Object o, String url) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                ActivityUtil.goBack(this);
                break;
            case R.id.layout_update:
                // Each tap builds a fresh UpdateUtils and replaces any earlier one in the field.
                // The activity is passed both as the context and as the AppUpdate listener, and
                // the third argument is true.
                updateUtils = new UpdateUtils(this,this,true);
                updateUtils.diyUpdate();
                break;
        }
    }

    @Override
    public void hasNewApp(boolean hasNewApp) {
        // The boolean chooses one of two fixed status texts for the update row. For example, true
        // shows the new-version message.
        versionText.setText(hasNewApp ? "有新版本" : "已是最新版本");
    }

    @Override
    public void ignoreApp() {
        // Ignoring a version only writes a log line. The screen text stays as it was.
        DBLog.i(TAG, "忽略此版本");
    }
}
