/*
 * Runs one heat map session. start stores the addresses and settings, then asks the server whether
 * the connection code may go live; only a "0" answer starts recording and reports success to the
 * caller. Recording hooks this object into HeatMapRuntime for foreground and background changes
 * and into ImageRecorder for periodic screenshots. Each screenshot taken while the app is in front
 * is Base64-encoded, paired with page spm details from SpmLocation, and posted to the report
 * address. Each reply adjusts a failure counter that stops the session once it reaches five.
 * Scripts, the expand list and web locations are kept here for other code to read.
 */
package com.ralrolia.android.ltracker.logtools.heatmap;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.logtools.net.HttpRequest;
import com.ralrolia.android.ltracker.logtools.net.IRequestListener;
import com.ralrolia.android.ltracker.logtools.screenshot.ImageRecorder;
import com.ralrolia.android.ltracker.logtools.screenshot.ScreenshotCallback;
import com.ralrolia.android.ltracker.logtools.spmlocation.HeatMapInfo;
import com.ralrolia.android.ltracker.logtools.spmlocation.SpmLocation;
import com.ralrolia.android.ltracker.logtools.spmlocation.WebLocation;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 热力图管理器
 */
public class HeatMapManager implements HeatMapRuntime.HeatMapRuntimeListener, ScreenshotCallback {

    private static transient IpChange $ipChange;

    private final String logTag = HeatMapManager.class.getSimpleName();

    /**
     * Once failCount reaches this value, handleReportResponse calls stop.
     */
    private final int maxFailCount = 5; // 最大容许失败的次数
    /**
     * These values are compared with the data field of server replies. Being constant expressions,
     * they can serve as case labels in handleReportResponse.
     */
    private final String statusZero  = "0"; // 成功
    private final String statusOne   = "1"; // 需下次继续尝试
    private final String statusTwo   = "2"; // 终止服务
    /**
     * %s is replaced by the base address passed to start, so both request addresses share that
     * root.
     */
    private final String connectionStatusUrlFormat = "%s/api/v1/heatMap/findConnectionStatus"; // 联机状态
    private final String reportDataUrlFormat = "%s/api/v1/heatMap/addReportData"; // 上报

    /**
     * Keyed by each WebLocation's id. ConcurrentHashMap rejects null keys, so the ids used with
     * put, get and remove must not be null.
     */
    private final Map<String, WebLocation> webLocations = new ConcurrentHashMap<String, WebLocation>(); // 网页对象Map

    private String qrCodeId;                // 连接码
    private String reportDataUrl;           // 上报地址
    private String connectionStatusUrl;     // 联机状态查询地址
    private String pageSpmJs;               // 页面spm信息查询注入js的地址
    private String webJsUrl;                // web注入js的地址
    private String weexJsUrl;               // weex注入js的地址
    private JSONArray expandList;           // 扩展列表
    private long screenshotInterval;        // 截屏间隔时间
    /**
     * Counts report failures since the last "0" reply; both that reply and stop reset it to 0.
     */
    private int failCount;                  // 上传失败次数
    /**
     * Base64 of the last screenshot the server accepted; a new screenshot with identical encoding
     * is not sent.
     */
    private String lastImageBase64;         // 最近一张截屏base64编码值
    private String bizCode;                 // 业务场景

    /**
     * 私有的构造函数
     */
    private HeatMapManager() {
    }

    /**
     * The holder is initialised on the first call to instance(), so the manager is built lazily
     * and class initialisation guarantees it is built once.
     */
    private static class InstanceHolder{
        private static HeatMapManager instance = new HeatMapManager();
    }

