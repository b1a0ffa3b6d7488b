/*
 * Copies remote switches and values from OrangeConfig namespaces into the SettingsManager and
 * SharedPrefManager stores, and mirrors some of them into static fields of DuConstant,
 * QuickDiagnosePresenter and LoopDiagnoseUtils, into EBLook's log policy and into H5UrlManager.
 * saveConfig is the entry point: it takes a namespace name and runs one sync method, which reads
 * each key with a local default, stores it and usually reports it through logConfigChange. The
 * public getters never call OrangeConfig. They read back what a sync stored and use their own
 * fallbacks when nothing was saved, so they only show remote values after the matching namespace
 * has been synced. Every method first offers its call to the IpChange hook, and when the hook
 * supports that method's id it returns the hook's result instead of running its own body.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnosePresenter;
import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.baidu.lbs.xinlingshou.router.redirection.ERouterRedirection;
import com.baidu.lbs.xinlingshou.utils.LoopDiagnoseUtils;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.utils.NotificationUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.look.EBLook;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.taobao.orange.OrangeConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manager of Orange Config Item Value, if you wanna add a new orange item, please declare it here.
 *
 */

public class OrangeConfigManager {

    /**
     * Public, mutable array of namespace names in a fixed order. Most entries have a branch in
     * saveConfig. "config_order_tab" and "ut_analytics" have none, so passing either of them to
     * saveConfig changes nothing.
     */
    public static String[] NAMESPACES = {"config_push", "config_order_tips", "config_common", "config_diagnose",
        "config_im", "config_log", "config_h5_urls", "config_service", "config_rn_order_help", "bundler_update_config",
        "debug_info", "config_order_tab", "config_prefetch", "config_orange_router_redirection_switch",
        "config_orange_router_redirection", "config_order_trace", "accs", "LTracker",
        "merchant_ewatcher_namespace", "config_dynamic_main", "weexConfig", "amdc_config", "ut_analytics",
        "eleme_pkg_sdk"};

    /**
     * singleton
     */
    private static volatile OrangeConfigManager instance;
    /**
     * Static and transient, so one hook is shared by every call and Java serialization skips it.
     * No code in this class assigns it. Whenever AndroidInstantRuntime.support accepts the hook
     * for a method's id string, that method passes its receiver and arguments to ipc$dispatch and
     * returns at once.
     */
    private transient static IpChange $ipChange;

