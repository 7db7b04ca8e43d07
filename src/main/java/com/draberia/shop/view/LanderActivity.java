/*
 * Runs a one-time intro screen. On the first launch it shows three guide pages in a pager and asks
 * for storage, location and camera permissions. On any later launch it jumps straight to the main
 * home screen. A stored "isFirst" flag picks the branch and is cleared as soon as the guide is
 * shown. Page changes drive the step indicator and the final button. The skip and final buttons
 * only move on once every permission in the array is held. Denials are logged and, when permanent,
 * answered with a dialog pointing to the app settings.
 */
package com.draberia.shop.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.velbelio.common.utils.share.SharePFactory;
import com.draberia.shop.R;
import com.draberia.shop.adapter.MyFragmentPagerAdapter;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.view.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LanderActivity extends BaseMvpActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, ViewPager.OnPageChangeListener {


    @BindView(R.id.guide_pager)
    ViewPager guidePager;
    @BindView(R.id.step_out)
    TextView stepOut;
    @BindView(R.id.guide_group)
    RadioGroup guideGroup;
    @BindView(R.id.step_1)
    RadioButton step1;
    @BindView(R.id.step_2)
    RadioButton step2;
    @BindView(R.id.step_3)
    RadioButton step3;
    @BindView(R.id.guide_btn)
    TextView guideBtn;

    /**
     * Pages of the guide in display order; its size must match the positions handled in
     * onPageSelected.
     */
    private List<GuideFragment> fragmentList;

    private MyFragmentPagerAdapter pagerAdapter;

    /**
     * Permissions checked before leaving the guide; all of them must be granted, not just some.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_lander;
    }

    @Override
    public void initUI() {
        // The flag defaults to true, so a fresh install with nothing stored takes the guide
        // branch.
        boolean isFirst = SharePFactory.getInstance(this).getBoolean("isFirst", true);
        if (!isFirst){
            ActivityUtil.next(this, MainHomeActivity.class);
            finish();
        }else {
            // Cleared before the pages are built, so the guide shows only once even if the user
            // leaves it part way through.
            SharePFactory.getInstance(this).putBoolean("isFirst",false);
            fragmentList = new ArrayList<>();
            fragmentList.add(new GuideFragment(R.layout.layout_guide_a));
            fragmentList.add(new GuideFragment(R.layout.layout_guide_b));
            fragmentList.add(new GuideFragment(R.layout.layout_guide_c));
            pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            guidePager.setAdapter(pagerAdapter);
            guidePager.addOnPageChangeListener(this);
            // Pre-checks the first indicator dot, since ViewPager does not call onPageSelected for
            // the page it starts on.
            step1.setChecked(true);
        }

    }

    @Override
    public void initData() {
        // Asks up front; the result arrives through onRequestPermissionsResult and the
        // EasyPermissions callbacks below.
        requestPermission();
    }


    public void requestPermission() {

        // Does nothing when every permission is already held; otherwise shows the system prompt
        // under request code 300 with the rationale text.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(
                    this,
                    "请打开权限",
                    300,
                    permissions);
        }
    }


    @Override
    public void initEvent() {
        addClick(stepOut, this);
        addClick(guideBtn,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.step_out:
            case R.id.guide_btn:
                // Both buttons share one rule. With any permission missing, the user is asked
                // again and stays here. With all granted, the main screen opens and this one is
                // finished, so back does not return to it.
                if (!EasyPermissions.hasPermissions(this, permissions)) {
                    requestPermission();
                }else {
                    ActivityUtil.next(this, MainHomeActivity.class);
                    finish();
                }
                break;
        }
    }


    @Override
    public void onObject(Object result, String name) {

    }

    @Override
    public void onList(List list, String name) {

    }

    @Override
    public void onError(String msg, String flag) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        DBLog.i(TAG, "已授权");
        // perms holds the permissions granted in this callback, so the full-set message appears
        // only when all five are in it.
        if (perms.containsAll(Arrays.asList(permissions))) {
            DBLog.i(TAG, "已全部授权");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // Builds a readable list of denied permissions. Only write storage, coarse location, phone
        // state and camera add a label, so other denied entries leave it unchanged.
        StringBuilder denyPermission = new StringBuilder();
        for (int i = 0; i < perms.size(); i++) {
            DBLog.i(TAG, "已拒绝:" + perms.get(i));
            switch (perms.get(i)) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    denyPermission.append(" 文件读取");
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    denyPermission.append(" 定位");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    denyPermission.append(" 电话");
                    break;
                case Manifest.permission.CAMERA:
                    denyPermission.append(" 相机");
                    break;
            }
        }
        DBLog.i(TAG, "权限：" + denyPermission);
        // Only a permanent denial opens the settings dialog, since the system prompt can no longer
        // be shown for it; ordinary denials are just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("提醒").setRationale("app需要" + denyPermission + "权限才能正常使用").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which sorts it into onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        DBLog.i(TAG, "onRequestPermissionsResult:" + requestCode);
        // Here permissions is the parameter, not the field, so this logs what the system reported
        // for this request.
        for (int index = 0; index < permissions.length; index++) {
            DBLog.i(TAG, "onRequestPermissionsResult:" + permissions[index]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DBLog.i(TAG, "requestCode:" + requestCode + "------------resultCode:" + resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 1 keep the indicator and hide the button. Page 2 swaps them, so the last
        // page shows only the button. Any other position changes nothing.
        switch (position){
            case 0:
                guideGroup.setVisibility(View.VISIBLE);
                guideBtn.setVisibility(View.GONE);
                step1.setChecked(true);
                break;
            case 1:
                guideGroup.setVisibility(View.VISIBLE);
                guideBtn.setVisibility(View.GONE);
                step2.setChecked(true);
                break;
            case 2:
                guideGroup.setVisibility(View.GONE);
                guideBtn.setVisibility(View.VISIBLE);
                step3.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
