/*
 * Wraps an AMap location client to report the device's position as a MapAddress, and separately
 * checks whether mock locations can be injected. The constructor sets up the client with the
 * default options and the shared callback, so startLocation can be called right away. Each
 * callback, success or failure, stops the client before telling the LocationListener, so one start
 * yields one report even though continuous mode is configured. destroyLocation releases the client
 * and nulls the field; after that, stopLocation only logs. isPosition does not use the client and
 * reads system settings and the LocationManager directly.
 */
package com.draberia.shop.utils.map;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velbelio.common.utils.DBLog;

public class LocationUtils {
    private final String TAG = "LocationUtils";

    private LocationListener listener;
    private Context context;
    private AMapLocationClient locationClient = null;


    public LocationUtils(Context context, LocationListener listener) {
        this.context = context;
        this.listener = listener;
        // The client is handed the application context rather than the one passed in.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationOption(getDefaultOption());
        locationClient.setLocationListener(aMapLocationListener);

    }

    /**
     * Runs for each fix the client delivers. A non-null location with a success code is copied
     * field by field into a MapAddress; anything else goes to the error toasts.
     */
    AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                MapAddress address = new MapAddress();
                address.setProvince(aMapLocation.getProvince());
                address.setCity(aMapLocation.getCity());
                address.setDistrict(aMapLocation.getDistrict());
                address.setAddress(aMapLocation.getAddress());
                address.setLongitude(aMapLocation.getLongitude());
                address.setLatitude(aMapLocation.getLatitude());
                address.setCitycode(aMapLocation.getCityCode());
                address.setAdcode(aMapLocation.getAdCode());
                DBLog.i(TAG, "定位成功：" + address.toString());
                // Stopping here makes the continuous client act as single-shot: after this report,
                // no further fixes arrive until startLocation is called again.
                stopLocation();
                listener.onLocationSuccess(address);
            } else {

                // Codes 12, 13, 14 and 4 each get their own toast, and any other code, or no
                // location at all, gets the generic one. The toast appears before onLocationFail
                // is called.
                switch (aMapLocation == null ? -1 : aMapLocation.getErrorCode()) {
                    case AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION: // 无定位权限
                        DBLog.showToast(context, "缺少定位权限。\t请在设备的设置中开启app的定位权限");
                        break;
                case AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP:
                DBLog.showToast(context, "定位失败,请检查app定位权限");
                break;
                case AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES:
                DBLog.showToast(context, " GPS 定位失败,请重试");
                break;
                case AMapLocation.ERROR_CODE_FAILURE_CONNECTION:
                DBLog.showToast(context, "请检查设备网络是否通畅");
                break;
                default:
                DBLog.showToast(context, "定位错误请重试(请检查网络/定位权限)");
                break;
            }

                // Uses the same stop-then-notify order as the success path, so a failed attempt
                // also ends the run.
                stopLocation();
                listener.onLocationFail();
            }
        }
    };


    /**
     * Configures high-accuracy mode with GPS preferred, a 10-second network timeout,
     * reverse-geocoded addresses and continuous updates. The single-shot behaviour comes from the
     * listener stopping the client, not from these options.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(true);//可选，设置是否gps优先
        mOption.setHttpTimeOut(10000);//可选，设置网络请求超时时间
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        mOption.setMockEnable(false);//可选，设置是否使用模拟位置
        // setLocationProtocol is static, so this switch to HTTPS applies process-wide rather than
        // only to the option object built here.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(false);//可选，设置是否使用缓存定位

        return mOption;
    }

    /**
     * A call while the client is already running restarts it instead of being ignored, which
     * discards any fix in progress. The method returns true in both branches.
     */
    public boolean startLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            DBLog.i(TAG, "正在定位重复打开");
            locationClient.stopLocation();
            locationClient.startLocation();
        } else {
            DBLog.i(TAG, "启动定位");
            locationClient.startLocation();
        }
        return true;
    }

    public void stopLocation() {
        if (locationClient != null) {
            DBLog.i(TAG, "停止定位");
            locationClient.stopLocation();
        } else {
            DBLog.i(TAG, "停止定位失败");
        }

    }

    /**
     * Leaves the field null, so an instance should not be started again once destroyed.
     */
    public void destroyLocation() {
        if (locationClient != null) {
            DBLog.i(TAG, "摧毁定位");
            locationClient.onDestroy();
            locationClient = null;
        }

    }

    /**
     * One of the two methods is called for each location callback.
     */
    public interface LocationListener {
        void onLocationSuccess(MapAddress address);

        void onLocationFail();

    }


    /**
     * Returns false when the mock-location setting reads 0 (0 is also the default when the setting
     * is absent). Otherwise, on API levels above 22, it also tries to register a GPS test provider
     * and returns false if that throws SecurityException. Any other outcome returns true, so on
     * API 22 and below the setting alone decides.
     */
    public boolean isPosition() {

        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) == 0) {
            DBLog.i(TAG, "是否开启模拟定位:false");
            return false;
        }
        DBLog.i(TAG, "是否开启模拟定位:true");//true表示开启

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);


                // 尝试注册gps测试提供者，以判断模拟定位是否可用
                LocationProvider provider = lm.getProvider(LocationManager.GPS_PROVIDER);
                // If the real GPS provider exists, its capabilities are copied so the test
                // provider mirrors it. If not, fixed values describing a satellite-based,
                // high-power, fine-accuracy provider are used.
                if (provider != null) {
                    lm.addTestProvider(provider.getName()
                            , provider.requiresNetwork()
                            , provider.requiresSatellite()
                            , provider.requiresCell()
                            , provider.hasMonetaryCost()
                            , provider.supportsAltitude()
                            , provider.supportsSpeed()
                            , provider.supportsBearing()
                            , provider.getPowerRequirement()
                            , provider.getAccuracy());
                } else {
                    lm.addTestProvider(LocationManager.GPS_PROVIDER
                            , true, true, false, false, true, true, true
                            , Criteria.POWER_HIGH, Criteria.ACCURACY_FINE);
                }
                lm.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
                lm.setTestProviderStatus(LocationManager.GPS_PROVIDER, LocationProvider.AVAILABLE, null, System.currentTimeMillis());
                // The test provider served only this check; removing it gives GPS back its real
                // fixes and lets a later call register it again.
                lm.removeTestProvider(LocationManager.GPS_PROVIDER);
                DBLog.i(TAG, "高版本模拟可用");

            } catch (SecurityException e) {
                DBLog.i(TAG, "高版本模拟不可用");
                return false;
            }
        }


        return true;
    }
}
