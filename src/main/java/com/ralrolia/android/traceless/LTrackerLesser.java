/*
 * Turns per-component tracking config into click and exposure reports and passes them to a
 * pluggable adapter. Each instance holds a config map keyed by a path read from each view's
 * extParam, plus optional container data under "*" and extra options. click and expo look up the
 * view's own entry and then the root "*" entry, and expo also looks up a parent list-card entry.
 * buildTrackerDataWithParent merges an entry with the traceLessConfig in extParam into a
 * TrackerData, whose behaviorType bits decide what is reported and whose getSpm joins spm_ab,
 * spm_c and spm_d. The adapter is static, shared by all instances, and defaults to
 * DefaultTrackerLesser on first use.
 */
package com.ralrolia.android.traceless;

import android.util.Log;
import android.view.View;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.traceless.adapter.track.DefaultTrackerLesser;
import com.ralrolia.android.traceless.adapter.track.ITracelessAdapter;
import com.ralrolia.android.traceless.version.BuildInfo;

import java.util.HashMap;
import java.util.Map;

public class LTrackerLesser {

    private static final String TAG = LTrackerLesser.class.getSimpleName();

    public static final String SPM_C = "spm_c";

    private final String traceLessKeyName = "traceLessKey";
    private final String autoExpoKey = "autoExpo";
    private final String traceLessPathKey = "traceLessPath";
    private final String isListCardKey = "isListCard";
    private final String renderIndexKey = "renderIndex";
    private final String customIndexKey = "customIndex";
    private final String behaviorTypeKey = "behaviorType";
    private final String exposureNameKey = "exposure_name";
    private final String controlNameKey = "control_name";
    private final String spmdKey = "spm_d";
    private final String bizParamsKey = "bizParams";
    private final String extParamsKey = "extParams";
    private final String rootPathKey = "*";

    public static final String KEY_TRACELESS_CONFIG = "traceLessConfig";
    private static final String spmabKey = "spm_ab";
    private static final String isRootKey = "isRoot";

    /**
     * The behavior flags are bit masks. BEHAVIOR_ALL is 0x0011 = 17, which holds both the click
     * bit 0x001 (1) and the exposure bit 0x010 (16), so an & with either flag gives a nonzero
     * result.
     */
    private static final int BEHAVIOR_NONE = 0;
    private static final int BEHAVIOR_CLICK = 0x001; // 点击
    private static final int BEHAVIOR_EXPOSURE = 0x010; // 曝光
    private static final int BEHAVIOR_ALL = 0x0011;

    /**
     * Holds only the "*" entry copied in by addParentData, and stays null until a non-empty root
     * object has been added.
     */
    private JSONObject parentConfig;
    private final JSONObject config;
    private JSONObject extraOptions;

    /**
     * Static, so the adapter set here is used by every instance.
     */
    private static ITracelessAdapter tracelessAdapter;

    private LTrackerLesser(JSONObject config) {
        this.config = config;
    }

    public static LTrackerLesser create(JSONObject config){
        return new LTrackerLesser(config);
    }

    /**
     * A null argument is ignored, so once an adapter is set it cannot be reset to the default.
     */
    public static void setTracelessAdapter(ITracelessAdapter tracelessAdapter) {
        if (tracelessAdapter != null) {
            LTrackerLesser.tracelessAdapter = tracelessAdapter;
        }
    }

    /**
     * Created lazily, so a setTracelessAdapter call made after the first event still replaces the
     * default for later events.
     */
    private ITracelessAdapter getTracelessAdapter() {
        if (tracelessAdapter == null) {
            tracelessAdapter = new DefaultTrackerLesser();
        }
        return tracelessAdapter;
    }

    /**
     * Only the "*" entry of parentData is kept. A later non-empty root replaces the earlier one,
     * while an empty or missing root leaves the previous value in place.
     */
    public void addParentData(JSONObject parentData) {
        if (parentData == null) {
            return;
        }
        if (parentData.containsKey(rootPathKey)) { // 容器组件只认root
            JSONObject rootData = parentData.getJSONObject(rootPathKey);
            if (rootData != null && !rootData.isEmpty()) {
                if (parentConfig == null) {
                    parentConfig = new JSONObject();
                }
                parentConfig.put(rootPathKey, rootData);
            }
        }
    }

