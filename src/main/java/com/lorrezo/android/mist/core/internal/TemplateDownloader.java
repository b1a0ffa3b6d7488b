/*
 * Turns a list of template models into usable templates in two steps. First a resource provider is
 * asked for each template's remote status (ADD, UPDATE, EXIST or FAIL, keyed by template name).
 * Then every model is looked up locally, parsed and folded into one overall status. The shorter
 * overloads only supply a null Context or a zero start time before calling the full versions.
 * Timings go into the Performance held by the Env, and failures are reported through MonitorUtils.
 * Every static method hands the whole call to ipc$dispatch instead when
 * AndroidInstantRuntime.support accepts $ipChange for that method's key.
 */
package com.lorrezo.android.mist.core.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.Performance;
import com.lorrezo.android.mist.api.Template;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.api.TemplateStatus;
import com.lorrezo.android.mist.core.TemplateModelImpl;
import com.lorrezo.android.mist.util.FileUtil;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TemplateDownloader {
    private static transient IpChange $ipChange;

    public interface DownloadCallback {
        void callback(boolean success, List<TemplateModel> templateModels);
    }

    /**
     * Pairs the map status for one template (null when the name has no entry) with the template
     * resolved locally (null when none was found); only getTemplateObject2 builds it.
     */
    static class TemplateResult {
        TemplateStatus status;
        Template template;

        TemplateResult() {
        }
    }

    public static boolean downloadTemplates(Env env, List<TemplateModel> templateModelList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1639060344")) {
            return ((Boolean) ipChange.ipc$dispatch("1639060344", new Object[]{env, templateModelList})).booleanValue();
        }
        // EXIST and UPDATE give true and only FAIL gives false, so a null or empty list also
        // yields true.
        return downloadTemplatesStatus(env, templateModelList) != TemplateStatus.FAIL;
    }

    public static TemplateStatus downloadTemplatesStatus(Env env, List<TemplateModel> templateModelList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "550406616")) {
            return (TemplateStatus) ipChange.ipc$dispatch("550406616", new Object[]{env, templateModelList});
        }
        return downloadTemplatesStatus(null, env, templateModelList);
    }

    public static TemplateStatus downloadTemplatesStatus(Context ctx, Env env, List<TemplateModel> templateModelList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2105275220")) {
            return (TemplateStatus) ipChange.ipc$dispatch("-2105275220", new Object[]{ctx, env, templateModelList});
        }
        return downloadTemplatesStatus(ctx, env, templateModelList, 0);
    }

    /**
     * Gets the per-template status map from the provider under the "template" key, records how
     * long that took, then lets checkLocalTemplates decide the final status from local files.
     */
    public static TemplateStatus downloadTemplatesStatus(Context ctx, final Env env, final List<TemplateModel> templateModelList, long startTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1531377292")) {
            return (TemplateStatus) ipChange.ipc$dispatch("1531377292", new Object[]{ctx, env, templateModelList, new Long(startTime)});
        }
        // With nothing to check, the provider is never called and the list counts as already
        // present.
        if (templateModelList == null || templateModelList.isEmpty()) {
            return TemplateStatus.EXIST;
        }
        Config.ResProvider resProvider = MistCore.getInstance().getConfig().getResProvider();
        Config.ResProvider.ResParam param = new Config.ResProvider.ResParam();
        param.value = templateModelList;
        param.put("env", env);
        // This may be null, in which case the remote cost below is not recorded and
        // checkLocalTemplates creates one and attaches it to env.
        Performance performance = env.getPerformance(startTime);
        param.put("performance", performance);
        final Config.ResProvider.ResResult result = new Config.ResProvider.ResResult();
        double startTime1 = Performance.currentTime();
        // Copies the provider's value and extra entries into the outer result so they can be read
        // once obtainRemote returns.
        Config.ResProvider.Callback cb = new Config.ResProvider.Callback() {
            private transient IpChange $ipChange;

            @Override
            public void onCallback(Config.ResProvider.ResResult res) {
                IpChange ipChange = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange, "-1486433368")) {
                    result.value = res.value;
                    result.putAll(res);
                    return;
                }
                ipChange.ipc$dispatch("-1486433368", new Object[]{this, res});
            }
        };
        resProvider.obtainRemote("template", param, cb, false);
        // The map is read right after obtainRemote returns, so it reflects the provider only if cb
        // has already run by then. A null map sends checkLocalTemplates down its no-map path.
        Map<String, TemplateStatus> statusMap = (Map) result.value;
        double cost = Performance.timeCost(startTime1);
        if (performance != null) {
            performance.templateGetRemote = cost;
        }
        if (MistCore.getInstance().isDebug()) {
            KbdLog.d("TemplateDownloader downloadTemplatesStatus size=" + templateModelList.size() + ", cost=" + cost + "ms");
        }
        return checkLocalTemplates(ctx, env, templateModelList, statusMap, startTime);
    }

    public static TemplateStatus checkLocalTemplates(Env env, List<TemplateModel> templateModelList, Map<String, TemplateStatus> statusMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1214309394")) {
            return (TemplateStatus) ipChange.ipc$dispatch("1214309394", new Object[]{env, templateModelList, statusMap});
        }
        return checkLocalTemplates((Context) null, env, templateModelList, statusMap);
    }

    public static TemplateStatus checkLocalTemplates(Context ctx, Env env, List<TemplateModel> templateModelList, Map<String, TemplateStatus> statusMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-468757512")) {
            return (TemplateStatus) ipChange.ipc$dispatch("-468757512", new Object[]{ctx, env, templateModelList, statusMap});
        }
        return checkLocalTemplates(ctx, env, templateModelList, statusMap, 0);
    }

    /**
     * Returns FAIL if any model has no local template or fails to parse, else UPDATE if at least
     * one parsed model had ADD or UPDATE, else EXIST. For example, with statuses {a: EXIST, b:
     * UPDATE} and both parsing, succCount ends at 1 and the result is UPDATE. If c also fails, the
     * result is FAIL regardless.
     */
    public static TemplateStatus checkLocalTemplates(Context ctx, Env env, List<TemplateModel> templateModelList, Map<String, TemplateStatus> statusMap, long startTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "723818688")) {
            return (TemplateStatus) ipChange.ipc$dispatch("723818688", new Object[]{ctx, env, templateModelList, statusMap, new Long(startTime)});
        }
        // Guarantees a Performance on env from here on, so the timings at the end are always
        // written.
        Performance performance = env.getPerformance(startTime);
        if (performance == null) {
            performance = new Performance(startTime);
            env.setPerformance(performance);
        }
        double startTime2 = Performance.currentTime();
        TemplateStatus finalStatus = TemplateStatus.EXIST;
        StringBuilder itemsParsedFailed = new StringBuilder();
        int succCount = 0;
        double totalParseCost = 0.0d;
        for (TemplateModel model : templateModelList) {
            // Without a status map every template is treated as already existing.
            Map<String, TemplateStatus> modelStatusMap;
            if (statusMap != null) {
                modelStatusMap = statusMap;
            } else {
                modelStatusMap = Collections.singletonMap(model.getName(), TemplateStatus.EXIST);
            }
            // The parsed info goes both to the lookup, as monitoring extras, and to the parser.
            JSONObject info = JSON.parseObject(model.getInfo());
            TemplateResult data = getTemplateObject2(env, model, modelStatusMap, (Map) info);
            if (data.template != null) {
                double parseCost = Performance.currentTime();
                TemplateModelImpl templateModelImpl = TemplateSystem.parseTemplateModelImpl(env, data.template, model, (Map) info, startTime);
                totalParseCost += Performance.timeCost(parseCost);
                if (templateModelImpl != null) {
                    templateModelImpl.setExisting(true);
                    TemplateStatus status = TemplateStatus.EXIST;
                    // A name missing from the map counts as EXIST, so only ADD or UPDATE raise
                    // succCount.
                    if (modelStatusMap.containsKey(model.getName())) {
                        status = modelStatusMap.get(model.getName());
                    }
                    int i = 1;
                    if (!(status == TemplateStatus.ADD || status == TemplateStatus.UPDATE)) {
                        i = 0;
                    }
                    succCount += i;
                    // Only an Activity context registers the parsed model with TemplateSystem, so
                    // the null-context overloads skip this step.
                    if (ctx instanceof Activity) {
                        // True when the template came from the compatible fallback lookup, because
                        // the download status was missing or FAIL.
                        boolean needReplace = data.status == null || data.status == TemplateStatus.FAIL;
                        TemplateSystem.getInstance().appendTemplateModelImpl(ctx, templateModelImpl, needReplace);
                    }
                } else {
                    TemplateStatus status2 = TemplateStatus.EXIST;
                    if (modelStatusMap.containsKey(model.getName())) {
                        status2 = modelStatusMap.get(model.getName());
                    }
                    // Failed names build a "#"-separated report, e.g. "a#deleted#b#" when a's file
                    // was removed and b had no template.
                    itemsParsedFailed.append(model.getName()).append("#");
                    // Only a freshly added or updated file that fails to parse is deleted; an
                    // EXIST file stays in place. A failure to delete is logged and does not stop
                    // the loop.
                    if (status2 == TemplateStatus.ADD || status2 == TemplateStatus.UPDATE) {
                        try {
                            if (FileUtil.deleteFile(data.template.file)) {
                                itemsParsedFailed.append("deleted").append("#");
                            }
                        } catch (Throwable e) {
                            KbdLog.e("error while delete incorrect template file.", e);
                        }
                    }
                    // One failure makes the whole batch FAIL, but the loop still checks the
                    // remaining models.
                    finalStatus = TemplateStatus.FAIL;
                }
            } else {
                // No local template could be resolved, which also counts as a failure.
                itemsParsedFailed.append(model.getName()).append("#");
                finalStatus = TemplateStatus.FAIL;
            }
        }
        if (performance != null) {
            performance.templateLoad = Performance.timeCost(startTime2);
            performance.templateCount = templateModelList.size();
            performance.templateLoadParse = totalParseCost;
        }
        // The failure report is sent only once, after all models are checked.
        if (finalStatus == TemplateStatus.FAIL) {
            MonitorUtils.failedDynamicPage(env, itemsParsedFailed.toString());
            return finalStatus;
        } else if (succCount > 0) {
            return TemplateStatus.UPDATE;
        } else {
            return TemplateStatus.EXIST;
        }
    }

    /**
     * Chooses the local lookup from the template's map status and reports download success or
     * failure to MonitorUtils under bizCode. A missing or FAIL status uses the compatible lookup,
     * and every other status uses getLocalTemplate. A failed lookup is reported in any case.
     */
    private static TemplateResult getTemplateObject2(Env env, TemplateModel templateModel, Map<String, TemplateStatus> statusMap, Map<String, String> extMap) {
        IpChange ipChange = $ipChange;
        // Used unless env has a non-empty bizCode of its own.
        String bizCode = "MIST_DEF";
        boolean fromBirdNest = false;
        if (AndroidInstantRuntime.support(ipChange, "-2141796231")) {
            return (TemplateResult) ipChange.ipc$dispatch("-2141796231", new Object[]{env, templateModel, statusMap, extMap});
        }
        String tplId = templateModel.getName();
        if (!(env == null || TextUtils.isEmpty(env.bizCode))) {
            bizCode = env.bizCode;
        }
        StringBuilder debugMsg = new StringBuilder();
        debugMsg.append("TemplateDownloader getTemplateObject() TemplateId: ");
        debugMsg.append(tplId);
        debugMsg.append(" TemplateJson: ");
        debugMsg.append(templateModel.getInfo());
        TemplateResult data = new TemplateResult();
        data.status = statusMap.get(tplId);
        // A name absent from the map is treated like a failed download.
        if (data.status == null || data.status == TemplateStatus.FAIL) {
            debugMsg.append(" Download status :FAIL");
            MonitorUtils.failedDynamicTemplateDownload(templateModel.getName(), extMap, TemplateModelImpl.isFromBirdNest(env), bizCode);
            data.template = TemplateSystem.getLocalTemplateCompatible(env, templateModel);
        } else if (data.status == TemplateStatus.ADD || data.status == TemplateStatus.UPDATE) {
            // This records a successful download before the local file is even read.
            debugMsg.append(" Download status :" + statusMap.get(tplId));
            MonitorUtils.successDynamicTemplate(templateModel.getName(), true, extMap, TemplateModelImpl.isFromBirdNest(env), bizCode);
            data.template = TemplateSystem.getLocalTemplate(env, templateModel);
        } else {
            // Covers EXIST and any other value, but only EXIST is noted in the debug message.
            if (statusMap.get(tplId) == TemplateStatus.EXIST) {
                debugMsg.append(" Download status :EXIST");
            }
            data.template = TemplateSystem.getLocalTemplate(env, templateModel);
        }
        if (data.template != null) {
            debugMsg.append(" version: ");
            debugMsg.append(data.template.version);
            debugMsg.append(" tplVersion: ");
            debugMsg.append(data.template.engineVersion);
        } else {
            // Reached from any branch when no local template was found, so a FAIL status can be
            // reported both as a failed download and as a missing template.
            String name = templateModel.getName();
            if (TemplateModelImpl.isFromBirdNest(env)) {
                fromBirdNest = true;
            }
            MonitorUtils.failedDynamicTemplate(name, extMap, fromBirdNest, bizCode);
        }
        KbdLog.d(debugMsg.toString());
        return data;
    }
}
