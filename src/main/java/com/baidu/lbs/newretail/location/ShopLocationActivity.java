/*
 * Lets a user view or pick a shop's coordinates on an AMap 2D map and, when picking, sends the
 * chosen point back to the starting activity. startShopLocationActivity passes a longitude-first
 * "lng,lat" string and a request code. getExtra, reached through getMidText, parses these into
 * lng, lat and requestCode, which the setup steps in onCreate then read. Code 100 shows a fixed
 * marker with scrolling and the location layer off; any other code lets the map be dragged, and
 * code 3 also hooks up the one-shot location client and the camera listener. The map centre after
 * each finished camera move is kept in curLL, and the save button returns it as the result.
 */
package com.baidu.lbs.newretail.location;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

/**
 * Acts as its own LocationSource, so the map calls activate and deactivate on it, and as the
 * camera listener that records the chosen centre.
 */
public class ShopLocationActivity extends BaseTitleActivity implements AMap.OnCameraChangeListener, LocationSource {

    /**
     * Raw strings from the extra; both stay null unless it splits into exactly two parts.
     */
    private String lat;
    private String lng;

    AMap map;
    private MapView mMapView;

    LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /** 请求码 */
    private static final String REQUEST_CODE = "request_code";

    private ImageView iv_location;

    TextView tv_latLng;

    /**
     * Map centre after the last finished camera move; while it is null, onRightClick returns
     * nothing.
     */
    private LatLng curLL;

    /**
     * Is -1 when the extra is absent; 100 means view-only, and 3 enables locating and saving.
     */
    private int requestCode;

    /**
     * The location string is longitude first, e.g. "116.4,39.9"; the same requestCode goes into
     * the extra and to startActivityForResult, so the result comes back under it.
     */
    public static void startShopLocationActivity(Activity activity, String location, int requestCode) {
        Intent intent = new Intent(activity, ShopLocationActivity.class);
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra("location", location);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.creat_shop_location, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView finds mMapView, initLocation needs it to obtain map, and the
        // last two steps use map.
        initView(savedInstanceState);
        initLocation();
        setLocationSettings();
        setupLocationStyle();
    }

    /**
     * 设置定位
     */
    private void setLocationSettings() {
        // Only code 3 gets the location source and camera listener, so only there can curLL be set
        // and saving work.
        if (requestCode == 3) {
            if (!Utils.isGPSEnabled()) {
                AlertMessage.show("请到\"设置->安全和隐私->位置信息\"中开启【饿百商家】定位服务，以便自动准确获取经纬度");
            }
            // 设置定位监听
            map.setLocationSource(this);
            map.setOnCameraChangeListener(this);
        }
    }

    private void initLocation() {
        if (map == null) {
            map = mMapView.getMap();
        }

        if (requestCode == 100) {//查看地图
            map.getUiSettings().setZoomInByScreenCenter(true);//屏幕中心缩放
            map.getUiSettings().setScrollGesturesEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
            map.setMyLocationEnabled(false);// 隐藏定位层
            if (lat != null && lng != null) {
                // Double.valueOf throws NumberFormatException if either part is not a number.
                addMarker(new LatLng(Double.valueOf(lat), Double.valueOf(lng)));
            }
        } else {//调整坐标位置
            map.getUiSettings().setZoomInByScreenCenter(false);
            map.getUiSettings().setScrollGesturesEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.setMyLocationEnabled(true);// 显示定位层

            iv_location.setVisibility(View.VISIBLE);
            tv_latLng.setVisibility(View.VISIBLE);
            tv_latLng.setText("坐标：" + lng + "," + lat);
            if (lat != null && lng != null) {
                // Zoom 13 on the stored point makes it the map centre, the same point
                // onCameraChangeFinish later reads as the chosen position.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom((new LatLng(Double.valueOf(lat), Double.valueOf(lng))), 13));
            }
        }
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(true);
    }

    /**
     * 添加一个大头针，作为门店的位置
     */
    private void addMarker(LatLng latLng) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shop_location));
        MarkerOptions options = new MarkerOptions();
        options.icon(bitmapDescriptor);
        // Anchor 0.5, 0.5 puts the centre of the icon, not its bottom edge, on the point.
        options.anchor(0.5f, 0.5f);
        options.position(latLng);
        Marker marker = map.addMarker(options);
        // The title uses the lng and lat strings from the extra, longitude first, not the latLng
        // argument.
        marker.setTitle("坐标：" + lng + "," + lat);
        marker.showInfoWindow();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
    }

    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * Alpha 10 of 255 leaves the accuracy circle fill nearly transparent, while the border at
     * alpha 180 stays clearly visible.
     */
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 设置圆形的填充颜色

        map.setMyLocationStyle(myLocationStyle);
    }

    private void initView(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.map);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        tv_latLng = (TextView) findViewById(R.id.tv_latLng);

        // MapView must receive the activity's lifecycle calls, starting here and continuing in
        // onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
    }

    public void getExtra() {
        Intent intent = getIntent();
        requestCode = intent.getIntExtra(REQUEST_CODE, -1);
        String location = intent.getStringExtra("location");
        // Splitting "116.4,39.9" gives lng "116.4" and lat "39.9"; any other part count leaves
        // both null.
        String[] strings = location.split(",");
        if (strings != null && strings.length == 2) {
            lat = strings[1];
            lng = strings[0];
        }

        // The save button is shown only for code 3, the only mode in which curLL can be set.
        if(requestCode == 3){
            setRightText(ResUtil.getStringRes(R.string.str_save));
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (curLL != null) {
            Intent intent = new Intent();
            // The result keeps the longitude-first order of the input extra and also adds separate
            // lat and lng strings.
            String shopLocation = Double.toString(curLL.longitude) + "," + Double.toString(curLL.latitude);
            intent.putExtra("location", shopLocation);
            intent.putExtra("lat", String.valueOf(curLL.latitude));
            intent.putExtra("lng", String.valueOf(curLL.longitude));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public String getMidText() {
        // getExtra runs here, so requestCode, lat and lng are filled only once getMidText has been
        // called; the title then depends on whether the code is 100.
        getExtra();
        return requestCode == 100 ? "查看店铺经纬度坐标" : "拖动地图调整坐标位置";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * 地图移动结束事件回调
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //设置坐标为中心点
        tv_latLng.setText("坐标：" + cameraPosition.target.longitude + "," + cameraPosition.target.latitude);
        // LatLng takes latitude first, while the text above shows longitude first.
        curLL = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    @Override
    public void activate(OnLocationChangedListener mListener) {
        this.mListener = mListener;
        // Uses the application context, so the client keeps no reference to this activity.
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置为单次定位
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        // With once-location set, the client delivers a single high-accuracy fix to
        // mLocationListener and then stops.
        mLocationClient.startLocation();
    }

    /**
     * 定位结果回调
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means success; any other code is only logged, and the camera stays
                // where it was.
                if (amapLocation.getErrorCode() == 0) {
                    tv_latLng.setText("坐标：" + amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                    // Moving the camera to the fix also triggers onCameraChangeFinish, so curLL
                    // becomes the device position until the user drags the map further.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 13));
                    // mListener was stored in activate before locating started, so it is set here;
                    // this call draws the location dot.
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                } else {
                    String errText = "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo();
                    Log.e("AmapError", errText);
                }
            }
        }
    };

    @Override
    public void deactivate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Cleared so that a later activate builds a fresh client.
        mLocationClient = null;
    }
}
