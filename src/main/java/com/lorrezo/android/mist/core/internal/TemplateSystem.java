/*
 * Keeps a process-wide cache of parsed template models, keyed by "name[info]" and
 * reference-counted by the hash codes of the Android contexts that use them, and offers static
 * helpers to parse, load, download and save templates. appendTemplateModelImpl records a model
 * against a context in both directions; clearTemplateModelImpl drops a context and destroys each
 * model that no context references anymore; fetchInitializedModel looks one up. Loading and saving
 * go through the configured resource provider, whose callback results are read as soon as the
 * provider call returns. Downloads go through TemplateDownloader, either on the calling thread or
 * on a pool thread with the callback posted to the main thread. Every method, including those of
 * the anonymous classes, first checks the patch hook and, when it supports that method, dispatches
 * there and returns instead of running its own body.
 */
package com.lorrezo.android.mist.core.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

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
import com.lorrezo.android.mist.flex.MistTemplateModelImpl;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.ThreadPoolUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TemplateSystem {
    /**
     * Patch hook consulted at the top of each method; while it is null or does not support a
     * method, the method's own body runs.
     */
    transient private static com.android.alibaba.ip.runtime.IpChange $ipChange;
/**
 * Lazily created shared instance, written only under the class lock in getInstance.
 */
static TemplateSystem sInstance;

    /**
     * Models registered with compat false; fetchInitializedModel looks here first.
     */
    Map<String, TemplateModelImpl> templateCacheIdToModel = new HashMap<>();
    /**
     * Models registered with compat true; consulted only when the regular map has no entry for the
     * cache id.
     */
    Map<String, TemplateModelImpl> templateCacheIdToModelCompat = new HashMap<>();

    /**
     * Forward index: context hash code to the cache ids that context registered.
     */
    SparseArray<Set<String>> contextHashToTemplateCacheId = new SparseArray<>();
    /**
     * Reverse index: cache id to the hash codes of contexts still referencing it; an empty set
     * means the model can be destroyed.
     */
    Map<String, Set<Integer>> templateCacheIdToContextHash = new HashMap<>();

    public static TemplateSystem getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1558713752")) return (TemplateSystem) change.ipc$dispatch("-1558713752", new Object[0]);
        // Creation is done under the class lock so that two first callers on different threads
        // cannot each build an instance.
        synchronized (TemplateSystem.class) {
            if (sInstance == null) {
                sInstance = new TemplateSystem();
            }
        }
        return sInstance;
    }

    public synchronized void appendTemplateModelImpl(Context context, TemplateModelImpl model, boolean compat) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "566842276")) { change.ipc$dispatch("566842276", new Object[]{this, context, model, compat}); return; }
        // Contexts are tracked only by hashCode, so the same context must be passed again to
        // clearTemplateModelImpl for its references to be released.
        int contextHash = context.hashCode();
        String cacheId = model.getTemplateCacheId();
        Set<String> set = contextHashToTemplateCacheId.get(contextHash);
        if (set == null) {
            set = new HashSet<>();
            contextHashToTemplateCacheId.put(contextHash, set);
        }
        // Both indexes are sets, so registering the same context and template twice adds no extra
        // reference; one clear releases it.
        if (!set.contains(cacheId)) {
            set.add(cacheId);
        }

        Set<Integer> cids = templateCacheIdToContextHash.get(cacheId);
        if (cids == null) {
            cids = new HashSet<>();
            templateCacheIdToContextHash.put(cacheId, cids);
        }
        if (!cids.contains(contextHash)) {
            cids.add(contextHash);
        }

        // A later registration with the same cache id replaces the earlier model in the chosen
        // map; the other map is left untouched.
        if(compat){
            templateCacheIdToModelCompat.put(cacheId, model);
        }else {
            templateCacheIdToModel.put(cacheId, model);
        }
    }

    public synchronized void clearTemplateModelImpl(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-775282409")) { change.ipc$dispatch("-775282409", new Object[]{this, context}); return; }
        int contextHash = context.hashCode();
        Set<String> set = contextHashToTemplateCacheId.get(contextHash);
        // The context's entry is removed up front; the set taken just before still drives the
        // per-template cleanup below.
        contextHashToTemplateCacheId.remove(contextHash);
        KbdLog.d("TemplateSystem >> clearTemplateModelImpl : remove templates for Activity:" + String.format("0x%08x", contextHash));
        if (set != null && !set.isEmpty()) {
            for (String cacheId : set) {
                Set<Integer> cids = templateCacheIdToContextHash.get(cacheId);
                if (cids == null?
                        true : false) {
                    continue;
                }
                cids.remove(contextHash);
                // Example: template "card[v1]" referenced by contexts A and B; clearing A logs one
                // remaining reference and keeps the model, and clearing B later leaves zero.
                KbdLog.d(String.format(Locale.US, "TemplateSystem >> clearTemplateModelImpl : remove Activity[0x%08x] from template '%s'. the rest of references is %d.", contextHash, cacheId, cids.size()));
                // Only when the last context is gone are the reverse entry and both cached models
                // dropped, each destroyed if present.
                if (cids.isEmpty()) {
                    templateCacheIdToContextHash.remove(cacheId);
                    TemplateModelImpl model = templateCacheIdToModel.remove(cacheId);

                    if(model!=null){
                        model.destroy();
                        KbdLog.d("TemplateSystem >> clearTemplateModelImpl : remove template '" + cacheId + "' from cache.");
                    }

                    TemplateModelImpl  compatModel = templateCacheIdToModelCompat.remove(cacheId);
                    if(compatModel!=null){
                        compatModel.destroy();
                        KbdLog.d("TemplateSystem >> clearTemplateModelImpl : remove template from compat cache:"+cacheId);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the cache id from name and info, so lookups must use the same strings that produced
     * the model's own cache id; returns null when neither map has it.
     */
    public synchronized TemplateModelImpl fetchInitializedModel(String name, String info){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-151255580")) return (TemplateModelImpl) change.ipc$dispatch("-151255580", new Object[]{this, name, info});
        String cacheId = createCacheIdWithTemplate(name, info);

        return templateCacheIdToModel.containsKey(cacheId)?templateCacheIdToModel.get(cacheId):
                templateCacheIdToModelCompat.get(cacheId);
    }

    /**
     * create model cacheId
     *
     * @param name the name of model
     * @param info the info of model
     */
    public static String createCacheIdWithTemplate(String name, String info) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "566495414")) return (String) change.ipc$dispatch("566495414", new Object[]{name, info});
        // Example: name "card" and info "v1" give "card[v1]"; a null part is appended as the text
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append(name).append('[').append(info).append(']');
        return sb.toString();
    }

    /**
     * Create TemplateModelImpl with Env
     */
    public static TemplateModelImpl parseTemplateModelImpl(Env env, Template template, TemplateModel model, Map<String,String> monitorParams) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "479300054")) return (TemplateModelImpl) change.ipc$dispatch("479300054", new Object[]{env, template, model, monitorParams});
        // Delegates with a start time of zero.
        return parseTemplateModelImpl(env, template, model, monitorParams, 0L);
    }

    /**
     * Create TemplateModelImpl with Env
     */
    public static TemplateModelImpl parseTemplateModelImpl(Env env, Template template, TemplateModel model, Map<String,String> monitorParams, long startTime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2044553574")) return (TemplateModelImpl) change.ipc$dispatch("2044553574", new Object[]{env, template, model, monitorParams, startTime});
        // A missing template or template data yields null without touching the model.
        if (template != null && template.data!=null) {
            try {
                TemplateModelImpl modelImpl = TemplateModelImpl.createTemplateModelImpl(env, model, template, monitorParams, startTime);

                return modelImpl;
            } catch (Throwable e) {
                KbdLog.e("error occur while parse TemplateModel: " + model.getName(), e);
                String msg = e.getMessage();
                // On a parse failure the template file on disk, if one is named, is deleted, and
                // the message then records whether deletion succeeded, e.g. "delete file success
                // for exception:<original message>".
                if (!TextUtils.isEmpty(template.file)) {
                    try {
                        boolean deleteOk = new File(template.file).delete();
                        msg = "delete file "+(deleteOk?"success":"fail")+" for exception:"+e.getMessage();
                    } catch (Throwable e1) {
                        KbdLog.e("error");
                        msg = "delete file failed:"+e1.getMessage();
                    }
                }

                // The final message is stored on the model and reported as a dynamic-parse failure
                // before null is returned.
                model.setErrorMsg(msg);

                MonitorUtils.failedDynamicParse(model.getName(),monitorParams,msg);

                return null;
            }
        } else {
            return null;
        }
    }
    @Deprecated
    public static boolean parseTemplateData(Template template, TemplateModelImpl templateModelImpl) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "291109704")) return (Boolean) change.ipc$dispatch("291109704", new Object[]{template, templateModelImpl});
        if (template != null) {
            try {
                // Parses into an already constructed model using its own info; true means parsing
                // threw nothing.
                templateModelImpl.parseTemplateConfig(template, templateModelImpl.getInfo());
                return true;
            } catch (Throwable e) {
                KbdLog.e("parseTemplateData() not JSON:"+templateModelImpl.getClass().getSimpleName(), e);

                String msg = e.getMessage();
                // Same file-deletion and message handling as in parseTemplateModelImpl.
                if (!TextUtils.isEmpty(template.file)) {
                    try {
                        boolean deleteOk = new File(template.file).delete();
                        msg = "delete file "+(deleteOk?"success":"fail")+" for exception:"+e.getMessage();
                    } catch (Throwable e1) {
                        KbdLog.e("error");
                        msg = "delete file failed:"+e1.getMessage();
                    }
                }

                // 模板解析失败：(⊙ˍ⊙)
                if(templateModelImpl instanceof MistTemplateModelImpl) {
                    MonitorUtils.failedDynamicParse(templateModelImpl.getName(), templateModelImpl.obtainMonitorParams(), msg);
                }else{
                    // Models that are not MistTemplateModelImpl are reported under their name with
                    // "-crossplatform" appended, so the two kinds stay apart in monitoring.
                    MonitorUtils.failedDynamicParse(templateModelImpl.getName()+"-crossplatform", templateModelImpl.obtainMonitorParams(), msg);
                }

                return false;
            }
        }
        // A null template is reported as failure without logging or monitoring.
        return false;
    }

    // 获取本地模板
    public static Template getLocalTemplate(Env env, TemplateModel model) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1284377358")) return (Template) change.ipc$dispatch("1284377358", new Object[]{env, model});
        if(model == null) {
            return null;
        }

        // Uses the model's own name and info as the lookup key.
        return getLocalTemplate(env, model.getName(), model.getInfo());
    }

    public static Template getLocalTemplate(Env env, String name, String info){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1797114063")) return (Template) change.ipc$dispatch("-1797114063", new Object[]{env, name, info});
        // An empty or null name short-circuits to null before the provider is asked.
        if(TextUtils.isEmpty(name)) {
            return null;
        }

        Config config = MistCore.getInstance().getConfig();

        Config.ResProvider.ResParam param = new Config.ResProvider.ResParam();
        // The provider receives a one-entry map from name to info, plus the env under key "env".
        param.value = Collections.singletonMap(name, info);
        param.put("env", env);

        final Config.ResProvider.ResResult result = new Config.ResProvider.ResResult();
        // The callback only copies the provider's value into a local holder; result.value is read
        // right after obtainLocal returns, so only a value delivered before that return is seen.
        config.getResProvider().obtainLocal("template", param, new Config.ResProvider.Callback() {
            transient private com.android.alibaba.ip.runtime.IpChange $ipChange;

            @Override
            public void onCallback(Config.ResProvider.ResResult res) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "337523566")) { change1.ipc$dispatch("337523566", new Object[]{this, res}); return; }
                result.value = res.value;
            }
        }, false);

        // The provider's value is cast to Template, so it must be a Template or null.
        return (Template) result.value;
    }

    public static Template getLocalTemplateCompatible(Env env, TemplateModel model) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1930467646")) return (Template) change.ipc$dispatch("-1930467646", new Object[]{env, model});
        if(model == null) {
            return null;
        }
        KbdLog.i("getLocalTemplateCompatible getLatest=true");
        // Ignores the model's info and asks the provider for the newest local copy of the named
        // template instead.
        return getLocalTemplate(env,model.getName(),"{\"getLatest\":true}");
    }

    // 独立的下载任务
    public static void asyncDownloadTemplates(final Env env, final List<TemplateModel> templateList, final TemplateDownloader.DownloadCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1461433637")) { change.ipc$dispatch("1461433637", new Object[]{env, templateList, callback}); return; }
        // The download runs on a pool thread, so the caller returns at once.
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            transient private com.android.alibaba.ip.runtime.IpChange $ipChange;

            @Override
            public void run() {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "546039226")) { change1.ipc$dispatch("546039226", new Object[]{this}); return; }
                final boolean isOK = syncDownloadTemplates(env, templateList);

                // The callback is posted to the main looper, so it always runs on the main thread
                // with the download result and the same list that was passed in.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    transient private com.android.alibaba.ip.runtime.IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange change2 = $ipChange;
                        if (AndroidInstantRuntime.support(change2, "-1121838713")) { change2.ipc$dispatch("-1121838713", new Object[]{this}); return; }
                        callback.callback(isOK, templateList);
                    }
                });
            }
        });
    }

    // 同步下载
    public static boolean syncDownloadTemplates(Env env, List<TemplateModel> templateList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-423551645")) return (Boolean) change.ipc$dispatch("-423551645", new Object[]{env, templateList});
        // Runs with no context and, through the next overload, a start time of zero.
        return syncDownloadTemplates(null, env, templateList);
    }

    public static boolean syncDownloadTemplates(Context context, Env env, List<TemplateModel> templateList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1940182531")) return (Boolean) change.ipc$dispatch("-1940182531", new Object[]{context, env, templateList});
        return syncDownloadTemplates(context, env, templateList, 0L);
    }

    public static boolean syncDownloadTemplates(Context context, Env env, List<TemplateModel> templateList,long startTime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-16086033")) return (Boolean) change.ipc$dispatch("-16086033", new Object[]{context, env, templateList, startTime});
        // An empty or null list counts as success, and env gets no Performance object.
        if(templateList == null || templateList.isEmpty()) {
            return true;
        }

        //record templateTotal
        Performance performance = new Performance(startTime);
        // A new Performance object is attached to env before downloading, so it replaces any
        // earlier one on every non-empty call.
        env.setPerformance(performance);
        double templateTotalTimeStart = Performance.currentTime();
        TemplateStatus status = TemplateDownloader.downloadTemplatesStatus(context, env, templateList,startTime);
        // templateTotal holds the time spent inside downloadTemplatesStatus alone.
        performance.templateTotal = Performance.timeCost(templateTotalTimeStart);//记录.

        // 埋点
        if(status==TemplateStatus.ADD || status==TemplateStatus.UPDATE)
            MonitorUtils.successDynamicPage(env);//模板校验并拉取完成：(⊙ˍ⊙)

        // Any status other than FAIL, not just ADD or UPDATE, is reported to the caller as
        // success.
        return (status!=TemplateStatus.FAIL); // 告诉上层业务失败
    }

    public static boolean saveTemplate(Env env, Template template, String templateJson) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1362249275")) return (Boolean) change.ipc$dispatch("1362249275", new Object[]{env, template, templateJson});
        Config config = MistCore.getInstance().getConfig();

        Config.ResProvider.ResParam param = new Config.ResProvider.ResParam();
        // The template goes in as the main value, with env and the raw JSON as named extras for
        // the provider.
        param.put("env", env);
        param.value = template;
        param.put("templateJson", templateJson);

        final Config.ResProvider.ResResult result = new Config.ResProvider.ResResult();
        config.getResProvider().saveResource("template", param, new Config.ResProvider.Callback() {
            transient private com.android.alibaba.ip.runtime.IpChange $ipChange;

            @Override
            public void onCallback(Config.ResProvider.ResResult res) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "1224746412")) { change1.ipc$dispatch("1224746412", new Object[]{this, res}); return; }
                result.value = res.value;
            }
        }, false);

        // Casting and unboxing require the callback to have set a Boolean before saveResource
        // returned.
        return (Boolean) result.value;
    }
}
