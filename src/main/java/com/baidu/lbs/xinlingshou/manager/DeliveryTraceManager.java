/*
 * Drives delivery tracking for the logged-in merchant. A task check asks the server whether any
 * deliveries are in progress. If so, it starts periodic location through SuperLocationManager,
 * shows a state view in a caller-supplied FrameLayout and uploads location fixes for the listed
 * orders. Every location success or failure triggers a new task query, so each query result
 * decides whether tracking goes on or stops. One shared instance holds the started flag, the weak
 * container reference, the view controller and the error counter. A response with no tasks, or
 * three query errors with no successful response between them, stops tracking and removes the
 * view.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.model.DeliveryTaskModel;
import com.baidu.lbs.xinlingshou.mtop.MtopNetUtil;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.baidu.lbs.xinlingshou.widget.DeliveryStateViewController;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.niceuilib.BasePermissionActivity;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.hb.superlocation.LocationListener;
import me.ele.hb.superlocation.SuperLocationManager;
import me.ele.hb.superlocation.config.PeriodConfig;
import me.ele.hb.superlocation.config.SuperConfig;
import me.ele.hb.superlocation.model.CustomLocation;
import me.ele.hb.superlocation.model.LocationEngine;
import me.ele.hb.superlocation.model.LocationMode;
import me.ele.hb.superlocation.permission.PermissionProvider;
import me.ele.hb.superlocation.provider.LogProvider;
import me.ele.hb.superlocation.provider.TrackProvider;
import me.ele.hb.superlocation.service.LocationError;
import me.ele.im.base.utils.GsonUtils;
import me.ele.util.PermissionUtil;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

/**
 * Holds all tracking state in the single instance below, so every entry point works on the same
 * flags and counters.
 */
public class DeliveryTraceManager {
    /**
     * Hook read at the top of each method of this class. When the runtime reports support for the
     * method's key, the call and its arguments go to ipc$dispatch, and the local body is skipped
     * wherever a return follows.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String TAG = "DeliveryTraceManager";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final DeliveryTraceManager sInstance = new DeliveryTraceManager();
    /**
     * Set to true before SuperLocationManager.init runs, so an exception there still leaves it
     * true and no later call retries the SDK setup. stopDeliveryCheckTask also reads it to ignore
     * stop requests that arrive before any init.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Keeps start and stop paired: the listener is registered and periodic location is started
     * only when this is false, and both are undone only when it is true.
     */
    private boolean locationStarted = false;
    /**
     * Weak, so holding it does not keep the layout alive; once the layout is collected, get()
     * returns null and no view is created.
     */
    private WeakReference<FrameLayout> containerRef;
    /**
     * Counts failed task queries since the last successful response. handleDeliveryTaskResponse
     * resets it to zero, and countQueryError stops tracking once it reaches 3.
     */
    public int queryDeliveryTaskErrorCount = 0;
    /**
     * Counts denied permission checks over the instance's lifetime. Only the first denial leads to
     * a system request.
     */
    private int permissionRequestCount = 0;
    /**
     * Created lazily from the container on the first result that has tasks, and set back to null
     * by detachStateView so the next result builds a fresh one.
     */
    private DeliveryStateViewController stateViewController;