    public static OrangeConfigManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1612534097")) {
            return (OrangeConfigManager) ipChange.ipc$dispatch("1612534097", new Object[0]);
        }
        // Double-checked locking. The first test avoids taking the lock once the instance exists.
        // The second test, inside the lock, stops two threads that both saw null from each
        // building one. Because the field is volatile, other threads see the finished object and
        // never a half-built one.
        if (instance == null) {
            synchronized (OrangeConfigManager.class) {
                if (instance == null) {
                    instance = new OrangeConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * save value of config from orange
     *
     * @param ns     orange namespace
     * @param config values of the namespace
     */
    public void saveConfig(String ns, Map<String, String> config) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-616664383")) {
            ipChange.ipc$dispatch("-616664383", new Object[]{this, ns, config});
            return;
        }
        // Exactly one branch runs per call, chosen by an exact, case-sensitive match on ns. A null
        // ns or an unmatched name does nothing. The config argument is never read: each sync
        // method fetches its values again from OrangeConfig, so a call for a namespace re-applies
        // whatever OrangeConfig currently holds for it.
        if ("config_common".equals(ns)) {
            syncCommonConfig();
        } else if ("config_diagnose".equals(ns)) {
            syncDiagnoseConfig();
        } else if ("config_order_tips".equals(ns)) {
            syncOrderTipsConfig();
        } else if ("config_im".equals(ns)) {
            syncImConfig();
        } else if ("config_log".equals(ns)) {
            syncLogConfig();
        } else if ("config_h5_urls".equals(ns)) {
            syncH5UrlsConfig();
        } else if ("config_service".equals(ns)) {
            syncServiceConfig();
        } else if ("config_rn_order_help".equals(ns)) {
            syncRnOrderHelpConfig();
        } else if ("config_push".equals(ns)) {
            syncPushConfig();
        } else if ("react_native_order_namespace".equals(ns)) {
            syncReactNativeOrderConfig();
        } else if ("bundler_update_config".equals(ns)) {
            syncBundlerUpdateConfig();
        } else if ("debug_info".equals(ns)) {
            syncDebugInfoConfig();
        } else if ("config_prefetch".equals(ns)) {
            syncPrefetchConfig();
        } else if ("config_orange_router_redirection".equals(ns)) {
            syncRouterRedirection();
        } else if ("config_orange_router_redirection_switch".equals(ns)) {
            syncRouterRedirectionSwitch();
        } else if ("LTracker".equals(ns)) {
            syncLTrackerConfig();
        } else if ("config_order_trace".equals(ns)) {
            syncOrderTraceConfig();
        } else if ("accs".equals(ns)) {
            syncAccsConfig();
        } else if ("merchant_ewatcher_namespace".equals(ns)) { //EWatcher配置
            syncEwatcherConfig();
        } else if ("config_dynamic_main".equals(ns)) {
            saveMainBundleDegrade(); //保存降级到主包的bundle和新容器的bundle配置
        } else if ("weexConfig".equals(ns)) {
            shouldWeexMainDegradeRN(); //保存weex降级开关
        } else if ("amdc_config".equals(ns)) {
            syncAmdcConfig();
        } else if ("eleme_pkg_sdk".equals(ns)) {
            syncElemePkgSdkConfig();
        }
    }

    private void syncElemePkgSdkConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1417468607")) {
            ipChange.ipc$dispatch("-1417468607", new Object[]{this});
            return;
        }
        // The whole namespace map is turned into one JSON object string and stored under the
        // namespace name itself, so getWeexConfig("eleme_pkg_sdk", key, def) can read single keys
        // back. For example, {a=1} is stored as {"a":"1"}. If getConfigs returns null, the
        // previously stored string is kept.
        Map<String, String> packageConfig = OrangeConfig.getInstance().getConfigs("eleme_pkg_sdk");
        if (packageConfig != null) {
            String pkgDictStr = JSONObject.toJSONString(packageConfig);
            SettingsManager.getInstance().putString("eleme_pkg_sdk", pkgDictStr);
        }
    }

    /**
     * Reads a JSON object string stored in SettingsManager under ns and returns the value of key
     * as a string. If the stored text is empty or the key is absent, defaultValue is returned. If
     * parsing throws, the exception is swallowed and the method falls through to return null.
     */
    public String getWeexConfig(String ns, String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1967236918")) {
            return (String) ipChange.ipc$dispatch("-1967236918", new Object[]{this, ns, key, defaultValue});
        }
        try {
            String config = SettingsManager.getInstance().getString(ns, "");
            if (config == null || TextUtils.isEmpty(config)) return defaultValue;
            JSONObject configJson = JSONObject.parseObject(config);
            if (configJson.containsKey(key)) {
                // fastjson's getString turns a non-string value into text, so stored {"k":5} gives
                // "5" for key "k".
                return configJson.getString(key);
            } else {
                return defaultValue;
            }
        } catch (Exception e) {
        }
        //TODO may should return defaultValue
        return null;
    }

    public static void shouldWeexMainDegradeRN() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2117892148")) {
            ipChange.ipc$dispatch("-2117892148", new Object[0]);
            return;
        }
        // Copies six weexConfig keys, one at a time, into SettingsManager under the same key
        // names. Each value is printed to logcat at error level and reported through
        // logConfigChange. Only mine_degrade_rn defaults to "1". whiteScreenBlackList defaults to
        // empty text, and the rest default to "0". The method is static and touches no instance
        // state.
        String weexMainDegradeRN = OrangeConfig.getInstance().getConfig("weexConfig", "mine_degrade_rn", "1");
        Log.e("Weex---------------", "Orange: weexMainDegradeRN: " + weexMainDegradeRN);
        logConfigChange("mine_degrade_rn", weexMainDegradeRN);
        SettingsManager.getInstance().putString("mine_degrade_rn", weexMainDegradeRN);
        String weexShopSettingDegradeRN = OrangeConfig.getInstance()
                .getConfig("weexConfig", "shop_setting_degrade_rn", "0");
        Log.e("Weex---------------", "Orange: weexShopSettingDegradeRN: " + weexShopSettingDegradeRN);
        logConfigChange("shop_setting_degrade_rn", weexShopSettingDegradeRN);
        SettingsManager.getInstance().putString("shop_setting_degrade_rn", weexShopSettingDegradeRN);
        String whiteScreenBlackList = OrangeConfig.getInstance()
                .getConfig("weexConfig", "whiteScreenBlackList", "");
        Log.e("Weex---------------", "Orange: weexWhiteScreenBlackList: " + whiteScreenBlackList);
        logConfigChange("whiteScreenBlackList", whiteScreenBlackList);
        SettingsManager.getInstance().putString("whiteScreenBlackList", whiteScreenBlackList);
        String weexMonitorReport = OrangeConfig.getInstance()
                .getConfig("weexConfig", "weex_monitor_report_degrade", "0");
        Log.e("Weex---------------", "Orange: weexMonitorReport: " + weexMonitorReport);
        logConfigChange("weex_monitor_report_degrade", weexMonitorReport);
        SettingsManager.getInstance().putString("weex_monitor_report_degrade", weexMonitorReport);
        String weexWhiteScreenReport = OrangeConfig.getInstance()
                .getConfig("weexConfig", "weex_white_screen_report_degrade", "0");
        Log.e("Weex---------------", "Orange: weexWhiteScreenReport: " + weexWhiteScreenReport);
        logConfigChange("weex_white_screen_report_degrade", weexWhiteScreenReport);
        SettingsManager.getInstance().putString("weex_white_screen_report_degrade", weexWhiteScreenReport);
        String weexShopOperateDegradeRN = OrangeConfig.getInstance()
                .getConfig("weexConfig", "shop_operate_degrade_rn", "0");
        Log.e("Weex---------------", "Orange: weexShopOperateDegradeRN: " + weexShopOperateDegradeRN);
        logConfigChange("shop_operate_degrade_rn", weexShopOperateDegradeRN);
        SettingsManager.getInstance().putString("shop_operate_degrade_rn", weexShopOperateDegradeRN);
    }

    private void syncAmdcConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-798111697")) {
            ipChange.ipc$dispatch("-798111697", new Object[]{this});
            return;
        }
        // The downgrade flag defaults to "0". The three host keys that follow each get their own
        // default host, and pre_host and daily_host share the same default.
        String downTo = OrangeConfig.getInstance().getConfig("amdc_config", "downgrade_to_tb", "0");
        logConfigChange("downgrade_to_tb", downTo);
        SettingsManager.getInstance().putString("downgrade_to_tb", downTo);

        // Each host is stored as plain text under the same key name as in the namespace, with no
        // validation or normalization here.
        String onlineUrl = OrangeConfig.getInstance()
                .getConfig("amdc_config", "release_host", "amdc.retail.example");
        logConfigChange("release_host", onlineUrl);
        SettingsManager.getInstance().putString("release_host", onlineUrl);

        String preUrl = OrangeConfig.getInstance()
                .getConfig("amdc_config", "pre_host", "amdc-pre.retail.example");
        logConfigChange("pre_host", preUrl);
        SettingsManager.getInstance().putString("pre_host", preUrl);

        String dailyUrl = OrangeConfig.getInstance()
                .getConfig("amdc_config", "daily_host", "amdc-pre.retail.example");
        logConfigChange("daily_host", dailyUrl);
        SettingsManager.getInstance().putString("daily_host", dailyUrl);
    }

    /**
     * EWatcher 开关
     */
    private void syncEwatcherConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1943589379")) {
            ipChange.ipc$dispatch("1943589379", new Object[]{this});
            return;
        }
        // A single switch that defaults to "0". It is printed to logcat and logged, then stored
        // under its remote key name.
        String eWatcherPictureWitch = OrangeConfig.getInstance()
                .getConfig("merchant_ewatcher_namespace", "ewatcher_uploadPicture_switch", "0");
        Log.e("EWatcher---------------", "Switch: " + eWatcherPictureWitch);
        logConfigChange("ewatcher_uploadPicture_switch", eWatcherPictureWitch);
        SettingsManager.getInstance().putString("ewatcher_uploadPicture_switch", eWatcherPictureWitch);
    }

    /**
     * 物流配置
     */
    private void syncOrderTraceConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "354961925")) {
            ipChange.ipc$dispatch("354961925", new Object[]{this});
            return;
        }
        // The period stays text here. getOrderTraceSyncPeriod parses it later and falls back to 20
        // when it is missing or not an integer.
        String syncPeriod = OrangeConfig.getInstance().getConfig("config_order_trace", "sync_period", "20");
        logConfigChange("sync_period", syncPeriod);
        SettingsManager.getInstance().putString("sync_period", syncPeriod);
        // Defaults to "1". accessBackgroundLocationPermission treats only the exact text "1" as
        // true.
        String accessBackgroundLocation = OrangeConfig.getInstance()
                .getConfig("config_order_trace", "accessBackgroundLocation", "1");
        logConfigChange("accessBackgroundLocation", accessBackgroundLocation);
        SettingsManager.getInstance().putString("accessBackgroundLocation", accessBackgroundLocation);

    }

    /**
     * 推送服务配置
     */
    private void syncAccsConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "921896938")) {
            ipChange.ipc$dispatch("921896938", new Object[]{this});
            return;
        }

        // Defaults to "0" and is stored verbatim under the same key.
        String enableRegId = OrangeConfig.getInstance().getConfig("accs", "enable_regid", "0");
        logConfigChange("enable_regid", enableRegId);
        SettingsManager.getInstance().putString("enable_regid", enableRegId);

    }

    /**
     * 路由重定向开关
     */
    private void syncRouterRedirectionSwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1956200517")) {
            ipChange.ipc$dispatch("1956200517", new Object[]{this});
            return;
        }
        // The switch is stored as text. The logcat call uses the value itself as the message, so
        // it prints exactly what was received.
        String redirectionSwitch = OrangeConfig.getInstance()
                .getConfig("config_orange_router_redirection_switch", "key_router_redirection_switch", "0");
        Log.e("RouterParser: Switch", redirectionSwitch);
        logConfigChange("key_router_redirection_switch", redirectionSwitch);
        SettingsManager.getInstance().putString("key_router_redirection_switch", redirectionSwitch);
    }

    /**
     * 路由重定向
     */
    private void syncRouterRedirection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-918888679")) {
            ipChange.ipc$dispatch("-918888679", new Object[]{this});
            return;
        }
        // getCustomConfig returns the namespace's custom content as one string, defaulting to the
        // empty JSON array "[]". The string is stored before ERouterRedirection receives it, so
        // anything that reads the stored key during that call already sees the new value.
        String redirectionJson = OrangeConfig.getInstance()
                .getCustomConfig("config_orange_router_redirection", "[]");
        Log.e("RouterParser: ", redirectionJson);
        logConfigChange("key_router_redirection", redirectionJson);
        SettingsManager.getInstance().putString("key_router_redirection", redirectionJson);
        ERouterRedirection.getInstance().trackerGetJsonFromOrange(redirectionJson);
    }

    private void syncPrefetchConfig() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1644426409")) {
            ipChange.ipc$dispatch("-1644426409", new Object[]{this});
            return;
        }

        // The seven prefetch keys are copied verbatim. Each default here should match the fallback
        // used by the getter that reads the key back; otherwise behaviour before and after the
        // first sync would differ.
        String enablePrefetch = OrangeConfig.getInstance().getConfig("config_prefetch", "enable_prefetch", "0");
        logConfigChange("enable_prefetch", enablePrefetch);
        SettingsManager.getInstance().putString("enable_prefetch", enablePrefetch);

        String enableAsyncInflate = OrangeConfig.getInstance()
                .getConfig("config_prefetch", "enable_async_inflate", "0");
        logConfigChange("enable_async_inflate", enableAsyncInflate);
        SettingsManager.getInstance().putString("enable_async_inflate", enableAsyncInflate);

        // Unlike the other prefetch switches, enable_perf defaults to "1".
        String enablePerf = OrangeConfig.getInstance().getConfig("config_prefetch", "enable_perf", "1");
        logConfigChange("enable_perf", enablePerf);
        SettingsManager.getInstance().putString("enable_perf", enablePerf);

        // A comma-separated list of RN URLs. isTabPrefetchEnable matches entries exactly and
        // case-sensitively, and an empty default enables no tab.
        String prefetchTabList = OrangeConfig.getInstance().getConfig("config_prefetch", "prefetch_tab_list", "");
        logConfigChange("prefetch_tab_list", prefetchTabList);
        SettingsManager.getInstance().putString("prefetch_tab_list", prefetchTabList);

        // A comma-separated list of page names. isIdleLoadDisabled matches entries without regard
        // to case. The default names one page, and isIdleLoadDisabled uses the same value as its
        // own fallback.
        String disableIdleLoadPage = OrangeConfig.getInstance()
                .getConfig("config_prefetch", "disable_idle_load_page", "APM_PAGE_GrowthCenter");
        logConfigChange("disable_idle_load_page", disableIdleLoadPage);
        SettingsManager.getInstance().putString("disable_idle_load_page", disableIdleLoadPage);

        // A comma-separated list of pages that isLazyLoad treats as not lazy. An empty default
        // makes every page lazy.
        String instantLoadPage = OrangeConfig.getInstance()
                .getConfig("config_prefetch", "instant_load_page", "");
        logConfigChange("instant_load_page", instantLoadPage);
        SettingsManager.getInstance().putString("instant_load_page", instantLoadPage);

        // Read back by enableImPreload, which only treats "1" as on.
        String enableImPreload = OrangeConfig.getInstance()
                .getConfig("config_prefetch", "enable_im_preload", "0");
        logConfigChange("enable_im_preload", enableImPreload);
        SettingsManager.getInstance().putString("enable_im_preload", enableImPreload);

    }

    private void syncReactNativeOrderConfig() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2062828078")) {
            ipChange.ipc$dispatch("2062828078", new Object[]{this});
            return;
        }

        // A single switch that defaults to "0", stored under the key orderConverseDetail.
        String rnOrderSwitch = OrangeConfig.getInstance()
                .getConfig("react_native_order_namespace", "orderConverseDetail", "0");
        logConfigChange("orderConverseDetail", rnOrderSwitch);
        SettingsManager.getInstance().putString("orderConverseDetail", rnOrderSwitch);
    }

    /**
     * Push 推送信息 push
     */
    private void syncPushConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1870510956")) {
            ipChange.ipc$dispatch("-1870510956", new Object[]{this});
            return;
        }
        // Stored as raw text with an empty default; nothing here parses it.
        String checkRules = OrangeConfig.getInstance().getConfig("config_push", "check_rules", "");
        logConfigChange("check_rules", checkRules);
        SettingsManager.getInstance().putString("check_rules", checkRules);

        // 是否检测铃声
        String ringtoneCheck = OrangeConfig.getInstance()
                .getConfig("config_push", "eleme_sound_check_config", "");
        // A JSON object keyed by lowercase device brand. checkElemeRingtone parses it later, and
        // the empty default means no brand gets checked.
        logConfigChange("eleme_sound_check_config", ringtoneCheck);
        SettingsManager.getInstance().putString("eleme_sound_check_config", ringtoneCheck);

        String volumeSyncType = OrangeConfig.getInstance()
                .getConfig("config_push", "volume_sync_type", VolumeSyncType.MEDIA);
        logConfigChange("volume_sync_type", volumeSyncType);
        SettingsManager.getInstance().putString("volume_sync_type", volumeSyncType);

        String getForceShowOnAppStart = OrangeConfig.getInstance()
                .getConfig("config_push", "force_show_on_app_start", "0");
        // forceShowOnAppStart treats only "1" as true, so the default "0" leaves it off.
        logConfigChange("force_show_on_app_start", getForceShowOnAppStart);
        SettingsManager.getInstance().putString("force_show_on_app_start", getForceShowOnAppStart);

        // 是否检测push消息的延迟时间
        String checkDelay = OrangeConfig.getInstance().getConfig("config_push", "msg_delay_check", "1");
        // Defaults to "1", and enableMsgDelayCheck reads "1" as enabled. The check is therefore on
        // unless the remote value says otherwise.
        logConfigChange("msg_delay_check", checkDelay);
        SettingsManager.getInstance().putString("msg_delay_check", checkDelay);

        // Kept as text. getMsgDelayCheckType returns it unparsed with the same default, "5".
        String checkDelayType = OrangeConfig.getInstance().getConfig("config_push", "msg_delay_check_type", "5");
        logConfigChange("msg_delay_check_type", checkDelayType);
        SettingsManager.getInstance().putString("msg_delay_check_type", checkDelayType);
    }

    /**
     * rn 客服tab降级相关配置
     */
    private void syncRnOrderHelpConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1674426988")) {
            ipChange.ipc$dispatch("1674426988", new Object[]{this});
            return;
        }
        // Both tab flags default to "0" and are stored without a logConfigChange report, unlike
        // most of the other syncs.
        String isShow = OrangeConfig.getInstance().getConfig("config_rn_order_help", "help_tab_is_show", "0");
        SettingsManager.getInstance().putString("help_tab_is_show", isShow);
        String isShowByDefault = OrangeConfig.getInstance()
                .getConfig("config_rn_order_help", "help_tab_is_default", "0");
        SettingsManager.getInstance().putString("help_tab_is_default", isShowByDefault);
    }

    /**
     * 业务消息相关 1.修单策略
     */
    private void syncServiceConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "786020231")) {
            ipChange.ipc$dispatch("786020231", new Object[]{this});
            return;
        }
        // A single strategy value that defaults to "0" and is stored as text.
        String strategy = OrangeConfig.getInstance().getConfig("config_service", "fix_strategy", "0");
        logConfigChange("fix_strategy", strategy);
        SettingsManager.getInstance().putString("fix_strategy", strategy);
    }

    /**
     * H5地址配置
     */
    private void syncH5UrlsConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1993381031")) {
            ipChange.ipc$dispatch("-1993381031", new Object[]{this});
            return;
        }
        // A null or empty map leaves H5UrlManager's current map in place, so an empty fetch does
        // not clear URLs that were already set. The log call then reports the map H5UrlManager
        // holds afterwards, whether it is the new one or the one that was kept.
        Map<String, String> h5UrlMap = OrangeConfig.getInstance().getConfigs("config_h5_urls");
        if (h5UrlMap != null && h5UrlMap.size() > 0) {
            H5UrlManager.getInstance().setH5UrlMap(h5UrlMap);
        }
        logConfigChange("config_h5_urls", H5UrlManager.getInstance().getH5UrlMap());
    }

    /**
     * IM的配置管理
     */
    private void syncImConfig() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1538166614")) {
            ipChange.ipc$dispatch("-1538166614", new Object[]{this});
            return;
        }

        // Seven IM switches are each stored first and then logged. All of them default to "0"
        // except im_validate_wms_token, which defaults to "1".
        String location = OrangeConfig.getInstance().getConfig("config_im", "im_switch_location", "0");
        SettingsManager.getInstance().putString("im_switch_location", location);
        logConfigChange("im_switch_location", location);

        String emoji = OrangeConfig.getInstance().getConfig("config_im", "im_switch_emoji", "0");
        SettingsManager.getInstance().putString("im_switch_emoji", emoji);
        logConfigChange("im_switch_emoji", emoji);

        String coupon = OrangeConfig.getInstance().getConfig("config_im", "im_switch_coupon", "0");
        SettingsManager.getInstance().putString("im_switch_coupon", coupon);
        logConfigChange("im_switch_coupon", coupon);

        String timeOut = OrangeConfig.getInstance().getConfig("config_im", "im_switch_msg_time_out", "0");
        SettingsManager.getInstance().putString("im_switch_msg_time_out", timeOut);
        logConfigChange("im_switch_msg_time_out", timeOut);

        String shopInfo = OrangeConfig.getInstance().getConfig("config_im", "im_switch_shop_info", "0");
        SettingsManager.getInstance().putString("im_switch_shop_info", shopInfo);
        logConfigChange("im_switch_shop_info", shopInfo);

        String templateText = OrangeConfig.getInstance().getConfig("config_im", "im_switch_template_text_1", "0");
        SettingsManager.getInstance().putString("im_switch_template_text_1", templateText);
        logConfigChange("im_switch_template_text_1", templateText);

        // This is the only IM switch that defaults to on.
        String validateWmsToken = OrangeConfig.getInstance().getConfig("config_im", "im_validate_wms_token", "1");
        SettingsManager.getInstance().putString("im_validate_wms_token", validateWmsToken);
        logConfigChange("im_validate_wms_token", validateWmsToken);

    }

    /**
     * 日志模块的配置管理
     */
    private void syncLogConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-319363048")) {
            ipChange.ipc$dispatch("-319363048", new Object[]{this});
            return;
        }
        // Only the exact string "1" turns the answer policy on. The level is parsed as a plain
        // integer, with 2 when unset or not an integer.
        boolean useAnswer = "1".equals(
                OrangeConfig.getInstance().getConfig("config_log", "log_policy_use_answer", "1"));
        int level = 2;
        try {
            level = Integer.parseInt(
                    OrangeConfig.getInstance().getConfig("config_log", "log_policy_level", "2"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Nothing is written to SettingsManager here; both values go only to EBLook's gray policy
        // and are then reported.
        EBLook.setGrayPolicyUseAnswer(useAnswer);
        EBLook.setGrayPolicyLogLevel(level);
        logConfigChange("log_policy_use_answer", useAnswer);
        logConfigChange("log_policy_level", level);
    }

    private void syncCommonConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1366086115")) {
            ipChange.ipc$dispatch("1366086115", new Object[]{this});
            return;
        }
        // The URL whitelist is stored as raw text with an empty default.
        String whiteList = OrangeConfig.getInstance().getConfig("config_common", "white_url_list", "");
        SettingsManager.getInstance().putString("white_url_list", whiteList);
        logConfigChange("white_url_list", whiteList);
        //mtl_update
        DuConstant.useMtlUpdate = "1"
                .equals(OrangeConfig.getInstance().getConfig("config_common", "use_mtl_update", "1"));
        // The flag lives both in memory, in DuConstant, and in storage as a boolean. Only "1"
        // gives true, so text such as "true" gives false.
        SettingsManager.getInstance().putBoolean("use_mtl_update", DuConstant.useMtlUpdate);
        logConfigChange("use_mtl_update", DuConstant.useMtlUpdate);

        // These two switches default to off. They are persisted as booleans but are not logged or
        // mirrored into any static field.
        boolean answerPreInitSwitch = "1".equals(
                OrangeConfig.getInstance().getConfig("config_common", "answer_preInit_switch", "0"));
        SettingsManager.getInstance().putBoolean("answer_preInit_switch", answerPreInitSwitch);
        boolean order_menu_switch = "1".equals(
                OrangeConfig.getInstance().getConfig("config_common", "order_menu_switch", "0"));
        SettingsManager.getInstance().putBoolean("order_menu_switch", order_menu_switch);
    }

    private void syncOrderTipsConfig() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1276577994")) {
            ipChange.ipc$dispatch("-1276577994", new Object[]{this});
            return;
        }

        // Text that Util.isNumeric rejects falls back to "30" before parsing. For example, "abc"
        // gives 30 and "45" gives 45. Unlike most values, this one goes to SharedPrefManager as an
        // int.
        String intervalStr = OrangeConfig.getInstance()
                .getConfig("config_order_tips", "poll_interval_second", "30");
        int interval = Integer.parseInt(Util.isNumeric(intervalStr) ? intervalStr : "30");
        SharedPrefManager.getInstance().putInt("poll_interval_second", interval);
        logConfigChange("poll_interval_second", interval);

        String poll_unreadcount = OrangeConfig.getInstance()
                .getConfig("config_order_tips", "poll_get_unread_msgs_count", "50");
        // Same fallback pattern with a default of 50. The result is held in DuConstant and also
        // saved as an int in SharedPrefManager.
        DuConstant.pollUnreadMsgCount = Integer.parseInt(Util.isNumeric(poll_unreadcount)
                ? poll_unreadcount
                : "50");
        SharedPrefManager.getInstance().putInt("poll_get_unread_msgs_count", DuConstant.pollUnreadMsgCount);
        logConfigChange("poll_get_unread_msgs_count", DuConstant.pollUnreadMsgCount);

        // This starts six boolean polling switches, all defaulting to "1". Each one is set in
        // DuConstant, persisted as a boolean and logged, in that order.
        DuConstant.pollUnreadMsgs = "1"
                .equals(OrangeConfig.getInstance().getConfig("config_order_tips", "poll_get_unread_msg", "1"));
        SettingsManager.getInstance().putBoolean("poll_get_unread_msg", DuConstant.pollUnreadMsgs);
        logConfigChange("poll_get_unread_msg", DuConstant.pollUnreadMsgs);

        DuConstant.pollAutoState = "1"
                .equals(OrangeConfig.getInstance().getConfig("config_order_tips", "poll_get_auto_state", "1"));
        SettingsManager.getInstance().putBoolean("poll_get_auto_state", DuConstant.pollAutoState);
        logConfigChange("poll_get_auto_state", DuConstant.pollAutoState);

        DuConstant.pollTabCount = "1"
                .equals(OrangeConfig.getInstance().getConfig("config_order_tips", "poll_get_tab_count", "1"));
        SettingsManager.getInstance().putBoolean("poll_get_tab_count", DuConstant.pollTabCount);
        logConfigChange("poll_get_tab_count", DuConstant.pollTabCount);

        DuConstant.updateTabCountByMsg = "1"
                .equals(OrangeConfig.getInstance().getConfig("config_order_tips", "get_tab_count_by_msg", "1"));
        SettingsManager.getInstance().putBoolean("get_tab_count_by_msg", DuConstant.updateTabCountByMsg);
        logConfigChange("get_tab_count_by_msg", DuConstant.updateTabCountByMsg);

        DuConstant.pollShopStatus = "1"
                .equals(OrangeConfig.getInstance().getConfig("config_order_tips", "poll_get_shop_status", "1"));
        SettingsManager.getInstance().putBoolean("poll_get_shop_status", DuConstant.pollShopStatus);
        logConfigChange("poll_get_shop_status", DuConstant.pollShopStatus);

        DuConstant.tabCountDemote = "1"
                .equals(OrangeConfig.getInstance().getConfig("config_order_tips", "tab_count_demote", "1"));
        SettingsManager.getInstance().putBoolean("tab_count_demote", DuConstant.tabCountDemote);
        logConfigChange("tab_count_demote", DuConstant.tabCountDemote);

        // Defaults to "all". The raw list is stored, and the membership result is worked out once,
        // against the shop that is logged in at sync time.
        String poll_get_unread_msg_shops = OrangeConfig.getInstance()
                .getConfig("config_order_tips", "poll_get_unread_msg_shops", "all");
        SettingsManager.getInstance().putString("poll_get_unread_msg_shops", poll_get_unread_msg_shops);
        // This value is computed only when this sync runs. If the logged-in shop changes later, it
        // is not recomputed here.
        DuConstant.isGetUnreadMsgDemoteShop = isShopInList(poll_get_unread_msg_shops);
        logConfigChange("poll_get_unread_msg_shops", poll_get_unread_msg_shops);
    }

    /**
     * 判断所有商家和指定商家是否可以拉取未读消息
     */
    private boolean isShopInList(String shops) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1515823401")) {
            return (Boolean) ipChange.ipc$dispatch("-1515823401", new Object[]{this, shops});
        }
        // The exact text "all" matches every shop. Anything else is treated as a comma list and
        // compared with the logged-in shop id by exact string equality. For example, "12,34" with
        // shop "34" gives true. "12, 34" gives false, because the entry " 34" keeps its space.
        if ("all".equals(shops)) {
            return true;
        } else {
            String[] shopsArray = shops.split(",");
            if (shopsArray != null && shopsArray.length > 0) {
                for (String shopId : shopsArray) {
                    // Empty entries, such as the middle one in "12,,34", are skipped, so they
                    // never match.
                    if (!TextUtils.isEmpty(shopId) && shopId.equals(LoginManager.getInstance().getShopId())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private void syncDiagnoseConfig() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-214315280")) {
            ipChange.ipc$dispatch("-214315280", new Object[]{this});
            return;
        }

        // Each diagnose flag is set on a static field of its owning class and persisted under a
        // "settings_"-prefixed key. That key differs from the remote key name, so readers must use
        // the stored name.
        QuickDiagnosePresenter.diagnoseNetwork = "1"
                .equals(OrangeConfig.getInstance().getConfig("config_diagnose", "diagnose_network", "1"));
        SettingsManager.getInstance().putBoolean("settings_diagnose_network",
                QuickDiagnosePresenter.diagnoseNetwork);
        logConfigChange("settings_diagnose_network", QuickDiagnosePresenter.diagnoseNetwork);

        LoopDiagnoseUtils.noticeDiagnoseNet = "1"
                .equals(OrangeConfig.getInstance().getConfig("config_diagnose", "diagnose_notice_net", "1"));
        SettingsManager.getInstance().putBoolean("settings_notice_diagnose_net",
                LoopDiagnoseUtils.noticeDiagnoseNet);

        logConfigChange("settings_notice_diagnose_net", LoopDiagnoseUtils.noticeDiagnoseNet);
    }

    // bundle 动态化配置
    private void syncBundlerUpdateConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-222923952")) {
            ipChange.ipc$dispatch("-222923952", new Object[]{this});
            return;
        }
        // The remote key disableWarmUp is stored under a different name,
        // disableReactNativeHostWarmUp, and is not logged.
        String bundleUpdateConfig = OrangeConfig.getInstance()
                .getConfig("bundler_update_config", "disableWarmUp", "0");
        SettingsManager.getInstance().putString("disableReactNativeHostWarmUp", bundleUpdateConfig);
    }

    /**
     * LTracker 开关
     */
    private void syncLTrackerConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-539816736")) {
            ipChange.ipc$dispatch("-539816736", new Object[]{this});
            return;
        }
        // The remote key mc_ltracker_downgrade_ut is stored under Key_LTracker, while the
        // scroll-listener switch keeps its own name. Neither value is logged.
        String onOff = OrangeConfig.getInstance()
                .getConfig("LTracker", "mc_ltracker_downgrade_ut", "0");
        SettingsManager.getInstance().putString("Key_LTracker", onOff);

        String switchOpenScrollListener = OrangeConfig.getInstance()
                .getConfig("LTracker", "mc_ltracker_open_scroll_listener", "0");
        SettingsManager.getInstance().putString("mc_ltracker_open_scroll_listener", switchOpenScrollListener);
    }

    /**
     * debug_info 日志开关功能
     */
    private void syncDebugInfoConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-704246337")) {
            ipChange.ipc$dispatch("-704246337", new Object[]{this});
            return;
        }
        // The remote key "switch" is stored as debug_info_switch.
        String onOff = OrangeConfig.getInstance().getConfig("debug_info", "switch", "0");
        SettingsManager.getInstance().putString("debug_info_switch", onOff);
    }

    /**
     * Reports one key/value pair as a single-entry map through EBLookSt at warning level under the
     * "config" tag. Callers pass Strings, Booleans, ints or a map as the value. Any Exception
     * thrown by the reporting is printed and swallowed, so a logging failure does not stop the
     * rest of a sync.
     */
    private static void logConfigChange(String key, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2127855153")) {
            ipChange.ipc$dispatch("2127855153", new Object[]{key, value});
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put(key, value);
            EBLookSt.logDevice("配置下发", params, LogLevel.Warn, "config", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 降级到主包的bundle和新容器的bundle配置
     */
    public static void saveMainBundleDegrade() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "209109843")) {
            ipChange.ipc$dispatch("209109843", new Object[0]);
            return;
        }

        // Only "1" counts as degrade. It is persisted as a boolean under a prefixed key and is not
        // logged.
        boolean degradeToDefault = "1"
                .equals(OrangeConfig.getInstance().getConfig("config_dynamic_main", "degrade_to_default", "0"));
        SettingsManager.getInstance()
                .putBoolean("config_dynamic_main_degrade_to_default", degradeToDefault);
        // A comma list read back by getPageInOrderBundle, which substitutes its own five names
        // when this is empty.
        String bundles = OrangeConfig.getInstance().getConfig("config_dynamic_main", "page_in_order_bundle", "");
        SettingsManager.getInstance().putString("page_in_order_bundle", bundles);
        logConfigChange("page_in_order_bundle", bundles);

        // The container type defaults to "2" and is stored as text.
        String rnContainerType = OrangeConfig.getInstance()
                .getConfig("config_dynamic_main", "rn_container_type", "2");
        SettingsManager.getInstance().putString("rn_container_type", rnContainerType);
        logConfigChange("rn_container_type", rnContainerType);

        // A comma list read back by getBundleUseNewContainer, which falls back to a single bundle
        // name when this is empty.
        String bundleUseNewContainer = OrangeConfig.getInstance()
                .getConfig("config_dynamic_main", "use_new_container_bundle", "");
        SettingsManager.getInstance().putString("use_new_container_bundle", bundleUseNewContainer);
        logConfigChange("use_new_container_bundle", bundleUseNewContainer);
    }

    public List<String> getBundleUseNewContainer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-603932930")) {
            return (List) ipChange.ipc$dispatch("-603932930", new Object[]{this});
        }

        // A null or empty stored value gives the single-entry fallback. Otherwise the list is
        // split on commas without trimming, so "a, b" gives "a" and " b". Both kinds of result are
        // lists that cannot grow, so callers must not add to them.
        String bundles = SettingsManager.getInstance().getString("use_new_container_bundle");
        if (!TextUtils.isEmpty(bundles)) {
            return Arrays.asList(bundles.split(","));
        } else {
            return Collections.singletonList("eleme-retail-react-native-biz-bundle_main");
        }
    }

    public List<String> getPageInOrderBundle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1201256500")) {
            return (List) ipChange.ipc$dispatch("1201256500", new Object[]{this});
        }
        // The same splitting and fallback rules as getBundleUseNewContainer, except that the
        // fallback here has five component names.
        String bundles = SettingsManager.getInstance().getString("page_in_order_bundle", null);
        if (!TextUtils.isEmpty(bundles)) {
            return Arrays.asList(bundles.split(","));
        } else {
            return Arrays.asList("OrderMissedCallsListDialog", "DeliveryAddTipComponent", "FoodGuide",
                "DeliveryAgreementUnderSigningComponent", "DeliveryActivateTheProtocolComponent");
        }
    }

    public boolean checkElemeRingtone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-446606803")) {
            return (Boolean) ipChange.ipc$dispatch("-446606803", new Object[]{this});
        }
        // Parses the stored JSON and looks up the device brand in lowercase. The method returns
        // true only when that entry is exactly "1": for example, {"brandx":"1"} on a device whose
        // brand value lowercases to "brandx". Empty text, a missing brand or any exception during
        // parsing or lookup gives false.
        try {
            String json = SettingsManager.getInstance().getString("eleme_sound_check_config", "");
            if (!TextUtils.isEmpty(json)) {
                Map<String, String> soundCheckConfigs = JSON.parseObject(json, Map.class);
                String brand = NotificationUtil.getBrand().value.toLowerCase();
                return "1".equals(soundCheckConfigs.get(brand));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean forceShowOnAppStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-719218291")) {
            return (Boolean) ipChange.ipc$dispatch("-719218291", new Object[]{this});
        }
        // Only the exact stored text "1" returns true. An absent key uses "0" and gives false.
        String forceShow = SettingsManager.getInstance().getString("force_show_on_app_start", "0");
        return "1".equals(forceShow);
    }

    public String getVolumeSyncType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1187906316")) {
            return (String) ipChange.ipc$dispatch("-1187906316", new Object[]{this});
        }
        // Returns whatever text was stored, without checking it against the VolumeSyncType values,
        // and defaults to MEDIA.
        return SettingsManager.getInstance().getString("volume_sync_type", VolumeSyncType.MEDIA);
    }

    public boolean isPrefetchEnable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1561765081")) {
            return (Boolean) ipChange.ipc$dispatch("1561765081", new Object[]{this});
        }
        // Off by default; only "1" enables prefetch.
        String enablePrefetch = SettingsManager.getInstance().getString("enable_prefetch", "0");
        return "1".equals(enablePrefetch);
    }

    public boolean isTabPrefetchEnable(String rnUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-238007718")) {
            return (Boolean) ipChange.ipc$dispatch("-238007718", new Object[]{this, rnUrl});
        }
        // True only when rnUrl equals one comma-separated entry exactly, including case and
        // spaces. A null or unlisted rnUrl, or an empty list, gives false.
        String tabList = SettingsManager.getInstance().getString("prefetch_tab_list", "");
        try {
            if (!TextUtils.isEmpty(tabList)) {
                List<String> tabs = Arrays.asList(tabList.split(","));
                if (!tabs.isEmpty() && tabs.contains(rnUrl)) {
                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isApp6Grey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1511418303")) {
            return (Boolean) ipChange.ipc$dispatch("1511418303", new Object[]{this});
        }
        // The flag is kept per account. When the supplier id is empty or "0", the shop id is used
        // as the key suffix, so supplier "0" with shop "12" gives the key app6_grey_strategy12. An
        // account that has never been saved reads true.
        String oldSupplierId = LoginManager.getInstance().getSupplierId();
        String key;
        if (TextUtils.isEmpty(oldSupplierId) || "0".equals(oldSupplierId)) {
            key = "app6_grey_strategy" + LoginManager.getInstance().getShopId();
        } else {
            key = "app6_grey_strategy" + oldSupplierId;
        }
        return SettingsManager.getInstance().getBoolean(key, true);
    }

    public void saveApp6Grey(boolean app6Grey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "393306444")) {
            ipChange.ipc$dispatch("393306444", new Object[]{this, app6Grey});
            return;
        }
        // This must build the same key as isApp6Grey, so change both together. Because the key is
        // derived from the current login at call time, switching accounts reads and writes a
        // different entry.
        String oldSupplierId = LoginManager.getInstance().getSupplierId();
        String key;
        if (TextUtils.isEmpty(oldSupplierId) || "0".equals(oldSupplierId)) {
            key = "app6_grey_strategy" + LoginManager.getInstance().getShopId();
        } else {
            key = "app6_grey_strategy" + oldSupplierId;
        }

        SettingsManager.getInstance().putBoolean(key, app6Grey);
    }

    public boolean enableMsgDelayCheck() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "242829618")) {
            return (Boolean) ipChange.ipc$dispatch("242829618", new Object[]{this});
        }
        // On by default: an absent key reads "1".
        String enableMsgDelayCheck = SettingsManager.getInstance().getString("msg_delay_check", "1");
        return "1".equals(enableMsgDelayCheck);
    }

    public String getMsgDelayCheckType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1556518033")) {
            return (String) ipChange.ipc$dispatch("1556518033", new Object[]{this});
        }
        // Returned as text, unparsed, with a default of "5".
        return SettingsManager.getInstance().getString("msg_delay_check_type", "5");
    }

    public int getOrderTraceSyncPeriod() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1684016741")) {
            return (Integer) ipChange.ipc$dispatch("-1684016741", new Object[]{this});
        }

        // An empty, missing or non-integer stored value leaves result at 20; for a non-integer the
        // stack trace is printed. There is no range check, so a stored "0" returns 0.
        String time = SettingsManager.getInstance().getString("sync_period");
        int result = 20;
        try {
            if (!TextUtils.isEmpty(time)) {
                result = Integer.parseInt(time);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean accessBackgroundLocationPermission() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1102413817")) {
            return (Boolean) ipChange.ipc$dispatch("-1102413817", new Object[]{this});
        }
        // An absent key defaults to "1", so permission is treated as granted until a sync stores
        // something else.
        String access = SettingsManager.getInstance().getString("accessBackgroundLocation", "1");
        return "1".equals(access);
    }

    public boolean isIdleLoadDisabled(String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-41082553")) {
            return (Boolean) ipChange
                    .ipc$dispatch("-41082553", new Object[]{this, pageName});
        }
        try {
            // Matches ignore case, so "apm_page_growthcenter" matches the default entry. If the
            // stored text is empty, no page is disabled. A null pageName never matches.
            String disableIdle = SettingsManager.getInstance().getString("disable_idle_load_page", "APM_PAGE_GrowthCenter");
            if (!TextUtils.isEmpty(disableIdle)) {
                String[] disableIdles = disableIdle.split(",");
                for (String idle : disableIdles) {
                    if (idle != null && idle.equalsIgnoreCase(pageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean isLazyLoad(String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1286494525")) {
            return (Boolean) ipChange.ipc$dispatch("-1286494525", new Object[]{this, pageName});
        }

        try {
            // The logic is inverted compared with the list: a page named in instant_load_page
            // returns false, meaning it is not lazy. Any other page, including a null pageName,
            // returns true. Matches ignore case.
            String instantLoad = SettingsManager.getInstance().getString("instant_load_page", "");
            if (!TextUtils.isEmpty(instantLoad)) {
                String[] instantLoads = instantLoad.split(",");
                for (String item : instantLoads) {
                    if (item != null && item.equalsIgnoreCase(pageName)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    public boolean enableImPreload() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1393206349")) {
            return (Boolean) ipChange.ipc$dispatch("-1393206349", new Object[]{this});
        }
        // True only for the exact stored text "1". A missing key gives false.
        String imPreload = SettingsManager.getInstance().getString("enable_im_preload");
        return "1".equals(imPreload);
    }

    public boolean isIMGrey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "489113232")) {
            return (Boolean) ipChange.ipc$dispatch("489113232", new Object[]{this});
        }
        // This body always returns true and reads no configuration.
        return true;
    }

    /**
     * 声音检测厂商配置
     */
    public static class SoundCheckConfig {
        /**
         * A plain holder that pairs a brand with its check flag, both as text.
         */
        public String brand;
        public String enableCheck;

        public SoundCheckConfig(String brand, String enableCheck) {
            this.brand = brand;
            this.enableCheck = enableCheck;
        }
    }


    /**
     * 声音同步的类型
     */
    public static class VolumeSyncType {
        /**
         * String constants rather than an enum, since they are compared with stored text. MEDIA is
         * the default used by both syncPushConfig and getVolumeSyncType.
         */
        public static final String NONE = "none";
        public static final String SELF = "self";
        public static final String MEDIA = "media";
    }
}
