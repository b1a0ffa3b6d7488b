/*
 * Loads APM start-up settings from a parameter map and the private "apm" SharedPreferences file
 * into static flags on Header, TBAPMConstants, DynamicConstants, ProcedureConstants,
 * DataHubConstants and SamplingConfig, and into AppPreferencesImpl. load is the entry point and
 * runs four steps in order: launcher mode, APM switches, sampling flags, then per-page sampling
 * ratios. Most sampling flags are gated by the global_sample preference, so turning it off forces
 * them off, or forces a few inverse flags on. The class holds no instance state, and its single
 * instance is built on first use by the Holder class.
 */
package com.taobao.monitor.adapter.init;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ali.ha.datahub.DataHubConstants;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.speed.TBSpeed;
import com.taobao.application.common.impl.AppPreferencesImpl;
import com.taobao.monitor.adapter.common.TBAPMConstants;
import com.taobao.monitor.adapter.util.ParseUtil;
import com.taobao.monitor.common.ProcedureConstants;
import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.impl.common.PageVisibleAlgorithm;
import com.taobao.monitor.impl.common.config.SamplingConfig;
import com.taobao.monitor.logger.DataLoggerUtils;
import com.taobao.monitor.procedure.Header;

import java.util.HashMap;
import java.util.Random;

public class ParamCache {
    private static transient IpChange $ipChange;
    private static final String logTag = "ParamCache";

    private ParamCache() {

    }

