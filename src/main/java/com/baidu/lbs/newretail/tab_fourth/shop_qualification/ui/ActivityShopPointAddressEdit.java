/*
 * Lets the user pick a coordinate on a Baidu map and hands it back to the calling screen. The
 * start point comes from a "location" intent extra if one is given; otherwise it comes from a
 * device location fix delivered to the location listener. Whenever the map settles after a drag,
 * zoom or animation, its centre becomes curLL and is shown in the tip text. The right title button
 * returns curLL as the result. createContentView must bind the views before initMap and initData
 * run, since both use mBaiduMap and mRequestLoc.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.common_manager.ManagerLocationDelegate$BanffLocationListener;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.newretail.common_manager.ManagerLocationDelegate;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.waimai.util.TypeUtil;
import com.baidu.waimai.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopPointAddressEdit extends BaseTitleActivity {

    /**
     * Static hook read by every PatchProxy.isSupport guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    BaiduMap mBaiduMap;
    MapView mMapView;

    private TextView mTipView;
    /**
     * Coordinate shown in the tip and returned on confirm; it stays null until updateTextMarker
     * first runs, and until then confirming does nothing.
     */
    private LatLng curLL;
    private CardView mRequestLoc;
    /**
     * Last fix that passed checkLocationValid, reused by the locate button so it can recentre at
     * once.
     */
    protected BDLocation mCurrentLocation;//当前的地址点


    /**
     * Handles location fixes from ManagerLocationDelegate, both the first one and those the locate
     * button requests.
     */
    ManagerLocationDelegate$BanffLocationListener mBanffLocationListener = new ManagerLocationDelegate$BanffLocationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // When a Robust patch claims this method, the call is dispatched to the patch and the
            // body below is skipped; the same guard opens every method here.
            if (PatchProxy.isSupport(new Object[]{bdLocation}, this, changeQuickRedirect, false, 3804, new Class[]{BDLocation.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bdLocation}, this, changeQuickRedirect, false, 3804, new Class[]{BDLocation.class}, Void.TYPE);
            } else if (mMapView != null && bdLocation != null) {
                // Locating stops after the first fix, so each later fix needs a new
                // requestLocation call.
                ManagerLocationDelegate.getInstance().stopLocate();
                // An invalid fix only shows a retry message; the map, mCurrentLocation and curLL
                // are left unchanged.
                if (!ManagerLocationDelegate.getInstance().checkLocationValid(bdLocation)) {
                    AlertMessage.show("定位失败,请重试");
                    return;
                }
                try {
                    // Stored first so the locate button can reuse this fix even if a map call
                    // below throws.
                    mCurrentLocation = bdLocation;
                    // Feeds the my-location layer, which shows the fix with its accuracy radius.
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(bdLocation.getRadius())
                            .latitude(bdLocation.getLatitude())
                            .longitude(bdLocation.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    final LatLng loc = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    // Recentres the map at zoom 17 and makes this fix the selected coordinate.
                    updateCurrentLoc(loc);

                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String message, int code) {
        }
    };

    /**
     * Chooses the starting point: a coordinate passed in by the caller, or a fresh location
     * request.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3810, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3810, new Class[0], Void.TYPE);
            return;
        }
        Intent data = getIntent();
        // With no intent or an empty extra, a fix is requested; the map only centres once the
        // listener receives it.
        if (data == null || Util.isEmpty(data.getStringExtra("location"))) {
            ManagerLocationDelegate.getInstance().registerLocation(mBanffLocationListener);
            ManagerLocationDelegate.getInstance().requestLocation(this);
        } else {
            // "location" is passed as "longitude,latitude"
            String strCurLoc = data.getStringExtra("location");
            String[] strCurLocArray = strCurLoc.split(",");
            // Only exactly two comma-separated parts are used. For example, "116.4,39.9" gives
            // longitude 116.4 and latitude 39.9. Any other shape leaves the map unmoved and curLL
            // null until the user drags.
            if (strCurLocArray != null && strCurLocArray.length == 2) {
                double latitude = TypeUtil.parseDouble(strCurLocArray[1]);
                double longitude = TypeUtil.parseDouble(strCurLocArray[0]);
                final LatLng loc = new LatLng(latitude, longitude);
                updateCurrentLoc(loc);
            }
        }
        // Registers in both branches so fixes requested later through the locate button reach the
        // listener; onDestroy unregisters it.
        ManagerLocationDelegate.getInstance().registerLocation(mBanffLocationListener);
    }

    /**
     * Sets up the my-location layer, the locate button and the listener that turns map movement
     * into the selected point.
     */
    private void initMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3812, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3812, new Class[0], Void.TYPE);
            return;
        }
        // The layer must be enabled for setMyLocationData to draw; NORMAL mode does not follow or
        // rotate the map, and no direction or custom marker is used.
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null));
        mRequestLoc.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3805, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3805, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // With an earlier fix, the map jumps to it at once and updates the text; a fresh
                // fix is still requested in every case and recentres again when it arrives.
                if (mCurrentLocation != null) {
                    MyLocationData data = new MyLocationData.Builder().accuracy(mCurrentLocation.getRadius())
                            .latitude(mCurrentLocation.getLatitude())
                            .longitude(mCurrentLocation.getLongitude()).build();
                    mBaiduMap.setMyLocationData(data);
                    LatLng latlng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                    MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latlng).zoom(17.0F).build());
                    updateTextMarker(latlng);
                    mBaiduMap.animateMapStatus(mapstatusupdate);
                }
                // Registration and request are repeated on each tap because the listener stops
                // locating after every fix.
                ManagerLocationDelegate.getInstance().registerLocation(mBanffLocationListener);
                ManagerLocationDelegate.getInstance().requestLocation(ActivityShopPointAddressEdit.this);
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, 3806, new Class[]{MapStatus.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, 3806, new Class[]{MapStatus.class}, Void.TYPE);
                    return;
                }
                updateTextMarker(status.target);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }
        });
    }

    /**
     * Only warns when GPS is off; locating is still attempted and may fail or be less precise.
     */
    private void setLocationSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3809, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3809, new Class[0], Void.TYPE);
        } else if (!Utils.isGPSEnabled()) {
            AlertMessage.show("请到\"设置->安全和隐私->位置信息\"中开启【饿百商家】定位服务，以便自动准确获取经纬度");
        }
    }

    /**
     * Animates to the point at zoom 17 and updates the text right away, without waiting for the
     * animation; the finish callback later sets the same target again.
     */
    final void updateCurrentLoc(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, 3811, new Class[]{LatLng.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, 3811, new Class[]{LatLng.class}, Void.TYPE);
            return;
        }
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(17.0F).build());
        mBaiduMap.animateMapStatus(mapstatusupdate);
        updateTextMarker(latLng);
    }

    final void updateTextMarker(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, 3813, new Class[]{LatLng.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, 3813, new Class[]{LatLng.class}, Void.TYPE);
            return;
        }
        // Longitude is printed before latitude, the same order as the "location" extra.
        mTipView.setText("坐标:" + latLng.longitude + "," + latLng.latitude);
        curLL = latLng;
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3807, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3807, new Class[0], View.class);
        }
        // The views are bound here, before initMap and initData, which use mBaiduMap, mRequestLoc
        // and mTipView.
        View rootView = View.inflate(this, R.layout.activity_shop_location_edit_new, null);
        mMapView = (MapView) rootView.findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mRequestLoc = (CardView) rootView.findViewById(R.id.cv_loc_request);
        mTipView = (TextView) rootView.findViewById(R.id.text_center);
        // The right title button acts as the confirm action and is handled in onRightClick.
        mTitle.getmRightView().setTextColor(ResUtil.getColor(R.color.load_view_bg_blue));
        setRightText(ResUtil.getStringRes(R.string.force_sure));
        // Map listeners are installed before initData so the finish callback of the first
        // animation already updates curLL.
        initMap();
        initData();
        // Runs after the location request has already been issued, so the GPS warning does not
        // delay locating.
        setLocationSettings();
        return rootView;
    }

    @Override
    public String getMidText() {
        // Title text, which asks the user to drag the map to adjust the coordinate.
        return "拖动地图调整坐标位置";
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3816, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3816, new Class[0], Void.TYPE);
            return;
        }
        // Unregisters so the shared delegate no longer calls back into this destroyed activity;
        // the my-location layer is switched off before the MapView is destroyed.
        ManagerLocationDelegate.getInstance().unRegisterLocation(mBanffLocationListener);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3815, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3815, new Class[0], Void.TYPE);
            return;
        }
        // The MapView needs the activity's pause and resume forwarded to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3814, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3814, new Class[0], Void.TYPE);
            return;
        }
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3808, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3808, new Class[0], Void.TYPE);
            return;
        }
        super.onRightClick();
        if (this.curLL != null) {
            Intent data = new Intent();
            // "location" uses the same "longitude,latitude" text that initData parses, so the
            // result can be passed back in as input; "lat" and "lng" give each value on its own.
            data.putExtra("location", Double.toString(this.curLL.longitude) + "," + Double.toString(this.curLL.latitude));
            data.putExtra("lat", String.valueOf(this.curLL.latitude));
            data.putExtra("lng", String.valueOf(this.curLL.longitude));
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
