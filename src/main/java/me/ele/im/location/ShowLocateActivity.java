/*
 * Shows a fixed target point on an AMap map, marks the user's own position beside it, and hands
 * the target off to an external navigation app. onCreate reads the target and its title and
 * address from the launching Intent and finishes at once if the point is missing. Otherwise it
 * wires the map, this activity's listeners and a one-shot location client, requests a fix and
 * animates the camera to the target at zoom 18. When the map loads, a pin goes on the camera
 * centre with an info window whose button opens a bottom sheet of map apps. Touch and camera
 * callbacks feed AnimUpdateController, which tracks whether a drag is in progress.
 */
package me.ele.im.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.HashMap;

import me.ele.foundation.Application;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.base.utils.UI;
import me.ele.im.location.widget.permission.EIMPermissionProposer;

/**
 * Registers itself for every map and location callback it uses, so all map state lives on this one
 * instance; the screenshot, pointer-capture and map-touch callbacks have empty bodies.
 */
public class ShowLocateActivity extends AppCompatActivity implements View.OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMapScreenShotListener, AMap.OnMapTouchListener {
    protected ImageView markerShadow;
    protected ImageView requestLocationView;
    protected TextView markerInfo;
    private MapView mapView;
    /**
     * Set true by each successful fix and cleared again when the next camera move finishes.
     */
    private boolean hasLocated = false;
    private AnimUpdateController animController = new AnimUpdateController();
    /**
     * Set by the locate button; once true, every later successful fix also moves the camera to the
     * user, as nothing in this class sets it back to false.
     */
    boolean requestLocate;
    private AMapLocationClient locationClient;
    private AMap aMap;
    /**
     * targetLocation comes from the "location" extra; currentLocation is null until the first
     * successful fix.
     */
    private LatLng currentLocation, targetLocation;
    private View backView;
    private String suggestTitle, suggestAddress;
    private Marker locationMarker;
    /**
     * Gates both the hiding of markerInfo during drags and the forwarding of camera targets;
     * initMapSettings sets it once markerInfo holds the title.
     */
    private boolean infoWindowReady = false;

    /**
     * Collects three signals: whether the finger is up, whether the camera is moving, and the
     * latest camera target. update() clears the stored target once the finger is up and the camera
     * has stopped, while animatable is set by a drag, cleared on pause, and read by
     * onCameraChange.
     */
    public class AnimUpdateController {
        private boolean motionEventUp = true;
        private boolean cameraMoving = false;
        private boolean animatable = false;
        private LatLng latLng;

        /**
         * Only the enclosing activity constructs it, through the animController field.
         */
        private AnimUpdateController() {}

        /**
         * Called from onCameraChangeFinish after cameraMoving was reset, so with the finger up the
         * new target is cleared by update() straight away; with the finger still down it is kept
         * until ACTION_UP.
         */
        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
            update();
        }

        public void setMotionEventUp(boolean motionEventUp) {
            this.motionEventUp = motionEventUp;
            update();
        }

        /**
         * Unlike the other two setters this one does not call update(), so a camera stop by itself
         * never clears latLng.
         */
        public void setCameraMoving(boolean cameraMoving) {
            this.cameraMoving = cameraMoving;
        }

        public void setAnimatable(boolean animatable) {
            this.animatable = animatable;
        }

        public boolean isAnimatable() {
            return animatable;
        }

