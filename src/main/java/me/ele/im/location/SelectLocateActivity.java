/*
 * Runs a map screen where the user picks a place by moving the map under a fixed centre pin, then
 * sends back a screenshot with the place's name, address and coordinates. A one-shot device
 * location fix moves the camera and adds a self marker. When a drag or jump ends, the
 * AnimUpdateController waits until the finger is up and the camera has stopped. It then drops the
 * pin and asks SuggestionAddressView for addresses at the map centre, and the first result becomes
 * selectedPoi. Picking a search tip or a suggestion moves the camera directly. Confirm takes a map
 * screenshot, saves it through LocationUtils, and finishes with RESULT_OK.
 */
package me.ele.im.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.ele.foundation.Application;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.base.utils.BizUtils;
import me.ele.im.base.utils.UI;
import me.ele.im.location.widget.permission.EIMPermissionProposer;

/**
 * The activity serves as its own listener for clicks, location fixes, camera moves, map load,
 * screenshots, map touches and suggestion picks, so every callback shares the fields below.
 */
public class SelectLocateActivity extends AppCompatActivity implements View.OnClickListener, AMapLocationListener,
        AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMapScreenShotListener,
        AMap.OnMapTouchListener, LocationSelectListener<PoiItem> {
    /**
     * The screenshot success path writes its LocationResult under the literal "location", which is
     * the same value as this key.
     */
    public static final String KEY_DATA = "location";
    private static transient IpChange $ipChange;
    private AMap aMap;
    protected View centerMarker;
    /**
     * Camera target recorded at the end of every camera move, including moves that do not trigger
     * an address lookup; its latitude and longitude go into the returned LocationResult.
     */
    private LatLng centerLatLng;
    private MarkerAnimHelper markerAnimHelper;
    private AMapLocationClient locationClient;
    /**
     * Coordinates of the latest successful fix; the self marker is placed here.
     */
    private LatLng currentLatLng;
    /**
     * Latest successful fix, handed to the search view through its ILocationProvider; it stays
     * null until the first fix arrives.
     */
    private AMapLocation lastLocation;
    private MapCenterLayout mapCenterLayout;
    private View backView;
    private View confirmView;
    private Marker locationMarker;
    private MapView mapView;
    protected ImageView markerShadow;
    protected ImageView requestLocationView;
    protected SearchAddressView searchAddressView;
    protected SuggestionAddressView suggestionAddressView;
    protected TextView markerInfo;
    /**
     * Place that confirm will return; when it is null, the screenshot callback reports a failure
     * instead of finishing.
     */
    private PoiItem selectedPoi;
    /**
     * When true, the end of a camera move queues an address lookup for the new centre. A
     * suggestion pick sets it false for one move so its own place is kept.
     */
    private boolean markerFollowEnabled = false;
    /**
     * Set by each successful fix and cleared at the next camera-move end.
     */
    private boolean locationJustUpdated = false;
    /**
     * Built with the activity, so it exists before any touch or camera callback can reach it.
     */
    private AnimUpdateController animUpdateController = new AnimUpdateController();

    /**
     * Setup order matters: the privacy flags, then the MapView and its map, then listeners and
     * style, then the marker helper, then the location client, and last the first location
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in most methods here, the body runs only when AndroidInstantRuntime.support reports
        // nothing for this id on the static IpChange; otherwise the call and its arguments go to
        // ipc$dispatch instead.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2069513571")) {
            change.ipc$dispatch("-2069513571", new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            initStatusBar();
            setContentView(R.layout.im_act_select_locate);
            try {
                // The map SDK's privacy flags are set before any map or location object is built.
                // A Throwable here is only printed, so the screen still opens.
                MapsInitializer.updatePrivacyShow(this, true, true);
                MapsInitializer.updatePrivacyAgree(this, true);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            this.mapView = (MapView) this.findViewById(R.id.map_view);
            // MapView needs the activity lifecycle forwarded to it; onResume, onPause and
            // onDestroy below forward the rest.
            this.mapView.onCreate(savedInstanceState);
            this.mapCenterLayout = (MapCenterLayout) this.findViewById(R.id.layout_map_container);
            this.backView = this.findViewById(R.id.v_back);
            this.confirmView = this.findViewById(R.id.tv_confirm);
            this.markerInfo = (TextView) this.findViewById(R.id.marker_info);
            this.centerMarker = this.findViewById(R.id.center_marker);
            this.requestLocationView = (ImageView) this.findViewById(R.id.map_request_location);
            this.markerShadow = (ImageView) this.findViewById(R.id.marker_shadow);
            this.suggestionAddressView = (SuggestionAddressView) this.findViewById(R.id.suggestion_address);
            this.searchAddressView = (SearchAddressView) this.findViewById(R.id.search_address_view);
            // The locate button re-runs startLocating through onClickLocate, so each press asks
            // for a fresh one-shot fix.
            this.findViewById(R.id.map_request_location).setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1610466678")) {
                        change.ipc$dispatch("1610466678", new Object[]{this, v});
                    } else {
                        SelectLocateActivity.this.onClickLocate(v);
                    }
                }
            });
            // The map comes from the MapView only once, and every later call uses the same AMap
            // instance.
            if (this.aMap == null) {
                this.aMap = this.mapView.getMap();
            }

            this.aMap.getUiSettings().setZoomControlsEnabled(false);
            this.aMap.setOnCameraChangeListener(this);
            this.aMap.setOnMapLoadedListener(this);
            this.aMap.setOnMapTouchListener(this);
            this.backView.setOnClickListener(this);
            // A custom style is applied only when the app's external "amap" files directory is
            // available. It reads style.data and style_extra.data from that directory; without it,
            // the default style stays.
            File dir = this.getApplicationContext().getExternalFilesDir("amap");
            if (this.aMap != null && dir != null) {
                CustomMapStyleOptions options = new CustomMapStyleOptions().setEnable(true).setStyleDataPath(dir.getPath()
                        + "/style.data").setStyleExtraPath(dir.getPath() + "/style_extra.data");
                this.aMap.setCustomMapStyle(options);
            }

            // Back and confirm share onClick below, which tells them apart by view id.
            this.confirmView.setOnClickListener(this);
            // This must run before any window attach, because it creates markerAnimHelper, which
            // onAttachedToWindow and onPause use.
            this.setupMapAndListeners();
            // The client has to exist before startLocating, which sets its option and starts it.
            this.initLocationClient();
            this.startLocating();
            LogMsg.buildMsg("SelectLocateActivity onCreate complete").i().submit();
        }
    }

    /**
     * If construction throws, the exception is printed and locationClient stays null; onDestroy
     * and finish both check for null before using it.
     */
    private void initLocationClient() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "780338413")) {
            change.ipc$dispatch("780338413", new Object[]{this});
        } else {
            try {
                this.locationClient = new AMapLocationClient(this.getApplicationContext());
                this.locationClient.setLocationListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * With location services off, a dialog is shown and no fix is requested. Otherwise the client
     * gets a fresh option and starts, and the result arrives later in onLocationChanged.
     */
    private void startLocating() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1688797951")) {
            change.ipc$dispatch("-1688797951", new Object[]{this});
        } else {
            // If the check fails, the user gets a two-button dialog: the negative button only
            // dismisses it, and the positive one opens the system location settings.
            if (!EIMPermissionProposer.checkLocationConfigEnabled(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-1481496966")) {
                            change.ipc$dispatch("-1481496966", new Object[]{this, dialog, which});
                        } else {
                            try {
                                dialog.dismiss();
                            } catch (Exception ignored) {
                                ;
                            }

                        }
                    }
                });
                final Activity activity = this;
                // If no activity handles the location-settings action, a toast is shown. The
                // dialog is dismissed in both cases.
                builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "489442491")) {
                            change.ipc$dispatch("489442491", new Object[]{this, dialog, which});
                        } else {
                            try {
                                Intent locationIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                activity.startActivity(locationIntent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                UI.showToast(activity, "无法开启定位设置页面");
                            }

                            try {
                                dialog.dismiss();
                            } catch (Exception ignored) {
                                ;
                            }

                        }
                    }
                });
                builder.setTitle("需要开启定位服务开关");
                builder.create().show();
            } else {
                // Exceptions from setting the option or starting are printed and swallowed, so no
                // callback arrives and the map stays where it was.
                try {
                    if (LocationPermissionUtils.isPermissionAll(this)) {
                        this.locationClient.setLocationOption(this.createLocationOption());
                        this.locationClient.startLocation();
                    } else {
                        this.locationClient.setLocationOption(this.createLocationOption());
                        this.locationClient.startLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The option asks for one high-accuracy fix with an address, a 30000 ms (30 s) HTTP timeout
     * and the location cache off. Because of the cache setting, each press of the locate button
     * gets a new reading and not a cached one.
     */
    private AMapLocationClientOption createLocationOption() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1573013129")) {
            return (AMapLocationClientOption) change.ipc$dispatch("1573013129", new Object[]{this});
        } else {
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setHttpTimeOut(30000L);
            clientOption.setNeedAddress(true);
            clientOption.setLocationCacheEnable(false);
            clientOption.setOnceLocation(true);
            return clientOption;
        }
    }

    /**
     * Runs on API 23 (M) and above; on lower versions the status bar keeps its theme defaults.
     */
    private void initStatusBar() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "70371687")) {
            change.ipc$dispatch("70371687", new Object[]{this});
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = this.getWindow().getDecorView();
                // The light status bar flag gives dark status icons on the white status bar colour
                // set below.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                this.getWindow().setStatusBarColor(this.getColor(R.color.im_message_white));
            }

        }
    }

    /**
     * Depends on markerAnimHelper having been created in onCreate, which runs before the window
     * attaches.
     */
    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "609881956")) {
            change.ipc$dispatch("609881956", new Object[]{this});
        } else {
            super.onAttachedToWindow();
            this.markerAnimHelper.onAttachToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1071455623")) {
            change.ipc$dispatch("1071455623", new Object[]{this});
        } else {
            super.onDetachedFromWindow();
            this.markerAnimHelper.onDetachFromWindow();
        }
    }

    @Override
    public void onResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1218644986")) {
            change.ipc$dispatch("-1218644986", new Object[]{this});
        } else {
            super.onResume();
            this.mapView.onResume();
        }
    }

    /**
     * Dropping the pin and disarming the controller means that, after resuming, the pin lifts
     * again only after a new finger move.
     */
    @Override
    protected void onPause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "877365793")) {
            change.ipc$dispatch("877365793", new Object[]{this});
        } else {
            super.onPause();
            this.mapView.onPause();
            this.markerAnimHelper.down();
            this.animUpdateController.setAnimatable(false);
        }
    }

    /**
     * Unsubscribes the search, destroys the map, and then stops and releases the location client
     * if it was built.
     */
    @Override
    protected void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1399779043")) {
            change.ipc$dispatch("-1399779043", new Object[]{this});
        } else {
            super.onDestroy();
            this.searchAddressView.unsubscribeSearchSubscription();
            this.mapView.onDestroy();
            if (this.locationClient != null) {
                this.locationClient.stopLocation();
                this.locationClient.onDestroy();
            }
        }
    }

    /**
     * Unregistering the listener here means a fix that arrives after finish no longer reaches
     * onLocationChanged, even before onDestroy.
     */
    @Override
    public void finish() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1597533247")) {
            change.ipc$dispatch("1597533247", new Object[]{this});
        } else {
            super.finish();
            if (this.locationClient != null) {
                this.locationClient.unRegisterLocationListener(this);
            }

        }
    }

    /**
     * When the search field has focus, back only clears the search and keeps the screen open;
     * otherwise it leaves as usual.
     */
    @Override
    public void onBackPressed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-461562052")) {
            change.ipc$dispatch("-461562052", new Object[]{this});
        } else if (this.searchAddressView.searchView.hasFocus()) {
            this.clearSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets the map gestures (scroll and zoom on; compass, location button, scale and zoom controls
     * off), builds the marker helper, and wires the four listeners that link the search and
     * suggestion views to the map.
     */
    private void setupMapAndListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19423588")) {
            change.ipc$dispatch("19423588", new Object[]{this});
        } else {
            UiSettings uiSettings = this.aMap.getUiSettings();
            uiSettings.setCompassEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setLogoPosition(2);
            // The helper animates centerMarker, markerInfo and markerShadow together; up lifts the
            // pin while the map moves, and down drops it.
            this.markerAnimHelper = MarkerAnimHelper.create(this.centerMarker, this.markerInfo, this.markerShadow);
            // Address lookups follow camera moves from the start, so the first fix's camera move
            // already queues a lookup.
            this.markerFollowEnabled = true;
            // Results of the centre address lookup: a non-empty list makes its first PoiItem the
            // selection, and a null or empty list clears the selection and hides the label.
            this.suggestionAddressView.setRequestAddressListener(new SuggestionAddressView.RequestAddressListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(List<PoiItem> poiItemList) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "273154421")) {
                        change.ipc$dispatch("273154421", new Object[]{this, poiItemList});
                    } else {
                        if (LocationUtils.isNotEmpty(poiItemList)) {
                            SelectLocateActivity.this.setSelectedPoi(poiItemList.get(0));
                        } else {
                            SelectLocateActivity.this.setSelectedPoi(null);
                        }

                    }
                }
            });
            this.suggestionAddressView.setSuggestionSelectListener(this);
            this.searchAddressView.setClickCancelListener(new SearchAddressView.OnClickCancelListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "2143561696")) {
                        change.ipc$dispatch("2143561696", new Object[]{this});
                    } else {
                        SelectLocateActivity.this.clearSearch();
                    }
                }
            });
            // The search view asks for the last good fix through this provider; it receives null
            // until onLocationChanged has succeeded once.
            this.searchAddressView.setLocationProvider(new ILocationProvider() {
                private static transient IpChange $ipChange;

                @Override
                public AMapLocation onProviderLocation() {
                    IpChange change = $ipChange;
                    return AndroidInstantRuntime.support(change, "-1100717349")
                            ? (AMapLocation) change.ipc$dispatch("-1100717349", new Object[]{this})
                            : SelectLocateActivity.this.lastLocation;
                }
            });
            // Picking a search tip closes the search, puts the tip first in the suggestion list
            // and jumps the camera to the tip's point without animation.
            this.searchAddressView.setSelectListener(new LocationSelectListener<Tip>() {
                private static transient IpChange $ipChange;

                @Override
                public void selectUpdate(Tip tip) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1579015910")) {
                        change.ipc$dispatch("1579015910", new Object[]{this, tip});
                    } else {
                        SelectLocateActivity.this.clearSearch();
                        // Follow is forced on, so the end of this jump queues an address lookup at
                        // the tip's point.
                        SelectLocateActivity.this.markerFollowEnabled = true;
                        if (SelectLocateActivity.this.suggestionAddressView != null) {
                            SelectLocateActivity.this.suggestionAddressView.setFirstItem(tip);
                        }

                        SelectLocateActivity.this.moveToLatLng(new LatLng(tip.getPoint().getLatitude(), tip.getPoint()
                                .getLongitude()), false);
                    }
                }
            });
        }
    }

    /**
     * Takes focus off the search field, empties the query and hides the result list; both back and
     * the search view's cancel use it.
     */
    private void clearSearch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "218570107")) {
            change.ipc$dispatch("218570107", new Object[]{this});
        } else {
            this.searchAddressView.searchView.clearSearchEditFocus();
            this.searchAddressView.searchView.setQuery("", false);
            this.searchAddressView.searchAddressListView.setVisibility(View.GONE);
        }
    }

    /**
     * Always zooms to level 18. Animated moves go through the camera-change callbacks over time,
     * while unanimated ones jump straight there.
     */
    private void moveToLatLng(LatLng latLng, boolean animated) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2027025218")) {
            change.ipc$dispatch("2027025218", new Object[]{this, latLng, animated});
        } else {
            if (animated) {
                this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0F), null);
            } else {
                this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0F));
            }

        }
    }

    /**
     * Every touch on the activity passes here before any view sees it, so the controller tracks
     * drags on the map and elsewhere; the event is always passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1004116170")) {
            return (Boolean) change.ipc$dispatch("-1004116170", new Object[]{this, ev});
        } else {
            // Only a move arms the pin lift, so
            // a plain tap never lifts it. The finger counts as down from the first move until the
            // up.
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                this.animUpdateController.setAnimatable(true);
                this.animUpdateController.setMotionEventUp(false);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                this.animUpdateController.setMotionEventUp(true);
            }

            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Public so the anonymous click listener in onCreate can call it.
     */
    public void onClickLocate(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1675512981")) {
            change.ipc$dispatch("1675512981", new Object[]{this, view});
        } else {
            this.startLocating();
        }
    }

    /**
     * A null item also hides markerInfo, so no stale address label stays over the pin.
     */
    private void setSelectedPoi(PoiItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "349185567")) {
            change.ipc$dispatch("349185567", new Object[]{this, item});
        } else {
            this.selectedPoi = item;
            if (item != null) {
                this.selectedPoi = item;
            } else {
                this.markerInfo.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Runs once per startLocating, because the option asks for a single fix; a null location is
     * ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-612515368")) {
            change.ipc$dispatch("-612515368", new Object[]{this, aMapLocation});
        } else if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            this.lastLocation = aMapLocation;
            this.currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // An animated camera move to the fix; when it ends, onCameraChangeFinish may queue an
            // address lookup for this point.
            this.moveToLatLng(this.currentLatLng, true);
            this.locationJustUpdated = true;
            MarkerOptions markerOptions = (new MarkerOptions()).title("").icon(BitmapDescriptorFactory.fromBitmap(
                    LocationUtils.generateIcon(this, R.drawable.im_map_pin_location_self))).position(this.currentLatLng)
                    .period(1);
            // The old self marker is removed first, so repeated locate presses leave only one on
            // the map.
            if (this.locationMarker != null) {
                this.locationMarker.remove();
            }

            this.locationMarker = this.aMap.addMarker(markerOptions);
            this.locationMarker.hideInfoWindow();
        } else if (aMapLocation != null) {
            final String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            LogMsg.buildMsg("location error errText" + errText).e().submit();
            ApfUtils.logCount("EIMGetLocationError", null, new HashMap<String, Object>() {
                {
                    this.put("code", aMapLocation.getErrorCode());
                    this.put("msg", errText);
                }
            });
        }

    }

    /**
     * The pin lifts and its label hides only if a finger move has armed the controller since the
     * last onPause. A camera move from a fix with no touch yet leaves the pin down.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "765293564")) {
            change.ipc$dispatch("765293564", new Object[]{this, cameraPosition});
        } else {
            if (this.markerFollowEnabled && this.animUpdateController.isAnimatable()) {
                this.markerInfo.setVisibility(View.INVISIBLE);
                this.markerAnimHelper.up();
            }

            // Marks the camera as moving so update cannot drop the pin or request an address
            // mid-move.
            this.animUpdateController.setCameraMoving(true);
        }
    }

    /**
     * Ends the move: it clears the moving flag, records the centre, and either hands the target to
     * the controller or uses up the one-move follow pause.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-775029079")) {
            change.ipc$dispatch("-775029079", new Object[]{this, cameraPosition});
        } else {
            this.animUpdateController.setCameraMoving(false);
            // Recorded even when follow is off, so a suggestion pick's coordinates still become
            // the returned ones.
            this.centerLatLng = cameraPosition.target;
            if (this.markerFollowEnabled) {
                this.animUpdateController.setLatLng(cameraPosition.target);
            } else {
                // Follow was turned off by a suggestion pick. This move's end is skipped, and
                // follow turns back on for the next one.
                this.markerFollowEnabled = true;
            }

            if (this.locationJustUpdated) {
                this.locationJustUpdated = false;
            }

        }
    }

    /**
     * A suggestion-list pick: the chosen item becomes the selection at once, and the camera jumps
     * to it without starting a new address lookup.
     */
    @Override
    public void selectUpdate(PoiItem poiItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "433217113")) {
            change.ipc$dispatch("433217113", new Object[]{this, poiItem});
        } else {
            this.setSelectedPoi(poiItem);
            // Without this, the jump's end would trigger a lookup whose first result would replace
            // the item the user just picked.
            this.markerFollowEnabled = false;
            this.moveToLatLng(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint()
                    .getLongitude()), false);
        }
    }

    /**
     * The bitmap comes from the confirm button's getMapScreenShot call. A null bitmap is logged
     * and counted under EIMCaptureLocationError, and the user gets a toast, so the screen stays
     * open.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-499068615")) {
            change.ipc$dispatch("-499068615", new Object[]{this, bitmap});
        } else {
            if (bitmap == null) {
                LogMsg.buildMsg("location bitmap is null").e().submit();
                ApfUtils.logCount("EIMCaptureLocationError", null, null);
                UI.showToast(Application.getApplicationContext(), "获取定位截图异常，请稍后重试");
            } else {
                // Saves the capture using the layout, map and centre pin views; the callback
                // receives a result string when it succeeds or a code and message when it fails.
                LocationUtils.saveScreenShot(bitmap, this.mapCenterLayout, this.mapView, new SimpleCallback<String>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSuccess(String result) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1825192275")) {
                            change.ipc$dispatch("1825192275", new Object[]{this, result});
                        } else {
                            // Finishes only when both a saved result and a selected place exist;
                            // any other case goes to onFail, so the screen stays open.
                            if (result != null && SelectLocateActivity.this.selectedPoi != null) {
                                Intent intent = new Intent();
                                String title = SelectLocateActivity.this.selectedPoi.getTitle();
                                // Parts are joined with no separator: city "A", district "B" and
                                // snippet "C" give "ABC".
                                String address = SelectLocateActivity.this.selectedPoi.getCityName() + SelectLocateActivity
                                        .this.selectedPoi.getAdName() + SelectLocateActivity.this.selectedPoi.getSnippet();
                                // The coordinates are the last camera centre and not the PoiItem's
                                // point, so after a drag they match the pin, not the looked-up
                                // place.
                                intent.putExtra("location", new LocationResult(result, title, address, SelectLocateActivity
                                        .this.centerLatLng.latitude, SelectLocateActivity.this.centerLatLng.longitude));
                                SelectLocateActivity.this.setResult(Activity.RESULT_OK, intent);
                                SelectLocateActivity.this.finish();
                                EIMUTManager.getInstance().trackClickEvent(SelectLocateActivity.this.confirmView, "Page_elemeIM",
                                        "DiTUKaPianFaSong-button-click", String.format("%s.%s.%s", "13908179", "c1594115529141",
                                        "d1594115529141"), new HashMap<String, String>() {
                                    {
                                        this.put("id", BizUtils.getImPaaSUserId());
                                    }
                                });
                            } else {
                                // Sends its own failure through the same logging and toast path,
                                // with code "-1" and both values written into the message.
                                this.onFail("-1", "result : " + result + ", poi: " + String.valueOf(SelectLocateActivity.this
                                        .selectedPoi));
                            }

                        }
                    }

                    @Override
                    public void onFail(final String code, final String msg) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1979656404")) {
                            change.ipc$dispatch("1979656404", new Object[]{this, code, msg});
                        } else {
                            LogMsg.buildMsg("saveScreenShot onfail, code" + code + ", msg: " + msg).e().submit();
                            ApfUtils.logCount("EIMCaptureLocationError", null, new HashMap<String, Object>() {
                                {
                                    this.put("code", code);
                                    this.put("msg", msg);
                                }
                            });
                            UI.showToast(Application.getApplicationContext(), "获取定位截图异常，请稍后重试");
                        }
                    }
                }, this.centerMarker);
            }
        }
    }

    /**
     * Back runs onBackPressed, so the search-clearing rule applies to it as well; confirm only
     * starts the capture.
     */
    @Override
    public void onClick(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "319117091")) {
            change.ipc$dispatch("319117091", new Object[]{this, view});
        } else {
            int id = view.getId();
            if (id == R.id.v_back) {
                this.onBackPressed();
            } else if (id == R.id.tv_confirm) {
                // The capture is asynchronous; the bitmap arrives later in onMapScreenShot(Bitmap)
                // on this activity.
                this.aMap.getMapScreenShot(this);
            }

        }
    }

    /**
     * Apart from the dispatch check, this callback and the three after it run no code of their
     * own.
     */
    @Override
    public void onMapLoaded() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2048185014")) {
            change.ipc$dispatch("2048185014", new Object[]{this});
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1708771562")) {
            change.ipc$dispatch("1708771562", new Object[]{this, bitmap, i});
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1567810424")) {
            change.ipc$dispatch("-1567810424", new Object[]{this, hasCapture});
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-912882611")) {
            change.ipc$dispatch("-912882611", new Object[]{this, event});
        }
    }

    /**
     * Holds off the pin drop and address lookup until three things are true: the finger is up, the
     * camera has stopped, and a target has been set. For example, a drag that ends camera motion
     * while the finger is still down stores the target; the later ACTION_UP then fires the lookup.
     */
    public class AnimUpdateController {
        private static transient IpChange $ipChange;
        /**
         * Set on each finger move and cleared only in onPause; onCameraChange lifts the pin only
         * while it is true.
         */
        private boolean animatable = false;
        private boolean cameraMoving = false;
        /**
         * Pending target for the next lookup; it is null when none is queued.
         */
        private LatLng latLng;
        /**
         * Starts true, so camera moves before any touch, such as a search-tip jump, can fire the
         * lookup at once.
         */
        private boolean motionEventUp = true;

        private AnimUpdateController() {
        }

        /**
         * Queues a target and tries to fire at once; if the finger is still down, the lookup waits
         * for setMotionEventUp(true).
         */
        public void setLatLng(LatLng latLng) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1238075276")) {
                change.ipc$dispatch("1238075276", new Object[]{this, latLng});
            } else {
                this.latLng = latLng;
                this.update();
            }
        }

        /**
         * Both a finger move (false) and a lift (true) call update; only the lift can fire a
         * pending target.
         */
        public void setMotionEventUp(boolean up) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "9579701")) {
                change.ipc$dispatch("9579701", new Object[]{this, up});
            } else {
                this.motionEventUp = up;
                this.update();
            }
        }

        /**
         * Does not call update: the end of a move is followed by setLatLng, which does.
         */
        public void setCameraMoving(boolean moving) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1719537285")) {
                change.ipc$dispatch("-1719537285", new Object[]{this, moving});
            } else {
                this.cameraMoving = moving;
            }
        }

        public void setAnimatable(boolean animatable) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1707557830")) {
                change.ipc$dispatch("1707557830", new Object[]{this, animatable});
            } else {
                this.animatable = animatable;
            }
        }

        public boolean isAnimatable() {
            IpChange change = $ipChange;
            return AndroidInstantRuntime.support(change, "189522040")
                    ? (Boolean) change.ipc$dispatch("189522040", new Object[]{this})
                    : this.animatable;
        }

        /**
         * Example: during a drag, cameraMoving is true and motionEventUp is false. At the camera
         * end, setLatLng stores the target, but the finger is still down, so nothing fires. On
         * ACTION_UP, all three checks pass, so the pin drops and the address request goes out.
         */
        public void update() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1908277389")) {
                change.ipc$dispatch("-1908277389", new Object[]{this});
            } else {
                if (this.motionEventUp && this.latLng != null && !this.cameraMoving) {
                    SelectLocateActivity.this.markerAnimHelper.down();
                    SelectLocateActivity.this.suggestionAddressView.requestAddress(new LatLonPoint(this.latLng.latitude, this
                            .latLng.longitude));
                    // Clearing the target makes each finished move fire only once, even though
                    // later finger lifts call update again.
                    this.latLng = null;
                }

            }
        }
    }
}
