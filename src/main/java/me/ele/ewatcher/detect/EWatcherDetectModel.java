/*
 * Collects one detection run for a page: which page it is, when it became visible and analysis
 * began, and what each analyzer found. fetchPageInfo must run first, since pageCode drives every
 * config lookup in canDetect, canUiAnalysis, canScreenshotAnalysis, isHybridContainer and
 * isSimplePage. Analyzers then record outcomes through the chaining add methods and
 * putComboResult. isWhitePage reads the combo outcomes, and report or reportDebugInfo hands the
 * whole model to MonitorUtil.
 */
package me.ele.ewatcher.detect;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.ele.ewatcher.analyzer.custom.CustomAnalyzer;
import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.monitor.MonitorUtil;
import me.ele.ewatcher.provider.IEWatcherPage;

import p.r.o.x.y.PrivacyApi;

public class EWatcherDetectModel {

    private static final String TAG = EWatcherDetectModel.class.getSimpleName();

    public static final String ERROR_ANALYZER = "errorAnalyzer";
    public static final String COUNT_ANALYZER = "countAnalyzer";
    public static final String LOADING_ANALYZER = "loadingAnalyzer";
    public static final String SCREENSHOT_ANALYZER = "screenshotAnalyzer";
    public static final String KEY_ELEMENT_ANALYZER = "keyElementAnalyzer";
    public static final String CUSTOM_ANALYZER = "customAnalyzer";

    /**
     * Analyzer outcome codes; HIT is the value isWhitePage looks for in resultsCombo.
     */
    public static final int ANALYZER_RESULT_HIT = 0;
    public static final int ANALYZER_RESULT_PASS = 1;
    public static final int ANALYZER_RESULT_UNQUALIFIED = -1;

    public String pageCode;

    public String pageType;

    public Map<String, Object> pageExtra;

    /**
     * 检测耗时总用时
     */
    public int totalTime;
    /**
     * 页面可见的开始时间
     */
    public long viewStartTime;
    /**
     * 分析任务开始的时间
     */
    public long analysisStartTime;

    public int blackRate;
    public String bizTag;
    public String screenshotUrl;
    public Map<String, String> customTagsForEWatcher;
    public CustomAnalyzer customAnalyzer;
    public Map<String, String> invalidKeyTags;
    public Set<String> validKeyTags;
    public boolean keyElementFail;

    public String experimentId;

    /**
     * 用于标记是否强制检测，默认false，使用配置检测规则
     */
    public boolean forceDetect;

    public long uiAnalysisStartTime;
    public long scAnalysisStartTime;

    /**
     * Outcome per combo key, filled by putComboResult; a single HIT among them marks the page
     * white.
     */
    public final Map<String, Integer> resultsCombo = new HashMap<>();

    /**
     * Per-analyzer outcome codes, costs and extra notes; a repeated key overwrites the earlier
     * entry.
     */
    public final Map<String, Integer> analysisResult = new HashMap<>(5);
    public final Map<String, Integer> analysisCost = new HashMap<>(5);
    public final Map<String, String> extraInfo = new HashMap<>(5);

    /**
     * 页面可视元素数目
     */
    public int visibleElementsCount;

    public void fetchPageInfo(Object page, String pageCode, String pageType, Map<String, Object> extra) {
        // Source priority: an explicit pageCode wins, then the IEWatcherPage callbacks, then
        // reflection, with the class simple name as the last resort. In this first branch
        // viewStartTime is left untouched even if the page implements IEWatcherPage.
        if (!TextUtils.isEmpty(pageCode)) {
            this.pageCode = pageCode;
            this.pageType = TextUtils.isEmpty(pageType) ? "native" : pageType;
            this.pageExtra = extra;
        } else if (page instanceof IEWatcherPage) {
            //回调接口埋点
            this.pageCode = ((IEWatcherPage) page).pageCodeForEWatcher();
            this.pageType = ((IEWatcherPage) page).pageTypeForEWatcher();
            this.pageExtra = ((IEWatcherPage) page).extraForEWatcher();
            // Only a positive visible time replaces viewStartTime, so a page reporting 0 keeps
            // whatever start time was already set.
            if (((IEWatcherPage) page).getVisibleTime() > 0) {
                viewStartTime = ((IEWatcherPage) page).getVisibleTime();
            }

            if (TextUtils.isEmpty(this.pageType)) {
                this.pageType = "unknown";
            }
        } else {
            //反射降级
            reflectPageInfo(page);
            // Reflection may be switched off or find nothing; the simple class name then keeps
            // pageCode non-empty for the config lookups.
            if (TextUtils.isEmpty(this.pageCode)) {
                this.pageCode = page.getClass().getSimpleName();
            }

            if (TextUtils.isEmpty(this.pageType)) {
                this.pageType = "native";
            }
        }

        if (page instanceof IEWatcherPage) {
            this.bizTag = ((IEWatcherPage) page).bizTagForEWatcher();
            this.customTagsForEWatcher = ((IEWatcherPage) page).customTagsForEWatcher();
        }

        this.experimentId = EWatcherContext.config().getExperimentId();
    }

