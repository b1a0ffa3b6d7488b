/*
 * Tags a cold-launch monitoring procedure with an errorCode property that classifies how the
 * launch went, and appends business stages recorded in ElemeStage to its stage list.
 * dataClassification unwraps the procedure into its ProcedureImpl and property map, reads launch
 * facts as strings with fallbacks to the splash-protocol arguments, and stops for non-cold
 * launches. It then picks one built-in code by ordered checks and may overwrite it with a custom
 * code. Settings are shared singleton state: enabled and coldLaunchTargetPage on the instance,
 * customErrorCode statically, and nothing runs until setEnable(true).
 */
package me.ele.apm;

import android.text.TextUtils;
import android.util.Pair;

import com.taobao.monitor.procedure.IProcedure;
import com.taobao.monitor.procedure.ProcedureImpl;
import com.taobao.monitor.procedure.ProcedureProxy;
import com.taobao.monitor.procedure.Value;
import com.taobao.monitor.procedure.model.Stage;

import java.util.List;
import java.util.Map;

/**
 * 预定义数据分类处理器
 */
public class ElemeDataClassification {

    private static final String TAG = "ElemeDataClassification";
    private static final String ERROR_CODE_KEY = "errorCode";
    private static final int ERROR_PAGE_MISMATCH = -2331;
    private static final int ERROR_SCHEMA_URL = -2332;
    private static final int ERROR_SPLASH = -2333;
    private static final int ERROR_FIRST_INSTALL = -2335;
    private static final String TRUE_VALUE = "true";

    /**
     * -666 is the unset marker compared in dataClassification; any other value is written after
     * the built-in code under the same key, so it replaces it.
     */
    private static int customErrorCode = -666;
    /**
     * Page name the cold launch is expected to end on; compared against fullPageName to detect a
     * page mismatch.
     */
    private String coldLaunchTargetPage;
    private boolean enabled = false;

    private ElemeDataClassification() {}

    private static class IoDHHolder {
        private static final ElemeDataClassification INSTANCE = new ElemeDataClassification();
    }

