/*
 * Shows one order on a Baidu map. Depending on launch flags, it shows either the customer's
 * position with a cycling route from the shop, or the delivery rider's live position. onCreate
 * reads the order and the two flags from the launching Intent and parses the shop and customer
 * coordinates into fromLatlng and toLatlng. It then centres the map, and once the map has loaded,
 * refreshUI adds markers and picks a panel. The customer branch runs searchRoute, whose callback
 * fills in the riding time. The rider branch runs refreshData, which fetches the rider's position
 * and replaces a single marker. A navigation button starts a one-shot location fix, and the
 * location listener hands the current position and the customer's position to an external map app.
 */
package com.baidu.lbs.xinlingshou;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.net.Uri;
import android.util.Log;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.RiderLocation;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.MapUtils;
import com.baidu.lbs.util.GlideUtils;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.ImageViewRound;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.widget.dialog.CallUpDialog2;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mobstat.StatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

/**
 * Every method and anonymous callback here begins by asking PatchProxy whether a replacement is
 * registered in changeQuickRedirect for its id. If one is, the call is dispatched there and the
 * body below is skipped entirely.
 */
public class OrderMapActivity extends BaseActivity {

    /**
     * Static and shared by all instances and by the anonymous callbacks; when it is null, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 地图相关
     */
    private MapView mMapView;

    private BaiduMap mBaiduMap;

    /**
     * Shop coordinates in degrees, parsed in onCreate. Both are 0 when parsing fails.
     */
    private double mShopLat;
    private double mShopLng;

    /**
     * Customer coordinates, also used as the navigation destination in mBDLocationListener. Both
     * are 0 when parsing fails.
     */
    double mUserLat;
    double mUserLng;

    /**
     * Gate for the location listener: only a callback that arrives while this is true may launch
     * navigation. A successful launch sets it false, and onResume sets it true again.
     */
    boolean mFirstLocate = true;

    /**
     * Route start and first marker, built from the shop coordinates in onCreate.
     */
    private LatLng fromLatlng;

    /**
     * Route end and second marker, built from the customer coordinates in onCreate.
     */
    private LatLng toLatlng;

    private boolean mIsBaiduDelivery;  // 是否是baidu的配送单

    /**
     * Chooses the branch in refreshUI: true shows the customer panel and route, false shows the
     * rider panel. It defaults to true when the extra is absent.
     */
    private boolean mIsShowUserInfo;

    /**
     * Filled from the order in onCreate, or set to "" when parsing fails. mUserAddress becomes the
     * URI-encoded destination name in the fallback navigation link.
     */
    String mShopAddress;
    String mUserAddress;

    /**
     * Text built from the first cycling route's duration in onGetBikingRouteResult.
     */
    String mRidingTime;

    /**
     * First route of the last successful cycling search.
     */
    RouteLine mRouteLine;

    /**
     * 各个面板
     */
    private TitleTopView mTitleTopView;

    private RelativeLayout mBaiduDeliveryPanel;  // 百度配送单面板

    private CardView mUserInfoPanel;  // 用户信息面板

    private TextView mOrderNumView;  // 订单号

    private TextView mDistanceView;  // 距离

    TextView mTimeSpendView;  // 预计时间

    private LinearLayout mNavigateView;  // 导航按钮

    private TextView mAddressView;  // 地址

    private ImageView mRefreshIcon;  // 刷新按钮

    private ImageViewRound mRiderIcon;  // 头像

    private TextView mRiderNameView;  // 骑士名字

    private TextView mRiderTelView;  // 骑士电话

    private LinearLayout mCallRiderBtn;  // 打电话给骑士

    /**
     * Order passed in the launching Intent. It is the source for the coordinates, panel texts,
     * rider request parameters and phone numbers.
     */
    OrderInfo$OrderBasic mOrderBasic;