        /**
         * Example: a drag ends (motionEventUp true), the camera settles (cameraMoving false), then
         * setLatLng(target) runs this and latLng becomes null; if ACTION_UP arrives while
         * cameraMoving is still true, latLng survives until the next setLatLng or touch event.
         */
        public void update() {
            if (motionEventUp && latLng != null && !cameraMoving) {
                latLng = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupStatusBar();

        setContentView(R.layout.im_act_show_locate);

        Intent intent = getIntent();
        if (intent != null) {
            // These three extra keys are the contract with the launching code; a null title or
            // address shows as empty text.
            targetLocation = intent.getParcelableExtra("location");
            suggestTitle = intent.getStringExtra("suggest_title");
            suggestAddress = intent.getStringExtra("suggest_address");
        }

        // Without a target there is nothing to centre on or navigate to, so the activity finishes
        // before any map or location client exists; onDestroy and finish then find those fields
        // null and skip them.
        if (targetLocation == null) {
            finish();
            UI.showToast(this, "位置不能为空");
            return;
        }
        // Runs before mapView.onCreate and before the location client is constructed; any
        // Throwable is only printed and setup continues.
        try {
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        mapView = (MapView) findViewById(R.id.map_view);
        // The MapView needs the activity's lifecycle calls forwarded; this one pairs with
        // onResume, onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);
        backView = findViewById(R.id.v_back);
        markerInfo = (TextView) findViewById(R.id.marker_info);
        requestLocationView = (ImageView) findViewById(R.id.map_request_location);
        markerShadow = (ImageView) findViewById(R.id.marker_shadow);
        // Same view as requestLocationView; a click marks that the camera should follow the user
        // and asks for a fresh fix.
        findViewById(R.id.map_request_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLocate(v);
            }
        });

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapTouchListener(this);

        // getExternalFilesDir returns null when shared storage is unavailable, in which case the
        // custom style is skipped; otherwise style.data and style_extra.data are read from that
        // directory.
        File file = getApplicationContext().getExternalFilesDir("amap");
        if (aMap != null && file != null) {
            aMap.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true)
                    .setStyleDataPath(file.getPath() + "/style.data")
                    .setStyleExtraPath(file.getPath() + "/style_extra.data"));
        }

        backView.setOnClickListener(this);

        // Needs markerInfo, looked up above, because it writes suggestTitle into it.
        initMapSettings();

        // If the constructor throws, locationClient stays null and startLocation then does
        // nothing.
        initLocationClient();

        startLocation();
        // Animated move to the target; onCameraChange, onCameraChangeFinish and onMapLoaded arrive
        // later and asynchronously.
        animateToLocation(targetLocation, true);
        LogMsg.buildMsg("ShowLocateActivity onCreate complete").i().submit();
    }

    /**
     * Applies a fresh option on each call, so every press of the locate button asks for a new
     * single fix that arrives in onLocationChanged.
     */
    private void startLocation() {
        if (locationClient == null) {
            return;
        }
        locationClient.setLocationOption(createLocationOption());
        locationClient.startLocation();
    }

    private void initLocationClient() {
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If the device location switch is off, shows a dialog that can open the system location
     * settings; otherwise asks for LOCATION_PERMISSIONS and starts a one-shot fix whether the
     * permission is granted or denied, adding a toast when denied.
     */
    private void checkLocationPermission() {
        if (!EIMPermissionProposer.checkLocationConfigEnabled(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final Activity activity = this;
            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        UI.showToast(activity,
                                "无法开启定位设置页面");
                    }
                    dialog.dismiss();
                }
            });
            builder.setTitle("需要开启定位服务开关");
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            try {
                EIMPermissionProposer.buildPermissionTask(this, LocationPermissionUtils.LOCATION_PERMISSIONS)
                        .setTaskOnPermissionGranted(new Runnable() {
                            @Override
                            public void run() {
                                locationClient.setLocationOption(createLocationOption());
                                locationClient.startLocation();
                            }
                        }).setTaskOnPermissionDenied(new Runnable() {
                    @Override
                    public void run() {
                        locationClient.setLocationOption(createLocationOption());
                        locationClient.startLocation();
                        UI.showToast(Application.getApplicationContext(), "您拒绝了定位相关权限，定位可能无法正常进行");
                    }
                }).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * High-accuracy mode with address lookup, a 30000 ms (30 s) network timeout, caching off and a
     * single fix per start, so each start asks for a new position rather than a cached one.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setHttpTimeOut(30000);
        option.setNeedAddress(true);
        option.setLocationCacheEnable(false);
        option.setOnceLocation(true);
        return option;
    }

    private void setupStatusBar() {
        // The light status bar flag and getColor need API 23 (M); on older versions the status bar
        // is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getColor(R.color.im_message_white));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Clearing animatable stops onCameraChange from hiding markerInfo until a drag after resume
     * sets it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        animController.setAnimatable(false);
    }

    /**
     * Both null checks cover the early finish in onCreate, where neither object was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Unregistering here, before onDestroy runs, keeps a fix that arrives while the activity is
     * closing from reaching onLocationChanged.
     */
    @Override
    public void finish() {
        super.finish();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initMapSettings() {
        final UiSettings uiSettings = aMap.getUiSettings();

        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setLogoPosition(2);
        markerInfo.setText(suggestTitle);
        infoWindowReady = true;
    }

    /**
     * Both branches centre on latLng at zoom 18; the animated one passes no completion callback,
     * so the end of the move is seen only through onCameraChangeFinish.
     */
    private void animateToLocation(LatLng latLng, boolean animated) {
        if (animated) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18), null);
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
    }


    /**
     * Sees every touch before the map does: a move marks a drag and allows markerInfo to be
     * hidden, an up marks the finger lifted, and other actions such as down or cancel leave the
     * controller unchanged. The event is always passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            animController.setAnimatable(true);
            animController.setMotionEventUp(false);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            animController.setMotionEventUp(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onClickLocate(View view) {
        requestLocate = true;
        startLocation();
    }

    /**
     * Error code 0 means a successful fix; the camera follows it only after the locate button was
     * pressed, and the self marker is rebuilt at the new position. A non-zero code is logged and
     * counted, and a null location is ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            currentLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            if (requestLocate) {
                animateToLocation(currentLocation, true);
            }
            hasLocated = true;
            MarkerOptions options = new MarkerOptions()
                    .title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(LocationUtils.generateIcon(this, R.drawable.im_map_pin_location_self)))
                    .position(currentLocation)
                    .period(1);
            // Removing the previous marker first keeps at most one self marker on the map across
            // repeated fixes.
            if (locationMarker != null) {
                locationMarker.remove();
            }
            locationMarker = aMap.addMarker(options);
            // Hidden right after adding, so the navigation window from getInfoWindow does not open
            // over the user's own position.
            locationMarker.hideInfoWindow();
        } else if (aMapLocation != null) {
            final int errorCode = aMapLocation.getErrorCode();
            final String errText = "定位失败," + errorCode + ": " + aMapLocation.getErrorInfo();
            LogMsg.buildMsg("location error errText" + errText).e().submit();
            // The double-brace map carries the error code and the built message as fields of the
            // EIMGetLocationError count.
            ApfUtils.logCount("EIMGetLocationError", null, new HashMap<String, Object>() {{
                put("code", errorCode);
                put("msg", errText);
            }});
        }
    }


    /**
     * Drops the target pin on whatever point the camera is centred on when loading completes, then
     * installs this activity as the info-window adapter and opens the pin's window.
     */
    @Override
    public void onMapLoaded() {
        LatLng latLng = aMap.getCameraPosition().target;
        aMap.getProjection().toScreenLocation(latLng);
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.im_map_pin_location_address))
                .position(latLng)
                .period(1);
        Marker marker = aMap.addMarker(options);
        aMap.setInfoWindowAdapter(this);
        marker.showInfoWindow();
    }

    /**
     * Fires repeatedly during any camera move, including the programmatic one from onCreate;
     * markerInfo is hidden only when a drag has made the controller animatable.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (infoWindowReady && animController.isAnimatable()) {
            markerInfo.setVisibility(View.INVISIBLE);
        }
        // 此回调中只当作移动中的标识
        animController.setCameraMoving(true);
    }

    /**
     * When a move finishes before initMapSettings has run, this only sets infoWindowReady;
     * afterwards each finished move hands its target to the controller.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        animController.setCameraMoving(false);
        if (infoWindowReady) {
            animController.setLatLng(cameraPosition.target);
        } else {
            infoWindowReady = true;
        }
        if (hasLocated) {
            hasLocated = false;
        }
    }

    /**
     * Only the back view is registered with this listener in this class; the tv_confirm branch
     * requests a map screenshot delivered to onMapScreenShot.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_back) {
            onBackPressed();
        } else if (id == R.id.tv_confirm) {
            aMap.getMapScreenShot(this);
        }
    }

    /**
     * Inflates a new view on every call, putting suggestTitle in tv_title and suggestAddress in
     * tv_subtitle; bt_navi opens the navigation sheet.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.im_layout_navi_window_2, null);
        TextView address = (TextView) contentView.findViewById(R.id.tv_title);
        TextView title = (TextView) contentView.findViewById(R.id.tv_subtitle);
        address.setText(suggestTitle);
        title.setText(suggestAddress);
        contentView.findViewById(R.id.bt_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNaviDialog();
            }
        });
        return contentView;
    }

    /**
     * Both app rows pass walk mode, origin coordinates 0 and 0 labelled "当前位置", the target's
     * latitude and longitude, and suggestTitle. A row closes the sheet only when its app is
     * reported installed; otherwise a toast asks the user to pick another map.
     */
    private void showNaviDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.im_layout_navi_options, null);
        view.findViewById(R.id.tv_gd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // view is the sheet's inflated layout, captured from the enclosing method; it is
                // effectively final, as Java requires for use inside an anonymous listener.
                Context context = view.getContext();
                AMapMapOptions options = new AMapMapOptions();
                if (options.isInstall(context)) {
                    options.naviToMap(
                            context,
                            "walk",
                            0,
                            0,
                            "当前位置",
                            targetLocation.latitude,
                            targetLocation.longitude,
                            suggestTitle,
                            "AMAP"
                            );
                    dialog.dismiss();
                } else {
                    UI.showToast(context, "地图未安装，请选择其他地图");
                }
            }
        });
        view.findViewById(R.id.tv_bd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = view.getContext();
                MapOption options = new BaiduMapOptions();
                if (options.isInstall(context)) {
                    options.naviToMap(
                            context,
                            "walk",
                            0,
                            0,
                            "当前位置",
                            targetLocation.latitude,
                            targetLocation.longitude,
                            suggestTitle,
                            "AMAP"
                    );
                    dialog.dismiss();
                } else {
                    UI.showToast(context, "地图未安装，请选择其他地图");
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Returns null; the window content comes entirely from getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Touch state is tracked in dispatchTouchEvent rather than in this map callback.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {

    }
}