    /**
     * Merged with putAll, so for a duplicate key the newest value wins. Only "_ltracker_iscache"
     * is read later, in buildTrackerDataWithParent.
     */
    public void addExtraOptions(JSONObject extra) {
        if (extra == null || extra.isEmpty()) {
            return;
        }
        if (extraOptions == null) {
            extraOptions = new JSONObject();
        }

        extraOptions.putAll(extra);
    }

    /**
     * Can report up to two clicks: one for the view's own entry and one for the "*" root entry
     * when extParam marks the view as root. Both v and extParam must be non-null, because v's
     * context and extParam's fields are read.
     */
    public void click(View v, JSONObject extParam) {
        // 统计自己
        TrackerData trackerData = getTrackerData(extParam, BEHAVIOR_CLICK);
        if (trackerData != null && (trackerData.behaviorType & BEHAVIOR_CLICK) != 0) {
            getTracelessAdapter().trackClick(v, SpmUtils.checkPageSpm(v.getContext(), trackerData.getSpm()), trackerData.clickName, trackerData.args);
        }

        // 统计父亲
        TrackerData rootTrackerData = getRootTrackerData(extParam, BEHAVIOR_CLICK);
        if (rootTrackerData != null && (rootTrackerData.behaviorType & BEHAVIOR_CLICK) != 0) {
            getTracelessAdapter().trackClick(v, SpmUtils.checkPageSpm(v.getContext(), rootTrackerData.getSpm()), rootTrackerData.clickName, rootTrackerData.args);
        }
    }

    public void expo(View v, JSONObject extParam) {
        // The switch decides which attach event this call answers. Any other
        // "_traceLess_behaviorType" value in extParam returns without reporting anything.
        String behaviorType = UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_fix_tracelesser") ? "ONATTACH" : "ONATTACHONCE";
        if (!behaviorType.equals(extParam.get("_traceLess_behaviorType"))) {
            return;
        }

        TrackerData trackerData = getTrackerData(extParam, BEHAVIOR_EXPOSURE);
        // bConsume becomes true once the own or root entry has been applied. Later entries then
        // get bAutoExpo false and are reported at once through trackExpo. For example, if the own
        // entry is null and the root exists, the root is tagged for auto exposure, and the parent
        // entry is then reported directly.
        boolean bConsume = false;
        if (trackerData != null) {
            bConsume = applyExpoData(v, trackerData, trackerData.isAutoExpo);
        }

        TrackerData rootTrackerData = getRootTrackerData(extParam, BEHAVIOR_EXPOSURE);
        bConsume |= applyExpoData(v, rootTrackerData, !bConsume);

        TrackerData parentTrackerData = getParentTrackerData(extParam, BEHAVIOR_EXPOSURE);
        applyExpoData(v, parentTrackerData, !bConsume);
    }

    /**
     * Returns true for any non-null trackerData, even one without the exposure bit; in that case
     * only a view tag is set, and v must be non-null. With bAutoExpo and a view, the adapter gets
     * an auto-exposure tag. Otherwise the exposure is reported at once, and a null v is allowed,
     * in which case the spm goes out unchecked.
     */
    private boolean applyExpoData(View v, TrackerData trackerData, boolean bAutoExpo) {
        if (trackerData != null) {
            if ((trackerData.behaviorType & BEHAVIOR_EXPOSURE) != 0) {
                String spm = trackerData.getSpm();
                if (bAutoExpo && v != null) {
                    getTracelessAdapter().setAutoExpoTag(v, SpmUtils.checkPageSpm(v.getContext(), spm), trackerData.expoName, trackerData.args);
                } else {
                    if (UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_fix_tracelesser")) {
                        // The flag is written into this TrackerData's own args map, so it travels
                        // with the exposure reported just below.
                        trackerData.args.put("__ltracker_expo_duplicate_filter__", "1");
                    }
                    if (v != null) {
                        spm = SpmUtils.checkPageSpm(v.getContext(), spm);
                    }
                    getTracelessAdapter().trackExpo(v, spm, trackerData.expoName, trackerData.args);
                }
            } else {
                TrackerHelper.instance.setViewTag(v, SpmUtils.checkPageSpm(v.getContext(), trackerData.getSpm()), trackerData.args);
            }
            return true;
        }
        return false;
    }