    public static ParamCache getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-62149295")) {
            return (ParamCache) change.ipc$dispatch("-62149295", new Object[0]);
        }
        return ParamCache.Holder.INSTANCE;
    }

    public void load(Application application, HashMap<String, Object> param) {
        // As in every method here, when AndroidInstantRuntime.support accepts the IpChange for
        // this method's id, the arguments go to ipc$dispatch and the local body is skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-158986811")) {
            change.ipc$dispatch("-158986811", new Object[]{this, application, param});
            return;
        }
        // param must be non-null for the whole sequence: loadLauncherMode tolerates null, but
        // loadApmSwitches reads param.get without a check.
        loadLauncherMode(param);

        SharedPreferences sharedPreferences = application.getSharedPreferences("apm", Context.MODE_PRIVATE);
        //开关
        loadApmSwitches(application, sharedPreferences, param);
        //采样
        loadSampleConfig(sharedPreferences, param);
        //特殊页面比例
        loadSpecialPageSample(sharedPreferences);
    }

    /**
     * A String under speedFlag becomes Header.launcherMode, a missing or non-String value sets
     * "normal", and a null map leaves launcherMode unchanged.
     */
    private void loadLauncherMode(HashMap<String, Object> param) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "648813657")) {
            change.ipc$dispatch("648813657", new Object[]{this, param});
            return;
        }
        //启动态
        if (param != null) {
            Object speedFlag = param.get("speedFlag");
            if (speedFlag instanceof String) {
                Header.launcherMode = (String) speedFlag;
            } else {
                Header.launcherMode = "normal";
            }
        }
    }

    private void loadApmSwitches(Application application, SharedPreferences sharedPreferences, HashMap<String, Object> param) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1923170102")) {
            change.ipc$dispatch("-1923170102", new Object[]{this, application, sharedPreferences, param});
            return;
        }
        // If the map turns TBSpeed testing off, the method returns before writing isApm or
        // isApmSpeed; getSafeBoolean is given true as its fallback.
        boolean needTestSpeed = ParseUtil.getSafeBoolean(param.get(TBAPMConstants.KEY_NEED_TBSPEED), true);
        if (!needTestSpeed) {
            return;
        }
        boolean isApm = sharedPreferences.getBoolean("isApm", true);
        AppPreferencesImpl.instance().putBoolean("isApm", isApm);
        // isApmSpeed is true only when the stored isApm flag is on and TBSpeed reports the apm
        // speed edition; the non-short-circuit & still calls isSpeedEdition when isApm is false.
        boolean isApmSpeed = isApm & TBSpeed.isSpeedEdition(application, "apm");
        AppPreferencesImpl.instance().putBoolean("isApmSpeed", isApmSpeed);
    }

    private void loadSampleConfig(SharedPreferences sharedPreferences, HashMap<String, Object> param) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1644088030")) {
            change.ipc$dispatch("-1644088030", new Object[]{this, sharedPreferences, param});
            return;
        }
        //global sample
        boolean globalSample = sharedPreferences.getBoolean("global_sample", true);
        DataLoggerUtils.log(logTag, "global_sample", globalSample);

        //填充默认值
        TBAPMConstants.needUpdateDataByUT = sharedPreferences.getBoolean("ut_network_sample", TBAPMConstants.needUpdateDataByUT);
        DataLoggerUtils.log(logTag, "ut_network_sample", TBAPMConstants.needUpdateDataByUT);
        // need_activity_page, like ut_network_sample above, is read without the global_sample
        // gate; it defaults to true, while most later keys fall back to the flag's current value,
        // so a missing preference keeps the value the flag already had.
        DynamicConstants.needActivityPage = sharedPreferences.getBoolean("need_activity_page", true);
        DataLoggerUtils.log(logTag, "need_activity_page", DynamicConstants.needActivityPage);
        // From here a flag written as globalSample && key is forced false when global_sample is
        // off; for example global_sample false with page_load_sample true gives false && true, so
        // needPageLoad is false.
        DynamicConstants.needPageLoad = globalSample && sharedPreferences.getBoolean("page_load_sample", DynamicConstants.needPageLoad);
        DataLoggerUtils.log(logTag, "page_load_sample", DynamicConstants.needPageLoad);
        DynamicConstants.needFragment = globalSample && sharedPreferences.getBoolean("fragment_page_load_sample", DynamicConstants.needFragment);
        DataLoggerUtils.log(logTag, "fragment_page_load_sample", DynamicConstants.needFragment);
        DynamicConstants.needCustomPage = globalSample && sharedPreferences.getBoolean("custom_page_sample", DynamicConstants.needCustomPage);
        DataLoggerUtils.log(logTag, "custom_page_sample", DynamicConstants.needCustomPage);
        // Gated on globalSample with default false; the result is copied into DataHubConstants
        // only when TBAPMConstants.needDatahub is set, otherwise DataHubConstants keeps its
        // existing value.
        ProcedureConstants.needCopyParamMap = globalSample && sharedPreferences.getBoolean("need_procedure_param_map_copy", false);
        if (TBAPMConstants.needDatahub) {
            DataHubConstants.needCopyParamMap = ProcedureConstants.needCopyParamMap;
        }
        DataLoggerUtils.log(logTag, "need_procedure_param_map_copy", ProcedureConstants.needCopyParamMap);

        // The stored int is treated as an ordinal and mapped through PageVisibleAlgorithm.valueOf,
        // defaulting to the ordinal of TBAPMConstants.defaultPageVisibleAlgorithm; this setting
        // ignores global_sample.
        DynamicConstants.defaultAlgorithm = PageVisibleAlgorithm.valueOf(sharedPreferences.getInt("default_algorithm", TBAPMConstants.defaultPageVisibleAlgorithm.ordinal()));
        DataLoggerUtils.log(logTag, "default_algorithm", DynamicConstants.defaultAlgorithm);
        // Defaults to on and, unlike its neighbours, is not logged.
        DynamicConstants.openBadTokenHook = globalSample && sharedPreferences.getBoolean("open_bad_token_hook", true);

        DynamicConstants.needCanvasAlgorithm = globalSample && sharedPreferences.getBoolean("need_canvas_algorithm", DynamicConstants.needCanvasAlgorithm);
        DataLoggerUtils.log(logTag, "need_canvas_algorithm", DynamicConstants.needCanvasAlgorithm);
        DynamicConstants.needSpecificViewAreaAlgorithm = globalSample && sharedPreferences.getBoolean("need_specific_view_area_algorithm", DynamicConstants.needSpecificViewAreaAlgorithm);
        DataLoggerUtils.log(logTag, "need_specific_view_area_algorithm", DynamicConstants.needSpecificViewAreaAlgorithm);
        DynamicConstants.needShadowAlgorithm = globalSample && sharedPreferences.getBoolean("need_shadow_algorithm", DynamicConstants.needShadowAlgorithm);
        DataLoggerUtils.log(logTag, "need_shadow_algorithm", DynamicConstants.needShadowAlgorithm);
        DynamicConstants.needFps = globalSample && sharedPreferences.getBoolean("need_fps", DynamicConstants.needFps);
        DataLoggerUtils.log(logTag, "need_fps", DynamicConstants.needFps);
        DynamicConstants.needBlockWatcher = globalSample && sharedPreferences.getBoolean("block_sample", DynamicConstants.needBlockWatcher);
        DataLoggerUtils.log(logTag, "block_sample", DynamicConstants.needBlockWatcher);

        DynamicConstants.needLooperMonitor = globalSample && sharedPreferences.getBoolean("looper_monitor_sample", DynamicConstants.needLooperMonitor);
        DataLoggerUtils.log(logTag, "looper_monitor_sample", DynamicConstants.needLooperMonitor);

        // These three use the inverse form !globalSample || key: with global_sample off they
        // become true whatever is stored, with it on they follow their key, default false.
        DynamicConstants.needWeexProcedureParent = !globalSample || sharedPreferences.getBoolean("need_weex_procedure_parent", false);
        DataLoggerUtils.log(logTag, "need_weex_procedure_parent", DynamicConstants.needWeexProcedureParent);
        DynamicConstants.endWeexProcedureInf2b = !globalSample || sharedPreferences.getBoolean("end_weex_procedure_in_f2b", false);
        DataLoggerUtils.log(logTag, "end_weex_procedure_in_f2b", DynamicConstants.endWeexProcedureInf2b);
        DynamicConstants.supportMasterView = !globalSample || sharedPreferences.getBoolean("support_master_view", false);
        DataLoggerUtils.log(logTag, "support_master_view", DynamicConstants.supportMasterView);
        DynamicConstants.needDispatchStandard = globalSample && sharedPreferences.getBoolean("need_dispatch_render_standard", true);
        DataLoggerUtils.log(logTag, "need_dispatch_render_standard", DynamicConstants.needDispatchStandard);

        DynamicConstants.needFrameMetrics = globalSample && sharedPreferences.getBoolean("need_frame_metrics", DynamicConstants.needFrameMetrics);
        DataLoggerUtils.log(logTag, "need_frame_metrics", DynamicConstants.needFrameMetrics);
        // needRollbackFps also turns true when global_sample is off, the opposite of
        // needFrameMetrics just above, which turns false in that case.
        DynamicConstants.needRollbackFps = !globalSample || sharedPreferences.getBoolean("need_rollback_fps", DynamicConstants.needRollbackFps);
        DataLoggerUtils.log(logTag, "need_rollback_fps", DynamicConstants.needRollbackFps);
        DynamicConstants.isFixWindowHookError = globalSample && sharedPreferences.getBoolean("need_fix_window_hook_error", DynamicConstants.isFixWindowHookError);
        DataLoggerUtils.log(logTag, "need_fix_window_hook_error", DynamicConstants.isFixWindowHookError);

        TBAPMConstants.needLaunchVisibleCalculateChange = globalSample && sharedPreferences.getBoolean("need_launch_visible_calculate_change", TBAPMConstants.needLaunchVisibleCalculateChange);
        DataLoggerUtils.log(logTag, "need_launch_visible_calculate_change", TBAPMConstants.needLaunchVisibleCalculateChange);
        DynamicConstants.needFirstFrame = globalSample && sharedPreferences.getBoolean("need_first_frame", DynamicConstants.needFirstFrame);
        DataLoggerUtils.log(logTag, "need_first_frame", DynamicConstants.needFirstFrame);
    }

    /**
     * special_page_sample holds comma-separated name:ratio pairs, and each name whose ratio
     * exceeds one random draw is passed to SamplingConfig.setSamplingPage. An empty or missing
     * preference registers nothing.
     */
    private void loadSpecialPageSample(SharedPreferences sharedPreferences) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1255083155")) {
            change.ipc$dispatch("1255083155", new Object[]{this, sharedPreferences});
            return;
        }
        String ratioConfigStr = sharedPreferences.getString("special_page_sample", "");
        // A malformed ratio throws from Float.parseFloat into the empty catch, which ends the
        // loop: names already registered stay, later entries are skipped.
        try {
            if (TextUtils.isEmpty(ratioConfigStr)) {
                return;
            }
            // One draw in [0, 1) serves every entry, so names with smaller ratios are sampled only
            // when larger ones are too; with "A:0.3,B:0.8" a draw of 0.5 samples B only and 0.2
            // samples both.
            float randomRatio = new Random(System.currentTimeMillis()).nextFloat();
            DataLoggerUtils.log(logTag, "computeRandomSample", randomRatio);
            String[] configArray = ratioConfigStr.split(",");
            if (configArray.length > 0) {
                for (String config : configArray) {
                    String[] configArr = config.split(":");
                    // Entries without exactly one colon are skipped, and a draw equal to the ratio
                    // does not sample, so a ratio of 0 never samples and 1 always does.
                    if (configArr.length == 2 && randomRatio < Float.parseFloat(configArr[1])) {
                        SamplingConfig.setSamplingPage(configArr[0]);
                        DataLoggerUtils.log(logTag, "special_page_sample", configArr[0]);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Holder is initialized on the first getInstance call, which creates the single instance once
     * under class-initialization locking.
     */
    private static class Holder {
        private static final ParamCache INSTANCE = new ParamCache();
    }
}
