/*
 * Parses a monitor spec of the form "path;key=value,key=value" and resolves any "$"-prefixed parts
 * against the block data through Expression. It then reports the result to the monitor from
 * MistCore's config. spmOpenPage resolves the path first, then builds parameters by copying the
 * template's monitor params and overlaying the spec's pairs. It tags the view when one is given
 * and always reports an exposure. The check methods read spm-related keys from the template
 * config.
 */
package com.lorrezo.android.block;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.core.TemplateModelImpl;
import com.lorrezo.android.mist.core.internal.Expression;

import java.util.HashMap;
import java.util.Map;

/**
 * BlockMonitor can parse spm data
 */
public class BlockMonitor {

    /**
     * constant define
     */
    public static final String SPM_KEY = "spm";
    public static final String REAL_SPM_KEY = "realSpm";
    public static final String NATIVE_SPM_KEY = "nativeSpm";
    public static final String P1_KEY = "p1";
    public static final String P2_KEY = "p2";
    public static final String P3_KEY = "p3";

    public static final String MONITOR_VARIABLE_Prefix = "$";

    public static final String MONITOR_SPLIT = ";";

    public static final String MONITOR_POSITION_KEY = "_index";

    /**
     * set spm tag for the monitor view (if any) and report exposure
     */
    public static void spmOpenPage(Context context, String object, Object blockData, TemplateModel model, View monitorView) {
        // A null or empty spec reports nothing. Text before the first ";" is the path and text
        // after it is the parameter list; anything after a second ";" is ignored.
        if (!TextUtils.isEmpty(object)) {
            String[] objectSplit = object.split(MONITOR_SPLIT);

            String v = objectSplit[0];
            if (blockData != null) {
                // Without block data the path is used verbatim, so its "$" segments stay
                // unresolved.
                v = resolvePath(v, blockData);
            }

            Map<String, Object> params = new HashMap<>();
            if (model.getImplement() != null && ((TemplateModelImpl) model.getImplement()).obtainMonitorParams() != null) {
                // Template params go in first, so a spec pair with the same key replaces them.
                params.putAll(((TemplateModelImpl) model.getImplement()).obtainMonitorParams());
            }
            if (objectSplit.length > 1) {
                String[] objectParams = objectSplit[1].split(",");
                for (String newParam : objectParams) {
                    String[] newParamSplit = newParam.split("=");
                    // Pairs lacking a value are skipped, since "k" and "k=" both split to one
                    // element; for "k=a=b" only "a" is kept.
                    if (newParamSplit.length > 1) {
                        String newParamV = blockData == null ? newParamSplit[1] : resolveValue(newParamSplit[1], blockData);
                        params.put(newParamSplit[0], newParamV);
                    }
                }
            }
            if (monitorView != null) {
                // The view is tagged with the same resolved path v that the exposure below
                // reports.
                MistCore.getInstance().getConfig().getMonitor().monitor("tag", v, monitorView, null);
            }
            MistCore.getInstance().getConfig().getMonitor().monitor("exposure", v, context, params);
        }
    }


    public static void spmOpenPage(Context context, String object, Object blockData, TemplateModel model) {
        spmOpenPage(context, object, blockData, model, null);
    }

    /**
     * Each dot-separated segment is resolved on its own and the results are rejoined with dots;
     * "a.$x" becomes "a.7" if the expression for "$x" yields 7. A path without a dot is returned
     * unchanged, even if it starts with "$".
     */
    private static String resolvePath(String path, Object blockData) {
        if (path.contains(".")) {
            StringBuilder builder = new StringBuilder();
            String[] valuePath = path.split("\\.");
            for (String path1 : valuePath) {
                if (builder.length() > 0) {
                    builder.append(".");
                }
                String v = resolveValue(path1, blockData);
                builder.append(v);
            }
            path = builder.toString();
        }
        return path;
    }

    /**
     * spm key
     */
    public static String checkSpm(TemplateModel model) {
        if (model.getTemplateConfig() != null) {
            // Without a template config this gives ""; a config lacking the key gives what
            // fastjson's getString returns for a missing key, which is null.
            return model.getTemplateConfig().getString(SPM_KEY);
        }
        return "";
    }

    /**
     * realSpm key
     */
    public static String checkRealSpm(TemplateModel model) {
        if (model.getTemplateConfig() != null) {
            return model.getTemplateConfig().getString(REAL_SPM_KEY);
        }
        return "";
    }

    /**
     * nativeSpm key
     */
    public static String checkNativeSpm(TemplateModel model) {
        if (model.getTemplateConfig() != null) {
            return model.getTemplateConfig().getString(NATIVE_SPM_KEY);
        }
        return "";
    }


    /**
     * resolve $data from string Expression
     *
     * @param value     expression starting with $
     * @param blockData data the expression is evaluated against
     * @return resolved value, or the input if it is not an expression
     */
    public static String resolveValue(String value, Object blockData) {
        String v = value;
        // Only values starting with "$" are evaluated, and a null result becomes "", so an
        // expression never yields null to callers.
        if (!TextUtils.isEmpty(value) && value.startsWith(MONITOR_VARIABLE_Prefix)) {
            Object monitorResult = Expression.getValue(blockData, value);
            if (monitorResult != null) {
                v = monitorResult.toString();
            } else {
                v = "";
            }
        }
        return v;
    }
}
