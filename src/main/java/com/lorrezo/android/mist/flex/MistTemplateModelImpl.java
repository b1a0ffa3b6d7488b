/*
 * Turns a template definition into the data a renderer reads: layout, styles, state, functions,
 * notifications, actions, injected data, a controller class and several flags. There are three
 * entry paths, one for an already parsed TemplateObject, one for raw fastjson JSON and one for a
 * compiled BCTemplate, and they fill the same fields. Named sub-templates become child models that
 * keep a link to their parent. A child with no controller of its own takes the parent's class.
 * With hot-dex on, the controller comes from a class loader built over a dex file that
 * initJavaClass restores. The boolean that initJavaClass returns becomes the reload result of each
 * parse method. createFromContent builds a model from JSON, or takes a locally stored template
 * when no config is given.
 */
package com.lorrezo.android.mist.flex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.lorrezo.android.mist.api.ComponentModelLoader;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.core.DexClassHelper;
import com.lorrezo.android.mist.core.TemplateModelImpl;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionParser;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.internal.TemplateDownloader;
import com.lorrezo.android.mist.flex.bytecode.BCTemplate;
import com.lorrezo.android.mist.flex.bytecode.Entry;
import com.lorrezo.android.mist.flex.snap.SnapBuilder;
import com.lorrezo.android.mist.flex.snap.SnapNode;
import com.lorrezo.android.mist.flex.template.TemplateElement;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;
import com.lorrezo.android.mist.flex.template.TemplateParser;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the parsed sections as fields that are read through getters after one of the parse methods
 * has run. Most fields stay null until the config contains the matching key.
 */
public class MistTemplateModelImpl extends TemplateModelImpl {

    private TemplateObject actions;
    private TemplateObject functions;
    private TemplateObject layout;
    private TemplateObject styles;
    private TemplateObject dataInject;
    private TemplateElement state;
    private ComponentModelLoader componentModelLoader;
    public static final String KEY_ACTIONS = "actions";
    public static final String KEY_STYLES = "styles";
    public static final String KEY_TEMPLATES = "templates";
    public static final String KEY_LAYOUT = "layout";
    public static final String KEY_STATE = "state";
    public static final String KEY_FUNCTIONS = "functions";
    public static final String KEY_ON_NOTIFY = "notifications";
    public static final String KEY_CONTROLLER = "controller";
    public static final String KEY_CONTROLLER_CONTENT = "controller_content";
    public static final String KEY_ATTACH_LAYOUT = "attach-layout";
    public static final String KEY_DATA_INJECT = "data";
    public static final String KEY_SNAP_MODE = "snap-mode";
    public static final String KEY_EXP_VERSION = "exp-version";
    public static final String KEY_HOT_DEX = "hot-dex";
    /**
     * Raw class loaded by name or copied from the parent model. getControllerClass narrows it to
     * ItemController when it is read.
     */
    private Class<?> controllerClass;
    /**
     * Set only by initJavaClass, which runs when hot-dex is on. It stays null for controllers
     * loaded by the normal client class loader.
     */
    private ClassLoader templateClassLoader;
    /**
     * True when SnapBuilder is globally enabled and either this template's name is enabled in
     * SnapBuilder or the config sets snap-mode to Boolean true.
     */
    private boolean snapMode = false;
    private boolean isAppxTemplate = false;
    private String templateJSCode;
    /**
     * Filled only by the JSON path in snap mode. Layout then holds an empty TemplateObject instead
     * of the parsed tree.
     */
    private SnapNode snapRootNode;
    /**
     * Defaults to true. When a config gives a rasterize key, only a Boolean true keeps it on.
     */
    private boolean rasterize = true;
    private boolean hotDex = false;
    private boolean attach = true;
    /**
     * Expression version. It is 1 unless the config gives a number; the binary path rounds the
     * number, so 2.6 becomes 3.
     */
    private int expVersion = 1;
    private boolean noRegexExp = false;
    /**
     * Stays null until a config supplies notifications. setupNotifications fills it from the
     * binary template only while it is still null.
     */
    private List<Notification> notifications;
    private boolean binaryBuild = false;
    /**
     * isBinaryBuild needs both this and binaryBuild before it reports a binary build.
     */
    private BCTemplate binaryTemplate = null;
    /**
     * Holds the raw config value from the TemplateObject path. The JSON path parses a string value
     * into an expression with ExpressionParser.
     */
    private Object reuseIdentifier;
    /**
     * Set from outside through setEstimateSize and returned by getEstimateSize. It stays 0 if
     * nobody sets it.
     */
    private int estimateSize = 0;


