/*
 * Shows the splash screen, makes sure the app holds its five runtime permissions, and then opens
 * LanderActivity. initUI calls requestPermission(3000). If every permission is already granted, or
 * the system is below Android M, the shared Timer calls next() after the delay. Otherwise
 * EasyPermissions asks the user, and the answer comes back through onRequestPermissionsResult to
 * onPermissionsGranted or onPermissionsDenied. A denial shows a dialog that either ends the
 * process or opens the app's system settings page. Returning from that page runs
 * requestPermission(0) again. next() runs either on the Timer's thread or from the grant callback,
 * and it finishes the splash.
 */
package com.draberia.shop.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.velbelio.common.utils.DBLog;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseMvpActivity implements EasyPermissions.PermissionCallbacks {

    /**权限*/
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
    };
    /** Runs the delayed move to the next screen; cancelled when the splash goes away first. */
    private final Timer timer = new Timer();

    /**申请权限
     * @param time 跳转前的延迟（毫秒）*/
    public void requestPermission(final long time){
        //判断系统版本手动获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有权限（hasPermissions是权限判断方法，permissions，数组里面是申请的权限）
            if(!EasyPermissions.hasPermissions(this, permissions)){
                // This branch runs only when at least one of the five permissions is missing.
                // Request code 300 comes back through onRequestPermissionsResult, and no timer is
                // scheduled on this path.
                DBLog.i(TAG,"有权限未获取");
                //参数分别为：activity,提示语，请求码，所获取权限的数组
                EasyPermissions.requestPermissions(this, "请打开权限", 300, permissions);
            }else {
                // All permissions are held, so the only wait is the given delay: 3000 ms from
                // initUI, or 0 ms after returning from settings, which moves on at once. The task
                // runs on the Timer's own thread, not the main thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        next();

                    }
                },time);
            }

        }else {

            // Below Android M, runtime permissions are granted at install, so only the delay
            // applies.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    next();
                }
            },time);

        }
    }

    /**
     * Finishing after starting LanderActivity removes the splash from the back stack, so Back from
     * the next screen does not return here.
     */
    private void next(){
        ActivityUtil.next(SplashActivity.this,LanderActivity.class);
        finish();
    }

    /**
     * 处理权限分配结果的方法。
     * @param requestCode 序号
     * @param perms 权限名称
     *            进行处理权限分配结果
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        DBLog.i(TAG,"已授权");


        // The splash moves on only if this grant result covers every entry of permissions. For
        // example, if camera is not in perms, nothing happens here and the splash stays.
        if(perms.containsAll(Arrays.asList(permissions))){
            DBLog.i(TAG,"已全部授权");
            next();
        }

    }


    /**拒绝*/

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Builds the list of denied features for the dialog text. Names without a matching case
        // add nothing. For example, denying both storage permissions and fine location gives only
        // " 文件读取", because only WRITE_EXTERNAL_STORAGE has a case.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            DBLog.i(TAG,"已拒绝:"+list.get(i));
            switch (list.get(i)) {

                case Manifest.permission.READ_CONTACTS:
                    sb.append(" 联系人");
                    break;

                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    sb.append(" 文件读取");
                    break;

                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    sb.append(" 定位");
                    break;

                case Manifest.permission.CALL_PHONE:
                    sb.append(" 电话");
                    break;

                case Manifest.permission.CAMERA:
                    sb.append(" 相机");
                    break;

            }
        }
        DBLog.i(TAG,"权限："+sb);
        // The dialog cannot be cancelled, so the user has to choose between leaving the app and
        // opening settings.
        if (list != null && list.size() > 0) {

            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("提醒")

                    .setMessage("app需要" + sb + "权限才能正常使用")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                            // Ends the whole process after finishing the activity, so nothing of
                            // the app keeps running.
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            //去手动设置界面

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null));
                            // Request code 123 is matched in onActivityResult, which checks the
                            // permissions again when the user comes back.
                            startActivityForResult(intent, 123);
                            dialog.dismiss();
                        }
                    })
                    .show();

        }
        // 拒绝权限回调在这里处理。
        EasyPermissions.somePermissionPermanentlyDenied(this, list);
    }


    /**
     * 回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied. Without this call neither callback would run.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);

        DBLog.i(TAG,"onRequestPermissionsResult:"+requestCode);


        for (int i = 0; i < permissions.length; i++) {
            DBLog.i(TAG,"onRequestPermissionsResult:"+permissions[i]);
        }
    }

    @Override
    public void onList(List list, String type) {

    }

    @Override
    public void onObject(Object t, String type) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initUI() {
        // A 3000 ms splash delay, used when the permissions are already held.
        requestPermission(3000);

    }



    @Override
    protected void onDestroy() {
        // Back during the delay closes the splash; the app must not open the next screen after it.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123) {
            // Checks the permissions again with no delay. If some are still missing, the system
            // request is made again.
            requestPermission(0);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onError(String msg, String type) {

    }
}