    /**
     * Valid when extParam is non-empty, or when the nested traceLessConfig map has a non-blank
     * spm_c. A config that is not a Map, or an spm_c that is not a String, counts as absent.
     */
    public static boolean isValidConfig(Map<String, Object> traceLessConfig, JSONObject extParam) {
        boolean hasExtParam = extParam != null && !extParam.isEmpty();

        boolean hasSpmc = false;
        if (traceLessConfig != null && traceLessConfig.containsKey(LTrackerLesser.KEY_TRACELESS_CONFIG)) {
            Object obj = traceLessConfig.get(LTrackerLesser.KEY_TRACELESS_CONFIG);
            if (obj instanceof Map) {
                Object spmc = ((Map) obj).get(SPM_C);
                if (spmc instanceof String) {
                    hasSpmc = StringUtils.isNotBlank((String) spmc);
                }
            }
        }
        return hasSpmc || hasExtParam;
    }

    private TrackerData getTrackerData(JSONObject extParam, int behaviorType) {
        // When no config entry matches the path, buildTrackerDataWithParent can still build data
        // from extParam's traceLessConfig alone.
        String key = getTraceLessPath(extParam);
        JSONObject data = config != null ? config.getJSONObject(key) : null;
        return buildTrackerData(data, extParam, behaviorType);
    }

    private TrackerData getRootTrackerData(JSONObject extParam, int behaviorType) {
        // Skipped when the view's own path is already "*", which would report the same entry
        // twice, or when extParam has no true isRoot flag.
        if (rootPathKey.equals(getTraceLessPath(extParam)) || !extParam.getBooleanValue(isRootKey)) {
            Log.w(TAG, "\"trackData\" value is null");
            return null;
        }
        JSONObject rootData = config != null ? config.getJSONObject(rootPathKey) : null;
        if (rootData == null) {
            Log.w(TAG, "getRootTrackData \"trackData\" value is null");
            return null;
        }
        return buildTrackerDataWithParent(rootData, extParam, behaviorType, false);
    }

    private String getTraceLessPath(JSONObject extParam) {
        String key = null;
        // A switch decides the source of the path: the flat "traceLessPath" value, or the
        // "traceLessKey" string inside the traceLessConfig map. Returns null when the path is
        // absent, or when the nested value is not a String.
        if (UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_use_tracelesspath")) {
            key = extParam.getString(traceLessPathKey);
        } else {
            Object tracelessConfig = extParam.get(KEY_TRACELESS_CONFIG);
            if (tracelessConfig instanceof Map) {
                Object configuredKey = ((Map)tracelessConfig).get(traceLessKeyName);
                if (configuredKey instanceof String) {
                    key = (String) configuredKey;
                }
            }
        }
        return key;
    }

    private TrackerData getParentTrackerData(JSONObject trackerExt, int behaviorType) {
        // Only the first rendered item of a root list card reports the container's data; a missing
        // renderIndex counts as 0. The null check comes before the unboxing in !getBoolean, so a
        // missing isRoot flag cannot throw.
        if (trackerExt.getBoolean(isRootKey) == null || !trackerExt.getBoolean(isRootKey) || trackerExt.getIntValue(renderIndexKey) != 0) {
            Log.w(TAG, "getParentTrackData \"isRoot\" value is false or \"renderIndex\" value is not zero");
            return null;
        }

        if (!isListCard(trackerExt)) {
            Log.w(TAG, "getParentTrackData \"parentData\" has no root path");
            return null;
        }

        JSONObject parentData = parentConfig != null ? parentConfig.getJSONObject(rootPathKey) : null;
        // With withParent true, the result is returned before spm_d and extParams are applied.
        return buildTrackerDataWithParent(parentData, trackerExt, behaviorType, true);
    }

