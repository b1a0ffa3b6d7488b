/*
 * Connects Weex performance monitoring to an APM adapter from APMAdapterFactoryProxy and to the
 * page back-calculation hook from PageManagerProxy. onStart must run first with a non-empty id.
 * Until it gets a non-null adapter, the event, stage, property, stats, biz and visibility
 * forwarders do nothing. Separately, pageApmOnStage, pageApmAddProperty and pageApmAddBiz buffer
 * data for each instance in an LRU cache of WeexAPMReporter objects keyed by an int instance id.
 * When the page asks for a first-screen back-calculation, the calculator installed by
 * registerApmCallback pushes first-screen stages and the buffered data into the page and returns
 * the end time and coverage.
 */
package com.taobao.android.weex_ability.apm;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import com.ali.alihadeviceevaluator.AliHAHardware;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex_ability.utils.WXUriUtil;
import com.taobao.android.weex_framework.performance.IWMApmMonitorAdapter;
import com.taobao.android.weex_framework.performance.IWeexApmCalculateListener;
import com.taobao.android.weex_framework.util.MUSLog;
import com.taobao.android.weex_framework.util.WeexConfigUtil;
import com.taobao.monitor.performance.APMAdapterFactoryProxy;
import com.taobao.monitor.performance.IWXApmAdapter;
import com.taobao.monitor.procedure.BackCalculateResult;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.PageManagerProxy;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WeexAPMAdapter implements IWMApmMonitorAdapter {

    /**
     * Holds the String id from a successful onStart; the reporter cache is keyed by the int ids
     * passed to the pageApm methods and registerApmCallback instead.
     */
    public String instanceId;
    /**
     * Holds the buffer for each instance, keyed by int id, with room for at most 50 reporters;
     * adding a 51st drops the least recently used one together with its buffered data.
     */
    private LruCache<Integer, WeexAPMReporter> mApmPerformanceInfoReporter = new LruCache<Integer, WeexAPMReporter>(50);

    /**
     * Null until onStart gets an adapter from the factory; every forwarding method checks it and
     * returns quietly while it is null.
     */
    private IWXApmAdapter mAliHaAdapter;
    /**
     * Becomes true only after a full start, so later onStart calls are ignored; it stays false
     * when the factory returns null, which lets onStart be tried again.
     */
    private boolean mHasStarted;
    /**
     * Static and shared by all instances: cleared after the first Throwable from AliHAHardware, so
     * later lookups skip that call.
     */
    private static boolean sAliHaClassFound = true;

    /**
     * Last raw level read, with -1 meaning unavailable; every getDeviceLevel call overwrites it.
     */
    private static int sDeviceLevel = -2;

    /**
     * Reported as wxRemoteQking only on Android R (API 30) and above; older versions report
     * "other" whatever this flag holds.
     */
    public static boolean sUseRemoteQking;

    @Override
    public void onStart(String instanceId) {
        if (TextUtils.isEmpty(instanceId) || mHasStarted) {
            return;
        }
        this.instanceId = instanceId;
        // The factory may return null, in which case nothing is started and every forwarder stays
        // a no-op.
        mAliHaAdapter = APMAdapterFactoryProxy.instance().createApmAdapter();
        if (mAliHaAdapter == null) {
            return;
        }
        mAliHaAdapter.onStart(instanceId);
        // Both properties are added only after the adapter is set, because addProperty drops
        // everything while mAliHaAdapter is null.
        recordDeviceLevel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            addProperty("wxRemoteQking", String.valueOf(sUseRemoteQking));
        } else {
            addProperty("wxRemoteQking", "other");
        }
        mHasStarted = true;
    }

    @Override
    public void onEnd() {
        if (mAliHaAdapter == null) {
            return;
        }
        mAliHaAdapter.onEnd();
    }

    @Override
    public void onEvent(String name, Object value) {
        if (mAliHaAdapter == null) {
            return;
        }
        mAliHaAdapter.onEvent(name, value);
    }

    @Override
    public void onStage(String name, long time) {
        if (mAliHaAdapter == null) {
            return;
        }
        mAliHaAdapter.onStage(name, time);
    }

    @Override
    public void addProperty(String key, Object value) {
        if (mAliHaAdapter == null) {
            return;
        }
        mAliHaAdapter.addProperty(key, value);
    }

    @Override
    public void addStats(String key, double value) {
        if (mAliHaAdapter == null) {
            return;
        }
        mAliHaAdapter.addStatistic(key, value);
    }

    @Override
    public void onAppear() {
        if (mAliHaAdapter == null) {
            return;
        }
        // Appearance maps to the adapter's no-argument onStart, not to onStart(instanceId), so it
        // can run after the first start.
        mAliHaAdapter.onStart();
    }

    @Override
    public void onDisappear() {
        if (mAliHaAdapter == null) {
            return;
        }
        // Disappearance maps to the adapter's onStop; onEnd is the separate call that finishes the
        // procedure.
        mAliHaAdapter.onStop();
    }

    @Override
    public String parseReportUrl(String url) {
        // Falls back to a fixed marker so the reported name is never empty: any url that the util
        // reduces to null or "" yields "emptyParseUrl".
        String realNameFromNameOrUrl = WXUriUtil.getRealNameFromNameOrUrl(url, false);
        if (TextUtils.isEmpty(realNameFromNameOrUrl)) {
            realNameFromNameOrUrl = "emptyParseUrl";
        }
        return realNameFromNameOrUrl;
    }

    @Override
    public void addBiz(String bizId, Map<String, Object> properties) {
        if (mAliHaAdapter == null) {
            return;
        }
        mAliHaAdapter.addBiz(bizId, properties);
    }

    @Override
    public void onSubProcedureEvent(String procedure, String event) {
    }

    @Override
    public void onSubProcedureStage(String procedure, String stage) {
    }

    @Override
    public void setSubProcedureProperties(String procedure, String key, Object value) {
    }

    @Override
    public void setSubProcedureStats(String procedure, String key, double value) {
    }

    @Override
    public String toProcedureString() {
        // Returns an empty string before a successful onStart rather than null.
        if (mAliHaAdapter == null) {
            return "";
        }
        return mAliHaAdapter.toProcedureString();
    }


    /**
     * Installs a first-screen back-calculator on root's page group. It then records the current
     * uptime as stage wxAttachWindowIntervalOpt in this instance's buffer, so a later calculation
     * pushes that stage into the page.
     */
    @Override
    public void registerApmCallback(final int instanceId, View root, final IWeexApmCalculateListener iApmCalculateListener) {
        PageManagerProxy.PROXY.getPageGroup(root).setFspBackCalculator(root, new IPage.IFspBackCalculator() {
            @Override
            public BackCalculateResult doBackCalculate(IPage page) {
                // Any Throwable is logged and becomes a null result, so a failure during the
                // calculation does not reach the page monitor that invoked it.
                try {
                    return getBackCalculateResult(instanceId, iApmCalculateListener, page);
                } catch (Throwable throwable) {
                    MUSLog.e("WeexAPMAdapter report error", throwable);
                    return null;
                }
            }
        });
        pageApmOnStage(instanceId, "wxAttachWindowIntervalOpt", SystemClock.uptimeMillis());
    }

    /**
     * Fetches first-screen info from the listener only while none is cached in the reporter, and
     * caches what it gets. It returns null when there is still no info. Otherwise it pushes
     * numeric first-screen entries, timeline entries and the buffered stages, properties and biz
     * data to the page, then returns the end time and coverage.
     */
    private BackCalculateResult getBackCalculateResult(int instanceId, IWeexApmCalculateListener iApmCalculateListener, IPage page) {
        // The field is not final, so a null cache is rebuilt here, as in every pageApm method.
        if (mApmPerformanceInfoReporter == null) {
            mApmPerformanceInfoReporter = new LruCache<Integer, WeexAPMReporter>(50);
        }
        WeexAPMReporter reporter = mApmPerformanceInfoReporter.get(instanceId);
        if (null == reporter) {
            reporter = new WeexAPMReporter();
            mApmPerformanceInfoReporter.put(instanceId, reporter);
        }
        reporter = mApmPerformanceInfoReporter.get(instanceId);
        HashMap<String, String> weexFirstScreenInfo = null;
        if (reporter != null) {
            weexFirstScreenInfo = reporter.getFirstScreenInfo();
        }

        // A null answer from the listener is stored as well, which leaves the cache empty, so the
        // next calculation asks the listener again.
        if (weexFirstScreenInfo == null) {
            weexFirstScreenInfo = iApmCalculateListener.getWeexFirstScreenInfo();
            if (reporter != null) {
                reporter.setFirstScreenInfo(weexFirstScreenInfo);
            }
        }

        if (weexFirstScreenInfo == null) {
            return null;
        }

        // Only the exact config string "false" selects raster_end_time_interval_opt; any other
        // value, including a missing one, selects end_time_interval_opt.
        String rasterEndTime = weexFirstScreenInfo.get("false".equals(WeexConfigUtil.getRawStringByKey("enable_apm_align_native_algorithm")) ? "raster_end_time_interval_opt" : "end_time_interval_opt");
        // Stays -1 when the chosen field is absent, empty or not a whole number.
        long lRasterEndTime = -1l;
        if (!TextUtils.isEmpty(rasterEndTime)) {
            try {
                lRasterEndTime = Long.parseLong(rasterEndTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        String areaCoverage = weexFirstScreenInfo.get("area_coverage");
        // Coverage arrives as an integer percentage and is turned into a fraction, e.g. "85" gives
        // 0.85; empty or non-integer text leaves 0.
        float weexCoverage = 0f;
        if (!TextUtils.isEmpty(areaCoverage)) {
            try {
                weexCoverage = Long.parseLong(areaCoverage) / 100f;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        BackCalculateResult result = new BackCalculateResult(lRasterEndTime, weexCoverage);


        Set<Map.Entry<String, String>> perItems = weexFirstScreenInfo.entrySet();
        // Every entry is forwarded as a stage: "timeline" is parsed as JSON, and every other key
        // is read as a positive integer.
        for (Map.Entry<String, String> item : perItems) {

            // Each timeline member must be an object whose timestamp is held as a BigDecimal; the
            // value is truncated to long, e.g. 1200.7 under key render becomes stage wxUnirender
            // at 1200.
            if ("timeline".equals(item.getKey())) {
                String uniAppPerformanceInfos = weexFirstScreenInfo.get("timeline");
                if (!TextUtils.isEmpty(uniAppPerformanceInfos)) {
                    try {
                        if (!TextUtils.isEmpty(uniAppPerformanceInfos)) {
                            JSONObject uniAppPerformanceInfoJson = JSON.parseObject(uniAppPerformanceInfos);
                            if (uniAppPerformanceInfoJson != null) {
                                Set<Map.Entry<String, Object>> uniAppPerInfos = uniAppPerformanceInfoJson.entrySet();
                                for (Map.Entry<String, Object> uniAppItem : uniAppPerInfos) {
                                    Object perInfoObject = uniAppItem.getValue();
                                    if (perInfoObject instanceof JSONObject) {
                                        Object timeStamp = ((JSONObject) perInfoObject).get("timestamp");
                                        if (timeStamp instanceof BigDecimal) {
                                            long perValue = ((BigDecimal) timeStamp).longValue();
                                            page.getPageDataSetter().onStage("wxUni" + uniAppItem.getKey(), perValue);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // A malformed timeline is printed and skipped; the other entries and the
                        // result are unaffected.
                        e.printStackTrace();
                    }
                }

            } else {
                String stage = item.getValue();
                if (!TextUtils.isEmpty(stage)) {
                    long perValue = -1;
                    try {
                        perValue = Long.parseLong(stage);
                    } catch (NumberFormatException e) {
                        // non-numeric values are skipped
                    }
                    // Zero, negative and non-numeric values are all dropped, because a failed
                    // parse leaves -1.
                    if (perValue > 0) {
                        // The two end-time keys get renamed stages, and every other key keeps its
                        // own name, e.g. "area_coverage"="85" also becomes stage area_coverage at
                        // 85.
                        if ("end_time_interval_opt".equals(item.getKey())) {
                            page.getPageDataSetter().onStage("wxEndTimeIntervalOpt", perValue);
                        } else if ("raster_end_time_interval_opt".equals(item.getKey())) {
                            page.getPageDataSetter().onStage("wxRasterEndTimeIntervalOpt", perValue);
                        } else {
                            page.getPageDataSetter().onStage(item.getKey(), perValue);
                        }
                    }
                }
            }

        }

        // Buffered data is applied after the first-screen entries, so a buffered stage with the
        // same key is set on the page last.
        reporter = mApmPerformanceInfoReporter.get(instanceId);
        if (reporter != null) {
            Set<Map.Entry<String, Long>> performanceInfo = reporter.getPerformanceInfo().entrySet();
            for (Map.Entry<String, Long> per : performanceInfo) {
                // Unlike the first-screen entries, buffered stages are pushed with no positivity
                // check.
                page.getPageDataSetter().onStage(per.getKey(), per.getValue());
            }

            Set<Map.Entry<String, String>> propertyInfo = reporter.getPropertyInfo().entrySet();
            for (Map.Entry<String, String> property : propertyInfo) {
                page.getPageDataSetter().addProperty(property.getKey(), property.getValue());
            }

            Set<Map.Entry<String, JSONObject>> bizInfo = reporter.getBizInfo().entrySet();
            for (Map.Entry<String, JSONObject> biz : bizInfo) {
                page.getPageDataSetter().addBiz(biz.getKey(), biz.getValue());
            }
        }
        // Returned even when the end time is -1 or the coverage is 0.
        return result;
    }

    @Override
    public void pageApmOnStage(int instanceId, String key, long aValue) {

        if (mApmPerformanceInfoReporter == null) {
            mApmPerformanceInfoReporter = new LruCache<Integer, WeexAPMReporter>(50);
        }
        // Creates the instance's reporter on first use; a repeated key overwrites the earlier
        // time.
        WeexAPMReporter reporter = mApmPerformanceInfoReporter.get(instanceId);
        if (null == reporter) {
            reporter = new WeexAPMReporter();
            mApmPerformanceInfoReporter.put(instanceId, reporter);
        }
        reporter.getPerformanceInfo().put(key, aValue);
    }

    @Override
    public void pageApmAddProperty(int instanceId, String key, String aValue) {
        if (mApmPerformanceInfoReporter == null) {
            mApmPerformanceInfoReporter = new LruCache<Integer, WeexAPMReporter>(50);
        }
        WeexAPMReporter reporter = mApmPerformanceInfoReporter.get(instanceId);
        if (null == reporter) {
            reporter = new WeexAPMReporter();
            mApmPerformanceInfoReporter.put(instanceId, reporter);
        }
        // The reporter map is a ConcurrentHashMap, so a null key or value throws
        // NullPointerException.
        reporter.getPropertyInfo().put(key, aValue);
    }

    @Override
    public void pageApmAddBiz(int instanceId, String key, JSONObject jsonObject) {
        if (mApmPerformanceInfoReporter == null) {
            mApmPerformanceInfoReporter = new LruCache<Integer, WeexAPMReporter>(50);
        }
        WeexAPMReporter reporter = mApmPerformanceInfoReporter.get(instanceId);
        if (null == reporter) {
            reporter = new WeexAPMReporter();
            mApmPerformanceInfoReporter.put(instanceId, reporter);
        }
        // Merges into an existing entry: incoming keys overwrite matching ones and the others are
        // kept, e.g. {a:1} plus {a:2,b:3} gives {a:2,b:3}. With no existing entry, the given
        // object itself is stored, so later merges change that caller-supplied object.
        if (reporter.getBizInfo().get(key) != null) {
            reporter.getBizInfo().get(key).putAll(jsonObject);
        } else {
            reporter.getBizInfo().put(key, jsonObject);
        }

    }

    private void recordDeviceLevel() {
        // Runs only from onStart, after the adapter is set, so the property is not dropped.
        int deviceLevel = getDeviceLevel();
        addProperty("wxDeviceLevel", deviceLevel);
    }

    // AliHA device level shifted by one; 0 when the level is unavailable
    public static int getDeviceLevel() {

        // Once a lookup has thrown, AliHAHardware is not called again for the lifetime of the
        // class, and the result is 0 from then on.
        if (sAliHaClassFound) {
            try {
                AliHAHardware.OutlineInfo outlineInfo = AliHAHardware.getInstance().getOutlineInfo();
                // A null OutlineInfo counts as unavailable but, unlike a throw, does not disable
                // later lookups.
                sDeviceLevel = outlineInfo == null ? -1 : outlineInfo.deviceLevel;
            } catch (Throwable t) {
                sAliHaClassFound = false;
                sDeviceLevel = -1;
            }
        } else {
            sDeviceLevel = -1;
        }

        return sDeviceLevel + 1;
    }

}
