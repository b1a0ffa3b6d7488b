/*
 * Builds and holds the parsed configuration of one template and picks the concrete model type for
 * the template's data format. createTemplateModelImpl looks at Template.data and routes it. Byte
 * arrays go to MistTemplateModelImpl, through BCTemplate decoding or TemplateObject decoding.
 * Strings are parsed as fastjson JSON and go to MistTemplateModelImpl, LegacyTemplateImpl or
 * TextTemplateModelImpl. Each parseTemplateConfig overload shares one config map with the wrapped
 * model and the superclass, then calls parseTemplateConfigInternal. When that returns true, a
 * thread-pool task writes apkPath back into the stored template. initJavaClass turns the resolver
 * keys of that config into classInstance. Each method body first checks the $ipChange hook.
 */
package com.lorrezo.android.mist.core;

import android.content.Context;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Base64;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.Performance;
import com.lorrezo.android.mist.api.Template;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.core.bind.cfgattr.AttributeSet;
import com.lorrezo.android.mist.core.dex.DexInstance;
import com.lorrezo.android.mist.core.internal.MonitorUtils;
import com.lorrezo.android.mist.core.internal.TemplateSystem;
import com.lorrezo.android.mist.flex.MistTemplateModelImpl;
import com.lorrezo.android.mist.flex.bytecode.BCTemplate;
import com.lorrezo.android.mist.flex.bytecode.TemplateDecoder;
import com.lorrezo.android.mist.flex.template.TemplateEncoder;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.FileUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.KbdUtils;
import com.lorrezo.android.mist.util.ThreadPoolUtil;

import java.io.File;
import java.io.Serializable;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * TemplateModel 的具体实现类
 *
 */
public abstract class TemplateModelImpl extends TemplateModel implements Serializable {

    /**
     * Read at the start of each method. When AndroidInstantRuntime.support accepts it for the
     * method's id string, the call goes to ipc$dispatch, its result is returned, and the normal
     * body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * 在模板中存储 resolver 类（类名）对应的 key
     */
    public static String KEY_CLASS_NAME = "resolver";

    /**
     * 在模板中存储 resolver 类二进制内容对应的 key
     */
    public static String KEY_DEX_CONTENT = "resolver_content";

    /**
     * 在模板中存储 resolver 文件路径对应的 key
     */
    public static String KEY_DEX_PATH = "apk_path";

    private static final long serialVersionUID = -431143460815022076L;

    /**
     * Resolver object built by initJavaClass. getClassInstance hands it out only when it matches
     * the requested class, and checkImplement treats a non-null value as a usable implementation.
     */
    protected Object classInstance;

    /**
     * Resolver class name, read from the templateConfig entry under KEY_CLASS_NAME.
     */
    protected String classname;

    /**
     * When true, the constructor leaves wrapped, templateCacheId, blockUniqueKey and monitorParams
     * unset, and getName, getInfo, getExtraValue and getExtras return null.
     */
    protected boolean isSubTemplate = false;

    /**
     * Path of the resolver file. initJavaClass removes it from the config, and the background save
     * writes it back under KEY_DEX_PATH.
     */
    protected String apkPath;

    protected DexInstance dexInstance;

    /**
     * Environment passed in at construction; getBundleName, getPackageName and the background save
     * read it.
     */
    protected Env mEnv;

    protected TemplateModelImpl parentModel;

    protected Map<String, TemplateModel> subTemplateModel;

    /**
     * Public model backed by this implementation. It is set only for top-level templates, and
     * parseTemplateConfig points its templateConfig at the same map as this object.
     */
    private TemplateModel wrapped;

    /**
     * Copy of the parsed config, not the caller's object, so initJavaClass can remove the resolver
     * keys from it without changing the JSON that the background save later serializes.
     */
    private Map templateConfig;

    /**
     * Defaults to the MD5 of name + info, so name "a" with info "b" hashes "ab". setBlockUniqueKey
     * can replace it, and equalsUniqueKey compares against it.
     */
    public String blockUniqueKey;

    /**
     * 模板是否已存在
     */
    private boolean isExisting;

    /**
     * 由模板名与版本信息生成的缓存 id
     */
    private String templateCacheId;

    /**
     * Copied from template.version by createTemplateModelImpl for Mist and legacy models only.
     * Text models keep null.
     */
    private String actuallyVersion;
    /**
     * 模板监控相关属性
     */
    private Map<String, String> monitorParams;