    private boolean isListCard(JSONObject trackerExt) {
        Boolean isListCard = trackerExt.getBoolean(isListCardKey);
        return isListCard != null && isListCard;
    }

    private TrackerData buildTrackerData(JSONObject rootData, JSONObject trackerExt, int behaviorType) {
        return buildTrackerDataWithParent(rootData, trackerExt, behaviorType, false);
    }

    /**
     * Returns null unless there is a config entry (rootData) or a non-blank spm_c in extParam's
     * traceLessConfig. When withParent is set, it also needs rootData, or else both spm_c and
     * spm_d.
     */
    private TrackerData buildTrackerDataWithParent(JSONObject rootData, JSONObject trackerExt, int behaviorType, boolean withParent) {
        JSONObject spmData = trackerExt.getJSONObject(KEY_TRACELESS_CONFIG);
        if (rootData == null && (spmData == null || spmData.isEmpty())) {
            return null;
        }

        String spmc = spmData != null ? spmData.getString(SPM_C) : null;
        if (!(StringUtils.isNotBlank(spmc) || (rootData != null))) {
            return null;
        }

        String spmd = spmData != null ? spmData.getString(spmdKey) : null;
        if (withParent && !((rootData != null) || (StringUtils.isNotBlank(spmc) && StringUtils.isNotBlank(spmd)))) {
            return null;
        }

        TrackerData trackerData = new TrackerData();
        // behaviorType starts as ALL. An unrecognised value parses to NONE and fails the mask
        // test. For example, "CLK" asked for EXPOSURE gives 1 & 16 = 0, so the method returns
        // null.
        String behaviorTypeValue = spmData != null ? spmData.getString(behaviorTypeKey) : null;
        if (StringUtils.isNotBlank(behaviorTypeValue)) {
            trackerData.behaviorType = parseBehaviorType(behaviorTypeValue);
        }
        if ((behaviorType & trackerData.behaviorType) == 0) {
            return null;
        }
        if (StringUtils.isNotBlank(spmc)) {
            trackerData.spmc = spmc;
        }
        if (spmData != null) {
            trackerData.spmab = spmData.getString(spmabKey);
            Boolean isAutoExpo = spmData.getBoolean(autoExpoKey);
            // Auto exposure defaults to true, and only an explicit false turns it off.
            trackerData.isAutoExpo = !(isAutoExpo != null && !isAutoExpo);
        }
        trackerData.isRoot = trackerExt.getBooleanValue(isRootKey);
        trackerData.renderIndex = trackerExt.getIntValue(renderIndexKey);
        trackerData.args.put("__LTRACKER__IS__PARENT__VIEW__TAG__", String.valueOf(withParent));
        trackerData.args.put("_LTRACKERLESS_SDK_VERSION_", BuildInfo.getInstance().getSDKVersion());
        trackerData.args.put("_ltracker_tracelessconfig", LTrackerUtils.urlEncode(trackerExt.toJSONString()));
        if (extraOptions != null && "1".equals(extraOptions.getString("_ltracker_iscache"))) {
            trackerData.args.put("_ltracker_iscache", "1");
        }

        // Values from the config entry take priority. Its spm_c replaces the one from extParam
        // even when the entry's value is null. A blank control_name or exposure_name clears the
        // matching bit, so an entry without control_name never reports a click.
        JSONObject tracerParam = rootData;
        if (tracerParam != null) {
            trackerData.clickName = tracerParam.getString(controlNameKey);
            trackerData.expoName = tracerParam.getString(exposureNameKey);
            trackerData.spmc = tracerParam.getString(SPM_C);
            JSONObject bizParms = tracerParam.getJSONObject(bizParamsKey);
            if (!(bizParms == null || bizParms.isEmpty())) {
                for (String key : bizParms.keySet()) {
                    trackerData.args.put(key, String.valueOf(bizParms.get(key)));
                }
            }
            if (StringUtils.isBlank(trackerData.clickName)) { // clickName为空,去掉点击行为
                trackerData.behaviorType &= ~BEHAVIOR_CLICK;
            }
            if (StringUtils.isBlank(trackerData.expoName)) { // exposeName为空,去掉曝光行为
                trackerData.behaviorType &= ~BEHAVIOR_EXPOSURE;
            }
        }
        // Parent data stops here without spm_d, so getSpm yields only spm_ab and spm_c, and
        // extParams are not merged.
        if (withParent) {
            return trackerData;
        }

        // spm_d from extParam wins. Otherwise it is built from the template in the config entry.
        if (StringUtils.isNotBlank(spmd)) {
            trackerData.spmd = spmd;
        } else if (rootData != null) {
            trackerData.spmd = resolveSpmD(rootData, trackerExt);
        }

        // A missing spm_d removes only the click bit, so exposure can still be reported.
        if (StringUtils.isBlank(trackerData.spmd)) { // spmd为空,去掉点击行为
            trackerData.behaviorType &= ~BEHAVIOR_CLICK;
        }
        // extParams are added last, so they overwrite any bizParams keys with the same name.
        if (spmData != null) {
            JSONObject extParam = spmData.getJSONObject(extParamsKey);
            if (!(extParam == null || extParam.isEmpty())) {
                for (String key : extParam.keySet()) {
                    trackerData.args.put(key, String.valueOf(extParam.get(key)));
                }
            }
        }
        return trackerData;
    }

