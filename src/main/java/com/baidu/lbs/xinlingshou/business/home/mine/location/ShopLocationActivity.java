/*
 * Shows a 2D AMap map for a shop's coordinates and, in one mode, lets the user pick new ones by
 * dragging the map. The caller passes a "longitude,latitude" string and a request code. getExtra
 * parses them, and configureMap then either pins a fixed marker (code 100) or centres a draggable
 * map with a centre icon and live coordinate text. In picker mode (code 3) the activity serves as
 * the map's location source, takes a single location fix to centre the map, and records the camera
 * centre after each move; the right title button returns that position. Each method first checks
 * $ipChange and, when AndroidInstantRuntime.support accepts it, passes the call to ipc$dispatch
 * instead of running its own body.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DeviceUtils;

public class ShopLocationActivity extends BaseTitleActivity implements AMap.OnCameraChangeListener, LocationSource {

    private static transient /* synthetic */ IpChange $ipChange;

    private static final String EXTRA_REQUEST_CODE = "request_code";
    /**
     * Read-only mode: the map cannot be scrolled and the stored coordinates are shown as a marker.
     */
    private static final int REQUEST_CODE_DELIVERY_ADDRESS  = 100;
    /**
     * Picker mode: the only code that registers this activity as location source and camera
     * listener, so it is the only mode in which a position can be returned.
     */
    private static final int REQUEST_CODE_MINE_LOCATION = 3;


    /**
     * Alpha 180 of 255 gives a mostly opaque blue ring around the user's location.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * Alpha 10 of 255 makes the accuracy circle's fill almost transparent.
     */
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);


    private MapView  mapView;
    private ImageView locationIcon;
    private TextView tipText;
    private AMap aMap;


    /**
     * Set by getExtra; it is -1 when the intent has no request code, and that value falls into
     * configureMap's draggable branch without a location source.
     */
    private int requestCode;
    /**
     * Both coordinates stay as the raw strings from the intent and are parsed with Double.valueOf
     * only when they are drawn; they stay null unless the input split into exactly two parts.
     */
    private String longitude;//经度
    private String latitude;//纬度

    /**
     * Supplied by the map in activate; forwarding a fix to it draws the location dot.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;

    /**
     * Null until the first camera move ends, and onRightClick returns nothing while it is null.
     */
    private LatLng selectedPosition;

    /**
     * Created in activate and stopped, destroyed and cleared in deactivate.
     */
    public AMapLocationClient mLocationClient = null;

    public AMapLocationClientOption mLocationOption = null;

    /**
     * The request code is both stored in the intent, where it selects the screen mode, and used
     * for startActivityForResult, so the caller's onActivityResult sees the same code.
     */
    public static void startShopLocationActivity(Activity activity, String location, int requestCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-127954637")) {
            ipChange.ipc$dispatch("-127954637", new Object[]{activity, location, Integer.valueOf(requestCode)});
            return;
        }
        Intent intent = new Intent(activity,ShopLocationActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE,requestCode);
        intent.putExtra("location",location);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        // Inflates the layout that bindViews later searches for the map view, the centre icon and
        // the tip text.
        return AndroidInstantRuntime.support(ipChange, "-2104444528") ? (View) ipChange.ipc$dispatch("-2104444528", new Object[]{this}) : View.inflate(this, R.layout.activity_point_address_pre_gaode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1677055925")) {
            ipChange.ipc$dispatch("1677055925", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // bindViews must run before initMap because configureMap reads mapView and the two overlay
        // views.
        bindViews(savedInstanceState);
        // initMap depends on requestCode and the coordinates. Only getExtra sets them, and only
        // getMidText calls getExtra, so that title lookup must already have run.
        initMap();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1851891424")) {
            ipChange.ipc$dispatch("1851891424", new Object[]{this, Integer.valueOf(requestCode)});
            return;
        }
        // initMap can therefore run twice. The map object is reused, but in mode 100 configureMap
        // adds its marker again.
        initMap();
    }

    @Override
    public void onPermissionReject() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-748341075")) {
            ipChange.ipc$dispatch("-748341075", new Object[]{this});
            return;
        }
        AlertMessage.show("请到开启定位权限后再试");
        // Without location permission the screen closes instead of showing a map.
        finish();
    }

    private void initMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-592015414")) {
            ipChange.ipc$dispatch("-592015414", new Object[]{this});
            return;
        }
        // Order matters: configureMap fetches aMap, which the next two calls use.
        configureMap();
        setupLocationSource();
        applyLocationStyle();
    }

    private void setupLocationSource(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1722642358")) {
            ipChange.ipc$dispatch("1722642358", new Object[]{this});
        } else if (requestCode == REQUEST_CODE_MINE_LOCATION) {
            if(!DeviceUtils.isGPSEnabled()){
                AlertMessage.show("请到\"设置->安全和隐私->位置信息\"中开启【零售商家版】定位服务，以便自动准确获取经纬度");
            }
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setOnCameraChangeListener(this);
        }
    }

    private void configureMap(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1351572181")) {
            ipChange.ipc$dispatch("1351572181", new Object[]{this});
            return;
        }
        // The map is taken from the MapView once and reused on later initMap calls.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        if(requestCode == REQUEST_CODE_DELIVERY_ADDRESS) { // 显示大头针

            aMap.getUiSettings().setZoomInByScreenCenter(true);
            // Scroll gestures are off in this mode, so the camera stays on the pinned coordinates
            // except when the user zooms.
            aMap.getUiSettings().setScrollGesturesEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(false);
            if(!TextUtils.isEmpty(latitude) &&  !TextUtils.isEmpty(longitude)){
                // With "116.4,39.9" as input the marker goes to latitude 39.9, longitude 116.4. If
                // either string is empty, no marker is added and the camera keeps its default
                // view.
                addMarker(new LatLng(Double.valueOf(latitude),Double.valueOf(longitude)));
            }

        }else { // 地图居中

            aMap.getUiSettings().setZoomInByScreenCenter(false);
            aMap.getUiSettings().setScrollGesturesEnabled(true);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位

            // The centre icon sits over the map's middle, which marks the point that
            // onCameraChangeFinish records.
            locationIcon.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            // The tip text is set even when the coordinates are null, in which case it shows
            // "null,null" until a location fix or a camera move replaces it.
            tipText.setText("坐标：" + longitude +","+latitude);
            if(!TextUtils.isEmpty(latitude) &&  !TextUtils.isEmpty(longitude))
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(latitude),Double.valueOf(longitude)), 13));

        }

        //设置用于启动最大比例和最小比例的按钮禁用和启用的。
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);//设置是否可通过手势调整缩放级别。

    }


    private void addMarker(LatLng latLng){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "224373741")) {
            ipChange.ipc$dispatch("224373741", new Object[]{this, latLng});
            return;
        }

        // The icon is decoded from resources on every call, and each call adds a new marker;
        // earlier ones are not removed.
        BitmapDescriptor bf = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_address_location));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(bf);
        // An anchor of (0.5, 0.5) centres the icon on the point rather than placing its bottom
        // edge there.
        markerOptions.anchor(0.5F,0.5F);
        markerOptions.position(latLng);
        Marker marker = aMap.addMarker(markerOptions);
        // The title uses the stored strings, not latLng, so it shows the coordinates exactly as
        // the caller passed them.
        marker.setTitle("坐标：" + longitude +","+latitude);
        marker.showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
    }

    private void applyLocationStyle(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2115365317")) {
            ipChange.ipc$dispatch("-2115365317", new Object[]{this});
            return;
        }
        MyLocationStyle myLocationStyle;

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色

        // The style applies in both modes, but the location layer is drawn only where configureMap
        // enabled it.
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void bindViews(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "180288591")) {
            ipChange.ipc$dispatch("180288591", new Object[]{this, savedInstanceState});
            return;
        }
        mapView = (MapView) findViewById(R.id.shopadd_point_map_view);
        locationIcon = (ImageView) findViewById(R.id.iv_positon);
        tipText = (TextView) findViewById(R.id.shopadd_point_tip);
        // The MapView must receive onCreate with the saved state before the map is used; onResume,
        // onPause, onDestroy and onSaveInstanceState below forward the other lifecycle calls.
        mapView.onCreate(savedInstanceState);

    }

    public void getExtra() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "299238336")) {
            ipChange.ipc$dispatch("299238336", new Object[]{this});
            return;
        }
        Intent intent = getIntent();
        requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE,-1);
        String location = intent.getStringExtra("location");
        // The string is split on commas; the first part is longitude and the second latitude.
        // Input with any other number of parts leaves both fields null.
        String[] locations = location.split(",");

        if (locations != null && locations.length == 2) {
            latitude = locations[1];
            longitude = locations[0];
        }
        if (requestCode == REQUEST_CODE_MINE_LOCATION) {
            // The confirm button is shown only in picker mode, the only mode in which
            // selectedPosition can be set.
            setRightText(ResUtil.getStringRes(R.string.shopadd_qualification_confirm));
        }

    }

    @Override
    protected void onRightClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1280002577")) {
            ipChange.ipc$dispatch("-1280002577", new Object[]{this});
            return;
        }
        // Picker results go back in three forms: "lng,lat" in the same order as the input, plus
        // separate "lat" and "lng" strings.
        super.onRightClick();
        if(selectedPosition!=null){
            Intent intent = new Intent();
            intent.putExtra("location",Double.toString(selectedPosition.longitude) + "," + Double.toString(selectedPosition.latitude));
            intent.putExtra("lat", String.valueOf(selectedPosition.latitude));
            intent.putExtra("lng", String.valueOf(selectedPosition.longitude));
            setResult(RESULT_OK,intent);
            finish();
        }
    }


    @Override
    protected String getMidText() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1950830939")) {
            return (String) ipChange.ipc$dispatch("-1950830939", new Object[]{this});
        }
        // Reading the extras here sets requestCode, which the title text and every later map setup
        // depend on.
        getExtra();
        // Code 100 gets a "view coordinates" title; every other code, including -1, gets the "drag
        // to adjust" title.
        return requestCode == REQUEST_CODE_DELIVERY_ADDRESS ? "查看店铺经纬度坐标" : "拖动地图调整坐标位置";
    }

    @Override
    protected void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1456391221")) {
            ipChange.ipc$dispatch("1456391221", new Object[]{this});
            return;
        }
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1819247122")) {
            ipChange.ipc$dispatch("-1819247122", new Object[]{this});
            return;
        }
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-804576455")) {
            ipChange.ipc$dispatch("-804576455", new Object[]{this});
            return;
        }
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1598101444")) {
            ipChange.ipc$dispatch("1598101444", new Object[]{this, outState});
        } else {
            super.onSaveInstanceState(outState);
            // Lets the MapView save its own state into the same bundle that bindViews later hands
            // back to mapView.onCreate.
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "798551531")) {
            ipChange.ipc$dispatch("798551531", new Object[]{this, listener});
            return;
        }
        locationChangedListener = listener;
        // Both privacy calls come before the AMapLocationClient constructor, and the constructor
        // is wrapped in a try block because it can throw.
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        try {
            // A failed construction is only printed, and the null check below then skips starting
            // location when no client exists.
            mLocationClient = new AMapLocationClient(ShopLocationActivity.this.getApplicationContext());
        } catch (Exception e){
            e.printStackTrace();
        }

        if(mLocationClient != null) {
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A single high-accuracy fix is requested rather than continuous updates, so the map
            // is centred once and then follows the user's dragging.
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }

    }

    public AMapLocationListener mLocationListener = new AMapLocationListener(){
        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-869924675")) {
                ipChange.ipc$dispatch("-869924675", new Object[]{this, aMapLocation});
                return;
            }
            if (aMapLocation != null) {
                // An error code of 0 means success; any other code is only logged, and the map
                // keeps its current view.
                if (aMapLocation.getErrorCode() == 0) {
                    // 定位成功回调信息，设置相关消息
                    tipText.setText("坐标：" +  aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(),  aMapLocation.getLongitude()), 13));
                    // The listener is the one stored by activate, which runs before the client
                    // that calls this listener starts.
                    locationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                } else {
                    Log.e("AmapError","location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };


    @Override
    public void deactivate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-861873626")) {
            ipChange.ipc$dispatch("-861873626", new Object[]{this});
            return;
        }
        // Stopping and destroying the client releases it; clearing the field lets a later activate
        // build a new one.
        if(mLocationClient!=null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        mLocationClient = null;
    }


    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1454883331")) {
            ipChange.ipc$dispatch("1454883331", new Object[]{this, cameraPosition});
            return;
        }

        // Text shows longitude before latitude, the same order as the "location" result.
        tipText.setText("坐标："+ cameraPosition.target.longitude
                        +","+ cameraPosition.target.latitude);
        // Called when a camera move ends, whether from dragging, zooming or the location fix
        // moving the camera; the last centre is what onRightClick returns.
        selectedPosition = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Intermediate camera positions are ignored; only the finished position is recorded.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1355824278")) {
            ipChange.ipc$dispatch("1355824278", new Object[]{this, cameraPosition});
        }
    }

}