    /**
     * Created once in onCreate and re-filled with the customer's name, sex and phone on each
     * title-bar right click.
     */
    CallUpDialog2 mCallupDialog;

    /**
     * Created in onCreate with mBDLocationListener registered. It is started only by the
     * navigation click and is stopped after a fix or a failure, and again in onDestroy.
     */
    LocationClient mLocationClient;

    /**
     * The only rider marker on the map. refreshData removes the previous one before adding a new
     * one, so repeated refreshes never stack markers.
     */
    Marker mRiderMarker;

    /**
     * Created by each searchRoute call and destroyed in onDestroy if one exists.
     */
    RoutePlanSearch mSearch;

    /**
     * 导航、拨打骑士电话、刷新的点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the three view ids below are handled. A click from any other view registered
            // with this listener does nothing.
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6705, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6705, new Class[]{View.class}, Void.TYPE);
                return;
            }
            switch (v.getId()) {
                case R.id.btn_out_baidu_map_navigation_view:
                    //开启定位
                    LocationClientOption option = new LocationClientOption();
                    // High-accuracy mode with GPS on, in bd09ll coordinates. The Baidu coordinate
                    // system is what the navigation URI expects and what MapUtils.bdToGaoDe
                    // converts from.
                    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                    option.setOpenGps(true);
                    option.setCoorType("bd09ll");
                    option.setPriority(2);
                    option.setProdName("LocationDemo");
                    option.setScanSpan(100);
                    option.setIsNeedAddress(true);
                    mLocationClient.setLocOption(option);
                    // A network state of 0 aborts with a message, so the location client is not
                    // started and no navigation follows.
                    if (DeviceInfo.getInstance(OrderMapActivity.this).getNetworkState() == 0) {
                        AlertMessage.show("网络服务异常,请稍后再试");
                    } else {
                        mLocationClient.start();
                    }
                    StatService.onEvent(OrderMapActivity.this, "order_detail", "订单地图页导航");
                    break;

                case R.id.order_map_call_rider_btn:
                    // Builds a tel URI from the rider's phone on the order and hands it to
                    // whatever app handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel://" + mOrderBasic.delivery_staff_phone));
                    startActivity(intent);
                    StatService.onEvent(OrderMapActivity.this, "order_detail", "订单地图页拨打骑士电话");
                    break;

                // refreshData starts the spinning animation and detaches this listener from the
                // icon until the request ends.
                case R.id.iv_refresh_icon:
                    refreshData();
                    break;
            }
        }
    };

    BDLocationListener mBDLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (PatchProxy.isSupport(new Object[]{bdLocation}, this, changeQuickRedirect, false, 6706, new Class[]{BDLocation.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bdLocation}, this, changeQuickRedirect, false, 6706, new Class[]{BDLocation.class}, Void.TYPE);
                return;
            }
            Log.e("mapnav", "onReceiveLocatin");
            // A client set to repeat can call back more than once; this flag limits navigation to
            // the first usable fix until onResume re-arms it.
            if (mFirstLocate) {
                Log.e("mapnav", "in-if");
                // A null fix ends the attempt, but mFirstLocate stays true, so another tap on
                // navigate can retry.
                if (bdLocation == null) {
                    AlertMessage.show("获取当前位置信息失败");
                    mLocationClient.stop();
                } else {
                    double lat = bdLocation.getLatitude();
                    double lng = bdLocation.getLongitude();
                    Log.e("mapnav", "lat_" + lat + "lng_" + lng);
                    try {
                        Intent intent = new Intent();
                        // Origin is the device fix and destination is the customer, both as
                        // lat,lng in Baidu coordinates. For example, a fix at 39.9,116.4 with the
                        // customer at 39.95,116.45 gives
                        // origin=39.9,116.4&destination=39.95,116.45.
                        intent.setData(Uri.parse("baidumap://map/bikenavi?origin=" + lat + "," + lng + "&destination=" + mUserLat + "," + mUserLng));
                        startActivity(intent);
                        // Reached only if startActivity did not throw, meaning an app accepted the
                        // baidumap URI.
                        mFirstLocate = false;
                    } catch (ActivityNotFoundException e) {
                        try {
                            //采用坐标系转化
                            double[] bd = MapUtils.bdToGaoDe(lat, lng);
                            // The fallback app expects converted coordinates, so both the start
                            // point and the destination pass through MapUtils.bdToGaoDe, with
                            // index 0 as latitude and index 1 as longitude.
                            double startLatitude = bd[0];
                            double startLongitude = bd[1];
                            double[] toLatLng = MapUtils.bdToGaoDe(mUserLat, mUserLng);  //目的地点坐标转换
                            //跳转到高德
                            final Intent intent = new Intent();
                            // The Intent is pinned to one package by setPackage, so if that app is
                            // absent startActivity throws ActivityNotFoundException instead of
                            // showing a chooser.
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setPackage("com.autonavi.minimap");
                            // t=3 and dev=0 are passed as literals. The destination name is
                            // URI-encoded because the address can contain spaces and non-ASCII
                            // text.
                            intent.setData(Uri.parse("androidamap://route?sourceApplication=softname&slat=" + startLatitude + "&slon=" + startLongitude + "&sname=我的位置&dlat=" + toLatLng[0] + "&dlon=" + toLatLng[1] + "&dname=" + Uri.encode(mUserAddress) + "&dev=0&t=3"));
                            startActivity(intent);
                            mFirstLocate = false;
                        } catch (ActivityNotFoundException e1) {
                            // With no app able to navigate, the flag stays true so a later tap can
                            // try again once one is installed.
                            mFirstLocate = true;
                            Toast.makeText(OrderMapActivity.this, "请先安装百度或高德地图", Toast.LENGTH_LONG).show();
                        } finally {
                            // Stops the client whichever app, if any, was launched in the fallback
                            // path.
                            mLocationClient.stop();
                        }
                    } finally {
                        // Runs on every path out of the non-null branch, so the client never keeps
                        // locating after this callback.
                        mLocationClient.stop();
                    }
                }
            }

        }

        // Hotspot notices are ignored.
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    /**
     * 添加覆盖物
     * @param latLng
     */
    Marker addMarker(LatLng latLng, int res) {
        if (PatchProxy.isSupport(new Object[]{latLng, new Integer(res)}, this, changeQuickRedirect, false, 6716, new Class[]{LatLng.class, Integer.TYPE}, Marker.class)) {
            return (Marker) PatchProxy.accessDispatch(new Object[]{latLng, new Integer(res)}, this, changeQuickRedirect, false, 6716, new Class[]{LatLng.class, Integer.TYPE}, Marker.class);
        }
        // Inflated with no parent only to be rendered. BitmapDescriptorFactory.fromView turns its
        // current look into a bitmap icon, so later changes to the view do not affect the marker.
        View view = getLayoutInflater().inflate(R.layout.order_map_marker_view, null);
        // res is set as the background of the icon view, which lets the same layout serve the
        // shop, customer and rider markers.
        view.findViewById(R.id.map_marker_view_icon).setBackgroundResource(res);
        MarkerOptions ooA = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).position(latLng);
        // addOverlay returns an Overlay; the cast holds because MarkerOptions produces a Marker.
        // Callers that want to remove the marker later must keep the returned reference.
        return (Marker) mBaiduMap.addOverlay(ooA);
    }

    /**
     * 隐藏loading状态
     */
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6715, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6715, new Class[0], Void.TYPE);
            return;
        }
        // Undoes showLoading: stops the spin and restores the click listener that showLoading
        // removed, so a new refresh can be tapped.
        mRefreshIcon.clearAnimation();
        mRefreshIcon.setOnClickListener(mOnClickListener);
    }

    /**
     * 百度地图配置
     *
     */
    private void initMapConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6710, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6710, new Class[0], Void.TYPE);
            return;
        }
        // Hides the built-in zoom buttons; gesture zoom is not changed here.
        mMapView.showZoomControls(false);

        //百度地图定位到商家坐标
        mBaiduMap = mMapView.getMap();
        // Centres on the shop at zoom level 14. With unparseable order data this centres on 0,0.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mShopLat, mShopLng), 14f));
        // Markers and panels wait for the map to finish loading before refreshUI runs.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6699, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6699, new Class[0], Void.TYPE);
                    return;
                }
                // A null order (a missing extra) skips refreshUI, leaving the map centred with no
                // markers or panel content.
                if (mOrderBasic != null) {
                    refreshUI();
                }
            }
        });
    }

    /**
     * 刷新骑手坐标信息
     */
    void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6712, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6712, new Class[0], Void.TYPE);
            return;
        }
        // Called before the request so the icon spins and ignores taps until one of the four
        // callbacks below calls hideLoading.
        showLoading();
        // The request is keyed by the order's id, delivery id and pickup time. The answer arrives
        // in one of the four callbacks.
        NetInterface.getOrderMapData(mOrderBasic.order_id, mOrderBasic.delivery_id, mOrderBasic.delivery_pickup_time, new NetCallback<RiderLocation>() {

            @Override
            public void onRequestFailure(int errorCode, String errorMsg, RiderLocation bean) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorMsg, bean}, this, changeQuickRedirect, false, 6701, new Class[]{Integer.TYPE, String.class, RiderLocation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorMsg, bean}, this, changeQuickRedirect, false, 6701, new Class[]{Integer.TYPE, String.class, RiderLocation.class}, Void.TYPE);
                } else {
                    // Each failure path runs the base NetCallback handling first and then ends the
                    // loading state, so the icon is clickable again after any failed or cancelled
                    // call.
                    super.onRequestFailure(errorCode, errorMsg, bean);
                    hideLoading();
                }
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 6702, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 6702, new Class[]{Call.class, IOException.class}, Void.TYPE);
                } else {
                    super.onCallFailure(call, e);
                    hideLoading();
                }
            }

            @Override
            public void onCallCancel(Call call) {
                if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 6703, new Class[]{Call.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 6703, new Class[]{Call.class}, Void.TYPE);
                } else {
                    super.onCallCancel(call);
                    hideLoading();
                }
            }

            @Override
            public void onRequestSuccess(int code, String msg, RiderLocation bean) {
                if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, bean}, this, changeQuickRedirect, false, 6700, new Class[]{Integer.TYPE, String.class, RiderLocation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, bean}, this, changeQuickRedirect, false, 6700, new Class[]{Integer.TYPE, String.class, RiderLocation.class}, Void.TYPE);
                    return;
                }
                // Loading ends before parsing, so a bad payload still restores the refresh button.
                hideLoading();
                try {
                    // The rider's position arrives as text. A null bean or location, or text that
                    // is not a number, is caught below and reported without touching the existing
                    // marker.
                    double lat = Double.parseDouble(bean.location.lat);
                    double lng = Double.parseDouble(bean.location.lng);
                    LatLng latLng = new LatLng(lat, lng);
                    // The old marker is removed only after both numbers parse, so a bad response
                    // leaves the last known position on the map.
                    if (mRiderMarker != null) {
                        mRiderMarker.remove();
                    }
                    mRiderMarker = addMarker(latLng, R.drawable.rider_image);
                } catch (Exception e) {
                    AlertMessage.show("骑士位置转换失败");
                }
            }
        });
    }

    /**
     * 刷新地图上用户/店铺/骑士坐标，UI信息
     */
    void refreshUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6711, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6711, new Class[0], Void.TYPE);
            return;
        }
        // 添加覆盖物
        addMarker(fromLatlng, R.drawable.mylocation);
        // These two markers are never stored or removed, so each time refreshUI runs it adds
        // another pair.
        addMarker(toLatlng, R.drawable.button);

        // A false flag means rider view: it fills the rider panel and fetches the position. A true
        // flag means customer view: it fills the customer panel and searches a route.
        if (!mIsShowUserInfo) {
            // 显示百度配送单面板
            Util.showView(mBaiduDeliveryPanel);
            Util.hideView(mUserInfoPanel);
            // 加载骑士icon
            GlideUtils.glideLoader(this, mOrderBasic.delivery_photo,
                    R.drawable.order_map_default_head_icon, R.drawable.order_map_default_head_icon, mRiderIcon);
            // Name and phone come straight from the order. The photo falls back to the default
            // head icon for both placeholder and error.
            mRiderNameView.setText("骑士  " + mOrderBasic.delivery_name);
            mRiderTelView.setText(mOrderBasic.delivery_staff_phone);
            // 拨打电话
            mCallRiderBtn.setOnClickListener(mOnClickListener);
            // 刷新骑士的坐标显示
            refreshData();
        } else {
            // 显示用户信息面板
            Util.showView(mUserInfoPanel);
            Util.hideView(mBaiduDeliveryPanel);

            // The order index is shown with a "#" prefix, and distance is shown exactly as the
            // order text gives it.
            mOrderNumView.setText("#" + mOrderBasic.order_index);
            mDistanceView.setText(mOrderBasic.distance);
            mAddressView.setText(mOrderBasic.user_address);
            // The navigate button is hidden and made inert for Baidu delivery orders; for other
            // orders it is shown and wired to the shared click listener.
            if (mIsBaiduDelivery) {
                Util.hideView(mNavigateView);
                mNavigateView.setOnClickListener(null);
            } else {
                Util.showView(mNavigateView);
                mNavigateView.setOnClickListener(mOnClickListener);
            }

           // The route result later fills mTimeSpendView asynchronously.
           searchRoute();
        }
    }

    /**
     * 控制地图显示路线
     */
    private void searchRoute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6713, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6713, new Class[0], Void.TYPE);
            return;
        }
        // 初始化算路类
        mSearch = RoutePlanSearch.newInstance();
        // 路线规划监听器
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            // Only the cycling callback matters, because searchRoute issues only a bikingSearch;
            // the other route types are left empty.
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 6704, new Class[]{BikingRouteResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 6704, new Class[]{BikingRouteResult.class}, Void.TYPE);
                    return;
                }
                // A null result or any error other than NO_ERROR shows a "no result" toast and
                // stops here, leaving the time text unchanged.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(OrderMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    //起终点或途经点地址有岐义
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Only the first of the returned route lines is used.
                    mRouteLine = result.getRouteLines().get(0);

                    // The duration is in seconds and is split into hours, minutes and seconds. For
                    // example, 3725 gives sec 5, min 62 % 60 = 2, and hour 1. A negative value
                    // keeps all three at 0.
                    int duration =  mRouteLine.getDuration();

                    // 时间转换
                    int hour = 0; // 小时
                    int min = 0; // 分钟
                    int sec = 0; // 秒

                    if (duration >= 0) {
                        sec = duration % 60;
                        min = (duration / 60) % 60;
                        hour = ((duration / 60) / 60);
                    }

                    // The hour part is omitted when it is zero. For example, 125 s gives
                    // "预计花费2分钟5秒" and 3725 s gives "预计花费1小时2分钟5秒".
                    if (hour == 0) {
                        mRidingTime = "预计花费" + min + "分钟" + sec + "秒";
                    } else {
                        mRidingTime = "预计花费" + hour + "小时" + min + "分钟" + sec + "秒";
                    }

                    mTimeSpendView.setText(mRidingTime);
                }
            }
        };
        // 设置路线规划监听
        mSearch.setOnGetRoutePlanResultListener(listener);
        // 骑行路线搜索
        BikingRoutePlanOption option = new BikingRoutePlanOption();
        // Route from the shop point to the customer point, the same pair used for the two markers.
        PlanNode stNode = PlanNode.withLocation(fromLatlng);  // 商户
        PlanNode enNode = PlanNode.withLocation(toLatlng);   // 用户
        option.from(stNode).to(enNode);
        // The search is asynchronous; the listener set above receives the cycling result.
        mSearch.bikingSearch(option);
    }

    /**
     * 显示loading状态
     */
    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6714, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6714, new Class[0], Void.TYPE);
            return;
        }
        // The rotation is loaded from a resource and then given a linear interpolator so the spin
        // has a constant speed.
        RotateAnimation rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.home_loading_icon_roate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        // Detaching the listener while spinning prevents a second refresh request from starting
        // before the first ends.
        mRefreshIcon.setOnClickListener(null);
        mRefreshIcon.startAnimation(rotateAnim);
    }

    /**
     * Entry point for other screens. It packs the order and both flags into the Intent that
     * onCreate reads back under the same keys. A missing isShowUserInfo extra is read as true, and
     * a missing isBaiduDelivery extra as false.
     */
    public static void startOrderMapActivity(Activity context, boolean isShowUserInfo, boolean isBaiduDelivery, OrderInfo$OrderBasic orderBasic) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isShowUserInfo ? (byte) 1 : (byte) 0), new Byte(isBaiduDelivery ? (byte) 1 : (byte) 0), orderBasic}, null, changeQuickRedirect, true, 6707, new Class[]{Activity.class, Boolean.TYPE, Boolean.TYPE, OrderInfo$OrderBasic.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isShowUserInfo ? (byte) 1 : (byte) 0), new Byte(isBaiduDelivery ? (byte) 1 : (byte) 0), orderBasic}, null, changeQuickRedirect, true, 6707, new Class[]{Activity.class, Boolean.TYPE, Boolean.TYPE, OrderInfo$OrderBasic.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, OrderMapActivity.class);
        intent.putExtra("orderBasic", orderBasic);
        intent.putExtra("isBaiduDelivery", isBaiduDelivery);
        intent.putExtra("isShowUserInfo", isShowUserInfo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6708, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6708, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The views must exist before the Intent data is read, because later steps wire listeners
        // and text onto them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_map_main_layout);

        mTitleTopView = (TitleTopView) findViewById(R.id.order_map_title_top_view);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduDeliveryPanel = (RelativeLayout) findViewById(R.id.order_map_baidu_deliver_main_layout);
        mUserInfoPanel = (CardView) findViewById(R.id.btn_out_card_view);
        mOrderNumView = (TextView) findViewById(R.id.btn_out_order_num_view);
        mDistanceView = (TextView) findViewById(R.id.btn_out_distance_view);
        mTimeSpendView = (TextView) findViewById(R.id.btn_out_spend_time_view);
        mNavigateView = (LinearLayout) findViewById(R.id.btn_out_baidu_map_navigation_view);
        mAddressView = (TextView) findViewById(R.id.order_map_baidu_deliver_user_address);
        mRefreshIcon = (ImageView) findViewById(R.id.iv_refresh_icon);
        mRiderIcon = (ImageViewRound) findViewById(R.id.order_map_baidu_deliver_head_icon);
        mRiderNameView = (TextView) findViewById(R.id.order_map_baidu_deliver_driver_name);
        mRiderTelView = (TextView) findViewById(R.id.order_map_baidu_deliver_tel);
        mCallRiderBtn = (LinearLayout) findViewById(R.id.order_map_call_rider_btn);


        Intent intent = getIntent();
        // Defaults apply when the extras are missing: not a Baidu delivery, and customer view.
        mIsBaiduDelivery = intent.getBooleanExtra("isBaiduDelivery", false);
        mIsShowUserInfo = intent.getBooleanExtra("isShowUserInfo", true);
        // The cast assumes the extra was stored as a Serializable of this type, as
        // startOrderMapActivity does.
        mOrderBasic = (OrderInfo$OrderBasic) intent.getSerializableExtra("orderBasic");
        // Any failure in this block, including a null order or a missing comma part, resets every
        // coordinate to 0 and both addresses to "", so the rest of setup still runs.
        try {
            mShopAddress = mOrderBasic.shop_info.shop_address;
            mUserAddress = mOrderBasic.user_address;

            // The shop's location is "longitude,latitude" text.
            String[] shopLocation = mOrderBasic.shop_info.location_shop.split(",");
            // Index 1 is latitude and index 0 is longitude. For example, "116.40,39.91" gives
            // mShopLat 39.91 and mShopLng 116.40.
            mShopLat = Double.parseDouble(shopLocation[1]);
            mShopLng = Double.parseDouble(shopLocation[0]);
            // The customer coordinates are separate latitude and longitude strings on the order,
            // unlike the shop's combined text.
            mUserLat = Double.parseDouble(mOrderBasic.user_address_lat);
            mUserLng = Double.parseDouble(mOrderBasic.user_address_lng);
        } catch (Exception e) {
            // 解析失败，坐标置为0
            mShopLat = 0;
            // All four values are zeroed together, even if some of them had already parsed before
            // the exception.
            mShopLng = 0;
            mUserLat = 0;
            mUserLng = 0;

            mShopAddress = "";
            mUserAddress = "";
        }
        // 起始点经纬度
        fromLatlng = new LatLng(mShopLat, mShopLng);
        // The endpoints are fixed here and never updated later; markers, the route search and
        // navigation all read them.
        toLatlng = new LatLng(mUserLat, mUserLng);

        // 遮住下方面板的点击事件
        mBaiduDeliveryPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes every touch on the panel, so gestures over it do not
                // reach the map beneath.
                return true;
            }
        });

        mUserInfoPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

        // The left button closes the screen.
        mTitleTopView.setLeftImageRes(R.drawable.selector_finish_btn);
        mTitleTopView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6697, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6697, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                finish();
            }
        });

        // Only customer view gets the "联系顾客" action. Rider view sets just its title and no
        // right-click listener.
        if (mIsShowUserInfo) {
            mTitleTopView.setTitle("用户位置");
            mTitleTopView.setRightText("联系顾客");
            mTitleTopView.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6698, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6698, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // The dialog is reused; each tap re-sets the customer's name, sex and phone
                    // before showing it.
                    mCallupDialog.setData(mOrderBasic.user_real_name, "", mOrderBasic.sex,
                            mOrderBasic.user_phone, 0);
                    mCallupDialog.show();
                    StatService.onEvent(OrderMapActivity.this, "order_detail", "订单地图页拨打用户电话");
                }
            });
        } else {
            mTitleTopView.setTitle("骑士位置");
        }

        // Initial wiring of the refresh icon. showLoading and hideLoading later detach and restore
        // this same listener.
        mRefreshIcon.setOnClickListener(mOnClickListener);

        //实例化LocationClient
        mLocationClient = new LocationClient(this);
        //注册定位监听
        mLocationClient.registerLocationListener(mBDLocationListener);


        // The dialog is built with the activity's root view taken from the title bar.
        mCallupDialog = new CallUpDialog2(this, mTitleTopView.getRootView());

        // Runs last, so the onMapLoaded callback finds the order, coordinates and views already
        // set.
        initMapConfig();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6717, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6717, new Class[0], Void.TYPE);
            return;
        }
        // Tears down the map view, stops location and unregisters the listener so no fix arrives
        // after destruction, then destroys any route search before the base class finishes.
        mMapView.onDestroy();
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(mBDLocationListener);
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6709, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6709, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Re-arms navigation each time the screen returns to the foreground, for example after the
        // map app was opened and the user came back.
        mFirstLocate = true;
    }

}
