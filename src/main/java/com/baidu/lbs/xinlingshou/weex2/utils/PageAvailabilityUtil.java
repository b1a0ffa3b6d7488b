/*
 * Measures whether a container page was usable by the time the user left it, and reports that at
 * most once per appearance. pageAppear stamps the start time and creates a fresh
 * WeexWhiteScreenUtil, and initWeexInstance binds that helper to the Weex instance. pageDisappear
 * stamps the end time; for stays of at least 3000 ms it walks the view tree looking for visible
 * native loading or error views. It then merges business monitor tags, white-screen state and APM
 * figures, and sends the result either straight to APFAnswers when there is no instance, or
 * through the white-screen helper. The finished flag keeps a later pageDisappear from reporting
 * again until the next pageAppear.
 */
package com.baidu.lbs.xinlingshou.weex2.utils;

import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.weex2.config.WeexWhiteScreenUtil;
import com.baidu.lbs.xinlingshou.weex2.config.apm.WMAPMAdapter;
import com.baidu.lbs.xinlingshou.weex2.config.whitescreen.WhiteScreenProcedureUtil;
import com.baidu.lbs.xinlingshou.weex2.core.ui.WeexContainerFragment;
import com.taobao.android.weex.WeexInstance;
import com.taobao.android.weex.ext.WeexApmExtendImpl;
import com.taobao.android.weex.ext.WeexInstanceUnicornExt;
import com.taobao.android.weex.ext.WeexUnicornExtendImpl;
import com.taobao.android.weex.instance.WeexDOMInstance;
import com.taobao.android.weex_ability.apm.WeexAPMReporter;
import com.taobao.android.weex_framework.performance.WMInstanceApm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

/**
 * 页面可用性数据监控
 */
public class PageAvailabilityUtil {
    /**
     * When AndroidInstantRuntime.support accepts this field and a method's key, that method
     * forwards its arguments to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Created anew by each pageAppear and null until then, so the instance binding and the
     * white-screen reports are skipped if pageAppear was never called.
     */
    private WeexWhiteScreenUtil whiteScreenUtil;
    /**
     * Both stamps are wall-clock milliseconds; 0 means not yet recorded, which
     * isPageStayLongEnough treats as too short.
     */
    private long pageAppearTime = 0L;
    private long pageDisappearTime = 0L;
    /**
     * Set only when a report is attempted, so a stay under 3000 ms leaves it false and a later
     * pageDisappear can still report.
     */
    private boolean finished = false;

    /**
     * These values match the literals that checkErrorOrLoadingView writes into errorReason.
     */
    public static final String NA_LOADING = "naLoading";
    public static final String NA_ERROR = "naErrorView";

    /**
     * Static and shared by all instances, so setDefaultNaViewName in any instance changes what
     * every later getPageViewName parses.
     */
    public static String defValue = "{\"loading\":[\"com.baidu.lbs.xinlingshou.widget.LoadingView\","
            + "\"\"],\"error\":[\"com.baidu.lbs.xinlingshou.widget.errorview.ErrorView\"]}";

    /**
     * Hold fully qualified class names compared with View.getClass().getName(); reloaded from
     * defValue on each pageDisappear that gets past the finished check.
     */
    JSONArray loadingViewName = new JSONArray();
    JSONArray errorViewName = new JSONArray();

    /**
     * Tag key read from the Weex instance when reporting; the map stored under it may hold entries
     * named by the three constants below.
     */
    public static final String CUSTOM_MONITOR = "weexCommonMonitorData";
    public static final String CUSTOM_MONITOR_TAG = "TAG";
    public static final String CUSTOM_MONITOR_FIELDS = "FIELDS";
    public static final String CUSTOM_MONITOR_EXTRA = "EXTRA";

    /**
     * 页面出现时调用，记录页面出现时间
     *
     * @param containerName 容器名
     * @param pageName      页面名
     */