    public static DeliveryTraceManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1552004567")) {
            return (DeliveryTraceManager) change.ipc$dispatch("-1552004567", new Object[0]);
        }
        // Every caller shares this one instance, and with it the flags and counters above.
        return sInstance;
    }

    /**
     * Configures the location SDK for high-accuracy periodic AMAP fixes, with log, permission and
     * tracking callbacks. Repeated calls return early.
     */
    public void init(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1731782494")) {
            change.ipc$dispatch("-1731782494", new Object[]{this, context});
            return;
        }
        try {
            if (initialized.get()) {
                return;
            }
            initialized.set(true);
            SuperConfig.Builder builder = new SuperConfig.Builder();
            // The remote sync period is multiplied by 1000 as a long, so a configured 30 becomes
            // 30000. A long multiply avoids int overflow for large values.
            long l = OrangeConfigManager.getInstance().getOrderTraceSyncPeriod() * 1000L;
            SuperLocationManager.init(
                    context,
                    builder.aMapAppkey("YOUR_AMAP_APP_KEY")
                            .periodConfig(new PeriodConfig(LocationEngine.AMAP, LocationMode.HIGHT_ACCURACY, l))
                            .logProvider(new LogProvider() {
                                private static transient IpChange $ipChange;

                                // Its body holds only the dispatch hook, so SDK log lines produce
                                // no output here.
                                @Override
                                public void log(int level, String tag, String message) {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "1772261336")) {
                                        change.ipc$dispatch("1772261336", new Object[]{this, level, tag, message});
                                    }
                                }
                            })
                            .permissionProvider(new PermissionProvider() {
                                private static transient IpChange $ipChange;

                                // Permission status is only logged. Requesting permissions is left
                                // to requestPermissionIfNeeded.
                                @Override
                                public void onLocationPermissionStatus(boolean isLocationPermissionOn, String[] permissions) {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "1108602910")) {
                                        change.ipc$dispatch("1108602910", new Object[]{this, isLocationPermissionOn, permissions});
                                        return;
                                    }
                                    LogUtil.d(TAG, "onLocationPermissionStatus isLocationPermissionOn:%b, permissions: %s", isLocationPermissionOn, permissions);
                                }

                                // GPS on/off changes get no local handling.
                                @Override
                                public void onGpsStatus(boolean isGpsOpen) {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "675513039")) {
                                        change.ipc$dispatch("675513039", new Object[]{this, isGpsOpen});
                                    }
                                }
                            })
                            .trackProvider(new TrackProvider() {
                                private static transient IpChange $ipChange;

                                // SDK counting events get no local handling.
                                @Override
                                public void logCount(String eventKey, HashMap<String, Object> values, HashMap<String, String> tags) {
                                    IpChange change = $ipChange;
                                    if (AndroidInstantRuntime.support(change, "879717864")) {
                                        change.ipc$dispatch("879717864", new Object[]{this, eventKey, values, tags});
                                    }
                                }
                            })
                            .build()
            );
        } catch (Exception e) {
            // Any setup failure is swallowed and only printed, so callers never see an exception
            // from init.
            e.printStackTrace();
        }
    }

    /**
     * 申请定位相关权限
     */
    private void requestPermissionIfNeeded() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1400690429")) {
            change.ipc$dispatch("1400690429", new Object[]{this});
            return;
        }
        // Runs only when the top activity is a BasePermissionActivity, because only that type
        // offers requestPermissions. Otherwise nothing is checked or counted.
        Activity activity = DuApp.topActivity();
        if (activity instanceof BasePermissionActivity) {
            String[] locationPermissions;
            // Background location is added only on Android 10 (Q) and later, where it is a
            // separate permission, and only when the remote switch allows it. Older versions ask
            // for coarse and fine location only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    OrangeConfigManager.getInstance().accessBackgroundLocationPermission()) {
                locationPermissions = new String[]{
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                };
            } else {
                locationPermissions = new String[]{
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                };
            }
            boolean b = PermissionUtil.checkPermission(activity, locationPermissions);
            LogUtil.d(TAG, "checkPermission: %b", b);
            if (!b) {
                // Only the first denial prompts the user. The counter grows on every later denial,
                // so the dialog never reappears while this process lives, even if tracking
                // restarts.
                if (permissionRequestCount < 1) {
                    ((BasePermissionActivity) activity).requestPermissions(1000, locationPermissions);
                }
                permissionRequestCount++;
            }
        }
    }

    /**
     * 监听定位结果
     */
    private void registerLocationListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "209322739")) {
            change.ipc$dispatch("209322739", new Object[]{this});
            return;
        }
        // Each fix, good or bad, starts a new task query, so the server answer keeps deciding
        // whether tracking continues. Failures pass a null location, so no upload follows them.
        SuperLocationManager.getInstance().registerPeriodLocationListener(new LocationListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onLocationSuccess(CustomLocation customLocation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1543258388")) {
                    change.ipc$dispatch("-1543258388", new Object[]{this, customLocation});
                    return;
                }
                LogUtil.d(TAG, "onLocationSuccess: %s", customLocation);
                queryDeliveryTasks(customLocation);
            }

            @Override
            public void onLocationFailed(LocationError error) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-2133572609")) {
                    change.ipc$dispatch("-2133572609", new Object[]{this, error});
                    return;
                }
                // The parent handler still runs before the local logging and the follow-up query.
                super.onLocationFailed(error);
                LogUtil.d(TAG, "onLocationFailed: %s", error);
                queryDeliveryTasks(null);
            }

            @Override
            public String getServiceId() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-971050124")) {
                    return (String) change.ipc$dispatch("-971050124", new Object[]{this});
                }
                // Identifies this listener to the SDK. unregisterLocationListener passes the same
                // "ebai" value, so the two must stay equal.
                return "ebai";
            }
        });
    }

    private void unregisterLocationListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-48902534")) {
            change.ipc$dispatch("-48902534", new Object[]{this});
            return;
        }
        LogUtil.d(TAG, "unregister");
        // Removes the listener by its service id rather than by object reference, which is why
        // getServiceId must return the same string.
        SuperLocationManager.getInstance().unregisterPeriodLocationListener("ebai");
    }

    /**
     * 开始周期定位
     */
    private void startTracking() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-222464196")) {
            change.ipc$dispatch("-222464196", new Object[]{this});
            return;
        }
        // Starting can happen before anyone called init, so the SDK is set up here with the
        // application context.
        if (!initialized.get()) {
            getInstance().init(AppUtils.getApplicationContext());
        }
        // The permission check runs on every call, even when location is already running, so a
        // revoked permission is noticed; the prompt still appears at most once.
        requestPermissionIfNeeded();
        if (!locationStarted) {
            locationStarted = true;
            // The listener is registered before location starts, so the first periodic fix has
            // somewhere to go.
            registerLocationListener();
            SuperLocationManager.getInstance().startPeriodLocation();
        }
        LogUtil.d(TAG, "startPeriodLocation: mLocationStarted=%b", locationStarted);
    }

    private void stopTracking() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1825222914")) {
            change.ipc$dispatch("-1825222914", new Object[]{this});
            return;
        }
        // Only undoes a start that happened. Repeated stops are harmless and just log the flag.
        if (locationStarted) {
            locationStarted = false;
            unregisterLocationListener();
            SuperLocationManager.getInstance().stopPeriodLocation();
        }
        LogUtil.d(TAG, "stopPeriodLocation: mLocationStarted=%b", locationStarted);
    }

    public void setContainer(FrameLayout container) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1292738650")) {
            change.ipc$dispatch("1292738650", new Object[]{this, container});
            return;
        }
        try {
            // Does nothing when tracking is disabled for this account, so neither the reference
            // nor the view changes.
            if (!isTraceEnabled()) {
                return;
            }
            LogUtil.d(TAG, "setContainer %s", container);
            // A non-null container replaces the reference, but an existing controller keeps its
            // old layout until it is detached. A null container removes the current view.
            if (container != null) {
                containerRef = new WeakReference<>(container);
            } else {
                detachStateView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDeliveryTaskCheck() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-397903127")) {
            change.ipc$dispatch("-397903127", new Object[]{this});
            return;
        }
        try {
            if (!isTraceEnabled()) {
                return;
            }
            LogUtil.d(TAG, "startDeliveryTaskCheck ");
            // The first query carries no location, so it can start tracking and show the view but
            // never uploads a position.
            queryDeliveryTasks(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopDeliveryCheckTask() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1729309565")) {
            change.ipc$dispatch("1729309565", new Object[]{this});
            return;
        }
        try {
            // Before init nothing can have started, so there is nothing to stop. Unlike the start
            // path, the trace switch is not checked here.
            if (!initialized.get()) {
                return;
            }
            LogUtil.d(TAG, "stopDeliveryCheckTask %d", queryDeliveryTaskErrorCount);
            // Location is stopped before the view is removed. The error counter is left unchanged.
            stopTracking();
            detachStateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void detachStateView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-648736798")) {
            change.ipc$dispatch("-648736798", new Object[]{this});
            return;
        }
        if (stateViewController != null) {
            // The controller removes its own view. Clearing the field makes
            // updateDeliveryStateView build a new controller next time.
            stateViewController.detachView();
            stateViewController = null;
        }
    }

    // 更新配送状态视图
    private void updateDeliveryStateView(final DeliveryTaskModel model) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "226044817")) {
            change.ipc$dispatch("226044817", new Object[]{this, model});
            return;
        }
        // A controller is built only when none exists and the weak container is still alive. With
        // no container, or a collected one, the update is skipped and only logged.
        if (stateViewController == null && containerRef != null) {
            FrameLayout frameLayout = containerRef.get();
            if (frameLayout != null) {
                stateViewController = new DeliveryStateViewController(frameLayout);
            }
        }
        LogUtil.d(TAG, "updateDeliveryStateView viewController=%s", stateViewController);
        if (stateViewController != null) {
            stateViewController.updateView(model);
        }
    }

    public void resume(String srcClassName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-165227789")) {
            change.ipc$dispatch("-165227789", new Object[]{this, srcClassName});
            return;
        }
        // Resuming a screen simply starts a new task check. The class name is used only in the
        // log.
        LogUtil.tlogd(TAG, "[%s]resume", srcClassName);
        startDeliveryTaskCheck();
    }

    private void queryDeliveryTasks(final CustomLocation location) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1690407675")) {
            change.ipc$dispatch("1690407675", new Object[]{this, location});
            return;
        }
        String cookieName = "OUTER_AUTH_LOGIN";
        // Without the OUTER_AUTH_LOGIN cookie the query is skipped silently. This counts as
        // neither an error nor a reason to stop, so a running tracker keeps its state.
        boolean hasOuterAuthLogin = MtopNetUtil.isCookieExists(cookieName);
        LogUtil.tlogd(TAG, "queryDeliveryTasks hasOuterAuthLogin=%b", hasOuterAuthLogin);
        if (!hasOuterAuthLogin) {
            return;
        }
        MtopService.queryDeliveryTasks(new MtopJsonCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onCallSuccess(int actionType, MtopResponse response, BaseOutDo outData,
                                      String originJsonData, Object extData) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-2046164169")) {
                    change.ipc$dispatch("-2046164169", new Object[]{this, actionType, response, outData, originJsonData, extData});
                    return;
                }
                LogUtil.d(TAG, "queryDeliveryTasks: onCallSuccess location=%s", location);
                // The location travels with the callback, so an upload uses the fix that triggered
                // this particular query.
                handleDeliveryTaskResponse(response, location);
            }

            @Override
            public void onCallError(int actionType, MtopResponse response, String originJsonData, Object extData) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2013740308")) {
                    change.ipc$dispatch("2013740308", new Object[]{this, actionType, response, originJsonData, extData});
                    return;
                }
                LogUtil.d(TAG, "queryDeliveryTasks: onCallError  location=%s", location);
                // Transport or API errors go to countQueryError; three of them stop tracking.
                countQueryError();
            }

            @Override
            public void onCallCached(MtopCacheEvent event, BaseOutDo outData, Object extData) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-343381829")) {
                    change.ipc$dispatch("-343381829", new Object[]{this, event, outData, extData});
                }
            }
        });
    }

    private void countQueryError() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "606975665")) {
            change.ipc$dispatch("606975665", new Object[]{this});
            return;
        }
        // Logs the count before incrementing it.
        LogUtil.d(TAG, "stopIfBeyondErrorLimit: lastCount=%d", queryDeliveryTaskErrorCount);
        queryDeliveryTaskErrorCount++;
        // Counts go 0→1, 1→2, 2→3. The third error stops tracking and removes the view. Because
        // the counter is not reset here, each later error stops again until a successful response
        // clears it.
        if (queryDeliveryTaskErrorCount >= 3) {
            stopDeliveryCheckTask();
        }
    }

    /**
     * 处理查询配送情况的结果，是否有进行中的配送
     */
    private void handleDeliveryTaskResponse(MtopResponse response, CustomLocation location) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1137267754")) {
            change.ipc$dispatch("1137267754", new Object[]{this, response, location});
            return;
        }
        // A null response or a body that is not a JSON object does nothing at all: no error is
        // counted and tracking is not stopped.
        if (response != null) {
            JSONObject body = response.getDataJsonObject();
            if (body != null) {
                String code = body.optString("code");
                String msg = body.optString("message");
                // Either a "success" field equal to "true" in any letter case, or the API-level
                // success flag, counts as success.
                if ("true".equalsIgnoreCase(body.optString("success")) || response.isApiSuccess()) {
                    JSONObject data = body.optJSONObject("data");
                    if (data != null) {
                        DeliveryTaskModel deliveryTaskModel = null;
                        try {
                            // Malformed data leaves the model null, and that is treated the same
                            // as having no tasks, so tracking stops.
                            deliveryTaskModel = GsonUtils.singleton().fromJson(data.toString(), DeliveryTaskModel.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Tracking continues only when the count is positive and the task list is
                        // non-empty. A count of 0, or a count of 2 with an empty list, stops
                        // everything.
                        if (deliveryTaskModel != null && deliveryTaskModel.count > 0 &&
                                deliveryTaskModel.data != null && !deliveryTaskModel.data.isEmpty()) {
                            startTracking();
                            updateDeliveryStateView(deliveryTaskModel);
                            // An upload needs both tasks and a real fix. Queries started by
                            // startDeliveryTaskCheck or by a location failure carry null and skip
                            // it.
                            if (location != null) {
                                uploadSelfLocation(deliveryTaskModel, location);
                            }
                        } else {
                            stopDeliveryCheckTask();
                        }
                    } else {
                        stopDeliveryCheckTask();
                    }
                    // Any successful response resets the error count, including one that just
                    // stopped tracking for lack of tasks.
                    queryDeliveryTaskErrorCount = 0;
                } else {
                    countQueryError();
                }
            }
        }
    }

    /**
     * 上传当前位置
     */
    private void uploadSelfLocation(DeliveryTaskModel deliveryTaskModel, CustomLocation location) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-564651267")) {
            change.ipc$dispatch("-564651267", new Object[]{this, deliveryTaskModel, location});
            return;
        }
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double altitude = location.getAltitude();
            List<String> taskIdList = new ArrayList<>();
            // Collects the source order code of each in-progress task, so one upload covers all of
            // them with the same coordinates.
            if (deliveryTaskModel.data != null && !deliveryTaskModel.data.isEmpty()) {
                for (DeliveryTaskModel.TaskModel taskModel : deliveryTaskModel.data) {
                    taskIdList.add(taskModel.sourceOrderCode);
                }
            }
            // The server is called only when there is at least one order code.
            if (!taskIdList.isEmpty()) {
                MtopService.syncDeliveryLatLng(
                        taskIdList,
                        latitude,
                        longitude,
                        altitude,
                        new MtopJsonCallback() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onCallError(int actionType, MtopResponse response, String originJsonData,
                                                    Object extData) {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "-631090189")) {
                                    change.ipc$dispatch("-631090189", new Object[]{this, actionType, response, originJsonData, extData});
                                    return;
                                }
                                // Upload failures go only to the parent handler. They never touch
                                // queryDeliveryTaskErrorCount or stop tracking.
                                super.onCallError(actionType, response, originJsonData, extData);
                            }

                            @Override
                            public void onCallCached(MtopCacheEvent event, BaseOutDo outData, Object extData) {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "787404796")) {
                                    change.ipc$dispatch("787404796", new Object[]{this, event, outData, extData});
                                }
                            }

                            @Override
                            public void onCallSuccess(int actionType, MtopResponse response, BaseOutDo outData,
                                                      String originJsonData, Object extData) {
                                IpChange change = $ipChange;
                                // A successful upload needs no local follow-up.
                                if (AndroidInstantRuntime.support(change, "345343032")) {
                                    change.ipc$dispatch("345343032", new Object[]{this, actionType, response, outData, originJsonData, extData});
                                }
                            }
                        }
                );
            }
        }
    }

    public static String deliveryTraceGrayKey() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-994948363")) {
            return (String) change.ipc$dispatch("-994948363", new Object[0]);
        }
        // Builds a per-account settings key from the login id. An id of 123 gives
        // "syncSelfLocationGray_123key", so each account reads its own switch.
        return String.format("%s_%skey", "syncSelfLocationGray", LoginManager.getInstance().getEleId());
    }

    /**
     * 1. 非供应商账号
     * 2. SettingsManager里面的灰度配置开了
     */
    private boolean isTraceEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1177026602")) {
            return (Boolean) change.ipc$dispatch("1177026602", new Object[]{this});
        }
        // Tracking is allowed only for non-supplier accounts whose own rollout switch in
        // SettingsManager is on. setContainer and startDeliveryTaskCheck return early when this is
        // false.
        return !LoginManager.getInstance().isSupplier()
                && SettingsManager.getInstance().getBoolean(deliveryTraceGrayKey());
    }
}
