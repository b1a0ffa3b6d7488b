/*
 * Shows a Baidu map with scrolling turned off, centred on a shop's coordinate, with a text label
 * that gives the centre as "lng,lat". createContentView builds the map view, then sets up the map,
 * then reads the coordinate. The coordinate comes from the "location" intent extra when present,
 * or else from a location request whose listener stops locating after its first non-null result.
 * Both paths end in updateCurrentLoc, which animates the map and refreshes the label, and each
 * finished map status change refreshes the label again and stores the centre in curLL. The
 * location listener is registered in initData and removed in onDestroy.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.common_manager.ManagerLocationDelegate$BanffLocationListener;

import com.baidu.lbs.xinlingshou.R;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.newretail.common_manager.ManagerLocationDelegate;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.waimai.util.TypeUtil;
import com.baidu.waimai.util.Util;

public class ActivityShopPointAddressPre extends BaseTitleActivity {
   private LinearLayout ll_shop_container_pre;

    MapView mMapView;
    BaiduMap mBaiduMap;
    private TextView mTipView;
    /**
     * Set only from the intent extra, and left null when the position comes from the device
     * location.
     */
    private String lat;
    private String lng;

    private LatLng curLL;
    @Override
    public String getMidText() {
        return "查看店铺经纬度坐标";
    }

    @Override
    public View createContentView() {
        View body = View.inflate(this, R.layout.shop_point_address_pre, null);
        // The map is created in code with scroll gestures and zoom controls off, so it must exist
        // before initMap and initData, which both use mBaiduMap.
        BaiduMapOptions mMapOptions = new BaiduMapOptions();
        mMapOptions.scrollGesturesEnabled(false);
        mMapOptions.zoomControlsEnabled(false);
        mMapView = new MapView(this, mMapOptions);
        ll_shop_container_pre = (LinearLayout) body.findViewById(R.id.ll_shop_container_pre);
        ll_shop_container_pre.addView(mMapView);
        mBaiduMap = mMapView.getMap();
        mTipView = (TextView) body.findViewById(R.id.lv_address_search_result_item_fourth);
        // mTipView is looked up first and initData runs after initMap, so the label view and the
        // status-change listener are ready when the first move happens.
        initMap();
        initData();
        setLocationSettings();
        return body;
    }
    /**
     * Holds the last fix that passed the validity check, and stays null when the coordinate came
     * from the intent.
     */
    protected BDLocation mCurrentLocation;
    private void initData() {
        Intent intent=getIntent();
        // When the extra is missing or empty, the position comes from a device location request
        // instead.
        if(intent!=null&&!Util.isEmpty(intent.getStringExtra("location"))){
            // "location" extra is given as "lng,lat"
            String loccation=intent.getStringExtra("location");
            String[]array=loccation.split(",");
            // Only a value with exactly two comma-separated parts moves the map; for example
            // "116.40,39.91" gives lng "116.40", lat "39.91" and LatLng(39.91, 116.40), while any
            // other value leaves the map unmoved.
            if(array!=null&&array.length==2) {
                lat = array[1];
                lng = array[0];
                updateCurrentLoc(new LatLng(TypeUtil.parseDouble(array[1]), TypeUtil.parseDouble(array[0])));
            }
        }else{

            ManagerLocationDelegate.getInstance().requestLocation(ActivityShopPointAddressPre.this);
            ManagerLocationDelegate.getInstance().registerLocation(mBanffLocationListener);
        }

        ManagerLocationDelegate.getInstance().registerLocation(mBanffLocationListener);
    }

    private ManagerLocationDelegate$BanffLocationListener mBanffLocationListener = new ManagerLocationDelegate$BanffLocationListener() {
        @Override
        public void onConnectHotSpotMessage(String message, int code) {
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Calls that carry no fix, or that arrive when there is no map view, are ignored.
            if (mMapView == null || null == bdLocation)
                return;
            // Locating stops on the first usable callback, even if the fix then fails the validity
            // check and only an alert is shown.
            ManagerLocationDelegate.getInstance().stopLocate();
            if (!ManagerLocationDelegate.getInstance().checkLocationValid(bdLocation))
            {
                AlertMessage.show("定位失败,请重试");
                return;
            }

            try {
                mCurrentLocation = bdLocation;

                // The fix radius is passed as accuracy for the own-location display, and any
                // exception while updating the map is swallowed.
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(locationData);
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                updateCurrentLoc(ll);

            } catch (Exception e) {
            }
        }
    };

    private void initMap() {
        // The my-location layer is turned on here and off again in onDestroy.
        mBaiduMap.setMyLocationEnabled(true);
        BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Runs when any map move ends, including the animation started by
                // updateCurrentLoc, so the label and curLL match the final centre.
                updateTextMarker(mapStatus.target);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        };

        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null));
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
    }
    private void setLocationSettings() {

        // A disabled GPS only produces an alert, and nothing else on the screen is held back.
        if (Utils.isGPSEnabled() == false) {
            AlertMessage.show("\u8bf7\u5230\"\u8bbe\u7f6e->\u5b89\u5168\u548c\u9690\u79c1->\u4f4d\u7f6e\u4fe1\u606f\"\u4e2d\u5f00\u542f\u3010\u997f\u767e\u3011\u5b9a\u4f4d\u670d\u52a1\uff0c\u4ee5\u4fbf\u81ea\u52a8\u51c6\u786e\u83b7\u53d6\u7ecf\u7eac\u5ea6");
        }

    }
    final void updateCurrentLoc(LatLng ll) {
        // Every target is shown at zoom 17, so any earlier zoom level is replaced.
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(17.0f).build());
        mBaiduMap.animateMapStatus(u);
        // The label is set straight away instead of waiting for the animation to finish.
        updateTextMarker(ll);
    }

    final void updateTextMarker(LatLng ll) {
            // The label is built from ll in "lng,lat" order, and ll is also kept in curLL.
            mTipView.setText("坐标:"+ll.longitude+","+ll.latitude);
            curLL = ll;
    }
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }
    @Override
    public void onDestroy() {
        // Unregistering first stops further location callbacks before the map view is destroyed.
        ManagerLocationDelegate.getInstance().unRegisterLocation(mBanffLocationListener);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }
}
