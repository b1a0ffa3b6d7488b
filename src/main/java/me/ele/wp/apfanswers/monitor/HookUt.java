/*
 * Installs a listener on the UT tracking pipeline and turns some of the events it receives into
 * APF answers log records. The event id comes from the EVENTID field, or from "funcId" when that
 * field is empty. Id "1007" records a login key event. Id "2101" caches the tracker's global city
 * id and, when the event has an spm, records a user-click log: title candidates come from the
 * demote config's click-title list, then from the built-in key list, and extras come from the
 * config's click-ext keys. Nothing is recorded until hook runs, and the cached city id is read
 * back through getAlscCityid.
 */
package me.ele.wp.apfanswers.monitor;

import android.text.TextUtils;

import com.alibaba.analytics.core.model.LogField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.UTTracker;
import com.ut.mini.module.trackerlistener.UTTrackerListener;
import com.ut.mini.module.trackerlistener.UTTrackerListenerMgr;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.wp.apfanswers.core.Interceptor.demote.DemoteConfigManager;
import me.ele.wp.apfanswers.core.log.action.LogUserClick;
import me.ele.wp.apfanswers.core.log.keyevent.APFAnswersLogKeyEvent;
import me.ele.wp.apfanswers.core.log.keyevent.LogKeyEvent;
import me.ele.wp.apfanswers.response.DemoteConfig;

public class HookUt {
    private static transient IpChange $ipChange;
    private static String alscCityid;
    /**
     * Built-in title keys. Each key's value is passed to LogUserClick.title in this order.
     */
    private static List<String> titles = Arrays.asList("tab_title", "entrance_title", "position_title", "keywords", "restaurant_name", "name", "title", "block_title", "category", "label", "realtitle", "page_title");

    public static void hook() {
        // When a runtime patch is installed for this method, the call goes to the patch and the
        // body below is skipped.
        if (AndroidInstantRuntime.support($ipChange, "950320298")) {
            $ipChange.ipc$dispatch("950320298", new Object[0]);
            return;
        }
        try {
            // Throws ClassNotFoundException when the UT tracker class is not on the classpath, so
            // registration is skipped and only a stack trace is printed.
            Class.forName("com.ut.mini.UTTracker");
            UTTrackerListenerMgr.getInstance().registerListener(new UTTrackerListener() {
                private transient IpChange $ipChange;

                @Override
                public void send(UTTracker utTracker, Map<String, String> map) {
                    if (AndroidInstantRuntime.support($ipChange, "1702524383")) {
                        $ipChange.ipc$dispatch("1702524383", new Object[]{this, utTracker, map});
                        return;
                    }
                    super.send(utTracker, map);
                    if (map != null) {
                        // The key falls back when EVENTID is missing or empty. For example,
                        // {EVENTID: "", funcId: "2101"} yields "2101", and a map without EVENTID
                        // also reads funcId.
                        String eventid = map.get(TextUtils.isEmpty(map.get(LogField.EVENTID.toString())) ? "funcId" : LogField.EVENTID.toString());
                        if ("1007".equals(eventid)) {
                            LogKeyEvent.build(APFAnswersLogKeyEvent.Login).describe("登录成功").record();
                        } else if ("2101".equals(eventid)) {
                            String cityId = utTracker.getGlobalProperty("alsc_cityid");
                            // Only events with id 2101 update the cache, so getAlscCityid returns
                            // null until the first such event.
                            if (!TextUtils.equals(HookUt.alscCityid, cityId)) {
                                HookUt.alscCityid = cityId;
                            }
                            if (!TextUtils.isEmpty(map.get("spm"))) {
                                LogUserClick logClick = LogUserClick.build(map.get("PAGE"));
                                HashMap<String, Object> ext = new HashMap();
                                DemoteConfig config = DemoteConfigManager.getConfig();
                                // If the config or any nested level is null, only the built-in
                                // title keys are used and the extras map stays empty.
                                if (!(config == null || config.getConfig() == null || config.getConfig().getCommon() == null)) {
                                    List<String> clkStrs = config.getConfig().getCommon().getClkTitles();
                                    if (clkStrs != null) {
                                        for (String key : clkStrs) {
                                            if (!TextUtils.isEmpty(key)) {
                                                // Empty keys from the config are skipped.
                                                logClick.title(map.get(key));
                                            }
                                        }
                                        // Built-in keys already named by the config are skipped so
                                        // they are not passed twice. For example, clkTitles
                                        // ["name", "foo"] passes name, foo, then tab_title,
                                        // entrance_title and so on, with name left out.
                                        for (String titleKey : HookUt.titles) {
                                            if (!clkStrs.contains(titleKey)) {
                                                logClick.title(map.get(titleKey));
                                            }
                                        }
                                    } else {
                                        // The config exists but has no click-title list, so the
                                        // built-in keys alone are used.
                                        for (String titleKey : HookUt.titles) {
                                            logClick.title(map.get(titleKey));
                                        }
                                    }
                                    List<String> extraStr = config.getConfig().getCommon().getClkExts();
                                    if (extraStr != null) {
                                        for (String extKey : extraStr) {
                                            // Copies only non-empty keys whose event value is
                                            // non-null.
                                            if (!(TextUtils.isEmpty(extKey) || map.get(extKey) == null)) {
                                                ext.put(extKey, map.get(extKey));
                                            }
                                        }
                                    }
                                } else {
                                    for (String titleKey : HookUt.titles) {
                                        logClick.title(map.get(titleKey));
                                    }
                                }
                                logClick.tabName(map.get("tab_name"));
                                logClick.goKey(map.get("gokey"));
                                logClick.mini_app_id(map.get("mini_app_id"));
                                logClick.currentPagePath(map.get("currentPagePath"));
                                logClick.ext(map.get("ext"));
                                logClick.extra(ext);
                                // Calling record last means every field set above is in the log.
                                logClick.spm(map.get("spm")).arg1(map.get("ARG1")).record();
                            }
                        }
                    }
                }

                @Override
                public String trackerListenerName() {
                    if (AndroidInstantRuntime.support($ipChange, "-1020973555")) {
                        return (String) $ipChange.ipc$dispatch("-1020973555", new Object[]{this});
                    }
                    // The name this listener is registered under with the listener manager.
                    return "AnswersListener";
                }
            });
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last cached city id, which may be null.
     */
    public static String getAlscCityid() {
        if (AndroidInstantRuntime.support($ipChange, "155588314")) {
            return (String) $ipChange.ipc$dispatch("155588314", new Object[0]);
        }
        return alscCityid;
    }
}