    private void reflectPageInfo(final Object page) {

        // 未开启反射查找时跳过
        if (!EWatcherContext.config().isFindPageCodeReflect()) {
            return;
        }

        try {
            // getDeclaredMethod sees only methods declared on the page's own class, not inherited
            // ones. Each lookup has its own try, so a failure leaves that field unchanged and the
            // next lookup still runs.
            Method method = page.getClass().getDeclaredMethod("pageCodeForEWatcher");
            method.setAccessible(true);
            this.pageCode = (String) PrivacyApi.invoke(method, page);
        } catch (Exception e) {
        }

        try {
            Method method = page.getClass().getDeclaredMethod("pageTypeForEWatcher");
            method.setAccessible(true);
            this.pageType = (String) PrivacyApi.invoke(method, page);
        } catch (Exception e) {
        }

        try {
            Method method = page.getClass().getDeclaredMethod("extraForEWatcher");
            method.setAccessible(true);
            // A result that is not a JSONObject fails the cast and is swallowed like a missing
            // method.
            this.pageExtra = (JSONObject) PrivacyApi.invoke(method, page);
        } catch (Exception e) {
        }
    }

    public boolean isViewTimeEnough() {
        // Strictly greater: with viewStartTime 1000, analysisStartTime 2600 and an interval of
        // 1500, 1600 > 1500 passes, while an interval of 1600 fails.
        return (analysisStartTime - viewStartTime) > EWatcherContext.config().getDetectInterval();
    }

    public boolean canDetect() {
        // forceDetect bypasses all three checks; otherwise the page must be allowed by config,
        // visible long enough and enabled in its page config, checked in that order with
        // short-circuiting.
        return forceDetect ||
                (EWatcherContext.config().canDetect(pageCode) &&
                        isViewTimeEnough() &&
                        EWatcherContext.config().getPageConfigsModel(pageCode).enable());
    }

    public boolean canUiAnalysis() {
        // Hybrid containers are excluded from UI analysis, but screenshot analysis still applies
        // to them.
        return EWatcherContext.config().countAnalyzerEnable() && !isHybridContainer() && canDetect();
    }

    public boolean isHybridContainer() {
        return EWatcherContext.config().isHybridContainer(pageCode);
    }

    public boolean canScreenshotAnalysis() {
        return EWatcherContext.config().screenshotAnalyzerEnable() && canDetect();
    }

    public void putComboResult(String key, int result) {
        this.resultsCombo.put(key, result);
    }

    public boolean isWhitePage() {
        for (Map.Entry<String, Integer> entry : resultsCombo.entrySet()) {
            if (entry.getValue() == ANALYZER_RESULT_HIT) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前页面是否为简单页面
     */
    public boolean isSimplePage() {
        return EWatcherContext.config().isSimplePage(pageCode);
    }

    public EWatcherDetectModel addAnalysisResult(String key, int result) {
        this.analysisResult.put(key, result);
        return this;
    }

    public EWatcherDetectModel addCustomAnalysisResult(CustomAnalyzer customAnalyzer) {
        // The field is set even to null; only a non-null analyzer adds its result under
        // CUSTOM_ANALYZER and its message under customAnalyzerMsg.
        this.customAnalyzer = customAnalyzer;
        if (customAnalyzer != null) {
            addAnalysisResult(CUSTOM_ANALYZER, customAnalyzer.result);
            addExtraInfo("customAnalyzerMsg", customAnalyzer.customMsg);
        }
        return this;
    }

    public EWatcherDetectModel addAnalysisCost(String key, int cost) {
        this.analysisCost.put(key, cost);
        return this;
    }

    public EWatcherDetectModel addExtraInfo(String key, String info) {
        this.extraInfo.put(key, info);
        return this;
    }

    public void report() {
        MonitorUtil.getInstance().report(this);
    }

    public void reportDebugInfo() {
        MonitorUtil.getInstance().reportDebugInfo(this);
    }
}