    /**
     * Compared with the "templateType" value stored in Env by isFromBirdNest.
     */
    private static final String TYPE_BIRDNEST = "BirdNest";

    /**
     * Sets implement before anything else, so the superclass points at this object even for sub
     * templates that return early.
     */
    protected TemplateModelImpl(Env env, TemplateModel templateModel, boolean isSubTemplate, Map<String, String> monitorParams) {
        mEnv = env;
        implement = this;
        this.isSubTemplate = isSubTemplate;
        if (isSubTemplate) {
            /* 子模板的 templateConfig 由 parseTemplateConfig 处理 */
            return;
        }
        this.wrapped = templateModel;
        wrapped.setImplement(this);
        isExisting = false;
        String uuid = templateModel.getName();
        String version = templateModel.getInfo();
        // The cache id and the default unique key both come from the wrapped model's name and
        // info, so two models with the same pair share them.
        templateCacheId = TemplateSystem.createCacheIdWithTemplate(uuid, version);
        blockUniqueKey = KbdUtils.md5Encrypt(uuid + version);
        // Built only when the caller passes no map and info is non-empty. Info is read as a JSON
        // object and only its "v" key is kept, then every extra is added as a string. For example,
        // info {"v":"3","x":1} with extras {k:true} gives {v:"3", k:"true"}.
        if (monitorParams == null && !TextUtils.isEmpty(version)) {
            try {
                this.monitorParams = new ArrayMap();
                JSONObject json = new JSONObject(version);
                Iterator<String> keysItr = json.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    if ("v".equals(key)) {
                        this.monitorParams.put(key, json.optString(key));
                    }
                }
                if (null != wrapped.getExtras()) {
                    for (Map.Entry<String, Object> entry : wrapped.getExtras().entrySet()) {
                        this.monitorParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            } catch (Exception e) {
                // Debug builds log the whole exception, other builds log only its message. In both
                // cases any partly filled map is dropped and monitorParams becomes null.
                if (MistCore.getInstance().isDebug()) {
                    KbdLog.e("error occur while parse templateJson.", e);
                } else {
                    KbdLog.e("error occur while parse templateJson : " + e.getMessage());
                }
                this.monitorParams = null;
            }
        } else {
            // The caller's map is used as given. It can still be null when info is empty.
            this.monitorParams = monitorParams;
        }
    }

    protected TemplateModelImpl(final Env env, final TemplateModel templateModel) {
        this(env, templateModel, false, null);
    }

    /**
     * 用户自定义创建blockUniqueKey
     */
    @Override
    public void setBlockUniqueKey(String blockUniqueKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-848353421")) {
            ipChange.ipc$dispatch("-848353421", new Object[]{this, blockUniqueKey});
            return;
        }
        // No check is made, so null is accepted and then only matches a null key in
        // equalsUniqueKey.
        this.blockUniqueKey = blockUniqueKey;
    }

    /**
     * 初始化 resolver
     *
     * @return 从 resolver 二进制内容写出文件并创建成功时返回 true
     */
    protected boolean initJavaClass(final ClassLoader classLoader, final Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-653277784")) {
            return (boolean) ipChange.ipc$dispatch("-653277784", new Object[]{this, classLoader, context});
        }
        // Needs templateConfig to be set first by parseTemplateConfig. Returns true only when the
        // resolver was built from base64 content written to a new file, which tells the caller to
        // persist the new apkPath. The content key is removed before the path check, so the base64
        // text never stays in the config.
        if (this.templateConfig.containsKey(KEY_CLASS_NAME)) {
            this.classname = (String) this.templateConfig.get(KEY_CLASS_NAME);
            Object object = this.templateConfig.remove(KEY_DEX_CONTENT);
            if (this.templateConfig.containsKey(KEY_DEX_PATH)) {
                this.apkPath = String.valueOf(this.templateConfig.remove(KEY_DEX_PATH));
                // An existing file that loads gives false because nothing new needs saving. A
                // missing file or a failed load falls through to the content branch.
                if (new File(this.apkPath).exists()) {
                    this.classInstance = DexClassHelper.newResolverFromPath(this.apkPath, this.classname, classLoader);
                    if (checkClassInstance(this.classInstance)) {
                        return false;
                    }
                }
            }
            if (object instanceof String) {
                // Android's Base64.decode throws IllegalArgumentException on malformed input. That
                // exception leaves this method unhandled.
                byte[] data = Base64.decode((String) object, Base64.DEFAULT);
                this.apkPath = DexClassHelper.saveResolverFromBytes(context, this.classname, data);
                this.classInstance = DexClassHelper.newResolverFromPath(this.apkPath, this.classname, classLoader);
                if (checkClassInstance(this.classInstance)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(this.classname)) {
                this.classInstance = DexClassHelper.newResolverFromPath(null, this.classname, classLoader);
                if (checkClassInstance(this.classInstance)) {
                    return false;
                }
            }
        }
        return false;
    }

