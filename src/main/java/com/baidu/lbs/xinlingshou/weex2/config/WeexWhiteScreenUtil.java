/*
 * Collects white-screen data for each Weex instance id in a map shared by all objects of this
 * class, and turns it into two custom log events through APFAnswers. The static methods manage the
 * map: init creates or empties an id's entry, registerUnicornWhiteData merges keys only into an
 * existing entry, and unregisterUnicornWhiteData drops it. If init has not run for an id, data
 * registered for it is lost. Each object holds a page name and URL for the reports, plus a
 * WeexInstance that only gates the availability report. Both reports treat an id as a white screen
 * when its entry has an isWhiteScreen key.
 */
package com.baidu.lbs.xinlingshou.weex2.config;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex.WeexInstance;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class WeexWhiteScreenUtil {
    private static transient IpChange $ipChange;
    public static final String TAG = "WeexWhiteScreenUtil";
    private WeexInstance instance;
    private String fullUrl;
    private String pageName;
    /**
     * Keyed by instance id; an entry exists from init until unregisterUnicornWhiteData, and the
     * keys read from it here are isWhiteScreen, errorMsg and extData.
     */
    private static HashMap<Integer, HashMap<String, Object>> pageDataMap = new HashMap();

    public WeexWhiteScreenUtil(String pageName, String fullUrl) {
        this.pageName = pageName;
        this.fullUrl = fullUrl;
    }

    public void setInstance(WeexInstance instance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "554148229")) {
            change.ipc$dispatch("554148229", new Object[]{this, instance});
        } else {
            this.instance = instance;
        }
    }

    /**
     * For a repeated id the existing map is cleared rather than replaced, so nothing from an
     * earlier load of the same id survives.
     */
    public static void init(int instanceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-272709465")) {
            change.ipc$dispatch("-272709465", new Object[]{instanceId});
        } else {
            HashMap<String, Object> pageData = pageDataMap.get(instanceId);
            if (pageData == null) {
                pageDataMap.put(instanceId, new HashMap());
            } else {
                pageData.clear();
            }

        }
    }

    /**
     * After this, reportUnicornPageAvailability returns without logging until setInstance is
     * called again; the shared map is not touched.
     */
    public void release() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-583986889")) {
            change.ipc$dispatch("-583986889", new Object[]{this});
        } else {
            if (this.instance != null) {
                this.instance = null;
            }

        }
    }

    /**
     * Merges into the entry in place, with later values replacing earlier ones for equal keys;
     * null data, or an id without an init entry, is ignored.
     */
    public static void registerUnicornWhiteData(int instanceId, Map<String, Object> data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1960426928")) {
            change.ipc$dispatch("-1960426928", new Object[]{instanceId, data});
        } else {
            if (data != null) {
                HashMap<String, Object> pageData = pageDataMap.get(instanceId);
                if (pageData == null) {
                    return;
                }

                pageData.putAll(data);
                pageDataMap.put(instanceId, pageData);
            }

        }
    }

    /**
     * Afterwards both reports find no entry for the id and log it as not a white screen.
     */
    public static void unregisterUnicornWhiteData(int instanceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1030306450")) {
            change.ipc$dispatch("-1030306450", new Object[]{instanceId});
        } else {
            pageDataMap.remove(instanceId);
        }
    }

    /**
     * Logs one weex2UnicornAPM event only when pageName is non-empty; any exception inside, such
     * as a non-String errorMsg, drops the event silently.
     */
    public void reportUnicornWhiteScreen(int instanceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "969173800")) {
            change.ipc$dispatch("969173800", new Object[]{this, instanceId});
        } else {
            if (!TextUtils.isEmpty(this.pageName)) {
                try {
                    HashMap pageData = pageDataMap.get(instanceId);
                    HashMap metrics = new HashMap();
                    HashMap dimensions = new HashMap();
                    HashMap extras = new HashMap();
                    // Only the key's presence counts, not its value, so a stored false still
                    // reports 1.
                    metrics.put("isWhiteScreenRate", pageData != null && pageData.containsKey("isWhiteScreen") ? 1 : 0);
                    dimensions.put("pageName", this.pageName);
                    dimensions.put("isWhiteScreen", pageData != null && pageData.containsKey("isWhiteScreen") ? "1" : "0");
                    String errorMsg;
                    String[] parts;
                    if (pageData != null && pageData.containsKey("errorMsg")) {
                        errorMsg = (String) pageData.get("errorMsg");
                        // For the errorMsg 'white screen pixel check account for:87.5 x', the part
                        // after the prefix is '87.5 x', which is cut at its first space to '87.5'
                        // and stored as 87; with no space there, substring throws and the whole
                        // event is skipped.
                        if (!TextUtils.isEmpty(errorMsg) && errorMsg.startsWith("white screen pixel check account for:")) {
                            parts = errorMsg.split("white screen pixel check account for:");
                            if (parts.length > 1) {
                                String ratio = parts[1];
                                ratio = ratio.substring(0, ratio.indexOf(" "));
                                metrics.put("samePixelAccountFor", Double.valueOf(ratio).longValue());
                            }
                        }
                    }

                    if (pageData != null && pageData.containsKey("extData")) {
                        extras.put("extData", pageData.get("extData"));
                    }

                    if (!TextUtils.isEmpty(this.fullUrl)) {
                        extras.put("fullUrl", this.fullUrl);
                    }

                    APFAnswers.getDefaultInstance().logCustom("weex2UnicornAPM", metrics, dimensions, extras, "weex2", APFAnswersLogLevel.Info);
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Logs one unicorn_page_availability event, but only when pageName is non-empty and an
     * instance has been set; extParams entries become extras.
     */
    public void reportUnicornPageAvailability(int instanceId, HashMap<String, Object> extParams, HashMap<String, String> dimensionParams) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1052854067")) {
            change.ipc$dispatch("1052854067", new Object[]{this, instanceId, extParams, dimensionParams});
        } else {
            if (!TextUtils.isEmpty(this.pageName)) {
                if (this.instance == null) {
                    return;
                }

                HashMap metrics = new HashMap();
                HashMap dimensions = new HashMap();
                HashMap extras = new HashMap();
                HashMap<String, Object> pageData = pageDataMap.get(instanceId);
                boolean isWhiteScreen = pageData != null && pageData.containsKey("isWhiteScreen");
                if (extParams != null) {
                    extras.putAll(extParams);
                }

                String unableReason = "whiteScreen";
                if (dimensionParams == null) {
                    if (isWhiteScreen) {
                        dimensions.put("unableReason", unableReason);
                    }
                } else {
                    // Examples: a reported jsSuccess with a white screen gives whiteScreen, and a
                    // reported timeout gives timeout either way. With no white screen, the
                    // reported value is kept even when it is null.
                    String reportedReason = dimensionParams.get("unableReason");
                    // a detected white screen overrides an empty or successful reported reason
                    if (!TextUtils.isEmpty(reportedReason) && !"jsSuccess".equalsIgnoreCase(reportedReason) || !isWhiteScreen) {
                        unableReason = reportedReason;
                    }

                    // Copying dimensionParams first lets the chosen reason replace the reported
                    // one; an empty reported reason with no white screen stays in place as an
                    // empty string.
                    dimensions.putAll(dimensionParams);
                    if (!TextUtils.isEmpty(unableReason)) {
                        dimensions.put("unableReason", unableReason);
                    }
                }

                // Result is 1 for jsSuccess in any letter case and 0 for any other reason,
                // including an empty one. It is -1 when no unableReason key exists, e.g. when
                // dimensionParams is null and there is no white screen.
                if (dimensions.containsKey("unableReason")) {
                    metrics.put("result", "jsSuccess".equalsIgnoreCase((String) dimensions.get("unableReason")) ? 1 : 0);
                } else {
                    metrics.put("result", -1);
                }

                // Put last, so it overrides any monitorName passed in dimensionParams.
                dimensions.put("monitorName", this.pageName);
                APFAnswers.getDefaultInstance().logCustom("unicorn_page_availability", metrics, dimensions, extras, "retail", APFAnswersLogLevel.Info);
            }
        }
    }
}