    /**
     * One notification entry. In the parse paths the key and action come from TemplateParser; in
     * the binary path they are copied from a BCTemplate Entry. The TemplateObject path can leave
     * action null.
     */
    public static class Notification {
        public Object key;
        public Object action;
    }


    public MistTemplateModelImpl(Env env, TemplateModel model) {
        super(env, model);
    }

    /**
     * Builds a sub-template model on the parent's Env. The name stored here is the bare key, and
     * getName prefixes it with the parent's name.
     */
    MistTemplateModelImpl(MistTemplateModelImpl parentModel, String instName) {
        super(parentModel.getEnv(), null, true, null);
        this.name = instName;
        this.parentModel = parentModel;
    }

    public int getExpVersion() {
        return expVersion;
    }

    /**
     * Reads a config that is already parsed into template objects, so controller values may
     * already be expression nodes. Sub-templates are parsed here before this model's controller is
     * resolved. The inheritControllerClass call near the end then passes the resolved class down
     * to them.
     */
    @Override
    protected boolean parseTemplateObjectConfigInternal(TemplateObject config) {
        boolean reload = false;
        Object bundle = config.getValueAt("bundle");
        if (bundle instanceof String) {
            String bundleName = (String) bundle;
            if (!TextUtils.isEmpty(bundleName)) {
                // Replaces mEnv with a clone before setting the bundle name, so the bundle name is
                // set on the copy and not on the Env object this model was built with.
                mEnv = getEnv().clone();
                mEnv.bundleName = bundleName;
            }
        }

        Object expVersion = config.getValueAt(KEY_EXP_VERSION);
        if (expVersion instanceof Number) {
            this.expVersion = ((Number)expVersion).intValue();
        }

        // This context is used only to compute a controller expression. _platform_ lets an
        // expression branch on the platform. The version must come from the exp-version key, which
        // is why that key is read first.
        ExpressionContext context = new ExpressionContext();
        context.pushVariableWithKey("_platform_", "Android");
        context.setVersion(getExpVersion());
        context.setDebug(MistCore.getInstance().isDebug());
        context.setAppX(false);

        // hot-dex
        Object hotDex = config.getValueAt(KEY_HOT_DEX);
        if (hotDex != null) {
            // Accepts a Boolean true or the string "true". Any other non-null value turns hot-dex
            // off.
            this.hotDex = Boolean.TRUE.equals(hotDex) || "true".equals(hotDex);
        }
        // snap mode
        if (SnapBuilder.isEnable()) {
            // A per-name enable in SnapBuilder takes priority. The config key is read only when
            // the name is not enabled, and only a Boolean true turns snap mode on.
            snapMode = SnapBuilder.isEnable(getName());
            if (!snapMode) {
                Object snap  = config.getValueAt(KEY_SNAP_MODE);
                if (snap != null) {
                    snapMode = Boolean.TRUE.equals(snap);
                }
            }
        }
        // styles
        Object styles = config.getValueAt(KEY_STYLES);
        if (styles instanceof TemplateObject) {
            this.styles = (TemplateObject) styles;
        }
        // templates
        Object templates = config.getValueAt(KEY_TEMPLATES);
        if (templates instanceof TemplateObject) {
            TemplateObject subTemplates = (TemplateObject) templates;
            if (!subTemplates.isEmpty()) {
                // Each value under templates must be a TemplateObject because of the cast below.
                // Each key becomes a child model stored under that bare key.
                subTemplateModel = new HashMap<>();
                for (Map.Entry<String, Object> entry : subTemplates.entrySet()) {
                    String key = entry.getKey();
                    TemplateObject subTemplate = (TemplateObject) entry.getValue();
                    MistTemplateModelImpl templateModel = new MistTemplateModelImpl(this, key);
                    // The child parses while this model's controllerClass is still unset. So its
                    // own fallback to the parent finds nothing, and inheritControllerClass fills
                    // the gap later.
                    templateModel.parseTemplateObjectConfigInternal(subTemplate);
                    subTemplateModel.put(key, templateModel);
                }
            }
        }
        // attach
        Object attachLayout = config.getValueAt(KEY_ATTACH_LAYOUT);
        if (attachLayout != null) {
            // Only a Boolean true keeps attach on. A string "true" here turns it off.
            this.attach = Boolean.TRUE.equals(attachLayout);
        }
        // layout
        Object layout = config.getValueAt(KEY_LAYOUT);
        if (layout instanceof TemplateObject) {
            this.layout = (TemplateObject) layout;
        }
        // state
        Object state = config.get(KEY_STATE);
        if (state instanceof TemplateObject) {
            // Kept as a TemplateElement even though the check is for a TemplateObject, because
            // getTemplateState returns the more general type.
            this.state = (TemplateElement) state;
        }
        // functions
        Object functions = config.get(KEY_FUNCTIONS);
        if (functions instanceof TemplateObject) {
            this.functions = (TemplateObject) functions;
        } else if (functions instanceof TemplateObjectArray) {
            // Merges an array of single-map entries into one object. A later entry overwrites an
            // earlier one with the same name, so [{a:f1},{a:f2,b:g}] becomes {a:f2,b:g}. Items
            // that are not maps and keys that are not strings are skipped.
            TemplateObjectArray array = (TemplateObjectArray) functions;
            TemplateObject functionsObj = new TemplateObject();
            for (Object object : array) {
                if (object instanceof Map) {
                    for (Map.Entry entry : ((Map<?, ?>) object).entrySet()) {
                        if (entry.getKey() instanceof String) {
                            functionsObj.put((String) entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
            this.functions = functionsObj;
        }

        // notifications
        Object notifyObj = config.get(KEY_ON_NOTIFY);
        if (notifyObj instanceof TemplateObject) {
            TemplateObject onNotifyObject = (TemplateObject) notifyObj;
            List<Notification> notifications = new ArrayList<>();
            for (Object object : onNotifyObject.entrySet()) {
                Notification notify = new Notification();
                Map.Entry<?, ?> entry = (Map.Entry) object;
                // The key and the value are each run through a new TemplateParser. Entries whose
                // parsed value is not a TemplateElement are still added, but with a null action.
                notify.key = new TemplateParser().parseTemplateElement(entry.getKey());
                Object obj = new TemplateParser().parseTemplateElement(entry.getValue());
                if (obj instanceof TemplateElement) {
                    TemplateElement action = (TemplateElement) obj;
                    notify.action = action;
                }
                notifications.add(notify);
            }
            this.notifications = notifications;
        }
        // dataInject
        Object dataInjectObj = config.get(KEY_DATA_INJECT);
        if (dataInjectObj instanceof TemplateObject) {
            this.dataInject = (TemplateObject) dataInjectObj;
        }

        Object controllerObj = config.getValueAt(KEY_CONTROLLER);
        if (controllerObj instanceof String) {
            // A literal string is used as the class name directly. An expression is computed with
            // the context above, and a non-string result clears classname. Any other value leaves
            // classname unchanged.
            classname = (String) controllerObj;
        } else if (controllerObj instanceof ExpressionNode) {
            Value compute = ((ExpressionNode) controllerObj).compute(context);
            if (compute != null && compute.value instanceof String) {
                classname = (String) compute.value;
            } else {
                classname = null;
            }
        }
        if (!TextUtils.isEmpty(classname)) {
            Config.ClientInfoProvider clientProvider = MistCore.getInstance().getConfig().getClientInfoProvider();
            // Hot-dex asks for the class loader of mEnv and may restore a dex file, which can make
            // this method report a reload. Otherwise the class is loaded by name, and a failure is
            // only logged, which leaves controllerClass null.
            if (this.hotDex) {
                reload = initJavaClass(clientProvider.getClassLoader(mEnv), clientProvider.getApplicationContext());
            } else {
                try {
                    controllerClass = clientProvider.getClassLoader(getEnv()).loadClass(classname);
                } catch (Exception e) {
                    KbdLog.e("error occur while load class '" + classname + "' raw string='" + controllerObj + "'.", e);
                }
            }
        } else if (parentModel != null) {
            // Used when no class name is given, for a sub-template whose parent already has a
            // controller.
            controllerClass = ((MistTemplateModelImpl)parentModel).getControllerClass();
        }

        // Must run after the controller is resolved so that children parsed earlier can pick up
        // this model's class.
        inheritControllerClass();

        // rasterize
        Object ras = config.getValueAt("rasterize");
        if (ras != null) {
            this.rasterize = Boolean.TRUE.equals(ras);
        }

        Object reuseIdentifier = config.getValueAt("reuse-identifier");
        if (reuseIdentifier != null) {
            this.reuseIdentifier = reuseIdentifier;
        }

        return reload;
    }

    /**
     * Reads raw fastjson JSON and builds template objects with TemplateParser. Unlike the
     * TemplateObject path, this context carries only the platform variable and has no version or
     * debug setting. noRegexExp is read first because it is passed to the parsers for styles and
     * layout.
     */
    @Override
    protected boolean parseTemplateJsonConfigInternal(JSONObject config) {
        boolean reload = false;
        ExpressionContext context = new ExpressionContext();
        context.pushVariableWithKey("_platform_", "Android");
        if (config.containsKey("noRegexExp")) {
            this.noRegexExp = config.getBoolean("noRegexExp");
        }
        if (config.containsKey("appx")) {
            // The value is compared as a string, so only a value whose string form is "true" marks
            // the template as an appx template.
            isAppxTemplate = "true".equals(config.getString("appx"));
        }
        if (config.containsKey("js") && !TextUtils.isEmpty(config.getString("js"))) {
            templateJSCode = config.getString("js");
        }
        if (config.containsKey("bundle")) {
            String bundleName = config.getString("bundle");
            if (!TextUtils.isEmpty(bundleName)) {
                mEnv = getEnv().clone();
                mEnv.bundleName = bundleName;
            }
        }
        if (config.containsKey(KEY_EXP_VERSION)) {
            Object expVersion = config.get(KEY_EXP_VERSION);
            if (expVersion instanceof Number) {
                this.expVersion = ((Number)expVersion).intValue();
            }
        }

        // hot-dex
        if (config.containsKey(KEY_HOT_DEX)) {
            // Same string comparison as appx. A missing key leaves hot-dex at its earlier value.
            this.hotDex = "true".equals(config.getString(KEY_HOT_DEX));
        }

        // snap mode
        if (SnapBuilder.isEnable()) {
            snapMode = SnapBuilder.isEnable(getName());
            if (!snapMode && config.containsKey(KEY_SNAP_MODE)) {
                Object snap  = config.get(KEY_SNAP_MODE);
                if (snap != null) {
                    snapMode = Boolean.TRUE.equals(snap);
                }
            }
        }
        // styles
        if (config.containsKey(KEY_STYLES)) {
            JSONObject value = config.getJSONObject(KEY_STYLES);
            TemplateParser parser = new TemplateParser();
            parser.setNoRegexExp(noRegexExp);
            // The result is cast to TemplateObject, so the styles section is expected to be a JSON
            // object.
            styles = (TemplateObject) parser.parseTemplateElement(value, !getEnv().isAppX);
        }
        // templates
        if (config.containsKey(KEY_TEMPLATES)) {
            JSONObject subTemplates = config.getJSONObject(KEY_TEMPLATES);
            Set<String> keySet = subTemplates.keySet();
            if (!keySet.isEmpty()) {
                subTemplateModel = new HashMap<>();
                for (String key : keySet) {
                    JSONObject subTemplate = subTemplates.getJSONObject(key);
                    MistTemplateModelImpl model = new MistTemplateModelImpl(this, key);
                    // Children of a JSON template parse their own JSON objects through the general
                    // parseTemplateConfigInternal entry point.
                    model.parseTemplateConfigInternal(subTemplate);
                    subTemplateModel.put(key, model);
                }
            }
        }

        // attach
        if (config.containsKey(KEY_ATTACH_LAYOUT)) {
            // Compares the raw JSON value with Boolean true, so a string "true" turns attach off.
            this.attach = Boolean.TRUE.equals(config.get(KEY_ATTACH_LAYOUT));
        }

        // layout
        if (config.containsKey(KEY_LAYOUT)) {
            long time = System.currentTimeMillis();
            Object layoutJson = config.get(KEY_LAYOUT);
            // Reuses a TemplateObject that is already in the map. Otherwise it parses the JSON
            // object once.
            if (layoutJson instanceof TemplateObject) {
                this.layout = (TemplateObject) layoutJson;
            } else if (layoutJson instanceof JSONObject) {
                JSONObject object = (JSONObject) layoutJson;
                // Snap mode builds a SnapNode tree straight from the JSON. It still sets an empty
                // layout so that checkImplement, which tests layout for null, accepts the model.
                if (snapMode) {
                    Context content = MistCore.getInstance().getConfig().getClientInfoProvider().getApplicationContext();
                    MistContext mistContext = new MistContext(content, getEnv(), this);
                    this.snapRootNode = SnapBuilder.parse(mistContext, object);
                    this.layout = new TemplateObject();
                } else {
                    TemplateParser parser = new TemplateParser();
                    parser.setNoRegexExp(noRegexExp);
                    this.layout = parser.parse(object, null, true);
                }
                if (MistCore.getInstance().isDebug()) {
                    KbdLog.d("flex time >> parse template[" + getName() + "] = " + (System.currentTimeMillis() - time));
                }
            }
        }
        // state
        if (config.containsKey(KEY_STATE)) {
            Object object = config.get(KEY_STATE);
            this.state = (TemplateElement) new TemplateParser().parseTemplateElement(object);
        }

        // functions
        if (config.containsKey(KEY_FUNCTIONS)) {
            Object object = config.get(KEY_FUNCTIONS);
            Object functions = new TemplateParser().parseTemplateElement(object);
            // Array form: the maps are merged into one object in array order, so a later duplicate
            // name wins, the same as in the TemplateObject path.
            if (functions instanceof List) {
                List<?> functionArray = (List<?>) functions;
                TemplateObject functionsObject = new TemplateObject();
                for (Object o : functionArray) {
                    if (o instanceof Map) {
                        for (Map.Entry entry : ((Map<?, ?>) o).entrySet()) {
                            if (entry.getKey() instanceof String) {
                                functionsObject.put((String) entry.getKey(), entry.getValue());
                            }
                        }
                    }
                }
                this.functions = functionsObject;
            } else if (functions instanceof Map) {
                // Object form: the raw value is parsed a second time and cast to TemplateObject.
                this.functions = (TemplateObject) new TemplateParser().parseTemplateElement(object);
            }
        }

        // notifications
        if (config.containsKey(KEY_ON_NOTIFY)) {
            Object object = config.get(KEY_ON_NOTIFY);
            if (object instanceof Map) {
                List<Notification> notifications = new ArrayList<>();
                for (Object o : ((Map<?, ?>) object).entrySet()) {
                    Notification notify = new Notification();
                    Map.Entry entry = (Map.Entry) o;
                    notify.key = new TemplateParser().parseTemplateElement(entry.getKey());
                    // Unlike the TemplateObject path, the action is stored whatever the parser
                    // returns.
                    notify.action = new TemplateParser().parseTemplateElement(entry.getValue());
                    notifications.add(notify);
                }
                this.notifications = notifications;
            }
        }

        // actions
        if (config.containsKey(KEY_ACTIONS)) {
            Object object = config.get(KEY_ACTIONS);
            // Actions are read only here and in the binary path, from setupActionsList. The
            // TemplateObject path leaves them unset.
            this.actions = (TemplateObject) new TemplateParser().parseTemplateElement(object);
        }

        // dataInject
        if (config.containsKey(KEY_DATA_INJECT)) {
            Object object = config.get(KEY_DATA_INJECT);
            this.dataInject = (TemplateObject) new TemplateParser().parseTemplateElement(object);
        }

        // The controller and the fallback to the parent's class are handled only when the key is
        // present. Otherwise inheritControllerClass in the parent covers the child later.
        if (config.containsKey(KEY_CONTROLLER)) {
            String controllerObj = config.getString(KEY_CONTROLLER);
            if(!TextUtils.isEmpty(controllerObj)){
                // Parsing with the flag on lets a string hold an expression. An expression is
                // computed with the platform context, and a plain string becomes the class name as
                // it is.
                Object temp = new TemplateParser().parseTemplateElement(controllerObj,true);
                if(temp instanceof ExpressionNode){
                    this.classname = (String) TemplateExpressionUtil.computeExpression(temp, context);
                } else {
                    this.classname = (String) temp;
                }
            }
            if (!TextUtils.isEmpty(classname)) {
                Config.ClientInfoProvider clientProvider = MistCore.getInstance().getConfig().getClientInfoProvider();
                if (hotDex) {
                    reload = initJavaClass(clientProvider.getClassLoader(mEnv), clientProvider.getApplicationContext());
                } else {
                    try {
                        controllerClass = clientProvider.getClassLoader(getEnv()).loadClass(classname);
                    } catch (Exception e) {
                        KbdLog.e("error occur while load class '" + classname + "' raw string='" + controllerObj + "'.", e);
                    }
                }
            } else if (parentModel != null) {
                controllerClass = ((MistTemplateModelImpl)parentModel).getControllerClass();
            }
        }

        inheritControllerClass();

        // rasterize
        if (config.containsKey("rasterize")) {
            // getBooleanValue turns a missing or null value into false.
            rasterize = config.getBooleanValue("rasterize");
        }

        if (config.containsKey("reuse-identifier")) {
            Object obj = config.get("reuse-identifier");
            if (obj instanceof String) {
                // A string is kept as a parsed expression. Any other value is stored as it is.
                this.reuseIdentifier = ExpressionParser.parse((String) obj);
            } else {
                this.reuseIdentifier = obj;
            }
        }

        return reload;
    }

    /**
     * Marks the model as binary-built and takes its flags from the template's extra map. Snap
     * mode, rasterize and the others are read only when that map is non-empty. Notifications and
     * actions are copied from the binary template after the controller is resolved. Sub-templates
     * are built last, so a child can read the parent's class through parentModel.
     */
    @Override
    protected boolean parseTemplateBinaryCodeInternal(BCTemplate bcTemplate) {
        boolean reload = false;
        this.binaryBuild = true;
        this.binaryTemplate = bcTemplate;
        ExpressionContext context = new ExpressionContext();
        context.pushVariableWithKey("_platform_", "Android");

        TemplateObject extra = bcTemplate.getExtra();
        if (extra != null && !extra.isEmpty()) {
            Object expVersion = extra.getValueAt(KEY_EXP_VERSION);
            if (expVersion instanceof Number) {
                // The number is rounded from a float, so 2.4 gives 2 and 2.5 gives 3.
                this.expVersion = Math.round(((Number) expVersion).floatValue());
            }

            Object ras = extra.getValueAt("rasterize");
            if (ras != null) {
                this.rasterize = Boolean.TRUE.equals(ras);
            }

            // snap mode
            if (SnapBuilder.isEnable()) {
                snapMode = SnapBuilder.isEnable(getName());
                if (!snapMode) {
                    Object snap  = extra.getValueAt(KEY_SNAP_MODE);
                    if (snap != null) {
                        snapMode = Boolean.TRUE.equals(snap);
                    }
                }
            }

            // hot-dex
            Object hotDex = extra.getValueAt(KEY_HOT_DEX);
            if (hotDex != null) {
                // Only a Boolean true enables hot-dex here; a string "true" does not.
                this.hotDex = Boolean.TRUE.equals(hotDex);
            }
            // attach
            Object attachLayout = extra.getValueAt(KEY_ATTACH_LAYOUT);
            if (attachLayout != null) {
                this.attach = Boolean.TRUE.equals(attachLayout);
            }

        }


        // The controller name comes from the binary template, computed with the platform context,
        // and must be a String or null.
        classname = (String) binaryTemplate.getController(context);

        if (!TextUtils.isEmpty(classname)) {
            Config.ClientInfoProvider clientProvider = MistCore.getInstance().getConfig().getClientInfoProvider();
            if (hotDex) {
                reload = initJavaClass(clientProvider.getClassLoader(mEnv), clientProvider.getApplicationContext());
            } else {
                try {
                    controllerClass = clientProvider.getClassLoader(getEnv()).loadClass(classname);
                } catch (Exception e) {
                    KbdLog.e("error occur while load class '" + classname + "'.", e);
                }
            }
        } else if (parentModel != null) {
            controllerClass = ((MistTemplateModelImpl)parentModel).getControllerClass();
        }

        setupNotifications();
        setupActionsList();
        // templates
        if(bcTemplate.getSubTemplates() != null && !bcTemplate.getSubTemplates().isEmpty()) {
            subTemplateModel = new HashMap<>();
            for(Map.Entry<String, Object> templateEntry : bcTemplate.getSubTemplates().entrySet()) {
                String templateName = templateEntry.getKey();
                TemplateObject template = (TemplateObject)templateEntry.getValue();
                MistTemplateModelImpl submodel = new MistTemplateModelImpl(this, templateName);
                // Each sub-template entry is a TemplateObject, so children of a binary template
                // use the object form of parsing.
                submodel.parseTemplateConfigInternal(template);
                subTemplateModel.put(templateName,submodel);
            }
        }

        return reload;
    }

    /**
     * Acts only when the template config has a controller key. It removes the Base64 controller
     * content and the dex path from that config, so each can be used once. It returns true only
     * when the content was just decoded, saved and loaded into a new class loader, which is the
     * reload result of the parse methods. A stored path that exists and loads returns false before
     * the content is considered.
     */
    @Override
    protected boolean initJavaClass(ClassLoader classLoader, Context applicationContext) {
        if (getTemplateConfig().containsKey(KEY_CONTROLLER)) {
            Object code = getTemplateConfig().remove(KEY_CONTROLLER_CONTENT);
            if (getTemplateConfig().containsKey(KEY_DEX_PATH)) {
                // 已经获取到path，检查path有效性
                apkPath = String.valueOf(getTemplateConfig().remove(KEY_DEX_PATH));
                File apkFile = new File(apkPath);
                if (apkFile.exists()) {
                    // If the file exists but no loader can be built from it, the method goes on to
                    // the Base64 content or to the earlier apkPath.
                    templateClassLoader = DexClassHelper.getTemplateClassLoader(apkPath, classname, classLoader);
                    if (templateClassLoader != null) {
                        return false;
                    }
                }
            }
            if (code instanceof String) {
                // 初始化，解析生成path
                byte[] data = Base64.decode((String) code, Base64.DEFAULT);
                // Writes the decoded bytes through DexClassHelper and keeps the resulting path in
                // apkPath for the next load.
                apkPath = DexClassHelper.saveResolverFromBytes(applicationContext, classname, data);
                templateClassLoader = DexClassHelper.getTemplateClassLoader(apkPath, classname, classLoader);
                if (templateClassLoader != null) {
                    return true;
                } else {
                    return false;
                }
            } else if (!TextUtils.isEmpty(classname) && !TextUtils.isEmpty(apkPath)) {
                // dex，直接获取ClassLoader
                templateClassLoader = DexClassHelper.getTemplateClassLoader(apkPath, classname, classLoader);
                if (templateClassLoader != null) {
                    return false;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    protected boolean checkImplement() {
        if (isBinaryBuild()) {
            return binaryTemplate != null ? true : false;
        } else {
            return layout != null ? true : false;
        }
    }

    public TemplateObject getTemplateLayout() {
        return layout;
    }

    public boolean isSnapMode() {
        return snapMode;
    }

    public SnapNode getSnapRootNode() {
        return snapRootNode;
    }

    public List<Notification> getNotificationList() {
        return this.notifications;
    }

    public TemplateObject getActionsList() {
        return this.actions;
    }

    /**
     * Reads from getBinaryTemplate before the guard, so it must be called only after
     * binaryTemplate is set. It copies the entries only when no notifications were set earlier.
     */
    public void setupNotifications() {
        List<Entry> notifications = getBinaryTemplate().getNotifications();
        if (isBinaryBuild() && this.notifications == null && notifications != null) {
            this.notifications = new ArrayList<Notification>();
            for (Entry entry : notifications) {
                Notification notification = new Notification();
                notification.key = entry.getKey();
                notification.action = entry.getValue();
                this.notifications.add(notification);
            }
        }
    }

    /**
     * Has the same precondition as setupNotifications. Actions that are already present are left
     * unchanged.
     */
    public void setupActionsList() {
        TemplateObject actions = getBinaryTemplate().getActions();
        if (isBinaryBuild() && this.actions == null && actions != null) {
            this.actions = actions;
        }
    }

    public boolean isBinaryBuild() {
        return binaryBuild && binaryTemplate != null ? true : false;
    }

    public BCTemplate getBinaryTemplate() {
        return binaryTemplate;
    }

    public boolean isRasterize() {
        return rasterize;
    }

    public TemplateObject getFunctions() {
        return functions;
    }

    public TemplateElement getTemplateState() {
        return state;
    }

    public TemplateObject getTemplateStyle() {
        return styles;
    }

    /**
     * asSubclass throws ClassCastException when the loaded class does not extend ItemController. A
     * missing class gives null.
     */
    @SuppressWarnings("unchecked")
    public Class<? extends ItemController> getControllerClass() {
        if (controllerClass != null) {
            return (Class<? extends ItemController>) controllerClass.asSubclass(ItemController.class);
        }
        return null;
    }

    /**
     * Passes this model's class down to children that have neither a loaded class nor a class
     * name, then repeats from each child that took it. A child that names a class whose load
     * failed keeps a null class.
     */
    private void inheritControllerClass() {
        if (subTemplateModel == null) {
            return;
        }
        for (Object sub : subTemplateModel.values()) {
            if (sub instanceof MistTemplateModelImpl) {
                MistTemplateModelImpl subModel = (MistTemplateModelImpl) sub;
                if (subModel.controllerClass == null && TextUtils.isEmpty(subModel.classname)) {
                    subModel.controllerClass = controllerClass;
                    subModel.inheritControllerClass();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static MistTemplateModelImpl createFromContent(Env env, String name, String version, JSONObject config) {
        return createFromContent(env, name, version, config, null);
    }

    /**
     * With no config, it looks the template up among the locally stored ones. It uses the result
     * only when the template is loaded and cross-platform, and returns null otherwise. With a
     * config, it builds a fresh model and parses the JSON. Either way the component loader is
     * attached to the returned model.
     */
    @SuppressWarnings("unchecked")
    public static MistTemplateModelImpl createFromContent(Env env, String name, String version, JSONObject config, ComponentModelLoader componentModelLoader) {
        MistTemplateModelImpl model;
        if (config == null || config.isEmpty()) {
            TemplateModel templateModel = new TemplateModel(name, version, null);
            TemplateDownloader.checkLocalTemplates(env, Collections.singletonList(templateModel), null);
            // The cast to MistTemplateModelImpl relies on isCrossplatform, which is true only for
            // this class's implementations.
            model = templateModel.isLoaded() && templateModel.isCrossplatform() ? (MistTemplateModelImpl) templateModel.getImplement() : null;
            if (model != null) {
                model.componentModelLoader = componentModelLoader;
            }
        } else {
            model = new MistTemplateModelImpl(env, new TemplateModel(name, version, null));
            model.componentModelLoader = componentModelLoader;
            model.parseTemplateConfigInternal(config);
        }
        return model;
    }

    public boolean isHotDex() {
        return hotDex;
    }

    public ClassLoader getTemplateClassLoader() {
        return templateClassLoader;
    }

    public String getControllerClassName() {
        return classname;
    }
    public TemplateObject getDataInject() {
        return dataInject;
    }

    public Object getReuseIdentifier() {
        return reuseIdentifier;
    }

    public ComponentModelLoader getComponentModelLoader() {
        return componentModelLoader;
    }

    @Override
    public boolean isAttachLayout() {
        return attach;
    }

    public boolean isAppxTemplate() {
        return isAppxTemplate;
    }

    public String getTemplateJSCode() {
        return templateJSCode;
    }

    @Override
    public TemplateModel getSubTemplate(String instName) {
        if (subTemplateModel != null) {
            return subTemplateModel.get(instName);
        }
        return null;
    }

    @Override
    public String getName() {
        if(isSubTemplate) {
            return parentModel.getName() + "-" + name;
        } else {
            return super.getName();
        }
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof  MistTemplateModelImpl) {
            MistTemplateModelImpl objectToCompare = (MistTemplateModelImpl) o;
            // binary-built templates have no layout object
            boolean layoutDiffers = layout != null ? !layout.equals(objectToCompare.layout) : objectToCompare.layout != null;
            return layoutDiffers ? false : super.equals(o);
        }
        return super.equals(o);
    }

    public void setEstimateSize(int estimateSize) {
        this.estimateSize = estimateSize;
    }

    @Override
    public int getEstimateSize() {
        return estimateSize;
    }

    @Deprecated
    public TemplateObject getNotifications() {
        return null;
    }

    @Override
    public boolean isCrossplatform() {
        return true;
    }
}