    /**
     * Matching is exact and case-sensitive. Any other value returns BEHAVIOR_NONE.
     */
    private int parseBehaviorType(String type) {
        if ("ALL".equals(type)) {
            return BEHAVIOR_ALL;
        } else if ("CLK".equals(type)) {
            return BEHAVIOR_CLICK;
        } else if ("EXP".equals(type)) {
            return BEHAVIOR_EXPOSURE;
        }
        return BEHAVIOR_NONE;
    }

    /**
     * Fills the entry's spm_d template. For example, "item_#{renderIndex}_#{customIndex}" with
     * renderIndex 2 and no customIndex gives "item_3_1". A negative index is clamped to 0 and so
     * becomes 1, and a blank template returns "".
     */
    private String resolveSpmD(JSONObject rootData, JSONObject trackerExt) {
        String spmd = StringUtils.isNotBlank(rootData.getString(spmdKey)) ? rootData.getString(spmdKey) : "";

        if (StringUtils.isNotBlank(spmd)) {
            int renderIndex = trackerExt.getIntValue(renderIndexKey);
            renderIndex = renderIndex >= 0 ? renderIndex : 0;
            int indexD = renderIndex + 1;
            String strD = "1";

            JSONObject spmData = trackerExt.getJSONObject(KEY_TRACELESS_CONFIG);
            if (!(spmData == null || spmData.isEmpty())) {
                if (StringUtils.isNotBlank(spmData.getString(customIndexKey))) {
                    strD = spmData.getString(customIndexKey);
                }
            }
            spmd = spmd.replace("#{renderIndex}", String.valueOf(indexD)).replace("#{customIndex}", strD);
        }
        return spmd;
    }

    public static class TrackerData {
        public String spmc;
        public String spmd;
        public String spmab;
        public Map<String, String> args = new HashMap<>();
        public boolean isRoot;
        public boolean isAutoExpo = true;
        public int renderIndex;
        public String clickName;
        public String expoName;
        /**
         * Starts as BEHAVIOR_ALL, so data without an explicit type can serve both clicks and
         * exposures.
         */
        public int behaviorType = BEHAVIOR_ALL;

        private TrackerData() {
        }

        /**
         * Joins the parts with dots and skips blank ones. For example, spmab "a.b", spmc "c" and
         * spmd "d3" give "a.b.c.d3".
         */
        public String getSpm() {
            StringBuilder builder = new StringBuilder();
            if (StringUtils.isNotBlank(spmab)) {
                builder.append(spmab);
                builder.append('.');
            }
            if (StringUtils.isNotBlank(spmc)) {
                builder.append(spmc);
            }
            if (StringUtils.isNotBlank(spmd)) {
                builder.append('.');
                builder.append(spmd);
            }
            return builder.toString();
        }
    }
}
