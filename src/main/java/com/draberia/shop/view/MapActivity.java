/*
 * Shows one business on a 2D map with a marker, along with its name and address. The business
 * arrives as a Serializable extra under "data". onCreate centres the camera on its coordinates at
 * zoom 15. The map view gets the activity's create, resume, pause, destroy and save-state calls
 * passed on. The back button returns to the previous screen.
 */
package com.draberia.shop.view;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.velbelio.common.utils.activity.ActivityUtil;
import com.draberia.shop.R;
import com.draberia.shop.base.BaseMvpActivity;
import com.draberia.shop.entity.business.BusinessDetailBean;

import java.util.List;

public class MapActivity extends BaseMvpActivity implements View.OnClickListener {


    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private AMap aMap;
    private double lat;
    private double lng;
    private BusinessDetailBean data;
    private LatLng point;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

    }


    @Override
    public void initEvent() {
        addClick(ivBack,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityUtil.goBack(this);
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
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        //初始化地图控制器对象
        if (aMap == null) {
            // Taken from the view before map.onCreate; the UI settings and the marker below need
            // this controller.
            aMap = map.getMap();
        }
        map.onCreate(savedInstanceState);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Requires extras holding a BusinessDetailBean under "data" with lat and lng set; the
        // coordinates below are read from it.
        data = (BusinessDetailBean) getIntent().getExtras().getSerializable("data");
        lat = data.getLat().doubleValue();
        lng = data.getLng().doubleValue();
        point = new LatLng(lat, lng);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
        MarkerOptions options = new MarkerOptions();
        options.position(point);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_point)));
        // Anchor 0.5, 1.0 pins the icon's bottom centre on the point, so the tip of a pin-shaped
        // image marks the exact spot.
        options.anchor(0.5f, 1.0f);
        aMap.addMarker(options);
        tvName.setText(data.getName());
        tvAddress.setText(data.getAddress());
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view has its own lifecycle, so each of these hooks forwards the matching
        // activity call to it.
        map.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its state across recreation, paired with map.onCreate receiving
        // savedInstanceState.
        map.onSaveInstanceState(outState);
    }
}