    /**
     * @return 单例对象
     */
    public static HeatMapManager instance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1550418852")) {
            return (HeatMapManager) change.ipc$dispatch("1550418852", new Object[0]);
        } else {
            return InstanceHolder.instance;
        }
    }

    /**
     * 开启热力图服务
     *
     * @param qrCodeId 连接码
     * @param baseUrl 地址根
     * @param screenshotInterval 截屏间隔
     * @param pageSpmJs 页面spm查询脚本
     * @param expandList 扩展列表
     * @param webJsUrl web的注入js地址
     * @param heatmapParams heatmap参数
     * @param heatMapInnerListener 热力图内部监听器（用于通知外部）
     */
    public void start(
            String qrCodeId,
            String baseUrl,
            long screenshotInterval,
            String pageSpmJs,
            JSONArray expandList,
            String webJsUrl,
            JSONObject heatmapParams,
            final HeatMapInnerListener heatMapInnerListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1116706319")) {
            change.ipc$dispatch("-1116706319", new Object[]{this, qrCodeId, baseUrl, Long.valueOf(screenshotInterval), pageSpmJs, expandList, webJsUrl, heatmapParams, heatMapInnerListener});
            return;
        }
        // Ends any previous session by resetting failCount, the runtime and the recorder, and
        // makes HeatMap send onClose even when nothing was running.
        this.stop();
        this.qrCodeId = qrCodeId;
        this.reportDataUrl = String.format(reportDataUrlFormat, baseUrl);
        this.connectionStatusUrl = String.format(connectionStatusUrlFormat, baseUrl);
        this.pageSpmJs = pageSpmJs;
        this.webJsUrl = webJsUrl;
        this.screenshotInterval = screenshotInterval;
        this.expandList = expandList;
        
        // bizCode and weexJsUrl are optional and stay null when absent. heatmapParams must not be
        // null here; HeatMap.start already rejects null.
        this.bizCode = heatmapParams.getString("bizCode");
        this.weexJsUrl = heatmapParams.getString("weexJsUrl");

        // Recording does not begin here; it waits for the reply to the connection status request.
        requestConnectionStatus(heatMapInnerListener);
    }

    /**
     * 关闭热力图服务
     */
    public void stop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1920139397")) {
            change.ipc$dispatch("1920139397", new Object[]{this});
            return;
        }
        this.failCount = 0;
        HeatMapRuntime.INSTANCE.destroy();
        ImageRecorder.instance().stop();
        HeatMap.instance().notifyHeatMapOnClose();
    }

    /**
     * 开始录屏操作
     */
    private void startRecording() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2023372109")) {
            change.ipc$dispatch("-2023372109", new Object[]{this});
            return;
        }
        // destroy, called from stop, unregistered the lifecycle callbacks, so initial registers
        // them again before the listener is attached.
        HeatMapRuntime.INSTANCE.initial();
        HeatMapRuntime.INSTANCE.setHeatMapRuntimeListener(this);
        // A start with null is simulated so that, from a count of 0, onAppForeground fires and
        // resumes the recorder, and foregroundCount becomes 1. This makes isAppForground true even
        // though the visible activity started before the callbacks were registered.
        HeatMapRuntime.INSTANCE.onActivityStarted(null);

        // The interval is positive when it comes through HeatMap.start, which replaces
        // non-positive values with 500; otherwise the recorder keeps its own setting.
        if(screenshotInterval > 0){
            ImageRecorder.instance().setTimeInterval(screenshotInterval);
        }
        ImageRecorder.instance().tryStartScreenshot(this);
    }

    /**
     * 联机查询，第一步为联机，可以触发截屏行为
     *
     * @param heatMapInnerListener 热力图内部监听器（用于通知外部）
     */
    private void requestConnectionStatus(final HeatMapInnerListener heatMapInnerListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1945336113")) {
            change.ipc$dispatch("1945336113", new Object[]{this, heatMapInnerListener});
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("qrCodeId", qrCodeId);
        HttpRequest.instance.request(connectionStatusUrl, params, new IRequestListener() {
            private transient IpChange $ipChange;

            @Override
            public void onResponse(int statusCode, String error, String data) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-655643459")) {
                    change.ipc$dispatch("-655643459", new Object[]{this, statusCode, error, data});
                    return;
                }
                // Only a 200 reply whose data field is "0" passes. Recording starts before the
                // caller learns of the success.
                boolean connOK = isConnectionOk(statusCode, data);
                if(connOK){
                    startRecording();
                    if(null != heatMapInnerListener){
                        heatMapInnerListener.onSuccess();
                    }
                } else {
                    if(null != heatMapInnerListener){
                        heatMapInnerListener.onFail();
                    }
                }
            }
        });
    }

    @Override
    public void screenshotSuccess(Bitmap bitmap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "350443880")) {
            change.ipc$dispatch("350443880", new Object[]{this, bitmap});
            return;
        }
        if (null == bitmap){
            SpmLogCator.warn( logTag,"observe screenshot bitmap, bitmap is null");
            return;
        }

        SpmLogCator.warn( logTag,"observe screenshot isTopRunningTask LTrackerUtils.isTopRunningTask():" + LTrackerUtils.isTopRunningTask());
        // Screenshots taken while the app is not the top task, or has no started activity, are
        // dropped before any encoding or request.
        if (!LTrackerUtils.isTopRunningTask() || !HeatMapRuntime.INSTANCE.isAppForground()){
            SpmLogCator.warn( logTag,"observe screenshot isTopRunningTask false");
            return;
        }
        final String imageBase64 = ImageRecorder.instance().toBase64(bitmap);
        // Matching the last accepted upload means the screen is unchanged, so nothing is sent.
        if(null != lastImageBase64 && lastImageBase64.equals(imageBase64)){
            return;
        }

        final Activity activity = HeatMapRuntime.INSTANCE.getCurActivity();
        // The current activity may be null if none has resumed since registration or if it has
        // been collected. Width and height come from the bitmap, so located areas match the image
        // size.
        SpmLocation.instance.getHeadMapInfo(activity,LTracker.getTopPage(), bitmap.getWidth(), bitmap.getHeight(), new SpmLocation.SpmLocationListener() {
            private transient IpChange $ipChange;

            @Override
            public void onGetSpmDetails(HeatMapInfo spmDetails) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-301972542")) {
                    change.ipc$dispatch("-301972542", new Object[]{this, spmDetails});
                    return;
                }
                // With no spm details the screenshot is not reported at all.
                if (null != spmDetails) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("qrCodeId", qrCodeId);
                    params.put("dataType", spmDetails.getPageType());
                    params.put("appKey", LTracker.getAppKey());
                    // instance() returns this same object, so this is the bizCode stored by start,
                    // possibly null.
                    params.put("bizCode", HeatMapManager.instance().getBizCode());
                    params.put("dataContent", spmDetails.createDataContent());
                    params.put("imageCode", imageBase64);

                    // Checked again because the details arrive asynchronously, and the app may
                    // have left the foreground in the meantime.
                    boolean isTopRunningTask = LTrackerUtils.isTopRunningTask();
                    boolean isAppForground   = HeatMapRuntime.INSTANCE.isAppForground();
                    if(isTopRunningTask && isAppForground){
                        HttpRequest.instance.request(reportDataUrl, params, new IRequestListener() {
                            private transient IpChange $ipChange;

                            @Override
                            public void onResponse(int statusCode, String error, String data) {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "-1691844725")) {
                                    change.ipc$dispatch("-1691844725", new Object[]{this, statusCode, error, data});
                                    return;
                                }
                                // imageBase64 is remembered only when the reply says to continue,
                                // so a rejected image is sent again if the screen stays the same.
                                if(handleReportResponse(statusCode, data)){
                                    lastImageBase64 = imageBase64;
                                }
                            }
                        });
                    }else{
                        SpmLogCator.warn( logTag,"observe screenshot isTopRunningTask false");
                    }

                }
            }
        });
    }

    /**
     * App进入后台
     */
    @Override
    public void onAppBackground() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1795773613")) {
            change.ipc$dispatch("-1795773613", new Object[]{this});
            return;
        }
        // Pauses screenshots while no activity is started. onAppForeground undoes this, and both
        // are driven by HeatMapRuntime's started-activity count.
        ImageRecorder.instance().setSuspend(true);
    }

    /**
     * App进入前台
     */
    @Override
    public void onAppForeground() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1167613154")) {
            change.ipc$dispatch("-1167613154", new Object[]{this});
            return;
        }
        ImageRecorder.instance().setSuspend(false);
    }

    /**
     * 分析第一步联机请求返回数据
     *
     * @param statusCode 状态码 200 表示正常，否则异常
     * @param data 数据，0 : 正常
     * @return 返回状态是否允许继续进行热力图
     */
    private boolean isConnectionOk(int statusCode, String data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1971385937")) {
            return ((Boolean) change.ipc$dispatch("-1971385937", new Object[]{this, Integer.valueOf(statusCode), data})).booleanValue();
        }
        // Example: a 200 reply with body {"data":"0"} gives true, while {"data":"1"}, {"data":"2"}
        // or any non-200 status gives false.
        boolean status = false;
        if(statusCode == 200){
            JSONObject object = JSON.parseObject(data);
            String action = object.getString("data");
            status = statusZero.equals(action); // 为零则正常执行
        }
        return status;
    }

    /**
     * 报告结果处理
     *
     * @param statusCode 状态码
     * @param data 返回数据
     * @return 上报是否成功
     */
    private boolean handleReportResponse(int statusCode, String data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-922363628")) {
            return ((Boolean) change.ipc$dispatch("-922363628", new Object[]{this, Integer.valueOf(statusCode), data})).booleanValue();
        }
        boolean nextConnection = false;
        if(statusCode == 200){
            JSONObject object = JSON.parseObject(data);
            String action = object.getString("data");
            // String.valueOf turns a missing data field into the text "null", which matches no
            // case. failCount is then left unchanged and false is returned.
            switch (String.valueOf(action)){
                case statusZero:
                    failCount = 0;
                    nextConnection = true;
                    break;
                case statusOne:
                    // Example: with failCount at 4, a "1" reply or a non-200 status raises it to
                    // 5, and the check below stops the session. A "2" reply jumps straight to 5
                    // and stops at once.
                    failCount++;
                    break;
                case statusTwo:
                    failCount = maxFailCount;
                    break;
            }
        } else {
            failCount++;
        }

        // stop also resets failCount to 0, so a later start begins with a clean count.
        if(failCount >= maxFailCount){
            stop();
        }
        return nextConnection;
    }

    /**
     * @return 页面spm信息查询脚本
     */
    public String getPageSpmJs() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1495476531")) {
            return (String) change.ipc$dispatch("-1495476531", new Object[]{this});
        }
        return pageSpmJs;
    }

    /**
     * @return 扩展列表
     */
    public JSONArray getExpandList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2043517623")) {
            return (JSONArray) change.ipc$dispatch("-2043517623", new Object[]{this});
        }
        // A missing expand list is replaced by an empty one that is kept, so callers never receive
        // null.
        if(null == expandList){
            expandList = new JSONArray();
        }
        return expandList;
    }

    public String getWebJsUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1579745797")) {
            return (String) change.ipc$dispatch("1579745797", new Object[]{this});
        }
        return webJsUrl;
    }

    public String getWeexJsUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1110526312")) {
            return (String) change.ipc$dispatch("1110526312", new Object[]{this});
        }
        return weexJsUrl;
    }

    public String getBizCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "402198947")) {
            return (String) change.ipc$dispatch("402198947", new Object[]{this});
        }
        return bizCode;
    }

    /**
     * 添加网页对象
     * @param location 网页对象
     */
    public void addWebLocation(WebLocation location) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1635029110")) {
            change.ipc$dispatch("-1635029110", new Object[]{this, location});
            return;
        }
        if(null != location){
            // A later location with the same id replaces the earlier one.
            webLocations.put(location.getId(), location);
        }
    }

    /**
     * 获取网页对象
     * @param id 网页对象id
     * @return 网页对象
     */
    public WebLocation getWebLocation(String id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "606142691")) {
            return (WebLocation) change.ipc$dispatch("606142691", new Object[]{this, id});
        }
        return webLocations.get(id);
    }

    /**
     * 移除网页对象
     * @param id 网页对象id
     */
    public void removeWebLocation(String id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2089052024")) {
            change.ipc$dispatch("-2089052024", new Object[]{this, id});
            return;
        }
        webLocations.remove(id);
    }

    @Override
    public void screenshotError(int state) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1248609598")) {
            change.ipc$dispatch("-1248609598", new Object[]{this, Integer.valueOf(state)});
        }
    }

    /**
     * 热力图监听器
     */
    interface HeatMapInnerListener {

        /**
         * 热力图运行成功调用
         */
        void onSuccess();

        /**
         * 热力图运行失败调用
         */
        void onFail();

    }
}