    public static ElemeDataClassification getInstance() {
        return IoDHHolder.INSTANCE;
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setColdLaunchTargetPage(String coldLaunchTargetPage) {
        this.coldLaunchTargetPage = coldLaunchTargetPage;
    }

    /**
     * 设置自定义错误码，以便于将某段指标加上该标识
     *
     * @param customErrorCode 不能与已有的错误码冲突
     */
    public static void setCustomErrorCode(int customErrorCode) {
        ElemeDataClassification.customErrorCode = customErrorCode;
    }

    /**
     * 给properties做字段扩充、新增
     */
    public void dataClassification(IProcedure procedure, String schemaUrlForSplashProtocol, String pageNameForSplashProtocol) {

        if (!enabled) {
            return;
        }

        Value value;
        Map<String, Object> properties;
        ProcedureImpl procedureImpl;

        try {
            Pair<ProcedureImpl, Map<String, Object>> pair = extractProcedureProperties(procedure);
            if (pair == null) {
                return;
            }
            procedureImpl = pair.first;
            properties = pair.second;

            if (properties == null) {
                ApmDynamicLog.getInstance().v(TAG + "  properties = null");
                return;
            }

            // Each launch fact comes from the property map; schemaUrl and fullPageName fall back
            // to the caller's splash-protocol arguments when missing or empty.
            String schemaUrl = getPropertyString(properties, "schemaUrl");
            if (TextUtils.isEmpty(schemaUrl)) {
                schemaUrl = schemaUrlForSplashProtocol;
            }

            String fullPageName = getPropertyString(properties, "fullPageName");
            if (TextUtils.isEmpty(fullPageName)) {
                fullPageName = pageNameForSplashProtocol;
            }

            String launchType = getPropertyString(properties, "launchType");
            String systemInitDurationStr = getPropertyString(properties, "systemInitDuration");
            String hasSplash =  getPropertyString(properties, "hasSplash");
            String isFirstInstall = getPropertyString(properties, "isFirstInstall");
            String isFirstLaunch = getPropertyString(properties, "isFirstLaunch");

            // Because the formatter drops pairs with a null value, properties that are absent
            // simply do not appear in this line.
            ApmDynamicLog.getInstance().v(TAG, Pair.create("procedureImpl", procedureImpl.toString()),
                    Pair.create("isAlive", String.valueOf(procedureImpl.isAlive())),
                    Pair.create("schemaUrl", schemaUrl),
                    Pair.create("fullPageName", fullPageName),
                    Pair.create("launchType", launchType),
                    Pair.create("systemInitDuration", systemInitDurationStr),
                    Pair.create("hasSplash", hasSplash),
                    Pair.create("isFirstInstall", isFirstInstall),
                    Pair.create("isFirstLaunch", isFirstLaunch),
                    Pair.create("coldLaunchTargetPage", String.valueOf(coldLaunchTargetPage)));

            // 只适用于冷启动
            if (!"COLD".equals(launchType)) {
                ApmDynamicLog.getInstance().v(TAG + " not cold");
                return;
            }

            // A missing or unparsable duration stays 0, since Integer.parseInt throws on null and
            // the exception is swallowed, so it never triggers the timeout branch.
            int systemInitDuration = 0;
            try {
                systemInitDuration = Integer.parseInt(systemInitDurationStr);
            } catch (Throwable e) {
            }

            // Every recorded business stage with a non-empty name and a time is appended to the
            // procedure's stage list as a Stage.
            if (ElemeStage.BIZ_STAGES != null && ElemeStage.BIZ_STAGES.size() > 0) {
                value = procedureImpl.value();
                if (value != null) {
                    List<Stage> stages = value.stages();
                    if (stages != null) {
                        for (Map.Entry<String, Long> entry : ElemeStage.BIZ_STAGES.entrySet()) {
                            if (entry == null || TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                                continue;
                            }
                            stages.add(new Stage(entry.getKey(), entry.getValue()));
                        }

                    }
                }
            }

            // 启动超时
            if (systemInitDuration >= 6000) {
                // A systemInitDuration of 6000 or more gets code -1 and returns at once, so
                // neither the custom code nor the final log is applied.
                addErrorCode(procedureImpl, properties, -1);
                ApmDynamicLog.getInstance().v(TAG, Pair.create(ERROR_CODE_KEY, String.valueOf(-1)));
                return;
            }

            // Without a schema URL the checks run in order: first install, then splash, then page
            // mismatch; with one, the schema code is set. For example, empty schemaUrl,
            // isFirstInstall "false", hasSplash null, target page "A" and fullPageName "B" yields
            // -2331.
            if (TextUtils.isEmpty(schemaUrl)) {
                // 首次安装
                if (TRUE_VALUE.equals(isFirstInstall)) {
                    // First install returns right after logging, so a custom code is not added in
                    // this case.
                    addErrorCode(procedureImpl, properties, ERROR_FIRST_INSTALL);
                    logErrorCode(properties);
                    return;
                }

                // 闪屏
                if (TRUE_VALUE.equals(hasSplash)) {
                    addErrorCode(procedureImpl, properties, ERROR_SPLASH);
                    ApmDynamicLog.getInstance().v(TAG, Pair.create(ERROR_CODE_KEY, String.valueOf(ERROR_SPLASH)));
                } else {
                    // An unset target page is only logged; TextUtils.equals treats two nulls as
                    // equal, so the mismatch code is skipped only when both names are null and is
                    // set for any non-null fullPageName.
                    if (TextUtils.isEmpty(coldLaunchTargetPage)) {
                        ApmDynamicLog.getInstance().v(TAG, Pair.create(ERROR_CODE_KEY, "no change hook"));
                    }
                    // 页面流转异常
                    if (!TextUtils.equals(coldLaunchTargetPage, fullPageName)) {
                        addErrorCode(procedureImpl, properties, ERROR_PAGE_MISMATCH);
                        ApmDynamicLog.getInstance().v(TAG, Pair.create(ERROR_CODE_KEY, String.valueOf(ERROR_PAGE_MISMATCH)));
                    }
                }
            } else {
                // 存在schemaUrl
                addErrorCode(procedureImpl, properties, ERROR_SCHEMA_URL);
                ApmDynamicLog.getInstance().v(TAG, Pair.create(ERROR_CODE_KEY, String.valueOf(ERROR_SCHEMA_URL)));
            }

            // Runs for every path that did not return early; when no built-in code was set, for
            // instance because the page matched, the custom code is the only one.
            if (customErrorCode != -666) {
                addErrorCode(procedureImpl, properties, customErrorCode);
            }

            logErrorCode(properties);
        } catch (Throwable throwable) {
            // Any failure is only logged; properties updated before the failure keep their values.
            ApmDynamicLog.getInstance().v(TAG, Pair.create("Throwable", throwable.getMessage()));
        }
    }

    /**
     * Accepts either a ProcedureImpl or a ProcedureProxy whose base is one, and returns it with
     * its value's property map; null when the procedure is of another kind, value or properties
     * are missing, or any call throws.
     */
    private Pair<ProcedureImpl, Map<String, Object>> extractProcedureProperties(IProcedure procedure) {
        if (procedure == null) {
            return null;
        }
        try {
            ProcedureImpl procedureImpl = null;

            if (procedure instanceof ProcedureProxy) {
                IProcedure base = ((ProcedureProxy) procedure).base();
                if (base instanceof ProcedureImpl) {
                    procedureImpl = (ProcedureImpl) base;
                }
            }
            if (procedure instanceof ProcedureImpl) {
                procedureImpl = (ProcedureImpl) procedure;
            }
            if (procedureImpl == null) {
                ApmDynamicLog.getInstance().v(TAG + "  procedureImpl = null");
                return null;
            }

            Value value = procedureImpl.value();
            if (value == null) {
                ApmDynamicLog.getInstance().v(TAG + "  value = null");
                return null;
            }

            Map<String, Object> properties = value.properties();
            if (properties == null) {
                ApmDynamicLog.getInstance().v(TAG + "  properties = null");
                return null;
            }
            return Pair.create(procedureImpl, properties);
        } catch (Throwable throwable) {
            ApmDynamicLog.getInstance().v(TAG, Pair.create("extractProperties e", throwable.getMessage()));
            return null;
        }
    }

    /**
     * Any non-null value goes through String.valueOf, so a Boolean true becomes "true" and matches
     * TRUE_VALUE; an empty map, empty key or absent entry gives null.
     */
    private String getPropertyString(Map<String, Object> properties, String key) {
        if (properties == null || properties.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Object object = properties.get(key);
        if (object == null) {
            return null;
        }
        return String.valueOf(object);
    }

    /**
     * Writes the code both through addProperty and into the map read here, so logErrorCode sees
     * the latest code set.
     */
    private void addErrorCode(ProcedureImpl procedureImpl, Map<String, Object> properties, int errorCode) {
        if (procedureImpl != null) {
            procedureImpl.addProperty(ERROR_CODE_KEY, errorCode);
        }
        if (properties != null) {
            properties.put(ERROR_CODE_KEY, errorCode);
        }
    }

    private void logErrorCode(Map<String, Object> properties) {
        if (properties != null && properties.size() != 0) {
            ApmDynamicLog.getInstance().v(TAG, Pair.create("properties.get(\"errorCode\")", String.valueOf(properties.get("errorCode"))));
        }
    }

    /**
     * Logs only when both key and value are non-empty.
     */
    public void log(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        ApmDynamicLog.getInstance().v(TAG, Pair.create(key, value));
    }

}