    public String getTemplateCacheId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1690819889")) {
            return (String) ipChange.ipc$dispatch("-1690819889", new Object[]{this});
        }
        // Null for sub templates, because their constructor returns before this is set.
        return templateCacheId;
    }

    protected boolean parseTemplateConfigInternal(final Object templateConfigObj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "476668512")) {
            return (boolean) ipChange.ipc$dispatch("476668512", new Object[]{this, templateConfigObj});
        }
        // Dispatches on the runtime type of the config. In this class all three hooks return false
        // unless dispatched, and any other type returns false, so no background save is scheduled.
        if (templateConfigObj instanceof com.alibaba.fastjson.JSONObject) {
            final com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) templateConfigObj;
            return parseTemplateJsonConfigInternal(jsonObject);

        } else if (templateConfigObj instanceof TemplateObject) {
            final TemplateObject templateObject = (TemplateObject) templateConfigObj;
            return parseTemplateObjectConfigInternal(templateObject);
        } else if (templateConfigObj instanceof BCTemplate) {
            final BCTemplate template = (BCTemplate) templateConfigObj;
            return parseTemplateBinaryCodeInternal(template);
        }
        return false;
    }

    public void parseTemplateConfig(Template templateObj, String templateJson) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "795599457")) {
            ipChange.ipc$dispatch("795599457", new Object[]{this, templateObj, templateJson});
            return;
        }
        // Parses templateObj.data again as a string and does not reuse any parsed copy.
        parseTemplateConfig(templateObj, JSON.parseObject((String) templateObj.data), templateJson);
    }

    public void parseTemplateConfig(final Template templateObj, final com.alibaba.fastjson.JSONObject templateJsonObject, final String templateJson) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "782335747")) {
            ipChange.ipc$dispatch("782335747", new Object[]{this, templateObj, templateJsonObject, templateJson});
            return;
        }
        // Top-level copy, so the removals in initJavaClass affect the model's map but not
        // templateJsonObject, which the background task later changes and serializes.
        this.templateConfig = (com.alibaba.fastjson.JSONObject) templateJsonObject.clone();
        if (!isSubTemplate) {
            this.wrapped.templateConfig = templateConfig;
        }
        // Top-level models share one map across three owners (this class, wrapped and the
        // superclass), so a change through any of them is seen by all.
        super.templateConfig = this.templateConfig;
        if (parseTemplateConfigInternal(this.templateConfig)) {
            // Runs after this method returns, on the shared thread pool. Callers still holding
            // templateJsonObject will later see the added KEY_DEX_PATH entry.
            ThreadPoolUtil.getInstance().execute(new Runnable() {

                private transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "-1502274450")) {
                        ipChange1.ipc$dispatch("-1502274450", new Object[]{this});
                        return;
                    }
                    com.alibaba.fastjson.JSONObject jsonObject = templateJsonObject;
                    // Writes into the caller's original object, which still holds the resolver
                    // content. The resulting JSON is saved with both content and path.
                    jsonObject.put(KEY_DEX_PATH, apkPath);
                    appendSubTemplate(jsonObject);
                    // appendSubTemplate runs first so its additions are part of the string saved
                    // through TemplateSystem.saveTemplate.
                    templateObj.data = JSON.toJSONString(jsonObject);
                    TemplateSystem.saveTemplate(mEnv, templateObj, templateJson);
                }
            });
        }
    }

    public void parseTemplateConfig(final Template templateObj, final TemplateObject templateObject,
                                    final String templateJson) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1447280590")) {
            ipChange.ipc$dispatch("-1447280590", new Object[]{this, templateObj, templateObject, templateJson});
            return;
        }
        // The TemplateObject is copied for the model, but parseTemplateConfigInternal and the
        // background task use the original object.
        this.templateConfig = (Map) templateObject.clone();
        if (!isSubTemplate) {
            this.wrapped.templateConfig = templateConfig;
        }
        super.templateConfig = templateConfig;
        if (parseTemplateConfigInternal(templateObject)) {
            ThreadPoolUtil.getInstance().execute(new Runnable() {

                private transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "985238383")) {
                        ipChange1.ipc$dispatch("985238383", new Object[]{this});
                        return;
                    }
                    // The original object gets the path key and is re-encoded to bytes, which
                    // overwrite templateObj.file.
                    templateObject.put(KEY_DEX_PATH, apkPath);
                    byte[] bytes = TemplateEncoder.encodeBytes(templateObject);
                    FileUtil.saveBytesToFile(templateObj.file, bytes);
                }
            });
        }
    }

    public void parseTemplateConfig(Template templateObj, BCTemplate template) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-934061695")) {
            ipChange.ipc$dispatch("-934061695", new Object[]{this, templateObj, template});
            return;
        }
        // templateConfig is not assigned in this overload, so the field's current value is what
        // gets shared. The return value of parseTemplateConfigInternal is ignored, so no save is
        // scheduled.
        if (!isSubTemplate) {
            this.wrapped.templateConfig = templateConfig;
        }
        super.templateConfig = templateConfig;
        parseTemplateConfigInternal(template);
    }

    private boolean checkClassInstance(Object classInstance) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "935894201")) {
            return (boolean) ipChange.ipc$dispatch("935894201", new Object[]{this, classInstance});
        }
        // A null resolver sends a "create_resolver_fail" monitor event with the template name and
        // monitorParams, then returns false.
        if (classInstance == null) {
            MonitorUtils.failedDynamicRender(getName(), this.monitorParams, "create_resolver_fail");
        } else {
            return true;
        }
        return false;
    }

    public static TemplateModelImpl createTemplateModelImpl(final Env env, final TemplateModel model,
                                                            final Template template, final Map<String, String> monitorParams) throws IllegalFormatException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "489297356")) {
            return (TemplateModelImpl) ipChange.ipc$dispatch("489297356", new Object[]{env, model, template, monitorParams});
        }
        // Performance id 0 is passed; env.getPerformance may return null for it, and timings are
        // then skipped.
        return createTemplateModelImpl(env, model, template, monitorParams, 0);
    }

    public static TemplateModelImpl createTemplateModelImpl(final Env env, final TemplateModel model,
                                                            final Template template, final Map<String, String> monitorParams, long performanceId) throws IllegalFormatException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1940497360")) {
            return (TemplateModelImpl) ipChange.ipc$dispatch("-1940497360", new Object[]{env, model, template, monitorParams, performanceId});
        }
        Performance performance = env.getPerformance(performanceId);
        double start = Performance.currentTime();
        TemplateModelImpl templateModelImpl = null;
        // Any array type is taken as the binary format and cast to byte[].
        if (template.data != null && template.data.getClass().isArray()) { // 二进制数据格式
            double posJsonObject = Performance.currentTime();
            byte[] data = (byte[]) template.data;
            MistTemplateModelImpl sacTemplateModel = new MistTemplateModelImpl(env, model);
            sacTemplateModel.setEstimateSize(data.length);
            ((TemplateModelImpl) sacTemplateModel).actuallyVersion = template.version;
            // Bytecode-format data returns right away after decoding. Only this branch assigns
            // templateLoadParse, while the other timings are added with +=.
            if (BCTemplate.checkFormat(data)) {
                Trace.beginSection("TemplateModel#createTemplateModelImpl#decode");
                BCTemplate bcTemplate = TemplateDecoder.decode(data);
                sacTemplateModel.parseTemplateConfig(template, bcTemplate);
                double jsonTime = Performance.timeCost(posJsonObject);
                if (null != performance) {
                    performance.templateLoadParse = jsonTime;
                }
                KbdLog.d("flex time >> new decode template[" + template.id + "] = " + jsonTime);
                Trace.endSection();
                return sacTemplateModel;
            } else {
                // Other byte data is decoded as a TemplateObject and reaches the common return at
                // the end.
                TemplateObject templateObject = com.lorrezo.android.mist.flex.template.TemplateDecoder.decodeByte(data);
                sacTemplateModel.parseTemplateConfig(template, templateObject, model.getInfo());
                double time = Performance.timeCost(posJsonObject);
                KbdLog.d("flex time >> decode template[" + template.id + "] = " + time);
                templateModelImpl = sacTemplateModel;
            }
        } else {
            // Null or empty string data creates no model, and the method returns null.
            if (!TextUtils.isEmpty((String) template.data)) {
                com.alibaba.fastjson.JSONObject jsonObject = null;
                int size;
                try {
                    Trace.beginSection("TemplateModel#createTemplateModelImpl#JSON.ParseObject");
                    // A parsed copy already attached to the template is reused to skip parsing.
                    // size still comes from the raw string length.
                    if (null != template.templateParsed) {
                        jsonObject = template.templateParsed;
                    } else {
                        jsonObject = JSON.parseObject((String) template.data);
                    }
                    size = ((String) template.data).length();
                    if (null != performance) {
                        // Measured from the method start, so this time also covers the earlier
                        // checks.
                        double jsonTime = Performance.timeCost(start);
                        performance.templateLoadParseJson += jsonTime;
                    }
                } catch (JSONException e) {
                    // 兼容遗留问题,使用旧的DSL模板(JS模板)
                    if (template.data != null && ((String) template.data).startsWith("/******/")) {
                        TextTemplateModelImpl textTemplateModelImpl = new TextTemplateModelImpl(env, model);
                        textTemplateModelImpl.setScript((String) template.data);
                        return textTemplateModelImpl;
                    }
                    throw new IllegalArgumentException("Error occur while parse JSONObject.", e);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("TemplateModel#parseTemplate");
                // "layout" must be a JSON object for the Mist model. A string or array value does
                // not qualify and falls through to the legacy check.
                if (jsonObject.containsKey("layout") &&
                        jsonObject.get("layout") instanceof com.alibaba.fastjson.JSONObject) { // 新DSL模板
                    double posDsl = Performance.currentTime();
                    MistTemplateModelImpl mistTemplateModel = new MistTemplateModelImpl(env, model);
                    mistTemplateModel.setEstimateSize(size);
                    mistTemplateModel.parseTemplateConfig(template, jsonObject, model.getInfo());
                    if (null != performance) {
                        double dslTime = Performance.timeCost(posDsl);
                        performance.templateLoadParseCrossPlatform += dslTime;
                    }
                    ((TemplateModelImpl) mistTemplateModel).actuallyVersion = template.version;
                    templateModelImpl = mistTemplateModel;
                }
                // The legacy check runs only when no Mist model was built, so the Mist check wins
                // when both keys are present. Data with neither key returns null.
                if (templateModelImpl == null &&
                        jsonObject.containsKey(LegacyTemplateImpl.KEY_LAYOUT)) { // 旧模板
                    double start2 = Performance.currentTime();
                    // Only this branch passes the caller's monitorParams to the new model.
                    LegacyTemplateImpl legacyTemplateModel = new LegacyTemplateImpl(env, model, monitorParams);
                    legacyTemplateModel.parseTemplateConfig(template, jsonObject, model.getInfo());
                    if (null != performance) {
                        double xmlTime = Performance.timeCost(start2);
                        performance.templateLoadParseXml += xmlTime;
                    }
                    ((TemplateModelImpl) legacyTemplateModel).actuallyVersion = template.version;
                    templateModelImpl = legacyTemplateModel;
                }
                Trace.endSection();
            }
        }
        return templateModelImpl;
    }

    @Override
    public String getActuallyVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1176315863")) {
            return (String) ipChange.ipc$dispatch("-1176315863", new Object[]{this});
        }
        return actuallyVersion;
    }

    public String getBundleName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1046207305")) {
            return (String) ipChange.ipc$dispatch("-1046207305", new Object[]{this});
        }
        // Reads the bundle name from the shared Env; it is the same for every model built with
        // that Env.
        return mEnv.bundleName;
    }

    public String getPackageName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "851839453")) {
            return (String) ipChange.ipc$dispatch("851839453", new Object[]{this});
        }
        return mEnv.packageName;
    }

    public String getVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1818269124")) {
            return (String) ipChange.ipc$dispatch("1818269124", new Object[]{this});
        }
        // Same value as getInfo, so sub templates return null.
        return getInfo();
    }

    @Override
    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2051166549")) {
            return (String) ipChange.ipc$dispatch("2051166549", new Object[]{this});
        }
        // Sub templates have no wrapped model, so the name is null for them.
        return !isSubTemplate ? wrapped.getName() : null;
    }

    @Override
    public String getInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "588303352")) {
            return (String) ipChange.ipc$dispatch("588303352", new Object[]{this});
        }
        return !isSubTemplate ? wrapped.getInfo() : null;
    }

    @Override
    public Object getExtraValue(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1240403219")) {
            return (Object) ipChange.ipc$dispatch("1240403219", new Object[]{this, key});
        }
        // Sub templates return null for every key, because there is no wrapped model to ask.
        return !isSubTemplate ? wrapped.getExtraValue(key) : null;
    }

    @Override
    public Map<String, Object> getExtras() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1658076296")) {
            return (Map) ipChange.ipc$dispatch("1658076296", new Object[]{this});
        }
        return !isSubTemplate ? wrapped.getExtras() : null;
    }

    public boolean isSubTemplate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-241765696")) {
            return (boolean) ipChange.ipc$dispatch("-241765696", new Object[]{this});
        }
        return isSubTemplate;
    }

    @Override
    public Env getEnv() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "296375622")) {
            return (Env) ipChange.ipc$dispatch("296375622", new Object[]{this});
        }
        return mEnv;
    }

    public boolean equalsUniqueKey(final String uniqueKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1143851179")) {
            return (boolean) ipChange.ipc$dispatch("1143851179", new Object[]{this, uniqueKey});
        }
        // TextUtils.equals handles null, so a null key matches a null blockUniqueKey.
        return TextUtils.equals(blockUniqueKey, uniqueKey);
    }

    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "995085942")) {
            return (int) ipChange.ipc$dispatch("995085942", new Object[]{this});
        }
        // Uses only the wrapped name and info. Sub templates, with no wrapped model, all hash to
        // 31 * (31 * 1 + 0) + 0 = 961.
        final String name = wrapped == null ? null : wrapped.getName();
        final String version = wrapped == null ? null : wrapped.getInfo();
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((version == null) ? 0 : version.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1634960193")) {
            return (boolean) ipChange.ipc$dispatch("-1634960193", new Object[]{this, obj});
        }
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Needs the same concrete class and wrapped models that are equal. Two sub templates of
        // one class are equal because both wrapped fields are null.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TemplateModelImpl other = (TemplateModelImpl) obj;
        if (wrapped == null) {
            if (other.wrapped != null) {
                return false;
            }
        } else if (!wrapped.equals(other.wrapped)) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getClassInstance(Class<T> clazz) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-203823748")) {
            return (T) ipChange.ipc$dispatch("-203823748", new Object[]{this, clazz});
        }
        // isInstance is false for null, so a missing resolver and a type mismatch both give null.
        return clazz.isInstance(classInstance) ? (T) classInstance : null;
    }

    public DexInstance getDexInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2069466323")) {
            return (DexInstance) ipChange.ipc$dispatch("2069466323", new Object[]{this});
        }
        return dexInstance;
    }

    public boolean isExisting() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1645212339")) {
            return (boolean) ipChange.ipc$dispatch("-1645212339", new Object[]{this});
        }
        return isExisting;
    }

    public static boolean isFromBirdNest(Env env) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-876671494")) {
            return (boolean) ipChange.ipc$dispatch("-876671494", new Object[]{env});
        }
        // A missing or different "templateType" value in Env gives false.
        String templateType = (String) env.get("templateType");
        KbdLog.d("TemplateType >> " + templateType);
        return TYPE_BIRDNEST.equals(templateType);
    }

    public void setExisting(boolean existing) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1679292437")) {
            ipChange.ipc$dispatch("1679292437", new Object[]{this, Boolean.valueOf(existing)});
            return;
        }
        this.isExisting = existing;
    }

    public Map<String, String> obtainMonitorParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1708648070")) {
            return (Map) ipChange.ipc$dispatch("1708648070", new Object[]{this});
        }
        return monitorParams;
    }

    @Override
    protected boolean checkImplement() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-411995417")) {
            return (boolean) ipChange.ipc$dispatch("-411995417", new Object[]{this});
        }
        // In this class getLayoutBytes returns null unless dispatched, so the result depends on
        // whether a resolver was created.
        return getLayoutBytes() != null || classInstance != null;
    }

    @Override
    public TemplateModel getSubTemplate(String uuid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1353233569")) {
            return (TemplateModel) ipChange.ipc$dispatch("1353233569", new Object[]{this, uuid});
        }
        // Plain map lookup by uuid.
        return subTemplateModel.get(uuid);
    }

    public TemplateModelImpl getParentModel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1666125941")) {
            return (TemplateModelImpl) ipChange.ipc$dispatch("-1666125941", new Object[]{this});
        }
        return parentModel;
    }

    @Override
    public String getBlockUniqueKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1441319989")) {
            return (String) ipChange.ipc$dispatch("-1441319989", new Object[]{this});
        }
        return blockUniqueKey;
    }

    @Override
    public com.alibaba.fastjson.JSONObject getTemplateConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-180960998")) {
            return (com.alibaba.fastjson.JSONObject) ipChange.ipc$dispatch("-180960998", new Object[]{this});
        }
        // Configs held as a TemplateObject, and the unset field of the bytecode path, give null
        // here.
        if (this.templateConfig instanceof com.alibaba.fastjson.JSONObject) {
            return (com.alibaba.fastjson.JSONObject) this.templateConfig;
        }
        return null;
    }

    /**
     * Overridable hook that the JSON background save calls before serializing. In this class it
     * adds nothing unless dispatched.
     */
    protected void appendSubTemplate(com.alibaba.fastjson.JSONObject jsonObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1310597956")) {
            ipChange.ipc$dispatch("1310597956", new Object[]{this, jsonObject});
        }
    }

    public byte[] getLayoutBytes() {
        IpChange ipChange = $ipChange;
        // Returns null unless dispatched, so checkImplement relies on classInstance alone in this
        // class.
        return AndroidInstantRuntime.support(ipChange, "1865459594") ? (byte[]) ipChange.ipc$dispatch("1865459594", new Object[]{this}) : null;
    }

    public void setLayoutBytes(byte[] bytes) {
        IpChange ipChange = $ipChange;
        // Discards the bytes unless dispatched.
        if (AndroidInstantRuntime.support(ipChange, "452409542")) {
            ipChange.ipc$dispatch("452409542", new Object[]{this, bytes});
        }
    }

    public AttributeSet getVariables() {
        IpChange ipChange = $ipChange;
        // Returns null unless dispatched.
        return AndroidInstantRuntime.support(ipChange, "1305877280") ? (AttributeSet) ipChange.ipc$dispatch("1305877280", new Object[]{this}) : null;
    }

    public Map<String, AttributeSet> getActions() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "721921548") ? (Map) ipChange.ipc$dispatch("721921548", new Object[]{this}) : null;
    }

    public boolean isAttachLayout() {
        IpChange ipChange = $ipChange;
        // Defaults to false unless dispatched.
        return AndroidInstantRuntime.support(ipChange, "-440129783") ? (boolean) ipChange.ipc$dispatch("-440129783", new Object[]{this}) : false;
    }

    public void destroy() {
        IpChange ipChange = $ipChange;
        // Releases nothing unless dispatched.
        if (AndroidInstantRuntime.support(ipChange, "42623762")) {
            ipChange.ipc$dispatch("42623762", new Object[]{this});
        }
    }

    @Override
    public boolean isCrossplatform() {
        IpChange ipChange = $ipChange;
        // Defaults to false unless dispatched.
        return AndroidInstantRuntime.support(ipChange, "-70954489") ? (boolean) ipChange.ipc$dispatch("-70954489", new Object[]{this}) : false;
    }

    protected boolean parseTemplateBinaryCodeInternal(BCTemplate template) {
        IpChange ipChange = $ipChange;
        // The default false means a bytecode template never triggers the background save.
        return AndroidInstantRuntime.support(ipChange, "1794390946") ? (boolean) ipChange.ipc$dispatch("1794390946", new Object[]{this, template}) : false;
    }

    protected boolean parseTemplateJsonConfigInternal(com.alibaba.fastjson.JSONObject jsonObject) {
        IpChange ipChange = $ipChange;
        // The default false means JSON configs never trigger the background save unless a subclass
        // returns true.
        return AndroidInstantRuntime.support(ipChange, "-1054290820") ? (boolean) ipChange.ipc$dispatch("-1054290820", new Object[]{this, jsonObject}) : false;
    }

    protected boolean parseTemplateObjectConfigInternal(TemplateObject templateObject) {
        IpChange ipChange = $ipChange;
        // The default false means TemplateObject configs never trigger the re-encode-and-write
        // task unless a subclass returns true.
        return AndroidInstantRuntime.support(ipChange, "-388398570") ? (boolean) ipChange.ipc$dispatch("-388398570", new Object[]{this, templateObject}) : false;
    }
}
