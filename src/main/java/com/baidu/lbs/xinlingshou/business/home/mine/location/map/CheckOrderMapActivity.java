/*
 * Shows one order's delivery map: an area polygon, markers for the customer, the shop and the
 * rider, the customer address, and a bottom sheet that opens an installed navigation app at the
 * customer marker. onCreate binds views and reads the intent extras, then initMap sets up the map
 * and calls requestMapData(true). Its callback hands the data to updateMapData, which draws the
 * polygon and address on that first pass only, then creates or moves the markers and fits the
 * camera around them. The refresh title button repeats the request with false, so only markers
 * change. The marker fields are shared by the data callback, the Glide icon callbacks, the click
 * handler and fitMarkersInView, and each is null while its position is invalid.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.location.map;

import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.location.BitmapTransformer;
import com.baidu.lbs.xinlingshou.business.home.mine.location.MapUtil;
import com.baidu.lbs.xinlingshou.model.OrderMapMo;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.baidu.lbs.xinlingshou.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class CheckOrderMapActivity extends BaseTitleActivity implements View.OnClickListener, AMap.OnMarkerClickListener {

    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_USER_ADDRESS = "key_user_address";
    public static final String KEY_USER_DISTANCE = "key_user_distance";

    /**
     * Each property is cast to String, so a value of another type throws ClassCastException, while
     * a missing key just gives a null extra.
     */
    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> properties) {
        Intent intent = new Intent(context, CheckOrderMapActivity.class);
        intent.putExtra(KEY_ORDER_ID, (String) properties.get("orderId"));
        intent.putExtra(KEY_USER_ADDRESS, (String) properties.get("address"));
        intent.putExtra(KEY_USER_DISTANCE, (String) properties.get("distance"));

        return intent;
    }

    @Override
    protected View createContentView() {
        return View.inflate(this, R.layout.activity_check_order_map, null);
    }

    /**
     * Obtained once in initMap from mapView; updateMarkers, addPolygon, calculateDirectionSector
     * and fitMarkersInView all assume it is set.
     */
    private AMap aMap;//地图
    private UiSettings uiSettings;//地图设置
    private MapView mapView = null;
    /**
     * Each marker is created on the first response with a valid position, moved on later
     * responses, and removed and set to null when its position becomes invalid.
     */
    private Marker shopMarker;
    private Marker riderMarker;
    private Marker userMarker;
    /**
     * Request code passed by startCheckOrderMapActivityForResult; onBackPressed answers it with
     * RESULT_OK.
     */
    public static final int AC_FINISH = 88;

    private String orderId;
    private String userAddress;
    private String userDistance;
    /**
     * Given every response in updateMapData before the markers change, so info windows opened
     * during that pass read the newest data.
     */
    private CustomInfoWindowAdapter infoWindowAdapter;

    private TextView addressText;
    private TextView detailText;
    private Button navigationButton;
    private Dialog navigationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because initMap reads mapView and requestMapData needs the
        // orderId that initViews loads from the intent.
        initViews(savedInstanceState);
        initMap();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }

        uiSettings.setZoomControlsEnabled(false);//是否显示缩放控件
        aMap.setOnMarkerClickListener(this);

        infoWindowAdapter = new CustomInfoWindowAdapter();
        aMap.setInfoWindowAdapter(infoWindowAdapter);

        // getExternalFilesDir can return null when shared storage is not available; the custom
        // style is then skipped and the default map style stays.
        File file = AppUtils.getApplicationContext().getExternalFilesDir("amap");
        if (aMap != null && file != null) {
            CustomMapStyleOptions options = new CustomMapStyleOptions()
                    .setEnable(true)
                    .setStyleDataPath(file.getPath() + "/style.data")
                    .setStyleExtraPath(file.getPath() + "/style_extra.data");
            aMap.setCustomMapStyle(options);
        }
        // true makes the first response also draw the polygon and the address text.
        requestMapData(true);
    }

    private void initViews(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map);

        addressText = (TextView) findViewById(R.id.tv_address);
        detailText = (TextView) findViewById(R.id.tv_detail);
        navigationButton = (Button) findViewById(R.id.btn_navigation);
        ImageView ivPositon = (ImageView) findViewById(R.id.iv_positon);

        // The MapView gets the saved state here, before initMap calls getMap; the lifecycle
        // overrides below forward the remaining callbacks in the same way.
        mapView.onCreate(savedInstanceState);
        mTitle.setRightText("刷新");
        mTitle.setRightTextColor(getResources().getColor(R.color.grey_dark));
        ivPositon.setOnClickListener(this);
        navigationButton.setOnClickListener(this);

        // Runs before initMap, so orderId is already set when the first request is sent.
        readIntentExtras();
    }

    /**
     * 读intent拿参数
     */
    private void readIntentExtras() {

        Intent intent = getIntent();
        orderId = intent.getStringExtra(KEY_ORDER_ID);
        userAddress = intent.getStringExtra(KEY_USER_ADDRESS);
        userDistance = intent.getStringExtra(KEY_USER_DISTANCE);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * The result is applied only when data is non-null; an error goes to the base callback
     * handling and leaves the map as it was.
     */
    public void requestMapData(final boolean isInitialRequest) {
        MTopPizzaService.getOrderMap(orderId, new MtopDataCallback<OrderMapMo>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, OrderMapMo data) {
                if (data != null) {
                    updateMapData(data, isInitialRequest);
                }
            }

            @Override
            public void onCallError(int tag, MtopResponse response, String msg, Object data) {
                super.onCallError(tag, response, msg, data);
            }
        });
    }

    /**
     * 更新地图数据
     *
     * @param isInitialRequest 是否为初始化的数据请求。是，则进行相对全面的绘制操作，否，仅进行marker位置的更新
     */
    private void updateMapData(OrderMapMo data, boolean isInitialRequest) {

        if (infoWindowAdapter != null) {
            infoWindowAdapter.setMapData(data);
        }

        // Kept to the first request because addPolygon never removes an earlier polygon, so
        // redrawing on refresh would stack them.
        if (isInitialRequest) {
            //1,绘制多边形覆盖物
            addPolygon(data.getCoordinates());
            //2,绘制距离
            addDistance(data.getWalkDistance());
        }

        //3,绘制各个点的marker，并对地图进行缩放
        updateMarkers(data);
        // Runs after the markers change, so the bounds use their new positions.
        fitMarkersInView();
    }

    private void updateMarkers(OrderMapMo data) {

        if (data == null) {
            return;
        }

        // An exception part-way through is only printed, so markers handled before it keep their
        // update and the rest keep their old state.
        try {
            OrderMapMo.DisInfo disInfo = data.getDisInfo();
            OrderMapMo.Position positionInfo = data.getPosition();

            if (positionInfo == null) {
                return;
            }

            // These are null when the matching position is missing; they feed setPosition on
            // existing markers and the rider direction sectors.
            final LatLng shopLatLng = toLatLng(data.getPosition().getShopPosition());
            final LatLng userLatLng = toLatLng(data.getPosition().getUserPosition());

            // -1 when there is no disInfo, which matches none of the checked statuses 3, 4, 8 and
            // 11.
            final int deliveryStatus = disInfo == null ? -1 : disInfo.getDeliveryStatus();

            //绘制顾客位置marker
            OrderMapMo.PositionInfo userPositionInfo = positionInfo.getUserPosition();
            if (isValidPosition(userPositionInfo)) {
                // A new marker starts with the bundled drawable until the remote icon arrives.
                if (userMarker == null) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(toLatLng(userPositionInfo));
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_user)));
                    userMarker = aMap.addMarker(markerOptions);
                } else {
                    userMarker.setPosition(userLatLng);
                }

                int dp36 = DensityUtil.dp2px(36);
                int dp42 = DensityUtil.dp2px(42);

                // The remote icon is loaded again on every update at 36 by 42 dp and replaces the
                // marker icon when ready.
                Glide.with(this).load(userPositionInfo.getIcon()).asBitmap().override(dp36, dp42).into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                userMarker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                            }
                        });

                //禁用顾客marker的信息窗
                userMarker.setInfoWindowEnable(false);
            } else {
                if (userMarker != null) {
                    userMarker.remove();
                    userMarker = null;
                }
            }

            OrderMapMo.PositionInfo shopPositionInfo = positionInfo.getShopPosition();
            //绘制商户位置marker
            if (isValidPosition(shopPositionInfo)) {
                // The shop marker starts with the same bundled user drawable as the customer
                // marker until its own icon is ready.
                if (shopMarker == null) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(toLatLng(shopPositionInfo));
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_user)));
                    shopMarker = aMap.addMarker(markerOptions);
                } else {
                    shopMarker.setPosition(shopLatLng);
                }

                String url = shopPositionInfo.getIcon();
                // The remote shop icon is decoded as ARGB_8888, decorated by delivery status, then
                // scaled to 50 by 50 dp before it replaces the marker icon.
                Glide.with(this).load(url).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap shopBitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                        // 配送状态为8时使用另一种商户装饰
                        if (deliveryStatus != 8) {
                            shopBitmap = decorateShopBitmap(shopBitmap);
                        } else {
                            shopBitmap = decorateInShopBitmap(shopBitmap);
                        }

                        if (shopBitmap != null) {
                            Bitmap bmp = BitmapTransformer.scaleBitmap(shopBitmap, DensityUtil.dp2px(50), DensityUtil.dp2px(50));
                            shopMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
                        }
                    }
                });

                // The shop info window is shown only in delivery status 8; a missing disInfo
                // counts as any other status.
                if (disInfo == null || disInfo.getDeliveryStatus() != 8) {
                    shopMarker.setInfoWindowEnable(false);
                    shopMarker.hideInfoWindow();
                } else {
                    shopMarker.setInfoWindowEnable(true);
                    shopMarker.showInfoWindow();
                }
            } else {
                if (shopMarker != null) {
                    // The info window is turned off before the marker is removed and the field
                    // cleared.
                    shopMarker.setInfoWindowEnable(false);
                    shopMarker.remove();
                    shopMarker = null;
                }
            }

            //绘制骑手的marker
            OrderMapMo.PositionInfo riderPositionInfo = positionInfo.getRidderPosition();
            // The rider marker also needs an order status of 8 or lower; otherwise an existing one
            // is removed.
            int orderState = data.getStatus();

            if (isValidPosition(riderPositionInfo) && orderState <= 8) {
                final LatLng riderLatLng = toLatLng(riderPositionInfo);
                // The title is set only when the marker is created; later updates move the marker
                // but keep the first description.
                final String strDesc = disInfo == null ? "" : disInfo.getDesc();

                if (riderMarker == null) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(riderLatLng);
                    markerOptions.title(strDesc);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_rider)));

                    riderMarker = aMap.addMarker(markerOptions);
                } else {
                    riderMarker.setPosition(riderLatLng);
                }

                // A one-element array lets the anonymous Glide callback read the sector; it stays
                // 0 for statuses other than 3, 4 and 11.
                final int[] regionIndex = new int[1];

                // In status 8 the rider marker is hidden but kept, so fitMarkersInView still
                // includes its position.
                if (deliveryStatus == 8) {
                    riderMarker.setVisible(false);
                } else {
                    riderMarker.setVisible(true);
                    riderMarker.setInfoWindowEnable(true);
                    riderMarker.showInfoWindow();

                    //根据地图上自定义的指南针方向，拿到图片选择s对应区域
                    //指向骑手与店面点连线方向
                    if (deliveryStatus == 3
                            || deliveryStatus == 11) {
                        // Sector of the direction from rider to shop; statuses 3 and 11 point at
                        // the shop, status 4 at the customer.
                        regionIndex[0] = calculateDirectionSector(riderLatLng, shopLatLng);

                    } else if (deliveryStatus == 4) {
                        // 指向骑手与用户地点连线方向
                        regionIndex[0] = calculateDirectionSector(riderLatLng, userLatLng);
                    }

                    // downloadOnly yields the image file so getRegionBitmap can cut out the region
                    // for the sector; the piece is scaled to 70 by 70 dp.
                    Glide.with(this).load(riderPositionInfo.getIcon()).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File imageFile, GlideAnimation<? super File> glideAnimation) {
                            Bitmap bitmap = BitmapTransformer.getRegionBitmap(imageFile, regionIndex[0]);

                            if (bitmap != null) {
                                bitmap = BitmapTransformer.scaleBitmap(bitmap, DensityUtil.dp2px(70), DensityUtil.dp2px(70));
                                riderMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            }
                        }
                    });
                }
            } else {
                if (riderMarker != null) {
                    riderMarker.setInfoWindowEnable(false);
                    riderMarker.remove();
                    riderMarker = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 经纬度是否有效
     */
    private boolean isValidPosition(OrderMapMo.PositionInfo positionInfo) {
        // Both values must be above zero, so a zero, missing or negative latitude or longitude
        // counts as invalid and hides that marker.
        return positionInfo != null && positionInfo.getLatitude() > 0 && positionInfo.getLongitude() > 0;
    }

    //得到经纬度对象
    private LatLng toLatLng(OrderMapMo.PositionInfo info) {
        // A null position gives a null LatLng, which callers must not pass on to the map.
        return info == null ? null : new LatLng(info.getLatitude(), info.getLongitude());
    }

    /**
     * 给商户图标加装饰
     */
    private Bitmap decorateShopBitmap(Bitmap origin) {

        // Decoration for every delivery status except 8, using the bundled decor drawable.
        return BitmapTransformer.addShopDecoration(origin,
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_shop_decor));
    }

    /**
     * 给商户图标加骑手到店时的装饰
     */
    private Bitmap decorateInShopBitmap(Bitmap origin) {

        // Decoration used in delivery status 8, using the bundled rider decor drawable.
        return BitmapTransformer.addInShopDecoration(origin,
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_shop_decor_rider));
    }

    /**
     * 绘制多边形覆盖物
     */
    public void addPolygon(List<List<Double>> coordsList) {

        // Each inner list holds longitude at index 0 and latitude at index 1 and must have at
        // least two entries; a null list throws, which the caller does not catch.
        final List<LatLng> latlngs = new ArrayList<>();
        PolygonOptions polygonOptions = new PolygonOptions();

        // 保存商店图界点经纬度
        LatLng polyLatLng = null;
        for (List<Double> coord : coordsList) {
            polyLatLng = new LatLng(coord.get(1), coord.get(0));
            latlngs.add(polyLatLng);
        }
        polygonOptions.addAll(latlngs);
        // A 2 px opaque blue outline with the same blue fill at alpha 26 of 255, roughly 10
        // percent.
        polygonOptions.strokeWidth(2).strokeColor(Color.argb(255, 0, 122, 255)).fillColor(Color.argb(26, 0, 122, 255));
        aMap.addPolygon(polygonOptions);
    }

    /**
     * 绘制顾客地址和距离
     */
    public void addDistance(String walkDistance) {

        // The text comes from the intent extras; for address "A" and distance "1.2km" it reads
        // 顾客地址：A1.2km with no separator, while a null, empty or "0" distance shows the bare
        // address and hides the detail text and navigation button.
        if (!TextUtils.isEmpty(userDistance) && !userDistance.equals("0")) {
            addressText.setText("顾客地址：" + userAddress + userDistance);
            detailText.setVisibility(View.VISIBLE);
            navigationButton.setVisibility(View.VISIBLE);
        } else {
            addressText.setText(userAddress);
            detailText.setVisibility(View.GONE);
            navigationButton.setVisibility(View.GONE);
        }
    }

    //根据自定义指南针方向，拿到图片选择s对应区域
    private int calculateDirectionSector(LatLng latLng1, LatLng latLng2) {

        //根据两点在屏幕上的方向计算区域位置
        Projection projection = aMap.getProjection();
        Point point1 = projection.toScreenLocation(latLng1);
        Point point2 = projection.toScreenLocation(latLng2);

        //得到一个角度（这个角度在10区间段）
        float dx = point1.x - point2.x;
        float dy = point1.y - point2.y;
        // The angle runs counterclockwise from screen-right toward latLng2, with -dx and the
        // y-down screen axis folded in: a target to the right gives 0, above gives 90, to the left
        // 180, below -90.
        float angle = (float) Math.toDegrees(Math.atan2(dy, -dx));

        // Adding 360 then taking the remainder maps -180..180 into 0..360, so -90 becomes 270.
        angle += 360;
        angle %= 360;

        // Each sector covers 10 degrees, giving 0 to 35; 270 degrees gives sector 27 and 360 wraps
        // to 0.
        return ((int) angle) / 10;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // false redraws only the markers and the camera, leaving the polygon and address as they
        // are.
        requestMapData(false);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before the back handling finishes the activity, so a caller using
        // AC_FINISH receives it.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onLeftClick() {
        // The left title button acts like the back key, including the RESULT_OK result.
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Handles the activity views and also the navigation sheet items, since
        // showNavigationDialog registers this listener on them.
        switch (v.getId()) {
            case R.id.iv_positon:
                // Refits the camera to the current markers, but only once a shop marker exists.
                if (shopMarker != null && aMap != null) {// 点击定位按钮，缩放地图显示所有marker
                    fitMarkersInView();
                }
                break;

            case R.id.btn_navigation:
                showNavigationDialog(MapUtil.getMapApkName());
                break;
            case R.id.tv_gaode:
                // Each navigation choice targets the customer marker's position and does nothing
                // while that marker is null.
                if (userMarker != null) {
                    MapUtil.startToGaodeMap(this, userMarker.getPosition(), "顾客");
                }
                break;
            case R.id.tv_baidu:
                if (userMarker != null) {
                    MapUtil.startToBaiduMap(this, userMarker.getPosition(), "顾客", userAddress);
                }
                break;
            case R.id.tv_tengxun:

                if (userMarker != null) {
                    MapUtil.startToTengxun(this, userMarker.getPosition(), "顾客");
                }
                break;
            case R.id.tv_cancel:
                if (navigationDialog != null) {
                    // navigationDialog holds the most recently shown sheet, so cancel dismisses
                    // only that one.
                    navigationDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void showNavigationDialog(List<String> mapApkName) {

        // An empty list shows a toast instead of the sheet.
        if (mapApkName.size() < 1) {
            AlertMessage.showShort("没有可用的地图软件，请自行下载");
        } else {
            navigationDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View navigationView = LayoutInflater.from(this).inflate(R.layout.view_show_map_navigation, null);

            TextView gaodeMap = (TextView) navigationView.findViewById(R.id.tv_gaode);
            TextView baiduMap = (TextView) navigationView.findViewById(R.id.tv_baidu);
            TextView tengxunMap = (TextView) navigationView.findViewById(R.id.tv_tengxun);
            TextView cancel = (TextView) navigationView.findViewById(R.id.tv_cancel);

            View line01 = navigationView.findViewById(R.id.v_line01);
            View line02 = navigationView.findViewById(R.id.v_line02);

            // Separators follow the app count: two apps show one line, three show both, and one
            // shows none.
            if (mapApkName.size() == 2) {
                line01.setVisibility(View.VISIBLE);
                line02.setVisibility(View.GONE);
            } else if (mapApkName.size() == 3) {
                line01.setVisibility(View.VISIBLE);
                line02.setVisibility(View.VISIBLE);
            } else {
                line01.setVisibility(View.GONE);
                line02.setVisibility(View.GONE);
            }

            // Each app row is made visible only when its name is in the list from
            // MapUtil.getMapApkName.
            if (mapApkName.contains("百度地图")) baiduMap.setVisibility(View.VISIBLE);
            if (mapApkName.contains("高德地图")) gaodeMap.setVisibility(View.VISIBLE);
            if (mapApkName.contains("腾讯地图")) tengxunMap.setVisibility(View.VISIBLE);
            gaodeMap.setOnClickListener(this);
            baiduMap.setOnClickListener(this);
            tengxunMap.setOnClickListener(this);
            cancel.setOnClickListener(this);

            navigationDialog.setContentView(navigationView);
            Window mWindow = navigationDialog.getWindow();
            // Without a window the sheet is built but never shown.
            if (mWindow == null) return;
            // The sheet sits at the bottom, full width and as tall as its content.
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            navigationDialog.show();
        }
    }

    /**
     * 缩放地图 把要显示的maker都尽量显示到中心点
     */
    private void fitMarkersInView() {
        // Every existing marker is included, including a hidden rider, and the bounds are applied
        // with 350 px padding.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (shopMarker != null) {
            builder.include(shopMarker.getPosition());
        }

        if (userMarker != null) {
            builder.include(userMarker.getPosition());
        }

        if (riderMarker != null) {
            builder.include(riderMarker.getPosition());
        }
        LatLngBounds bound = builder.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bound, 350));
    }

    @Override
    protected String getMidText() {
        return "订单地图";
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker click handling in place.
        return false;
    }

    /**
     * Writes the same three extras that readIntentExtras reads and fromReactNative writes.
     */
    private static Intent buildIntent(Context context, String orderId, String userAddress, String userDistance) {
        Intent intent = new Intent(context, CheckOrderMapActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_USER_ADDRESS, userAddress);
        intent.putExtra(KEY_USER_DISTANCE, userDistance);
        return intent;
    }

    public static void startCheckOrderMapActivity(Context context, String orderId, String userAddress, String userDistance) {
        // Plain start, so the result set in onBackPressed is not delivered to anyone.
        context.startActivity(buildIntent(context, orderId, userAddress, userDistance));
    }

    /** The caller reloads the order when request AC_FINISH comes back. */
    public static void startCheckOrderMapActivityForResult(Activity activity, String orderId, String userAddress,
            String userDistance) {
        // Uses AC_FINISH as the request code, which the RESULT_OK from onBackPressed answers.
        activity.startActivityForResult(buildIntent(activity, orderId, userAddress, userDistance), AC_FINISH);
    }
}
