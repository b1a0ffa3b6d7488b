/*
 * Shows one order on an AMap 2D map with shop, customer and rider markers, a delivery-area
 * polygon, and a bottom dialog that hands navigation off to an installed map app. Callers launch
 * it through startCheckOrderMapActivity, which packs the order id, address and distance into the
 * intent. onCreate binds the views, reads those extras, builds the presenter, then configures the
 * map and asks the presenter for data. The presenter answers through addPolygon, addMarkers and
 * refreshRidderMarker. The position fields those callbacks store are shared with showAllMarker and
 * the navigation click handlers.
 */
package com.baidu.lbs.newretail.location.map;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolygonOptions;
import com.baidu.lbs.net.type.OrderMap;
import com.baidu.lbs.util.MapUtils;
import com.baidu.lbs.util.ToastUtil;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckOrderMapActivity extends BaseTitleActivity implements View.OnClickListener, AMap.OnMarkerClickListener, CheckOrderMapConstruct.CheckOrderMapViewConstruct {
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_USER_ADDRESS = "key_user_address";
    public static final String KEY_USER_DISTANCE = "key_user_distance";

    private MapView mMapView = null;
    private TextView mTvMapTitle;
    private TextView mTvMapDetail;
    private Button mBtnNavigation;
    private ImageView mIvPosition;
    private Marker mShopMarker;
    private Marker mRidderMarker;
    private Marker mUserMarker;
    private AMap aMap;
    private UiSettings mUiSettings;
    private CustomInfoWindowAdapter mInfoWindowAdapter;
    private OrderMap.ShopPosition mShopPosition;
    private OrderMap.UserPosition mUserPosition;
    private OrderMap.RidderPosition mRidderPosition;
    private String mOrderId;
    private String mUserAddress;
    private String mUserDistance;

    private Dialog mDialog;
    private static Context mContext;

    /**
     * Created at the end of initView and used by initMap and the refresh button, so it is null
     * until initView has run.
     */
    CheckOrderMapPresenter mPresenter;

    /**
     * The extras are read back in getExtraParam. The application context is kept statically.
     */
    public static void startCheckOrderMapActivity(Context context, String orderId, String orderAddress, String orderDistance) {
        mContext = context.getApplicationContext();
        Intent intent = new Intent(context, CheckOrderMapActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_USER_ADDRESS, orderAddress);
        intent.putExtra(KEY_USER_DISTANCE, orderDistance);
        context.startActivity(intent);
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_map_check_order, null);
    }

    @Override
    public String getMidText() {
        return "订单地图";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first because it binds mMapView and creates mPresenter, and initMap
        // dereferences both.
        initView(savedInstanceState);
        initMap();
    }

    private void initMap() {
        // The map and its UiSettings are fetched only once, so a repeated call keeps the same
        // instances.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        mUiSettings.setZoomControlsEnabled(false);  //zoom control button
        aMap.setOnMarkerClickListener(this);
        mInfoWindowAdapter = new CustomInfoWindowAdapter();
        aMap.setInfoWindowAdapter(mInfoWindowAdapter);
        // Requested last, because the presenter's callbacks draw on aMap and use the info window
        // adapter set above.
        mPresenter.getData();
    }

    /**
     * The title bar refresh button only re-fetches the rider position, and it does nothing if the
     * presenter does not exist yet.
     */
    View.OnClickListener mRightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                mPresenter.refreshRidderMarker();
            }
        }
    };
    private void initView(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.map_check_order);
        mTvMapTitle = (TextView) findViewById(R.id.tv_map_order_title);
        mTvMapDetail = (TextView) findViewById(R.id.tv_map_order_detail);
        mBtnNavigation = (Button) findViewById(R.id.btn_naving);
        mIvPosition = (ImageView) findViewById(R.id.img_my_position);
        // MapView must receive onCreate with the saved state before any map call; the lifecycle
        // overrides below forward the rest.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写

        //show right button
        mTitle.setRightText("刷新");
        mTitle.setRightTextColor(getResources().getColor(R.color.rt_red_D1));
        mTitle.setRightClickListener(mRightOnClickListener);

        mIvPosition.setOnClickListener(this);
        mBtnNavigation.setOnClickListener(this);
        // This reads the extras and writes to the text views, so it must follow the findViewById
        // calls; mOrderId must be set before the presenter is built on the next line.
        getExtraParam();
        mPresenter = new CheckOrderMapPresenter(this, this, mOrderId);
    }

    private void getExtraParam() {
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra(KEY_ORDER_ID);
        mUserAddress = intent.getStringExtra(KEY_USER_ADDRESS);
        mUserDistance = intent.getStringExtra(KEY_USER_DISTANCE);
        // An empty or "0" distance shows only the address and hides the detail and navigation
        // button. Otherwise, distance "1.2km" gives the title "顾客地址：" followed by the address and
        // "1.2km", with no separator between them.
        if (TextUtils.isEmpty(mUserDistance) || mUserDistance.equals("0") ) {
            mTvMapTitle.setText(mUserAddress);
            mTvMapDetail.setVisibility(View.GONE);
            mBtnNavigation.setVisibility(View.GONE);
        } else {
            mTvMapTitle.setText("顾客地址：" + mUserAddress + mUserDistance);
            mTvMapDetail.setVisibility(View.VISIBLE);
            mBtnNavigation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The resume, pause, destroy and save-state calls are each forwarded to the MapView so it
     * tracks the activity lifecycle.
     */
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
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void addPolygon(List<List<Double>> polygon) {
        List<LatLng> latLngs = new ArrayList<>();
        PolygonOptions mPolygonOptions = new PolygonOptions();
        // Each point is read as [longitude, latitude]; for example [116.4, 39.9] becomes
        // LatLng(39.9, 116.4). A point with fewer than two values throws
        // IndexOutOfBoundsException.
        for (List<Double> list : polygon) {
            latLngs.add(new LatLng(list.get(1), list.get(0)));
        }
        mPolygonOptions.addAll(latLngs);
        // Draws a 2-pixel opaque blue outline with the same blue fill at alpha 26 of 255, roughly
        // 10% opacity.
        mPolygonOptions.strokeWidth(2).strokeColor(Color.argb(255, 0, 122, 255)).fillColor(Color.argb(26, 0, 122, 255));
        aMap.addPolygon(mPolygonOptions);
    }

    @Override
    public void addMarkers(OrderMap.Position position, OrderMap.DisInfo disData, int status) {
        // The position and all three sub-positions are dereferenced without null checks. The
        // stored values are later used by showAllMarker and the navigation handlers.
        mShopPosition = position.getShopPosition();
        mUserPosition = position.getUserPosition();
        mRidderPosition = position.getRidderPosition();

        // addMarker returns null when a coordinate is 0, so any of these three markers can be
        // null, which is why the later checks exist.
        mShopMarker = addMarker(new LatLng(mShopPosition.getLatitude(), mShopPosition.getLongitude()), R.drawable.order_detail_map_shop);
        mUserMarker = addMarker(new LatLng(mUserPosition.getLatitude(), mUserPosition.getLongitude()), R.drawable.order_detail_map_user);
        mRidderMarker = addMarker(new LatLng(mRidderPosition.getLatitude(), mRidderPosition.getLongitude()), R.drawable.order_detail_map_ridder);

        //默认隐藏infowindow,根据状态显示
        if (mUserMarker != null) {
            mUserMarker.hideInfoWindow();
        }

        if (mRidderMarker != null) {
            mRidderMarker.hideInfoWindow();
        }
        // The status picks which marker shows the distance info. Status 6 or below, or 101, uses
        // the customer marker; 7 or 8 uses the rider marker; anything else shows none. For
        // example, status 7 with no rider marker shows nothing. The snippet reads desc_after, a
        // comma, then distance.
        if ((status <= 6 || status == 101) && mUserMarker != null) {
            mUserMarker.setTitle(disData.getDesc());
            mUserMarker.setSnippet(disData.getDesc_after() + "," + disData.getDistance());
            mUserMarker.showInfoWindow();
        } else if (status > 6 && status <= 8 && mRidderMarker != null) {
            mRidderMarker.setTitle(disData.getDesc());
            mRidderMarker.setSnippet(disData.getDesc_after() + "," + disData.getDistance());
            mRidderMarker.showInfoWindow();
        }
        showAllMarker();
    }

    @Override
    public void refreshRidderMarker(OrderMap.Position position) {
        // With no rider position, the existing marker and the camera are left untouched.
        if (position == null || position.getRidderPosition() == null) {
            return;
        }
        mRidderPosition = position.getRidderPosition();
        // The rider marker is created here if addMarkers could not make one. It stays null if the
        // coordinates are still zero.
        if (mRidderMarker == null) {
            mRidderMarker = addMarker(new LatLng(mRidderPosition.getLatitude(), mRidderPosition.getLongitude()), R.drawable.order_detail_map_ridder);
        }

        // The marker moves only when both coordinates are positive, so zero or negative values
        // leave it at its last position.
        if ((mRidderPosition.getLatitude() > 0 && mRidderPosition.getLongitude() > 0) && mRidderMarker != null) {
            mRidderMarker.setPosition(new LatLng(mRidderPosition.getLatitude(), mRidderPosition.getLongitude()));
            mRidderMarker.showInfoWindow();
        }
        showAllMarker();
    }

    /**
     * Returns null instead of adding a marker when either coordinate is exactly 0. Otherwise the
     * icon is decoded from the drawable resource and centred on the point.
     */
    private Marker addMarker(LatLng latLng, int icon) {
        Marker marker = null;
        if (latLng.latitude != 0 && latLng.longitude != 0) {
            BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), icon));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(bd);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.position(latLng);
            marker = aMap.addMarker(markerOptions);
        }
        return marker;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves AMap's default marker click handling in place.
        return false;
    }

    @Override
    public void onClick(View view) {
        // This one handler serves both the activity's buttons and the dialog rows, because
        // showNavigation registers this activity as their listener.
        switch (view.getId()) {
            case R.id.img_my_position:
                // Re-frames the camera only once the shop marker exists.
                if (mShopMarker != null && aMap != null) {
                    showAllMarker();
                }
                break;
            case R.id.btn_naving:
                showNavigation(MapUtils.getMapApkName(DuApp.getAppContext()));
                break;
            case R.id.tv_gaode_map:
                if (mUserPosition != null) {
                    // These launchers take the LatLng type from the com.amap.api.maps package
                    // rather than maps2d, built from the customer's coordinates.
                    MapUtils.startToGaodeMap(this, new com.amap.api.maps.model.LatLng(mUserPosition.getLatitude(), mUserPosition
                            .getLongitude()), "顾客");
                }
                break;

            case R.id.tv_baidu_map:
                if (mUserPosition != null) {
                    MapUtils.startToBaiduMap(this, new com.amap.api.maps.model.LatLng(mUserPosition.getLatitude(), mUserPosition
                            .getLongitude()), "顾客", mUserAddress);
                }
                break;

            case R.id.tv_tengxun_map:
                if (mUserPosition != null) {
                    MapUtils.startToTengxun(this, new com.amap.api.maps.model.LatLng(mUserPosition.getLatitude(), mUserPosition
                            .getLongitude()), "顾客");
                }
                break;

            case R.id.btn_cancel:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;

        }
    }

    private void showNavigation(List<String> mapApkList) {
        // mapApkList holds the display names of installed map apps; an empty list only shows a
        // toast.
        if (mapApkList.size() <= 0) {
            ToastUtil
                    .showMessage(this,
                            "没有可用的地图软件，请自行下载");
        } else {
            mDialog = new Dialog(this, R.style.DialogTheme);
            View view = LayoutInflater.from(this).inflate(R.layout.view_list_dialog, null);
            TextView tvGaodeMap = (TextView) view.findViewById(R.id.tv_gaode_map);
            TextView tvBaiduMap = (TextView) view.findViewById(R.id.tv_baidu_map);
            TextView tvTengxunMap = (TextView) view.findViewById(R.id.tv_tengxun_map);
            TextView mBtnCancel = (TextView) view.findViewById(R.id.btn_cancel);

            View view1 = view.findViewById(R.id.view_1);
            View view2 = view.findViewById(R.id.view_2);

            // Divider visibility follows the app count: 2 apps show one divider, 3 show both, and
            // any other count shows neither.
            if (mapApkList.size() == 2) {
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
            } else if (mapApkList.size() == 3) {
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            } else {
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }

            // Rows are matched by exact Chinese app names, so these strings must equal the ones
            // MapUtils.getMapApkName returns.
            if (mapApkList.contains("百度地图")) {
                tvBaiduMap.setVisibility(View.VISIBLE);
            }

            if (mapApkList.contains("高德地图")) {
                tvGaodeMap.setVisibility(View.VISIBLE);
            }

            if (mapApkList.contains("腾讯地图")) {
                tvTengxunMap.setVisibility(View.VISIBLE);
            }

            //设置监听
            tvGaodeMap.setOnClickListener(this);
            tvBaiduMap.setOnClickListener(this);
            tvTengxunMap.setOnClickListener(this);
            mBtnCancel.setOnClickListener(this);

            mDialog.setContentView(view);

            // The dialog is pinned to the bottom at full width and wrapped height, and it is shown
            // only when its window exists.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                mDialog.show();
            }
        }
    }

    /**
     * Only positions with both coordinates positive are included, so missing or zero points do not
     * stretch the bounds.
     */
    private void showAllMarker() {
        LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();
        if (mShopPosition != null && mShopPosition.getLatitude() > 0 && mShopPosition.getLongitude() > 0)
            mBuilder.include(new LatLng(mShopPosition.getLatitude(), mShopPosition.getLongitude()));
        if (mUserPosition != null && mUserPosition.getLatitude() > 0 && mUserPosition.getLongitude() > 0)
            mBuilder.include(new LatLng(mUserPosition.getLatitude(), mUserPosition.getLongitude()));
        if (mRidderPosition != null && mRidderPosition.getLatitude() > 0 && mRidderPosition.getLongitude() > 0)
            mBuilder.include(new LatLng(mRidderPosition.getLatitude(), mRidderPosition.getLongitude()));

        LatLngBounds latLngBounds = mBuilder.build();
        // The camera fits the collected bounds with 150 pixels of padding.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));
    }
}
