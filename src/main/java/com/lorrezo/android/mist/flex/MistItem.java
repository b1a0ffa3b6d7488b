/*
 * Turns one template model plus business data into a laid-out DisplayNode tree and an Android
 * View, and keeps that result up to date as state changes. The constructor creates the item
 * controller, then updateData builds the expression context (functions, env, platform flags, data,
 * display metrics, injected data, state) and getNotifications resolves the notification map.
 * buildDisplayNode builds and lays out the tree, and renderConvertView turns that tree into views.
 * updateState rebuilds the context and sets dirty; postUpdateState and postRenderConvertView
 * rebuild on a shared background HandlerThread and re-render on the UI thread, with a nanoTime
 * token tying each render to its build. displayNode, dirty and valid are shared across threads
 * under the item's own monitor, and clear() ends the item's life.
 */
package com.lorrezo.android.mist.flex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.TemplateReporter;
import com.lorrezo.android.mist.api.ComponentModelLoader;
import com.lorrezo.android.mist.api.DisplayInfo;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.Performance;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.core.DexClassHelper;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.vistible.ColorApi;
import com.lorrezo.android.mist.core.expression.vistible.MistApiContext;
import com.lorrezo.android.mist.core.internal.TemplateSystem;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.DisplayNodeBuilder;
import com.lorrezo.android.mist.flex.node.IViewReusable;
import com.lorrezo.android.mist.flex.node.appearance.AppearanceRecord;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.plugin.action.IInvokeActionHandler;
import com.lorrezo.android.mist.plugin.interaction.IInteractionMeasurer;
import com.lorrezo.android.mist.util.DisplayMetricsCompat;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.KbdUtils;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 模板类
 */
@SuppressWarnings({"UnusedDeclaration", "unchecked", "ConstantConditions"})
public class MistItem implements View.OnAttachStateChangeListener, View.OnFocusChangeListener, TemplateReporter, DexClassHelper.ConstructorFinder<ItemController> {


    // Static hook checked at the top of most methods: when AndroidInstantRuntime.support accepts
    // it with that method's key, the call goes to ipc$dispatch with this and the arguments boxed
    // into an Object array, and the method body is skipped. Otherwise the body runs as written.
    private static transient /* synthetic */ IpChange $ipChange;
    // View-tag key under which renderConvertView stores this item on the view it returns. The task
    // posted by postUpdateState reads the tag back to check that the convert view still belongs to
    // this item before it re-renders.
    private static final int VIEW_TAG_KEY = (1 << 28);
    // Values of rootNodeStatus. It is INIT until the first build, becomes EXIST when
    // buildDisplayNode starts a build, and becomes REMOVED when that build leaves Boolean.TRUE
    // under __root_node_removed__ in the expression context.
    public final static int ROOT_NODE_INIT = 0;
    public final static int ROOT_NODE_EXIST = 1;
    public final static int ROOT_NODE_REMOVED = 2;
    // Starts true, so the first buildDisplayNode builds. updateData sets it true, and updateState
    // sets it to whether the merged state changed. While it is false and a root exists,
    // buildDisplayNode keeps the existing tree.
    private boolean dirty = true;
    // Viewport width in layout units; -1 means unset. In that case buildDisplayNode() derives it
    // from display width divided by density and stores the result here.
    private float viewPortWidth = -1;
    // Viewport height in layout units; -1 means unset. buildDisplayNode() replaces it with NaN
    // when it is negative or when the context is not AppX.
    private float viewPortHeight = -1;
    // For each instance key, the set of event types already fired; checkOnceEventTriggered both
    // tests this set and records into it.
    private Map<String, Set<String>> triggeredOnceEvents = new HashMap<>();
    private AppearanceRecord appearanceRecord = new AppearanceRecord();
    // Copied from the template model in setupTemplate and exposed through isRasterize.
    private boolean rasterize = true;
    private ComponentModelLoader componentModelLoader;
    private Map<String, String> componentPathByName;
    private DialogInterface dialogInterface;

    // Callback from renderConvertView. It receives the rendered view (null when nothing was
    // rendered), the parent, and Boolean true on success or false when there was no laid-out root
    // or the token was stale.
    public static interface OnRenderCompleteListener {
        public void renderComplete(View render, View parent, Object... args);
    }

    // Stored through setParentNodeIndexProvider and handed out by its getter; nothing in this
    // class calls it.
    public static interface ParentNodeIndexProvider {
        public String getParentNodeIndex();
    }
    // Layout tree from the model, used by builds that are neither binary nor snap mode. When it is
    // null, such builds abort with a warning.
    private TemplateObject layout;
    private TemplateObject styles;
    // Lazily built map from resolved notification name to action. It is cached on the first
    // getNotifications call and never rebuilt, so keys computed from expressions reflect the
    // context at that moment.
    private TemplateObject notifications;
    private MistTemplateModelImpl templateModel;
    // Current template state. createExpressionContext sets it when asked to create state, and
    // updateState replaces it with the merged result.
    private TemplateObject state;
    private DisplayNode displayNode;
    // Replaced as a whole by updateData and updateState. Builds, actions and notifications read
    // whichever instance is current at the time.
    private ExpressionContext expressionContext;
    // Last view handled by renderConvertView. The task posted by postUpdateState re-renders into
    // it, and clear() drops it.
    private View convertView;
    private Object bizData;

    // Last view that reported gaining focus through onFocusChange. clearFocus uses it to drop
    // focus and hide the soft keyboard.
    private View focusedView;



    protected IInteractionMeasurer interactionMeasurer;
    protected IInvokeActionHandler invokeActionHandler;

    // Views registered by id while rendering, held in a synchronized map. It is emptied before
    // each full render in renderConvertView and again in clear().
    private Map<String, View> viewsById = Collections.synchronizedMap(new HashMap<String, View>());

    // Volatile because invalidateContext can swap in a new MistContext while tasks on the update
    // thread read this field.
    private volatile MistContext mistContext;

    // Optional timing sink; every place that adds timings skips the step when this is null.
    private Performance performance;

    // Set false once by clear(). Build, render and posted-task paths check it, some both before
    // and inside the lock, so work stops once the item is cleared.
    private volatile boolean valid = true;

    // Releasable objects keyed by name; clear() calls release on each non-null value.
    private Map<String, Releasable> statefulObjects = new HashMap<>();


    // Created in setupTemplate. It is the default target of expressions and receives initial
    // state, render-complete, attach/detach, broadcast and destroy calls.
    private ItemController controller;

    // Null until createReuseIdentifier computes and caches the identifier.
    private Object reuseIdentifier = null;

    private Map<String, int[]> urlImageSizeCache = new HashMap<>();

    public Map<String, Object> commonCache = new HashMap<>();

    // Taken from DisplayMetricsCompat at construction and overwritten from the env DisplayInfo
    // when one is supplied. getDisplayMetrics falls back to the resources' metrics when this is
    // null.
    private DisplayMetrics displayMetrics;

    private int itemIndex;