    public void pageAppear(String containerName, String pageName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "221215101")) {
            change.ipc$dispatch("221215101", new Object[]{this, containerName,
                    pageName});
            return;
        }

        // pageDisappearTime is not reset here; the next pageDisappear overwrites it before the
        // duration check.
        whiteScreenUtil = new WeexWhiteScreenUtil(containerName, pageName);
        pageAppearTime = System.currentTimeMillis();
        finished = false;
    }

    /**
     * 设置默认的naLoading、naErrorView  className
     *
     * @param naViewName naLoading、naErrorView className
     */
    public void setDefaultNaViewName(String naViewName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-576046667")) {
            change.ipc$dispatch("-576046667", new Object[]{this, naViewName});
            return;
        }

        // Takes effect only at the next getPageViewName; arrays already loaded stay as they are.
        defValue = naViewName;
    }

    /**
     * 获取配置中的naLoading、naErrorView className
     */
    public void getPageViewName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "899842152")) {
            change.ipc$dispatch("899842152", new Object[]{this});
            return;
        }

        // On a parse failure the catch leaves both arrays as they were before the call.
        try {
            JSONObject viewName = JSONObject.parseObject(defValue);
            loadingViewName = viewName.getJSONArray("loading");
            errorViewName = viewName.getJSONArray("error");
        } catch (Exception e) {
        }
    }

    /**
     * 绑定 weexInstance 并初始化白屏检测
     *
     * @param instance weexInstance
     */
    public void initWeexInstance(WeexInstance instance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1096094299")) {
            change.ipc$dispatch("-1096094299", new Object[]{this, instance});
            return;
        }

        if (whiteScreenUtil != null) {
            whiteScreenUtil.setInstance(instance);
            // The static init is keyed by instance id, separate from the per-object binding on the
            // line before.
            WeexWhiteScreenUtil.init(instance.getInstanceId());
        }
    }

    /**
     * 页面退出/切出
     */

    public void pageDisappear(WeexContainerFragment container) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1544975098")) {
            change.ipc$dispatch("-1544975098", new Object[]{this, container});
            return;
        }

        if (finished) {
            return;
        }

        // Names are reloaded right before the scan so a recent setDefaultNaViewName is seen.
        getPageViewName();
        pageDisappearTime = System.currentTimeMillis();

        //页面停留时长>=3S时才上报数据
        if (!isPageStayLongEnough()) {
            return;
        }

        // Set before reporting, so even an early return or a swallowed exception inside the report
        // still counts as done.
        finished = true;
        reportPageAvailability(container);
    }

    private void reportPageAvailability(WeexContainerFragment container) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2143443064")) {
            change.ipc$dispatch("2143443064", new Object[]{this, container});
            return;
        }

        if (container == null) {
            return;
        }

        // Any exception in the report path is swallowed here, so a failed report never reaches the
        // caller.
        try {
            WeexInstance instance = container.getInstance();
            // Starts from the activity's content view and switches to the fragment's own view when
            // it has one, so the scan is limited to this container where possible.
            View rootView = container.getActivity().findViewById(android.R.id
                    .content);
            if (container.getView() != null) {
                rootView = container.getView();
            }

            // One-element out-parameter; doTraverse writes the reason into slot 0.
            String[] errorReason = new String[1];
            doTraverse(rootView, errorReason);
            HashMap<String, String> unableReason = new HashMap<>();
            if (!TextUtils.isEmpty(errorReason[0])) {
                unableReason.put("unableReason", errorReason[0]);
            }
            HashMap reportInfo = new HashMap();

            //页面停留时长
            reportInfo.put("reportDuration", getReportDuring());

            // 没有 WeexInstance 时直接上报页面可用性
            if (instance == null) {
                HashMap<String, Number> measureResult = new HashMap<>();
                // result is -1 when the scan found nothing and 0 when a native view was visible;
                // for example, a visible ErrorView gives unableReason "naErrorView" and result 0.
                measureResult.put("result", unableReason.isEmpty() ? -1 : 0);
                APFAnswers.getDefaultInstance().logCustom("unicorn_page_availability",
                        measureResult, unableReason, reportInfo, "retail", APFAnswersLogLevel.Info);
                return;
            }

            //业务埋点
            Object customMonitorData = instance.getTag(CUSTOM_MONITOR);
            // FIELDS and EXTRA go into reportInfo, with EXTRA applied second so it wins on a
            // shared key; TAG goes into unableReason and can replace the reason found by the view
            // scan.
            if (customMonitorData instanceof HashMap) {
                if (((HashMap) customMonitorData).containsKey(CUSTOM_MONITOR_FIELDS)) {
                    Object fields = ((HashMap) customMonitorData).get(CUSTOM_MONITOR_FIELDS);
                    if (fields instanceof HashMap) {
                        reportInfo.putAll((Map) fields);
                    }
                }
                if (((HashMap) customMonitorData).containsKey(CUSTOM_MONITOR_EXTRA)) {
                    Object extra = ((HashMap) customMonitorData).get(CUSTOM_MONITOR_EXTRA);
                    if (extra instanceof HashMap) {
                        reportInfo.putAll((Map) extra);
                    }
                }
                if (((HashMap) customMonitorData).containsKey(CUSTOM_MONITOR_TAG)) {
                    Object tag = ((HashMap) customMonitorData).get(CUSTOM_MONITOR_TAG);
                    if (tag instanceof HashMap) {
                        unableReason.putAll((Map) tag);
                    }
                }
            }

            //白屏自定义逻辑
            Object whiteUnicornData = instance.getTag("unicorn_white_screen_state");
            // The white-screen state is used only when neither the scan nor the TAG entry supplied
            // an unableReason, and bizTag is copied only together with that state.
            if (whiteUnicornData instanceof JSONObject) {
                if (((JSONObject) whiteUnicornData).containsKey("state") && !unableReason.containsKey
                        ("unableReason")) {
                    unableReason.put("unableReason", ((JSONObject) whiteUnicornData).getString("state"));
                    if (((JSONObject) whiteUnicornData).containsKey("bizTag")) {
                        unableReason.put("bizTag", ((JSONObject) whiteUnicornData).getString("bizTag"));
                    }
                }
            }

            if (instance instanceof WeexDOMInstance) {
                WeexInstanceUnicornExt unicornExt = ((WeexDOMInstance) instance).getExtend
                        (WeexInstanceUnicornExt.class);
                WeexApmExtendImpl weexApmExtend = ((WeexDOMInstance) instance).getExtend
                        (WeexApmExtendImpl.class);
                // Without both extensions nothing is sent for a DOM instance; an instance that is
                // not a WeexDOMInstance also sends nothing after this point.
                if (unicornExt == null || weexApmExtend == null) {
                    return;
                }
                if (unicornExt instanceof WeexUnicornExtendImpl) {
                    ((WeexUnicornExtendImpl) unicornExt).reportScreenInfo(weexApmExtend,
                            ((WeexDOMInstance) instance).getBundleUrl());

                    //unicorn上报apm性能数据
                    HashMap<String, Object> apmPerformanceInfo = PageAvailabilityUtil
                            .getUnicornApmReportInfo(instance);
                    // APM figures are merged after the business fields, so they override them on a
                    // shared key.
                    if (apmPerformanceInfo != null && !apmPerformanceInfo.isEmpty()) {
                        reportInfo.putAll(apmPerformanceInfo);
                    }

                    // These two keys are dropped after all merges, whichever source added them.
                    reportInfo.remove("wxBundleUrl");
                    reportInfo.remove("wxBizID");
                    reportToUnicorn(container.getInstance(), reportInfo, unableReason);
                }
            }
        } catch (Exception e) {
        }

    }

    private void reportToUnicorn(WeexInstance instance, HashMap<String, Object> reportInfo,
                                 HashMap<String, String> unableReason) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1109608715")) {
            change.ipc$dispatch("1109608715", new Object[]{this, instance, reportInfo,
                    unableReason});
            return;
        }


        if (instance == null) {
            return;
        }

        // Runs before the whiteScreenUtil check, so screen info is processed even when pageAppear
        // never created a helper.
        WhiteScreenProcedureUtil.runReportScreenInfo(instance);
        int instanceId = instance.getInstanceId();
        if (whiteScreenUtil != null) {
            //白屏上报
            whiteScreenUtil.reportUnicornWhiteScreen(instanceId);
            whiteScreenUtil.reportUnicornPageAvailability(instanceId, reportInfo, unableReason);
            // The helper is released right after its two reports; the unregister below is keyed
            // only by id and runs even when there is no helper.
            whiteScreenUtil.release();
        }

        WeexWhiteScreenUtil.unregisterUnicornWhiteData(instanceId);
    }

    /**
     * 递归遍历View是否展示了loading、error页面
     *
     * @param childView 每次遍历的子view
     */

    public void doTraverse(View childView, String[] errorReason) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "101375805")) {
            change.ipc$dispatch("101375805", new Object[]{this, childView, errorReason});
            return;
        }

        // The scan is depth-first: a matching view is not descended into, but its siblings still
        // are, so with several visible matches the last one visited decides errorReason[0].
        if (errorReason == null) {
            return;
        }

        if (checkErrorOrLoadingView(childView, errorReason)) {
            return;
        }

        if (childView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) childView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                doTraverse(viewGroup.getChildAt(i), errorReason);
            }
        }

    }

    private boolean checkErrorOrLoadingView(View childView, String[] errorReason) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1949206937")) {
            return (boolean) change.ipc$dispatch("-1949206937", new Object[]{this, childView,
                    errorReason});
        }


        if (errorReason == null || errorReason.length < 1) {
            return false;
        }

        // Error names are checked first; because of the else-if, a listed error class that is not
        // visible returns false without the loading check.
        if (errorViewName.contains(childView.getClass().getName())) {
            if (childView.getVisibility() == View.VISIBLE) {
                errorReason[0] = "naErrorView";
                return true;
            }
        } else if (loadingViewName.contains(childView.getClass().getName())) {
            if (childView.getVisibility() == View.VISIBLE) {
                errorReason[0] = "naLoading";
                return true;
            }
        }

        return false;
    }

    /**
     * 判断页面停留时间是否 >= 3s
     */
    private boolean isPageStayLongEnough() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "852718251")) {
            return (boolean) change.ipc$dispatch("852718251", new Object[]{this});
        }

        // Example: appear at 10000 and disappear at 12999 gives 2999, which is too short; 13000
        // gives exactly 3000 and passes. A stamp still at 0 always fails.
        return pageAppearTime > 0 && pageDisappearTime > 0 && (pageDisappearTime -
                pageAppearTime) >= 3000;
    }

    /**
     * 获取unicorn apm性能参数
     *
     * @param instance WeexInstance
     * @return 性能数据
     */
    public static HashMap<String, Object> getUnicornApmReportInfo(WeexInstance instance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-395719360")) {
            return (HashMap) change.ipc$dispatch("-395719360", new Object[]{instance});
        }


        // This map is returned as is, and it stays empty when any step is missing or throws, so
        // callers can merge it without a null check.
        HashMap reportInfo = new HashMap();
        try {
            if (instance != null && instance instanceof WeexDOMInstance) {
                WMInstanceApm wxInstanceApm = ((WeexDOMInstance) instance).getAdapterMUSInstance().getWeexInstanceApm();
                if (wxInstanceApm != null && wxInstanceApm.getIWMApmMonitorAdapter() instanceof WMAPMAdapter) {
                    WMAPMAdapter apmAdapter = (WMAPMAdapter) wxInstanceApm.getIWMApmMonitorAdapter();
                    // The cache is found among fields declared by the adapter's direct superclass
                    // and matched by exact type LruCache.
                    Class parentObj = apmAdapter.getClass().getSuperclass();
                    if (parentObj != null) {
                        Field[] fields = parentObj.getDeclaredFields();
                        // 通过反射读取父类中 LruCache 类型的上报数据缓存
                        for (Field apmReportDataCacheField : fields) {
                            if (apmReportDataCacheField.getType() == LruCache.class) {
                                apmReportDataCacheField.setAccessible(true);
                                LruCache reportDataCache =
                                        (LruCache) apmReportDataCacheField.get(apmAdapter);
                                if (reportDataCache != null) {
                                    // The cache is keyed by instance id; if several LruCache
                                    // fields exist, each is looked up and later ones add to or
                                    // overwrite earlier keys.
                                    WeexAPMReporter apmReporter = (WeexAPMReporter)
                                            reportDataCache.get(instance.getInstanceId());
                                    if (apmReporter != null) {
                                        ConcurrentHashMap<String, Long> performanceMap =
                                                apmReporter.getPerformanceInfo();
                                        if (performanceMap != null) {
                                            reportInfo.putAll(performanceMap);
                                        }

                                        // Property strings are merged after performance longs, so
                                        // a property wins on a shared key and the map mixes Long
                                        // and String values.
                                        ConcurrentHashMap<String, String> propertyMap =
                                                apmReporter.getPropertyInfo();
                                        if (propertyMap != null) {
                                            reportInfo.putAll(propertyMap);
                                        }
                                        // Removed after both merges, whichever map supplied it.
                                        reportInfo.remove("lft_page_tracing");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return reportInfo;
    }

    public long getReportDuring() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2047411846")) {
            return (long) change.ipc$dispatch("2047411846", new Object[]{this});
        }


        // Plain difference of the two stamps; before any pageDisappear in the current appearance
        // it can be 0 or negative.
        return pageDisappearTime - pageAppearTime;
    }

}