    // Appends node to the list for id, creating that list on first use, so several nodes may share
    // one id in registration order. The whole index is emptied at the start of each tree build.
    public void pushNodeWithId(String id, DisplayNode node) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "75636584")) {
            ipChange.ipc$dispatch("75636584", new Object[]{this, id, node});
            return;
        }
        List<DisplayNode> nodes = id2Nodes.get(id);
        if (nodes == null) {
            nodes = new ArrayList<>();
            id2Nodes.put(id, nodes);
        }
        nodes.add(node);
    }

    // Returns the live index map itself, so callers see later registrations and the clearing done
    // by each build.
    public Map<String, List<DisplayNode>> getId2Nodes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-127330102")) {
            return (Map) ipChange.ipc$dispatch("-127330102", new Object[]{this});
        }
        return id2Nodes;
    }

    // Concurrent map from node id to every node registered under it. buildDisplayNode and
    // buildDisplayNodeWithoutLayout clear it before rebuilding, even when they then abort.
    private Map<String, List<DisplayNode>> id2Nodes = new ConcurrentHashMap<>();

    private ParentNodeIndexProvider parentNodeIndexProvider;

    // Starts at ROOT_NODE_INIT; only buildDisplayNode changes it.
    private int rootNodeStatus = ROOT_NODE_INIT;

    // The order of steps matters. The model implementation and MistContext must exist before
    // setupTemplate creates the controller. MistApiContext must exist before the controller
    // registers it. The controller must exist before updateData builds a context that names it.
    // That context must exist before getNotifications computes expression keys. The Trace sections
    // are nested, and the last endSection closes the outer one.
    public MistItem(Context context, Env env, TemplateModel templateModel, Object bizData) {
        this.parentNodeIndexProvider = null;
        KbdLog.d("flex >> MistItem creation!");
        Trace.beginSection("MistItem#CreateInstance");
        // getImplement is cast to MistTemplateModelImpl, so the model must wrap that
        // implementation.
        this.templateModel = (MistTemplateModelImpl) templateModel.getImplement();
        mistContext = new MistContext(context, env, this);
        mistContext.setAppxTemplate(this.templateModel.isAppxTemplate());
        this.displayMetrics = DisplayMetricsCompat.getDisplayMetrics(context);

        // Created before setupTemplate because the controller registers this API context there.
        mistApiContext = new MistApiContext(this);
        Trace.beginSection("MistItem#CreateInstance#setupTemplate");
        setupTemplate();
        Trace.endSection();
        Trace.beginSection("MistItem#CreateInstance#updateData");
        // Initial data load with setupState false, which makes createExpressionContext create the
        // initial state and hand it to the controller.
        updateData(bizData);
        Trace.endSection();
        Trace.beginSection("MistItem#CreateInstance#getNotifications");
        getNotifications();
        Trace.endSection();
        Trace.endSection();
    }


    // Fetches the initialized model for this template name and version from the TemplateSystem
    // singleton and delegates to the main constructor.
    public MistItem(Context context, Env env, String template, String version, Object bizData) {
        this(context, env, TemplateSystem.getInstance().fetchInitializedModel(template, version), bizData);
    }

    protected void setupTemplate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "793764814")) {
            ipChange.ipc$dispatch("793764814", new Object[]{this});
            return;
        }
        this.layout = templateModel.getTemplateLayout();

        // The controller class comes from the model when it names one, otherwise from the env.
        Class<? extends ItemController> controllerClass =
            this.templateModel.getControllerClass() != null ? this.templateModel.getControllerClass() :
                templateModel.getEnv().getItemControllerClass();
        //create controller
        if (this.templateModel.isHotDex()) {
            // For hot-dex models, creation is first tried through DexClassHelper with the
            // template's own class loader, passing this item as the constructor finder. If that
            // yields nothing, or the model is not hot-dex, the reflective path below runs.
            ClassLoader templateClassLoader = templateModel.getTemplateClassLoader();
            if (null != templateClassLoader) {
                controller = DexClassHelper.createInstance(templateClassLoader,
                    templateModel.getControllerClassName(), this, this);
            }
        }

        if (null == controller) {
            try {
                // Reflective path: calls the class's public constructor that takes a MistItem; any
                // failure is logged and the controller stays null.
                controller = controllerClass.getConstructor(MistItem.class).newInstance(this);
            } catch (Throwable e) {
                KbdLog.e("error occur while create controller.");
            }
        }
        controller.registerApiContext(mistApiContext);
        rasterize = this.templateModel.isRasterize();
        componentModelLoader = templateModel.getComponentModelLoader();
        // Binary-built models set up their notifications here, before the constructor calls
        // getNotifications.
        if (templateModel.isBinaryBuild()) {
            templateModel.setupNotifications();
        }

    }

    public DialogInterface getDialogInterface() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1837632704")) {
            return (DialogInterface) ipChange.ipc$dispatch("-1837632704", new Object[]{this});
        }
        return dialogInterface;
    }

    public void setDialogInterface(DialogInterface dialogInterface) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-887004176")) {
            ipChange.ipc$dispatch("-887004176", new Object[]{this, dialogInterface});
            return;
        }
        this.dialogInterface = dialogInterface;
    }

    public Map<String, String> getComponentPathByName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-14893780")) {
            return (Map) ipChange.ipc$dispatch("-14893780", new Object[]{this});
        }
        return componentPathByName;
    }

    public void setComponentPathByName(Map<String, String> componentPathByName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-240920094")) {
            ipChange.ipc$dispatch("-240920094", new Object[]{this, componentPathByName});
            return;
        }
        this.componentPathByName = componentPathByName;
    }

    public void setPerformance(Performance performance) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-898689803")) {
            ipChange.ipc$dispatch("-898689803", new Object[]{this, performance});
            return;
        }
        this.performance = performance;
    }

    // Constructor lookup used by DexClassHelper.createInstance. It returns the public constructor
    // that takes a MistItem, or logs the failure and returns null.
    @Override
    public Constructor findConstructor(Class clsController) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "959154134")) {
            return (Constructor) ipChange.ipc$dispatch("959154134", new Object[]{this, clsController});
        }
        try {
            return clsController.getConstructor(MistItem.class);
        } catch (Throwable e) {
            KbdLog.e("error occur while get constructor for class:" + clsController, e);
        }
        return null;
    }

    // Builds a fresh context in layers. First come the version, debug flag, controller as default
    // target and AppX flag. Then the template functions, the env, fixed platform flags, the data
    // object's own fields, named handles (_data_, _mistitem_, _controller_, mist), display
    // variables, and finally injected data. With createState true it also computes the initial
    // state and gives it to the controller; otherwise the current state field is bound unchanged.
    private ExpressionContext createExpressionContext(Object bizData, boolean createState)  {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-288050667")) {
            return (ExpressionContext) ipChange.ipc$dispatch("-288050667", new Object[]{this, bizData, Boolean.valueOf(createState)});
        }
        ExpressionContext expressionContext = new ExpressionContext();
        expressionContext.setVersion(templateModel.getExpVersion());
        expressionContext.setDebug(MistCore.getInstance().isDebug());
        expressionContext.setDefaultTarget(controller);
        expressionContext.setAppX(mistContext.isAppX());
        // 放入模板内自定义函数
        expressionContext.pushVariables(templateModel.getFunctions());

        // 放入环境变量（如果存在）
        if (templateModel.getEnv() != null) {
            expressionContext.pushVariables(templateModel.getEnv());
        }
        // 放入一些基本变量
        // 预留几个口别名口，好为了好兼容使用
        expressionContext.pushVariableWithKey("Color", ColorApi.INSTANCE);
        // Fixed flags exposed to template expressions; _expVersion_ repeats the version set on the
        // context above.
        expressionContext.pushVariableWithKey("_expVersion_", templateModel.getExpVersion());
        expressionContext.pushVariableWithKey("is_android", true);
        expressionContext.pushVariableWithKey("Android", true);
        expressionContext.pushVariableWithKey("_platform_", "Android");

        //放入根节点数据
        if (null != bizData) {
            // The data's fields are pushed only for non-null data, but _data_ is bound in every
            // case, possibly to null.
            expressionContext.pushVariablesObject(bizData);
        }
        expressionContext.pushVariableWithKey("_data_", bizData);
        expressionContext.pushVariableWithKey("_mistitem_", this);
        expressionContext.pushVariableWithKey("_controller_", controller);
        expressionContext.pushVariableWithKey("mist", mistApiContext);
        //放入宽高等显示信息
        pushDisplayVariables(expressionContext, createState);
        //放入dataInject数据
        Map dataInject = null;
        // Binary models compute injection through their binary template. Otherwise the model's
        // dataInject expression is evaluated in the context built so far, so it can read data, env
        // and display variables.
        if (this.templateModel.isBinaryBuild()) {
            dataInject = (Map) templateModel.getBinaryTemplate().getDataInject(expressionContext);
        } else if (templateModel.getDataInject() != null) {
            dataInject = (Map) TemplateExpressionUtil.computeExpressionObject(templateModel.getDataInject(), expressionContext);
        }

        if (dataInject != null) {
            expressionContext.pushVariablesObject(dataInject);
            //更新data
            TemplateObject newData = new TemplateObject();
            // Merges map data with the injected entries, with injected values winning on shared
            // keys. Non-map data contributes nothing. For example, data {a:1,b:2} with injection
            // {b:3} rebinds _data_ to {a:1,b:3}.
            if (bizData instanceof Map) {
                newData.putAll((Map)bizData);
            }
            newData.putAll(dataInject);
            expressionContext.pushVariableWithKey("_data_", newData);
        }

        // Only data loads create state. updateState passes false so that the state it has just
        // merged is kept.
        if (createState) {
            // 放入初始化数据
            if (templateModel.getTemplateState() != null) {
                // Text templates evaluate their state expression. The result becomes the state
                // field and the controller's initial state.
                state = (TemplateObject) TemplateExpressionUtil.computeExpression(templateModel.getTemplateState(), expressionContext);
                controller.initialState(state);
            } else if (this.templateModel.isBinaryBuild()) {
                // Binary templates supply state only when getState returns non-null. The local
                // variable shadows the field until it is assigned.
                TemplateObject state = (TemplateObject) this.templateModel.getBinaryTemplate().getState(
                    expressionContext);
                if (state != null) {
                    this.state = state;
                    controller.initialState(this.state);
                }
            }

            // Runs only when the field is still null after the branches above, either because
            // there was no earlier state or because no source produced one. An empty object is
            // then created and handed to the controller.
            if (state == null) {
                state = new TemplateObject();
                controller.initialState(state);
            }

        }

        expressionContext.pushVariableWithKey("state", state);//保证可以取到state为null

        return expressionContext;
    }

    // Publishes screen metrics to expressions and merges them into mistContext.envObject. An
    // env-supplied DisplayInfo is used directly and ends the method. Otherwise the context's
    // DisplayInfo is used, and the env keys screen_width and screen_height may override the
    // computed width and height.
    private void pushDisplayVariables(ExpressionContext expressionContext, boolean appLoad) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1153131144")) {
            ipChange.ipc$dispatch("1153131144", new Object[]{this, expressionContext, Boolean.valueOf(appLoad)});
            return;
        }
        final Context context = mistContext.context;
        // Env DisplayInfo path: _width_ and _height_ are display pixels divided by density, so
        // 1080 px at density 3 gives 360, while the _screen*_ and bar values stay in pixels.
        // displayMetrics is replaced with the env's metrics.
        if (getMistContext().env.getDisplayInfo() != null) {
            DisplayInfo displayInfo = getMistContext().env.getDisplayInfo();
            displayMetrics = displayInfo.getDisplayMetrics();
            float density = displayInfo.getDensity();
            expressionContext.pushVariableWithKey("_density_", density);
            expressionContext.pushVariableWithKey("_width_", displayInfo.getDisplayWidth() / density);
            expressionContext.pushVariableWithKey("_height_", displayInfo.getDisplayHeight() / density);
            expressionContext.pushVariableWithKey("_screenWidth_", displayInfo.getScreenWidth());
            expressionContext.pushVariableWithKey("_screenHeight_", displayInfo.getScreenHeight());
            expressionContext.pushVariableWithKey("_statusBarHeight_", displayInfo.getStatusBarHeight());
            expressionContext.pushVariableWithKey("_navigationBarHeight_", displayInfo.getNavigationBarHeight());
            expressionContext.pushVariableWithKey("_hasNavigationBar_", displayInfo.isHasNavigationBar());
            // envObject is merged into rather than replaced, so keys from earlier calls, such as
            // layoutWidth, persist unless overwritten.
            mistContext.envObject.putAll(buildEnvMap(context, displayInfo));
            expressionContext.pushVariableWithKey("env", mistContext.envObject);
            return;
        }

        DisplayInfo displayInfo = getMistContext().getDisplayInfo();
        float density = displayInfo.getDensity();
        int screenWidth = displayInfo.getScreenWidth();
        int screenHeight = displayInfo.getScreenHeight();
        int statusBarHeight = displayInfo.getStatusBarHeight();
        int navigationBarHeight = displayInfo.getNavigationBarHeight();
        boolean hasNavigation = displayInfo.isHasNavigationBar();
        int displayHeight = displayInfo.getDisplayHeight();
        // The default width is screen width (not display width) in layout units, and the default
        // height is display height in layout units. For example, screenWidth 1080, displayHeight
        // 2160 and density 3 give 360 by 720.
        float kbdWidth = screenWidth / density;
        float kbdHeight = displayHeight / density;
        Env env = getMistContext().env;
        // An env screen_width that is a Number with a positive, non-NaN value replaces the
        // computed width. Zero, negative, NaN and non-numeric values are ignored. screen_height
        // follows the same rule below.
        Object appWidth = env.get("screen_width");
        if (appWidth instanceof Number) {
            float floatWidth = ((Number)appWidth).floatValue();
            if (!Float.isNaN(floatWidth) && floatWidth > 0) {
                kbdWidth = floatWidth;
            }
        }
        Object appHeight = getMistContext().env.get("screen_height");
        if (appHeight instanceof Number) {
            float floatHeight = ((Number)appHeight).floatValue();
            if (!Float.isNaN(floatHeight) && floatHeight > 0) {
                kbdHeight = floatHeight;
            }
        }

        expressionContext.pushVariableWithKey("_width_", kbdWidth);
        expressionContext.pushVariableWithKey("_height_", kbdHeight);
        expressionContext.pushVariableWithKey("_density_", density);
        expressionContext.pushVariableWithKey("_screenWidth_", screenWidth);
        expressionContext.pushVariableWithKey("_screenHeight_", screenHeight);
        expressionContext.pushVariableWithKey("_statusBarHeight_", statusBarHeight);
        expressionContext.pushVariableWithKey("_navigationBarHeight_", navigationBarHeight);
        expressionContext.pushVariableWithKey("_hasNavigationBar_", hasNavigation);
        // statusBarHeight is passed twice: once as raw pixels for _statusBarHeight_, and once as
        // the value the map divides by density.
        mistContext.envObject.putAll(
            buildEnvMap(context, kbdWidth, kbdHeight, density, screenWidth, screenHeight, statusBarHeight,
                navigationBarHeight, hasNavigation, statusBarHeight, displayInfo.getActionBarHeight()));
        expressionContext.pushVariableWithKey("env", mistContext.envObject);

    }

    // Env map for the fallback path. screenWidth and screenHeight arrive already in layout units
    // and are stored as given. statusBarHeight and titleBarHeight are divided by scale, so 72 px
    // at scale 3 gives 24. Underscore keys keep raw pixel values. Unlike the DisplayInfo variant,
    // this map has no device entry.
    private Map<String, Object> buildEnvMap(Context context, float screenWidth,
        float screenHeight, float scale, int _screenWidth_, int _screenHeight_, int _statusBarHeight_,
        int _navigationBarHeight_, boolean _hasNavigationBar_, int statusBarHeight, int actionBarHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-411329847")) {
            return (Map) ipChange.ipc$dispatch("-411329847", new Object[]{this, context, Float.valueOf(screenWidth), Float.valueOf(screenHeight), Float.valueOf(scale), Integer.valueOf(_screenWidth_), Integer.valueOf(_screenHeight_), Integer.valueOf(_statusBarHeight_), Integer.valueOf(_navigationBarHeight_), Boolean.valueOf(_hasNavigationBar_), Integer.valueOf(statusBarHeight), Integer.valueOf(actionBarHeight)});
        }
        Map<String, Object> result = new HashMap<>();
        result.put("screenWidth", screenWidth);
        result.put("screenHeight", screenHeight);
        result.put("scale", scale);
        result.put("statusBarHeight", statusBarHeight / scale);
        result.put("titleBarHeight", actionBarHeight / scale);
        result.put("systemVersion", Build.VERSION.SDK_INT);
        result.put("appVersion", KbdUtils.getAppVersion(context));
        result.put("accessibilityMode", getMistContext().isAccessibilityEnable);
        result.put("_screenWidth_", _screenWidth_);
        result.put("_screenHeight_", _screenHeight_);
        result.put("_statusBarHeight_", _statusBarHeight_);
        result.put("_navigationBarHeight_", _navigationBarHeight_);
        result.put("_hasNavigationBar_", _hasNavigationBar_);
        return result;
    }

    // Env map for an env-supplied DisplayInfo. It divides screen size and bar heights by density,
    // keeps raw pixels under the underscore keys, and adds a device map. For example, screen width
    // 1440 at density 4 is stored as screenWidth 360 and _screenWidth_ 1440.
    private Map<String, Object> buildEnvMap(Context context, DisplayInfo displayInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1453646719")) {
            return (Map) ipChange.ipc$dispatch("-1453646719", new Object[]{this, context, displayInfo});
        }
        Map<String, Object> result = new HashMap<>();
        float scale = displayInfo.getDensity();
        result.put("screenWidth", displayInfo.getScreenWidth() / scale);
        result.put("screenHeight", displayInfo.getScreenHeight() / scale);
        result.put("scale", scale);
        result.put("statusBarHeight", displayInfo.getStatusBarHeight() / scale);
        result.put("titleBarHeight", displayInfo.getActionBarHeight() / scale);
        result.put("systemVersion", Build.VERSION.SDK_INT);
        result.put("appVersion", KbdUtils.getAppVersion(context));
        result.put("accessibilityMode", getMistContext().isAccessibilityEnable);
        result.put("_screenWidth_", displayInfo.getScreenWidth());
        result.put("_screenHeight_", displayInfo.getScreenHeight());
        result.put("_statusBarHeight_", displayInfo.getStatusBarHeight());
        result.put("_navigationBarHeight_", displayInfo.getNavigationBarHeight());
        result.put("_hasNavigationBar_", displayInfo.isHasNavigationBar());

        result.put("device", buildDeviceInfo());
        return result;
    }

    // Device description from android.os.Build: brand, model, and the device name stored under the
    // key product.
    private Map<String, String> buildDeviceInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1082166216")) {
            return (Map) ipChange.ipc$dispatch("1082166216", new Object[]{this});
        }
        Map<String, String> result = new HashMap<>();
        result.put("brand", Build.BRAND);
        result.put("model", Build.MODEL);
        result.put("product", Build.DEVICE);
        return result;
    }

    // Returns the metrics chosen at construction or taken from the env DisplayInfo, falling back
    // to the context resources when none is set.
    @Deprecated
    public DisplayMetrics getDisplayMetrics() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1864104079")) {
            return (DisplayMetrics) ipChange.ipc$dispatch("-1864104079", new Object[]{this});
        }
        return displayMetrics != null ? displayMetrics : mistContext.context.getResources().getDisplayMetrics();
    }

    // Delegates to MistContext; the default viewport width and the layout density in
    // buildDisplayNode come from this same source.
    public DisplayInfo getDisplayInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "247296615")) {
            return (DisplayInfo) ipChange.ipc$dispatch("247296615", new Object[]{this});
        }
        return mistContext.getDisplayInfo();
    }

    public void buildDisplayNode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1416957263")) {
            ipChange.ipc$dispatch("1416957263", new Object[]{this});
        } else {
            // Builds with token 0.
            buildDisplayNode(0);
        }
    }

    public void buildDisplayNode(long _token_) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "976032597")) {
            ipChange.ipc$dispatch("976032597", new Object[]{this, Long.valueOf(_token_)});
        } else {
            // A negative stored width is replaced by display width over density, for example 1080
            // / 3 = 360, and kept for later calls.
            if (viewPortWidth < 0) {
                DisplayInfo displayInfo = mistContext.getDisplayInfo();
                this.viewPortWidth = displayInfo.getDisplayWidth() / displayInfo.getDensity();
            }
            // 存在>= 0 才是Appx预期
            if (!getMistContext().isAppX() || viewPortHeight < 0) {
                viewPortHeight = Float.NaN;
            }

            buildDisplayNode(viewPortWidth, viewPortHeight, _token_);
        }
    }

    // Rebuilds the tree and lays it out. The checks before locking require a binary layout for
    // binary models, a layout or snap root otherwise, and valid. Under the lock it rebuilds only
    // when there is no root yet or the item is dirty, and it lays out only a root whose display is
    // not 0. The previous root is destroyed after the lock, and only when a new root replaced it.
    public void buildDisplayNode(float viewPortWidth, float viewPortHeight, long _token_) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1661614869")) {
            ipChange.ipc$dispatch("1661614869", new Object[]{this, Float.valueOf(viewPortWidth), Float.valueOf(viewPortHeight), Long.valueOf(_token_)});
            return;
        }
        Trace.beginSection("buildDisplayNode");
        // The viewport is stored even when the build aborts below, so later default builds reuse
        // it.
        this.viewPortWidth = viewPortWidth;
        this.viewPortHeight = viewPortHeight;
        DisplayNode lastRootNode = displayNode;
        id2Nodes.clear();
        if (templateModel.isBinaryBuild()) {
            if (templateModel.getBinaryTemplate() == null || templateModel.getBinaryTemplate().getLayout() == null) {
                KbdLog.w("flex buildDisplayNode abort!!! bin layout is NULL. item=" + this.hashCode() + " tpl=" + templateModel.getName());
                // Each early return closes the trace section opened above.
                Trace.endSection();
                return;
            }
        } else {
            // snap 模式不需要layout节点
            if (!mistContext.isSnapMode() && layout == null) {
                KbdLog.w("flex buildDisplayNode abort!!! layout is NULL. item=" + this.hashCode() + " tpl=" + templateModel.getName());
                Trace.endSection();
                return;
            } else if (mistContext.isSnapMode() && templateModel.getSnapRootNode() == null) {
                KbdLog.w("flex buildDisplayNode abort!!! layoutSnapNode is NULL. item=" + this.hashCode() + " tpl=" + templateModel.getName());
                Trace.endSection();
                return;
            }
        }

        if (!valid) {
            Trace.endSection();
            KbdLog.w("flex buildDisplayNode abort!!! isValid=false. tpl=" + templateModel.getName());
            return;
        }
        boolean isDebug = expressionContext.isDebug();
        // In debug mode with a debugger attached, a separate lock object is used instead of this.
        // renderConvertView and clear always lock this, so in that mode they do not wait on a
        // build.
        final Object lock = (isDebug && Debug.isDebuggerConnected()) ? debugLock : this;
        synchronized (lock) {
            // valid is checked again because clear may have run since the unlocked check above.
            if (valid && (displayNode == null || dirty)) {
                // The status becomes EXIST before building and is revised from
                // __root_node_removed__ once the build returns.
                rootNodeStatus = ROOT_NODE_EXIST;
                // The viewport is published to expressions and to env before nodes are built, so
                // node expressions can read _displayWidth_ and layoutWidth.
                expressionContext.pushVariableWithKey("_displayWidth_", viewPortWidth);
                expressionContext.pushVariableWithKey("_displayHeight_", viewPortHeight);
                mistContext.envObject.put("layoutWidth", viewPortWidth);
                mistContext.envObject.put("layoutHeight", viewPortHeight);
                double t = Performance.currentTime();
                // The build source is a binary layout, a snap root node, or a text layout, chosen
                // in the same order as the checks above.
                if (templateModel.isBinaryBuild()) {
                    Trace.beginSection("MistItem#buildDisplayNode#fromBinaryNode");
                    displayNode = DisplayNodeBuilder.fromBinaryNode(mistContext, templateModel.getBinaryTemplate().getLayout(), null,
                        expressionContext);
                    Trace.endSection();
                } else if (mistContext.isSnapMode()) {
                    Trace.beginSection("MistItem#buildDisplayNode#createSingleNode");
                    displayNode = templateModel.getSnapRootNode().createSingleNode(mistContext, expressionContext, null, 0, -1);
                    Trace.endSection();
                } else {
                    Trace.beginSection("MistItem#buildDisplayNode#fromTemplateNode");
                    displayNode = DisplayNodeBuilder.fromTemplateNode(mistContext, layout, expressionContext);
                    Trace.endSection();
                }

                KbdLog.d("flex buildDisplayNode done. tpl=" + templateModel.getName());

                // REMOVED only when the context holds exactly Boolean.TRUE under
                // __root_node_removed__. A missing value or any other value gives EXIST.
                Value rootExists = expressionContext.valueForKey("__root_node_removed__");
                rootNodeStatus = !(rootExists == null || !Boolean.TRUE.equals((rootExists).value)) ?
                    ROOT_NODE_REMOVED : ROOT_NODE_EXIST;

                double tnode = Performance.timeCost(t);
                if (null != performance) {
                    performance.buildDisplayNode += tnode;
                }
                if (isDebug) {
                    KbdLog.d("flex time >> build node = " + Performance.formatCost(tnode) + " with [" +
                        templateModel.getName() + "] snapMode:" + mistContext.isSnapMode() + (templateModel.isBinaryBuild() ? " bin" : ""));
                }

                // A null root, or one with display 0, gets no layout pass; renderConvertView later
                // treats such a root as nothing to render.
                if (displayNode == null || displayNode.display == 0) {
                    KbdLog.d("flex time >> root node is null! skip calculateLayout. tpl=" + templateModel.getName());
                } else {
                    // The token is stored on the root before layout so that renderConvertView can
                    // reject renders requested for a different build.
                    displayNode._token_ = _token_;
                    double tcalc = Performance.currentTime();
                    // Layout uses the stored viewport and the context's current density.
                    displayNode.calculateLayout(new DisplayNode.ViewPortParam(this.viewPortWidth, this.viewPortHeight, mistContext.getDisplayInfo().getDensity()));
                    double calTime = Performance.timeCost(tcalc);
                    if (null != performance) {
                        performance.calculateLayout += calTime;
                    }
                    if (isDebug) {
                        KbdLog.d("flex time >> calculateLayout = " + Performance.formatCost(calTime) + " in 'C'");
                    }
                }
            } else {
                // Reached when valid turned false inside the lock, or when a root exists and the
                // item is not dirty; the existing root is kept.
                KbdLog.w("flex buildDisplayNode abort!!! not dirty. item=" + this.hashCode() + templateModel.getName());
            }

        }
        // lastRootNode was read before locking. When nothing was rebuilt the root is the same
        // object and survives; otherwise the replaced root is destroyed outside the lock.
        if (lastRootNode != null && lastRootNode != displayNode) {
            lastRootNode.destroy();
        }
        Trace.endSection();
    }

    // Token of the current root, boxed; null while no root exists.
    public Object getRenderId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "103709140")) {
            return (Object) ipChange.ipc$dispatch("103709140", new Object[]{this});
        }
        if (displayNode != null) {
            return displayNode._token_;
        }
        return null;
    }

    // Lock used instead of this while debugging with a debugger attached; see buildDisplayNode.
    private final Object debugLock = new Object();

    // Runs the same build as buildDisplayNode but without the dirty check, without setting token,
    // status or viewport variables, and without layout; calculateNodeLayout can then lay the root
    // out. It returns false when a check fails, otherwise whether a root is now set.
    public boolean buildDisplayNodeWithoutLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1081312083")) {
            return ((Boolean) ipChange.ipc$dispatch("-1081312083", new Object[]{this})).booleanValue();
        }
        DisplayNode lastRootNode = displayNode;
        id2Nodes.clear();
        double t;
        if (templateModel.isBinaryBuild()) {
            if (templateModel.getBinaryTemplate() == null || templateModel.getBinaryTemplate().getLayout() == null) {
                KbdLog.w("flex buildDisplayNodeWithoutLayout abort!!! bin layout is NULL. item=" + this.hashCode() + " tpl=" + templateModel.getName());
                return false;
            }
        } else {
            // snap 模式不需要layout节点
            if (!mistContext.isSnapMode() && layout == null) {
                KbdLog.w("flex buildDisplayNodeWithoutLayout abort!!! layout is NULL. item=" + this.hashCode() + " tpl=" + templateModel.getName());
                return false;
            } else if (mistContext.isSnapMode() && templateModel.getSnapRootNode() == null) {
                KbdLog.w("flex buildDisplayNodeWithoutLayout abort!!! layoutSnapNode is NULL. item=" + this.hashCode() + " tpl=" + templateModel.getName());
                return false;
            }
        }

        if (!valid) {
            KbdLog.w("flex buildDisplayNodeWithoutLayout abort!!! isValid=false. tpl=" + templateModel.getName());
            return false;
        }
        boolean isDebug = expressionContext.isDebug();
        t = 0;
        final Object lock = (isDebug && Debug.isDebuggerConnected()) ? debugLock : this;
        synchronized (lock) {
            if (valid) {
                double tnode = Performance.currentTime();
                if (templateModel.isBinaryBuild()) {
                    displayNode = DisplayNodeBuilder.fromBinaryNode(mistContext, templateModel.getBinaryTemplate().getLayout(), null,
                        expressionContext);
                } else if (mistContext.isSnapMode()) {
                    displayNode = templateModel.getSnapRootNode().createSingleNode(mistContext, expressionContext, null, 0, -1);
                } else {
                    displayNode = DisplayNodeBuilder.fromTemplateNode(mistContext, layout, expressionContext);
                }
                t = Performance.timeCost(tnode);
                KbdLog.d("flex buildDisplayNodeWithoutLayout done. tpl=" + templateModel.getName());
            } else {
                KbdLog.w("flex buildDisplayNodeWithoutLayout abort!!! isValid=false. item=" + this.hashCode() + " tpl=" + templateModel.getName());

            }
        }
        // Timing is added even when the build was skipped inside the lock, in which case t is
        // still 0.
        if (null != performance) {
            performance.buildDisplayNode += t;
        }
        if (isDebug) {
            KbdLog.d("flex time >> build node = " + Performance.formatCost(t) + " with [" +
                templateModel.getName() + "]");
        }
        if (lastRootNode != null && lastRootNode != displayNode) {
            lastRootNode.destroy();
        }
        return displayNode != null;
    }

    // Lays out the current root against the given viewport using the density stored on the root,
    // not the context's density. It is skipped with a warning when the item is invalid, there is
    // no root, or the root's display is 0; in that case 0 is added to the timing.
    public void calculateNodeLayout(float viewPortWidth, float viewPortHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1026333555")) {
            ipChange.ipc$dispatch("1026333555", new Object[]{this, Float.valueOf(viewPortWidth), Float.valueOf(viewPortHeight)});
            return;
        }
        boolean isDebug = expressionContext.isDebug();
        double t = 0;
        final Object lock = (isDebug && Debug.isDebuggerConnected()) ? debugLock : this;
        synchronized (lock) {
            if (!valid || displayNode == null || displayNode.display == 0) {
                KbdLog.w("flex time >> root node is null! skip calculateLayout. tpl=" + templateModel.getName());
            } else {
                double tcalc = Performance.currentTime();
                displayNode.calculateLayout(new DisplayNode.ViewPortParam(viewPortWidth, viewPortHeight, displayNode.density));
                t = Performance.timeCost(tcalc);
            }
        }
        if (null != performance) {
            performance.calculateLayout += t;
        }
        if (isDebug) {
            KbdLog.d("flex time >> calculateLayout = " + Performance.formatCost(t) + " in 'C' tpl=" + templateModel.getName());
        }
    }

    // Only stores the size. buildDisplayNode() then keeps a non-negative width and, in AppX, a
    // non-negative height; the explicit-size build ignores these fields.
    public void setViewPortSize(float viewPortWidth, float viewPortHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-833908164")) {
            ipChange.ipc$dispatch("-833908164", new Object[]{this, Float.valueOf(viewPortWidth), Float.valueOf(viewPortHeight)});
            return;
        }
        this.viewPortWidth = viewPortWidth;
        this.viewPortHeight = viewPortHeight;
    }

    // A later registration under the same id replaces the earlier view.
    public void pushViewWithId(String id, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1995083645")) {
            ipChange.ipc$dispatch("-1995083645", new Object[]{this, id, view});
            return;
        }
        this.viewsById.put(id, view);
    }

    public View getViewById(String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-855784412")) {
            return (View) ipChange.ipc$dispatch("-855784412", new Object[]{this, id});
        }
        return viewsById.get(id);
    }

    public Map<String, int[]> getUrlImageSizeCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "287452027")) {
            return (Map) ipChange.ipc$dispatch("287452027", new Object[]{this});
        }
        return this.urlImageSizeCache;
    }

    // Re-renders into the last convert view using the current root's own token, so the token check
    // always passes; the token is 0 when there is no root.
    public View renderConvertView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2140944295")) {
            return (View) ipChange.ipc$dispatch("2140944295", new Object[]{this, context});
        }
        return renderConvertView(context, null, convertView, displayNode != null ? displayNode._token_ : 0);
    }

    // Caller-supplied token, for example from a posted update. If it differs from the root's
    // token, the render leaves the view as it is.
    public View renderConvertView(Context context, long _token_) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1265192127")) {
            return (View) ipChange.ipc$dispatch("-1265192127", new Object[]{this, context, Long.valueOf(_token_)});
        }
        return renderConvertView(context, null, convertView, _token_);
    }

    public View renderConvertView(Context context, ViewGroup root, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1975684304")) {
            return (View) ipChange.ipc$dispatch("-1975684304", new Object[]{this, context, root, view});
        }
        return renderConvertView(context, root, view, displayNode != null ? displayNode._token_ : 0);
    }

    public View renderConvertView(Context context, ViewGroup root, View view, long _token_) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-31659816")) {
            return (View) ipChange.ipc$dispatch("-31659816", new Object[]{this, context, root, view, Long.valueOf(_token_)});
        }
        return renderConvertView(context, root, view, null, _token_);
    }

    // Renders the current root into view. It takes a snapshot of displayNode under the item lock,
    // then takes one of three paths: with nothing laid out, it collapses the view to zero size;
    // with a stale token, it leaves the view untouched; otherwise it builds or reuses views,
    // notifies the controller and the listener, and records the result. Every path tags the
    // non-null view with this item and returns it as convertView.
    public View renderConvertView(Context context, final ViewGroup root, View view, final OnRenderCompleteListener onRenderCompleteListener, final long _token_) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1017839087")) {
            return (View) ipChange.ipc$dispatch("1017839087", new Object[]{this, context, root, view, onRenderCompleteListener, Long.valueOf(_token_)});
        }
        Trace.beginSection("renderConvertView");
        //防止异步并发的update操作
        DisplayNode displayNode = null;
        // The root is copied to a local, so a rebuild or clear running at the same time cannot
        // swap it mid-render.
        if (valid) {
            synchronized (this) {
                if (valid && this.displayNode != null) {
                    displayNode = this.displayNode;
                }
            }
        }

        // Nothing to draw: there is no root, the root's display is 0, or no layout was computed. A
        // view with layout params is shrunk to 0x0 and relaid, the view is tagged, and the
        // listener receives false.
        if (displayNode == null || displayNode.display == 0 || !displayNode.isHasLayout()) {
            if (null != view) {
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().width = 0;
                    view.getLayoutParams().height = 0;
                    view.requestLayout();
                }
                view.setTag(VIEW_TAG_KEY, this);
            }
            KbdLog.w("flex time >> render convert view displayNode is null! tpl=" + templateModel.getName());
            if (null != onRenderCompleteListener) {
                onRenderCompleteListener.renderComplete(null, root, false);
            }
            this.convertView = view;
            Trace.endSection();
            return view;
        } else {
            //此处需要判断是否是outdate的render,由于这可能是一个UI线程渲染的tricky，但是控制器Pool可能因为发生变化了，所以存在脏渲染。
            if (displayNode._token_ != _token_) {
                KbdLog.w("flex time >> render convert view displayNode is OVERDUE! token=" + displayNode._token_ + " req._token_=" + _token_ + " item=" + System.identityHashCode(this) + " tpl=" + templateModel.getName());
                if (null != onRenderCompleteListener) {
                    onRenderCompleteListener.renderComplete(null, root, false);
                }
                if (null != view) {
                    view.setTag(VIEW_TAG_KEY, this);
                }
                this.convertView = view;
                Trace.endSection();
                return view;
            }

            // When no root is given, the parent defaults to the view's current parent, cast to
            // ViewGroup.
            ViewGroup parentView = root;
            if (parentView == null && view != null) {
                parentView = (ViewGroup)view.getParent();
            }

            double t = Performance.currentTime();
            // The reuse path runs only when AppX reuse is enabled and the view is already mounted
            // with this item's current root field.
            if (acceptReuseRender() && view instanceof IViewReusable && ((IViewReusable) view).getMountedNode() == this.displayNode) {
                view = displayNode.getViewWithReuse(context, parentView, view);
            } else {
                // Full render: a container view's reuse pool pointer is reset and the id map
                // emptied before getView registers views again.
                if (view instanceof MistContainerView) {
                    ((MistContainerView) view).resetViewReusePoolPointer();
                }
                viewsById.clear();
                Trace.beginSection("MistItem#" + displayNode.getClass().getSimpleName() + "#getView");
                view = displayNode.getView(context, parentView, view);
                Trace.endSection();
            }

            KbdLog.d("flex renderConvertView done. tpl=" + templateModel.getName());

            double tview = Performance.timeCost(t);
            if (null != performance) {
                performance.renderDisplayNode += tview;
                performance.renderCount++;
            }
            if (expressionContext.isDebug()) {
                KbdLog.d("flex time >> render convert view = " + Performance.formatCost(tview));
            }
            // Recorded before the callbacks below, so code they run sees the new view through
            // getConvertView.
            this.convertView = view;

            if (null != view) {
                view.setTag(VIEW_TAG_KEY, this);
            }

            Trace.beginSection("MistItem#onRenderComplete");
            // The controller is notified before the external listener; the
            // MistItem#onRenderComplete trace section spans both calls.
            controller.onRenderComplete(view, true);

            if (null != onRenderCompleteListener) {
                View finalView = view;
                onRenderCompleteListener.renderComplete(finalView, parentView, true);
            }
            Trace.endSection();
        }
        Trace.endSection();
        return convertView;
    }

    // Evaluates stateUpdate in the current context and merges the result over a clone of the state
    // bound there, or uses the result alone when no TemplateObject is bound. It sets dirty to
    // whether the result differs from the state field, stores the result, and rebuilds the context
    // without creating state. For example, bound state {a:1,b:2} with an update evaluating to
    // {b:3} gives {a:1,b:3} and dirty true; an update evaluating to {b:2} gives dirty false.
    public boolean updateState(Map stateUpdate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-143886612")) {
            return ((Boolean) ipChange.ipc$dispatch("-143886612", new Object[]{this, stateUpdate})).booleanValue();
        }
        Trace.beginSection("MistItem#updateState#");
        TemplateObject updatedState = (TemplateObject) TemplateExpressionUtil.computeExpressionObject(stateUpdate, this.expressionContext);
        Value stateValue = expressionContext.valueForKey("state");
        //保存更新之前状态,用于对比
        if (null != stateValue && stateValue.value instanceof TemplateObject) {
            TemplateObject newState = (TemplateObject) ((TemplateObject) stateValue.value).clone();
            newState.putAll(updatedState);
            dirty = !newState.equals(state);
            state = newState;
        } else {
            dirty = !updatedState.equals(state);
            state = updatedState;
        }

        // A new context binds the new state; data, display variables, env and injected data are
        // recomputed along with it.
        expressionContext = createExpressionContext(bizData, false);

        Trace.endSection();
        return dirty;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-788328546")) {
            ipChange.ipc$dispatch("-788328546", new Object[]{this, v, Boolean.valueOf(hasFocus)});
            return;
        }
        // Only gaining focus is recorded. Losing focus leaves the field set, so clearFocus can
        // still act on that view.
        if (hasFocus) {
            focusedView = v;
        }
    }

    // Clears focus on the last focused view and hides the soft keyboard for its window. It does
    // nothing when no view has gained focus, and skips hiding when the input method service is
    // unavailable.
    public void clearFocus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-973662918")) {
            ipChange.ipc$dispatch("-973662918", new Object[]{this});
        } else if (focusedView != null) {
            focusedView.clearFocus();
            InputMethodManager imm = (InputMethodManager)focusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    public void report(String type, Object bizParams, Map extraData, String... nodePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-350577583")) {
            ipChange.ipc$dispatch("-350577583", new Object[]{this, type, bizParams, extraData, nodePath});
            return;
        }
        MistCore.getInstance().getConfig().getMonitor().monitor(type, templateModel.getName(), bizParams, extraData,
            nodePath);
    }



    // Handler on the shared UpdateStateThread looper, created lazily by getUpdateStateHandler;
    // volatile for its double-checked creation.
    private volatile Handler updateStateHandler;

    // Returns null in this class, so getUpdateStateHandler uses the shared thread's handler unless
    // the dispatch hook supplies one.
    public Handler getSetDataHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "268342741")) {
            return (Handler) ipChange.ipc$dispatch("268342741", new Object[]{this});
        }
        return null;
    }
    private final Object updateStateLock = new Object();

    // Creation is double-checked under updateStateLock. When the shared thread has no looper yet,
    // it returns null without caching anything, and the posting methods then drop their post.
    public Handler getUpdateStateHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "844908089")) {
            return (Handler) ipChange.ipc$dispatch("844908089", new Object[]{this});
        }

        if (getSetDataHandler() != null) {
            return getSetDataHandler();
        }

        if (updateStateHandler == null) {
            synchronized (updateStateLock) {
                if (updateStateHandler == null) {
                    Looper looper = UpdateStateThread.getInstance().getLooper();
                    if (looper == null) {
                        return null;
                    }
                    updateStateHandler = new Handler(looper);
                }
            }
        }
        return updateStateHandler;
    }

    // Most recent posted task. A new post or clear() cancels it by flipping its valid flag and
    // removing it from the handler.
    private MistItem.UpdateStateTask updateStateTask = null;

    // Applies the state at once on the caller's thread. If the state changed, it posts a task that
    // rebuilds the tree on the update thread with the stored viewport and a fresh nanoTime token,
    // then re-renders convertView on the UI thread with that same token. When nothing changed or
    // no handler exists, it only logs.
    public void postUpdateState(Map state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-334366168")) {
            ipChange.ipc$dispatch("-334366168", new Object[]{this, state});
            return;
        }
        updateState(state);
        if (dirty) {
            Handler handler = getUpdateStateHandler();
            if (handler != null) {
                // compareAndSet makes cancellation happen once. The earlier task's flag goes
                // false, so it stops before rendering if it is already running, and it is also
                // removed if it is still queued.
                if (updateStateTask != null && updateStateTask.valid.compareAndSet(true, false)) {
                    handler.removeCallbacks(updateStateTask);
                }
                // The token links this task's build to its render. If another build replaces the
                // root in between, renderConvertView sees a different token and skips.
                final long _token_ = System.nanoTime();

                updateStateTask = new MistItem.UpdateStateTask(new Runnable() {
                    private transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-907353688")) {
                            ipChange.ipc$dispatch("-907353688", new Object[]{this});
                        } else {
                            // Runs on the update thread and reads the viewport fields as they are
                            // at run time.
                            buildDisplayNode(viewPortWidth, viewPortHeight, _token_);
                        }
                    }
                }) {
                    private transient /* synthetic */ IpChange $ipChange;

                    @Override
                    void updateView() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1302478120")) {
                            ipChange.ipc$dispatch("1302478120", new Object[]{this});
                        } else {
                            Context context = mistContext.context;
                            // Renders only with a live context, a valid item, and a convert view
                            // still tagged with this item.
                            if (context != null && MistItem.this.valid && checkConvertView(convertView)) {
                                renderConvertView(context, _token_);
                            }
                        }
                    }

                    // A null view, or one whose tag is missing or names another item, is logged
                    // and reported to the monitor, and the render is dropped.
                    boolean checkConvertView(View convertView) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "348358576")) {
                            return ((Boolean) ipChange.ipc$dispatch("348358576", new Object[]{this, convertView})).booleanValue();
                        }
                        if (convertView == null || convertView.getTag(VIEW_TAG_KEY) != MistItem.this) {
                            KbdLog.e("ERROR: convertView not match current MistItem! [updateState]");
                            try {
                                MistCore.getInstance().getConfig().getMonitor().monitor("AppMonitor", "MagexMonitor", "MistConvertViewNotMatch", templateModel.getExtras(), "fail", "0");
                            } catch (Throwable t) {
                                KbdLog.e("error occur while report updateState convertView not match.", t);
                            }
                            return false;
                        }
                        return true;
                    }
                };
                handler.post(updateStateTask);
                return;
            }
        }
        KbdLog.w("Looper is not ready or state is not dirty. ignore this post.");
    }

    // Works like postUpdateState, but the build goes through buildDisplayNode(token), which
    // refills the default viewport, and the render targets the caller's root and view with the
    // listener instead of convertView, without the tag check.
    public void postRenderConvertView(final Context context, final ViewGroup root, final View view,
        final OnRenderCompleteListener onRenderCompleteListener, Map stateUpdate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2003125038")) {
            ipChange.ipc$dispatch("2003125038", new Object[]{this, context, root, view, onRenderCompleteListener, stateUpdate});
            return;
        }
        updateState(stateUpdate);
        if (dirty) {
            Handler handler = getUpdateStateHandler();
            if (handler != null) {
                if (updateStateTask != null && updateStateTask.valid.compareAndSet(true, false)) {
                    handler.removeCallbacks(updateStateTask);
                }
                final long _token_ = System.nanoTime();
                updateStateTask = new MistItem.UpdateStateTask(new Runnable() {
                    private transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-227295318")) {
                            ipChange.ipc$dispatch("-227295318", new Object[]{this});
                        } else {
                            // Default-viewport build on the update thread, stamped with this
                            // post's token.
                            buildDisplayNode(_token_);
                        }
                    }
                }) {

                    private transient /* synthetic */ IpChange $ipChange;

                    @Override
                    void updateView() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "281409766")) {
                            ipChange.ipc$dispatch("281409766", new Object[]{this});
                        } else if (context != null) {
                            Context itemContext = mistContext.context;
                            if (itemContext != null && MistItem.this.valid) {
                                renderConvertView(itemContext, root, view, onRenderCompleteListener, _token_);
                            }
                        }
                    }
                };
                handler.post(updateStateTask);
                return;
            }
        }
        KbdLog.w("Looper is not ready or state is not dirty. ignore this post.");
    }


    // Same as updateData(data, false): a new context is built and state is created or recomputed.
    public void updateData(Object data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1340787186")) {
            ipChange.ipc$dispatch("-1340787186", new Object[]{this, data});
        } else {
            updateData(data, false);
        }
    }

    // Marks the item dirty, stores the data and rebuilds the context; state is created only when
    // setupState is false. Styles are recomputed when the model has a non-empty style expression;
    // a missing or empty one leaves the previous styles in place.
    public void updateData(Object data, boolean setupState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1385315974")) {
            ipChange.ipc$dispatch("1385315974", new Object[]{this, data, Boolean.valueOf(setupState)});
            return;
        }
        // In AppX, data passes through transformBizData before it is stored.
        if (mistContext.isAppX()) {
            data = transformBizData(data);
        }
        this.dirty = true;
        this.bizData = data;
        TemplateObject styleExp = templateModel.getTemplateStyle();
        expressionContext = createExpressionContext(data, !setupState);
        if (null != styleExp && !styleExp.isEmpty()) {
            styles = (TemplateObject) TemplateExpressionUtil.computeExpression(styleExp, expressionContext);
        }
    }

    // Runs the named action with a clone of the item's own context, no triggering view and no
    // callback.
    public void runAction(String nodeActionName, Map<String, Object> nodeActionArgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2098937865")) {
            ipChange.ipc$dispatch("-2098937865", new Object[]{this, nodeActionName, nodeActionArgs});
        } else {
            runAction(null, nodeActionName, nodeActionArgs, null);
        }
    }

    // Same as above but records triggerView as the view that triggered the action.
    public void runAction(String nodeActionName, Map<String, Object> nodeActionArgs, View triggerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1349611387")) {
            ipChange.ipc$dispatch("1349611387", new Object[]{this, nodeActionName, nodeActionArgs, triggerView});
        } else {
            runAction(null, nodeActionName, nodeActionArgs, triggerView);
        }
    }

    /**
     * 提供给Action Plugin使用的方法执行模板中action接口
     *
     * @param expressionContext 事件参数
     * @param nodeActionName actionName
     * @param nodeActionArgs 用户定义参数，在自定义action预编译流程的表达式参数更新之前使用，会自动以vairableObject的形式放入到context中
     * @param nodeView 触发该action的view
     */
    public void runAction(ExpressionContext expressionContext, String nodeActionName, Map<String, Object> nodeActionArgs, View nodeView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-773582806")) {
            ipChange.ipc$dispatch("-773582806", new Object[]    {this, expressionContext, nodeActionName, nodeActionArgs, nodeView});
        } else {
            runAction(expressionContext, nodeActionName, nodeActionArgs, nodeView, null);
        }
    }

    /**
     * 提供给Action Plugin使用的方法执行模板中action接口
     *
     * @param expressionContext 事件参数
     * @param nodeActionName actionName
     * @param nodeActionArgs 用户定义参数，在自定义action预编译流程的表达式参数更新之前使用，会自动以vairableObject的形式放入到context中
     * @param nodeView 触发该action的view
     */
    public void runAction(ExpressionContext expressionContext, String nodeActionName, Map<String, Object> nodeActionArgs, View nodeView, NodeActionCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-541961837")) {
            ipChange.ipc$dispatch("-541961837", new Object[]{this, expressionContext, nodeActionName, nodeActionArgs, nodeView, callback});
            return;
        }
        // Looks up nodeActionName in the template's action list and returns with a warning when
        // the template has no actions or none under that name. It then pushes the args into a
        // cloned context, builds a NodeEvent linked to any parent event found under
        // _event_object_, and invokes it. Every return path closes the trace section.
        Trace.beginSection("MistItem#runAction#" + nodeActionName);
        TemplateObject actionsList = templateModel.getActionsList();
        if (actionsList == null) {
            KbdLog.w("There's no action define in template '" + templateModel.getName() + "'.");
            Trace.endSection();
            return;
        }
        if (!actionsList.containsKey(nodeActionName)) {
            KbdLog.w("There's no action define named '" + nodeActionName + "' in template '" + templateModel.getName() + "'.");
            Trace.endSection();
            return;
        }
        ExpressionContext paramContext = null;
        Value nodeActionEventParentValue = null;
        if (expressionContext != null) {
            nodeActionEventParentValue = expressionContext.valueForKey("_event_object_");
            // The parent event is read from the caller's context, and the args are pushed into the
            // clone, not into the context passed in.
            paramContext = (ExpressionContext) expressionContext.clone();
        } else {
            paramContext = (ExpressionContext) getExpressionContext().clone();
        }

        paramContext.pushVariablesObject(nodeActionArgs);
        Object nodeActionEventInfoParent = null;
        if (null != nodeActionEventParentValue && nodeActionEventParentValue.value instanceof NodeEvent) {
            nodeActionEventInfoParent = (NodeEvent) nodeActionEventParentValue.value;
        }
        NodeEvent actionEventInfo = NodeEvent.builder(mistContext)
                .setExpressionContext(paramContext)
                .setEventObject(actionsList.getValueAt(nodeActionName))
                .setNode(getDisplayNode()).setView(nodeView)
                .setParent((NodeEvent) nodeActionEventInfoParent)
                .setNodeActionCallback(callback)
                .create("native-call-run-action");
        // When args are given, they are also added as stack variables of the event, in addition to
        // being pushed into the clone.
        if (null != nodeActionArgs) {
            actionEventInfo.appendStackVariables(nodeActionArgs);
        }
        // The invocation target is the triggering view when there is one, otherwise this item.
        actionEventInfo.invoke(nodeView == null ? this : nodeView);
        Trace.endSection();
    }

    // Null or empty names give false. The name is trimmed before lookup, unlike in runAction, so "
    // tap " matches an action named tap here.
    public boolean isActionDefined(String actionName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1383444086")) {
            return ((Boolean) ipChange.ipc$dispatch("-1383444086", new Object[]{this, actionName})).booleanValue();
        }
        if (TextUtils.isEmpty(actionName)) {
            return false;
        }

        TemplateObject actionsList = templateModel.getActionsList();
        if (actionsList == null) {
            return false;
        }
        return actionsList.containsKey(actionName.trim());
    }

    // Appends the JSON of originData as the call argument, so fn with {a:1} gives fn({"a":1}).
    // Data that does not convert to a JSONObject, such as a list or null, leaves the string
    // unchanged.
    private String buildJsonCall(Object originData, String functionCallString) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-282067899")) {
            return (String) ipChange.ipc$dispatch("-282067899", new Object[]{this, originData, functionCallString});
        }
        Object data = JSON.toJSON(originData);
        if (data instanceof JSONObject) {
            String dataString = ((JSONObject)data).toJSONString();
            functionCallString = String.format("%s(%s)", functionCallString, dataString);
        }
        return functionCallString;
    }

    // Zero size returned whenever no root exists; the same array instance is returned every time.
    static final float[] NULL_SIZE = new float[] {0, 0};

    // Returns the size array from the root flex node's layout result directly.
    public float[] getRootNodeSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-482447017")) {
            return (float[]) ipChange.ipc$dispatch("-482447017", new Object[]{this});
        }
        if (displayNode == null) {
            return NULL_SIZE;
        }
        return displayNode.getFlexNode().getLayoutResult().size;
    }

    public Releasable getStatefulObject(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "554846487")) {
            return (Releasable) ipChange.ipc$dispatch("554846487", new Object[]{this, key});
        }
        return statefulObjects.get(key);
    }

    // A second put under the same key replaces the earlier object; only the objects present when
    // clear() runs are released.
    public void putStatefulObject(String key, Releasable releasable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "828478468")) {
            ipChange.ipc$dispatch("828478468", new Object[]{this, key, releasable});
        } else {
            statefulObjects.put(key, releasable);
        }
    }

    public TemplateObject getState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "988644797")) {
            return (TemplateObject) ipChange.ipc$dispatch("988644797", new Object[]{this});
        }
        return state;
    }

    public ExpressionContext getExpressionContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2083143125")) {
            return (ExpressionContext) ipChange.ipc$dispatch("-2083143125", new Object[]{this});
        }
        return expressionContext;
    }

    public Object getBizData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1646934996")) {
            return (Object) ipChange.ipc$dispatch("1646934996", new Object[]{this});
        }
        return bizData;
    }

    public ItemController getController() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1068780923")) {
            return (ItemController) ipChange.ipc$dispatch("-1068780923", new Object[]{this});
        }
        return controller;
    }

    public void setController(ItemController controller) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "885581275")) {
            ipChange.ipc$dispatch("885581275", new Object[]{this, controller});
        } else {
            this.controller = controller;
        }
    }

    public MistContext getMistContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1484616570")) {
            return (MistContext) ipChange.ipc$dispatch("1484616570", new Object[]{this});
        }
        return mistContext;
    }

    public View getItemView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "593844537")) {
            return (View) ipChange.ipc$dispatch("593844537", new Object[]{this});
        }
        return getConvertView();
    }

    public View getConvertView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-995129307")) {
            return (View) ipChange.ipc$dispatch("-995129307", new Object[]{this});
        }
        return convertView;
    }

    public DisplayNode getDisplayNode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2011203583")) {
            return (DisplayNode) ipChange.ipc$dispatch("-2011203583", new Object[]{this});
        }
        return displayNode;
    }

    public TemplateObject getStyles() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2115457562")) {
            return (TemplateObject) ipChange.ipc$dispatch("2115457562", new Object[]{this});
        }
        return styles;
    }

    // On the first call, builds the name-to-action map. Expression keys are computed in the
    // current context and skipped when they evaluate to null, string keys are used as they are,
    // and keys of other types are dropped. The map is cached for later calls. When the model has
    // no notification list, it returns null and caches nothing.
    public TemplateObject getNotifications() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2045138156")) {
            return (TemplateObject) ipChange.ipc$dispatch("-2045138156", new Object[]{this});
        }
        if (notifications == null) {
            if (templateModel.getNotificationList() == null) {
                return null;
            }

            TemplateObject notifications = new TemplateObject();

            for (MistTemplateModelImpl.Notification notification : templateModel.getNotificationList()) {
                if (notification.key instanceof ExpressionNode) {
                    Object key = TemplateExpressionUtil.computeExpression(notification.key, expressionContext);
                    if (key != null) {
                        notifications.put(key.toString(), notification.action);
                    }
                } else if (notification.key instanceof String) {
                    notifications.put(notification.key.toString(), notification.action);
                }
            }
            this.notifications = notifications;
        }
        return notifications;
    }

    public TemplateModel getTemplateModel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-446672983")) {
            return (TemplateModel) ipChange.ipc$dispatch("-446672983", new Object[]{this});
        }
        return templateModel;
    }

    public boolean isRasterize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-959480452")) {
            return ((Boolean) ipChange.ipc$dispatch("-959480452", new Object[]{this})).booleanValue();
        }
        return rasterize;
    }

    // Wraps the new Android context around the existing MistContext when it is a different object;
    // a null or identical context is ignored.
    public void invalidateContext(Context _context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-776582121")) {
            ipChange.ipc$dispatch("-776582121", new Object[]{this, _context});
        } else if (null != _context && mistContext.context != _context) {
            mistContext = new MistContext(_context, mistContext);
        }
    }

    // Returns true when the event type was already recorded for that instance key; otherwise it
    // records the type and returns false. The first call for a given (key, type) pair therefore
    // returns false and every later call returns true.
    public boolean checkOnceEventTriggered(String instanceKey, String eventType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-548702665")) {
            return ((Boolean) ipChange.ipc$dispatch("-548702665", new Object[]{this, instanceKey, eventType})).booleanValue();
        }

        Set<String> onceEventsOfOneInstance;
        if (triggeredOnceEvents.containsKey(instanceKey)) {
            onceEventsOfOneInstance = triggeredOnceEvents.get(instanceKey);
            if (onceEventsOfOneInstance.contains(eventType)) {
                return true;
            }
        } else {
            onceEventsOfOneInstance = new HashSet<>();
            triggeredOnceEvents.put(instanceKey, onceEventsOfOneInstance);
        }

        onceEventsOfOneInstance.add(eventType);

        return false;
    }

    public static final String KEY_CLEAR_NODE_INFO = "_clear_nodeInfo";

    public static final String KEY_APPEARANCE_SOLUTION_USING_SOURCE = "_appearance_solution_using_source";

    // Global switch read by acceptReuseRender; the static initializer sets it to true.
    public static boolean sSkipSameNode = true;

    public AppearanceRecord getAppearanceRecord() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "122940840")) {
            return (AppearanceRecord) ipChange.ipc$dispatch("122940840", new Object[]{this});
        }
        return appearanceRecord;
    }

    // Evaluates an expression identifier in the current context, or takes a plain value as it is,
    // and caches the result for getReuseIdentifier.
    public Object createReuseIdentifier() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-862896210")) {
            return (Object) ipChange.ipc$dispatch("-862896210", new Object[]{this});
        }
        Object identifier = templateModel.getReuseIdentifier();
        if (identifier instanceof ExpressionNode) {
            identifier = ((ExpressionNode) identifier).compute(expressionContext);
        }
        this.reuseIdentifier = identifier;
        return this.reuseIdentifier;
    }

    public Object getReuseIdentifier() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "498327732")) {
            return (Object) ipChange.ipc$dispatch("498327732", new Object[]{this});
        }
        return this.reuseIdentifier;
    }

    public ComponentModelLoader getComponentModelLoader() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-61527333")) {
            return (ComponentModelLoader) ipChange.ipc$dispatch("-61527333", new Object[]{this});
        }
        return componentModelLoader;
    }

    public ParentNodeIndexProvider getParentNodeIndexProvider() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "740376066")) {
            return (ParentNodeIndexProvider) ipChange.ipc$dispatch("740376066", new Object[]{this});
        }
        return parentNodeIndexProvider;
    }

    public void setParentNodeIndexProvider(ParentNodeIndexProvider parentIndexProvider) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2065796482")) {
            ipChange.ipc$dispatch("-2065796482", new Object[]{this, parentIndexProvider});
        } else {
            this.parentNodeIndexProvider = parentIndexProvider;
        }
    }

    public int getItemIndex() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "550169647")) {
            return ((Integer) ipChange.ipc$dispatch("550169647", new Object[]{this})).intValue();
        }
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1956023109")) {
            ipChange.ipc$dispatch("-1956023109", new Object[]{this, Integer.valueOf(itemIndex)});
        } else {
            this.itemIndex = itemIndex;
        }
    }

    // Fills accessibility node info as the default delegate does, then removes the content
    // description, so a host using it reports none.
    public static class EmptyAccessibilityDelegate extends View.AccessibilityDelegate {
        private static transient /* synthetic */ IpChange $ipChange;

        EmptyAccessibilityDelegate() {
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1058846028")) {
                ipChange.ipc$dispatch("1058846028", new Object[]{this, host, info});
                return;
            }
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setContentDescription(null);
        }
    }

    // Shared instance created in the static initializer.
    public static EmptyAccessibilityDelegate sEmptyAccessibilityDelegate;

    // Process-wide HandlerThread for posted rebuilds. getInstance starts a new one whenever none
    // exists or the previous one is no longer alive, using a double-checked lock on sLock.
    public static class UpdateStateThread extends HandlerThread {

        private static transient /* synthetic */ IpChange $ipChange;

        final static Object sLock = new Object();
        volatile static HandlerThread sThread = null;

        public static HandlerThread getInstance() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1058862252")) {
                return (HandlerThread) ipChange.ipc$dispatch("-1058862252", new Object[0]);
            }
            if (sThread == null || !sThread.isAlive()) {
                synchronized (sLock) {
                    if (sThread == null || !sThread.isAlive()) {
                        sThread = new UpdateStateThread();
                        sThread.start();
                    }
                }
            }
            return sThread;
        }

        private UpdateStateThread() {
            super("MistItemUpdateStateThread", -1);
        }
    }

    // Runnable posted to the update thread. It stops if the item was cleared, runs the build, and
    // stops if it was cancelled in the meantime. It then checks that convertView is still mounted
    // with a node of this item before passing updateView to the UI thread.
    public abstract class UpdateStateTask implements Runnable {
        private transient IpChange $ipChange;

        abstract void updateView();

        /**
         * Cancellation flag, set false once by a newer post or by clear().
         */
        AtomicBoolean valid = new AtomicBoolean(true);
        Runnable runnable;

        UpdateStateTask(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1951624701")) {
                ipChange.ipc$dispatch("-1951624701", new Object[]{this});
                return;
            }

            if (!MistItem.this.valid) return;
            runnable.run();

            if (!valid.get()) return;
            View view = convertView;
            // Only reusable views expose a mounted node to verify. Any other view, including null,
            // ends the task with a warning and no render.
            if (view instanceof IViewReusable) {
                DisplayNode mountedNode = ((IViewReusable) view).getMountedNode();
                if (mountedNode == null || mountedNode.getMistContext().getMistItem() != MistItem.this) {
                    KbdLog.w("MistItem convertView has been reused for others, render has been ignored.");
                    return;
                }
                getMistContext().runOnUiThread(new Runnable() {
                    private transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-490154096")) {
                            ipChange.ipc$dispatch("-490154096", new Object[]{this});
                            return;
                        }

                        // Checked again because a newer post or clear() may cancel the task
                        // between scheduling and running on the UI thread.
                        if (!valid.get()) return;
                        updateView();
                    }
                });
            } else {
                KbdLog.w("MistItem convertView is null, render has been ignored.");
            }
        }
    }

    public IInteractionMeasurer getInteractionMeasurer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2021177002")) {
            return (IInteractionMeasurer) ipChange.ipc$dispatch("-2021177002", new Object[]{this});
        }
        return interactionMeasurer;
    }

    public void setInteractionMeasurer(IInteractionMeasurer interactionMeasurer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2090971824")) {
            ipChange.ipc$dispatch("-2090971824", new Object[]{this, interactionMeasurer});
            return;
        }
        this.interactionMeasurer = interactionMeasurer;
    }

    public IInvokeActionHandler getInvokeActionHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1077016112")) {
            return (IInvokeActionHandler) ipChange.ipc$dispatch("1077016112", new Object[]{this});
        }
        return invokeActionHandler;
    }

    public void setInvokeActionHandler(
        IInvokeActionHandler invokeActionHandler) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1392803516")) {
            ipChange.ipc$dispatch("-1392803516", new Object[]{this, invokeActionHandler});
            return;
        }
        this.invokeActionHandler = invokeActionHandler;
    }

    public boolean getIsValid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1494694253")) {
            return ((Boolean) ipChange.ipc$dispatch("1494694253", new Object[]{this})).booleanValue();
        }
        return valid;
    }

    public int getRootNodeStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-289963604")) {
            return ((Integer) ipChange.ipc$dispatch("-289963604", new Object[]{this})).intValue();
        }
        return rootNodeStatus;
    }

    public void onNodeDestroy(DisplayNode displayNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2017251282")) {
            ipChange.ipc$dispatch("-2017251282", new Object[]{this, displayNode});
        }
    }

    private Object transformBizData(Object bizData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-594883469")) {
            return (Object) ipChange.ipc$dispatch("-594883469", new Object[]{this, bizData});
        }
        Object transformBizData = bizData;
        // only work in appx
        return transformBizData;
    }

    // Views are reused only when the global switch is on and the context is AppX.
    public boolean acceptReuseRender() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1236614393")) {
            return ((Boolean) ipChange.ipc$dispatch("-1236614393", new Object[]{this})).booleanValue();
        }
        return sSkipSameNode && mistContext.isAppX();
    }

    public String getIntentActionByNotificationName(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1764735494")) {
            return (String) ipChange.ipc$dispatch("1764735494", new Object[]{this, name});
        }
        // Prefixes the notification name with getNotificationPrefix;
        // getNotificationNameFromIntentAction strips the same length, so the two methods invert
        // each other for actions built here.
        return getNotificationPrefix() + name;
    }

    public String getNotificationNameFromIntentAction(String intentAction) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1344872167")) {
            return (String) ipChange.ipc$dispatch("-1344872167", new Object[]{this, intentAction});
        }
        return intentAction.substring(getNotificationPrefix().length());
    }

    private String getNotificationPrefix() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-472776231")) {
            return (String) ipChange.ipc$dispatch("-472776231", new Object[]{this});
        }
        return "";
    }

    // Created in the constructor before setupTemplate, bound into each expression context under
    // mist, and cleared in clear().
    private MistApiContext mistApiContext;

    public MistApiContext getMistApiContext(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-920376576")) {
            return (MistApiContext) ipChange.ipc$dispatch("-920376576", new Object[]{this});
        }
        return mistApiContext;
    }

    // Registered for the notification actions while a view is attached. For a known name, it
    // either calls a lambda with the intent's params extra as its one argument, or pushes params
    // into the item's own context and fires the action as an on-notify NodeEvent. The controller
    // receives every broadcast either way.
    private BroadcastReceiver receiver =  new BroadcastReceiver() {

        private transient /* synthetic */ IpChange $ipChange;
        @Override
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1493776503")) {
                ipChange.ipc$dispatch("1493776503", new Object[]{this, context, intent});
                return;
            }
            String action = intent.getAction();
            String notificationName = getNotificationNameFromIntentAction(action);
            if (getNotifications().containsKey(notificationName)) {
                KbdLog.d("MistItem.onReceive >> action=" + action + " MistItem:" + MistItem.this);
                Object actionValue = getNotifications().get(notificationName);
                Serializable params = intent.getSerializableExtra("params");
                if (actionValue instanceof LambdaExpressionNode) {
                    // Parameters are prepared on a clone rather than on the cached lambda node.
                    LambdaExpressionNode node = ((LambdaExpressionNode) actionValue).clone();
                    node.prepareParameters(Collections.singletonList(params));
                    node.compute(getExpressionContext());
                } else {
                    getExpressionContext().pushVariablesObject(params);
                    NodeEvent.builder(getMistContext())
                            .setExpressionContext(getExpressionContext())
                            .setNode(getDisplayNode()).setView(getConvertView())
                            .setEventObject(actionValue)
                            .create("on-notify").invoke(MistItem.this);
                }
            }
            if (controller != null) {
                controller.onReceiveBroadcast(context, intent);
            }
        }
    };
    
    // Registers the receiver with LocalBroadcastManager, with one action per notification name,
    // only when notifications exist; then it forwards the attach to the controller.
    @Override
    public void onViewAttachedToWindow(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1061716448")) {
            ipChange.ipc$dispatch("-1061716448", new Object[]{this, v});
            return;
        }
        if (getNotifications() != null && !getNotifications().isEmpty()) {
            IntentFilter filter = new IntentFilter();
            for (Map.Entry<String, Object> entry : getNotifications().entrySet()) {
                filter.addAction(getIntentActionByNotificationName(entry.getKey()));
            }
            LocalBroadcastManager.getInstance(v.getContext()).registerReceiver(receiver, filter);
        }

        controller.onAttachedToWindow(v);
    }

    // Unregisters the receiver from the view's LocalBroadcastManager and forwards the detach to
    // the controller.
    @Override
    public void onViewDetachedFromWindow(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2016213661")) {
            ipChange.ipc$dispatch("2016213661", new Object[]{this, v});
            return;
        }
        LocalBroadcastManager.getInstance(v.getContext()).unregisterReceiver(receiver);

        controller.onDetachedFromWindow(v);
    }

    static {
        // Starts the shared update thread when the class is initialized.
        UpdateStateThread.getInstance();
        sSkipSameNode = true;
        sEmptyAccessibilityDelegate = new EmptyAccessibilityDelegate();
    }


    // One-way teardown. Under the item lock, it sets valid to false and destroys the root. It then
    // cancels any pending update task, unregisters the receiver, drops view references, destroys
    // the controller, and releases the stateful objects and the API context. A call made after
    // valid is already false returns at once.
    public void clear() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1488181288")) {
            ipChange.ipc$dispatch("-1488181288", new Object[]{this});
            return;
        }
        if (!valid) {
            return;
        }
        synchronized (this) {
            if (valid) {
                valid = false;
                if (null != displayNode) {
                    displayNode.destroy();
                    displayNode = null;
                }
            }
        }
        if (updateStateHandler != null) {
            if (updateStateTask != null && updateStateTask.valid.compareAndSet(true, false)) {
                updateStateHandler.removeCallbacks(updateStateTask);
            }
        }

        if (null != mistContext.context) {
            LocalBroadcastManager.getInstance(mistContext.context).unregisterReceiver(receiver);
        }
        viewsById.clear();
        if (null != controller) {
            controller.destroy();
        }
        convertView = null;
        if (!statefulObjects.isEmpty()) {
            for (Releasable releasable : statefulObjects.values()) {
                if (releasable != null) {
                    releasable.release();
                }
            }
        }
        mistApiContext.clear();
    }

    @Override
    protected void finalize() throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-443756857")) {
            ipChange.ipc$dispatch("-443756857", new Object[]{this});
            return;
        }
        try {
            clear();
        } catch (Throwable throwable) {
            KbdLog.e("error occur while finalize MistItem.", throwable);
        } finally {
            super.finalize();
        }
    }
}
