/*
 * Runs a template item either through a native item reached via MistNative, when the environment
 * sets useCore, or through the MistItem superclass, to which each overridden method defers
 * otherwise. In core mode the constructor creates the native handle, binds the native template and
 * initial data, and then sets nativeReady; every later native call is gated on that flag, and
 * clear() drops it under the instance lock before freeing the native item and the render nodes on
 * the UI thread. Events passed to triggerTemplateEvent are queued on one background thread shared
 * by all items, then handed back to native on the UI thread. Field reads, method calls and global
 * functions coming from native are answered by the Java expression layer, using either the item's
 * controller or the mist API context. Render nodes are kept by ref, and nodes that carry an id are
 * also indexed by that id.
 */
package me.ele.dynamic.mistx;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.DisplayInfo;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.Performance;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.api.TreeNode;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNodeFactory;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.function.Function;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutor;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutorFactory;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutorFactoryManager;
import com.lorrezo.android.mist.core.expression.function.GlobalFunctionManager;
import com.lorrezo.android.mist.core.expression.function.TemplateFunctionExecutorFactory;
import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.MistTemplateModelImpl;
import com.lorrezo.android.mist.flex.StateManager;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.dynamic.mistx.AppAdapter;
import com.lorrezo.dynamic.mistx.MistItemApi;
import com.lorrezo.dynamic.mistx.MistNative;
import com.lorrezo.dynamic.mistx.NativeActionCallback;
import com.lorrezo.dynamic.mistx.NativeEvent;
import com.lorrezo.dynamic.mistx.NativeTemplateModel;
import com.lorrezo.dynamic.mistx.bridged.BridgedModel;
import com.lorrezo.dynamic.mistx.bridged.NativeBridgedModelHolder;
import com.lorrezo.dynamic.mistx.render.IRootView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.dynamic.mistx.bridge.JNIExpressionNode;
import me.ele.dynamic.mistx.bridge.JavaBridgedModelWrapper;
import me.ele.dynamic.mistx.bridge.ViewBridgedModelWrapper;
import me.ele.dynamic.mistx.render.MistRootView;
import me.ele.dynamic.mistx.render.RenderNode;

/**
 * In core mode createStateManager builds a CoreStateManager with this instance as its worker, so
 * state updates polled through the manager reach the native item through applyState.
 */
public class CoreMistItem extends MistItem implements MistItemApi, CoreStateManager.CoreStateRenderWorker {

    /**
     * Message code that marks a queued template event; EventHandler ignores messages with any
     * other code.
     */
    public final static int MSG_TRIGGER_EVENT = 100;

    static {
        // Runs once, when the class loads, so the Android delegate is installed in AppAdapter
        // before the first item is constructed.
        AppAdapter.instance().setDelegate(new AndroidMistDelegate());
    }

    /**
     * One dispatch thread for every item's EventHandler. It is created lazily in
     * obtainEventDispatchLooper while holding the class lock, and the field is volatile so other
     * threads read the assigned thread.
     */
    static volatile Thread sEventDispatchThread = null;


    /**
     * Copied from env.useCore by both constructors; most overrides branch on it through
     * isCoreMode().
     */
    private boolean coreMode = false;
    /**
     * Native item pointer. It is 0 outside core mode, after the deprecated constructor, and when
     * jni_NewMistItem returns 0.
     */
    private final long nativeHandle;
    /**
     * True only after native creation and template setup succeed with a non-zero handle, and set
     * back to false by clear(). Methods test it before touching nativeHandle, and several test it
     * again inside synchronized(this) so they cannot interleave with clear().
     */
    private volatile boolean nativeReady = false;
    /**
     * Set from nativeReady at the end of the main constructor; clear() does not reset it.
     */
    private volatile boolean initialized = false;
    /**
     * Render nodes keyed by their ref, filled by registerRendererNode and emptied in clear() on
     * the UI thread.
     */
    private final SparseArray<RenderNode> renderNodes = new SparseArray<>();
    /**
     * Index from node id to ref, kept in step with renderNodes; only nodes with a non-empty id are
     * entered.
     */
    private final Map<String, Integer> nodeRefs = new ConcurrentHashMap<>();

    /**
     * Notification names copied from the native template in the constructor; registerNotifications
     * turns them into an IntentFilter.
     */
    private final List<String> notificationKeys = new CopyOnWriteArrayList<>();
    /**
     * Action names from the native template; in core mode isActionDefined answers by membership in
     * this list.
     */
    private final List<String> actionKeys = new CopyOnWriteArrayList<>();

    /**
     * Null outside core mode, so getRender() returns null there.
     */
    private final AndroidMistRender render;
    private final Object lock = new Object();

    private final Handler eventHandler;

    /**
     * Moves each template event across two threads: it is queued on the shared dispatch looper and
     * then posted to the UI thread, where the native call happens.
     */
    public static class EventHandler extends Handler {
        CoreMistItem host;


        EventHandler(CoreMistItem ref) {
            // All instances share one looper, so events from every item are handled one at a time
            // in the order they were sent.
            super(obtainEventDispatchLooper());
            this.host = ref;
        }

        @Override
        public void handleMessage(final Message msg) {
            // Drops events for an item already cleared, or one whose native creation failed.
            if(!host.nativeReady){
                return;
            }
            // Only a trigger message carrying a String event name goes on; arg1 carries the sender
            // ref set in triggerTemplateEvent.
            if (msg.what != MSG_TRIGGER_EVENT || !(msg.obj instanceof String)) return;
            final int ref = msg.arg1;
            final String event = (String) msg.obj;
            Bundle data = msg.getData();
            // The byte payload is stored under "extra" only when the sender passed one; otherwise
            // this lookup yields no bytes and params stays null.
            final byte[] params = data != null ? data.getByteArray("extra") : null;
            MistContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread, because clear() may have run between
                    // queueing and this point, and its native free is also posted to the UI
                    // thread.
                    if(!host.nativeReady){
                        return;
                    }
                    MistNative.jni_TriggerModelEvent(host.nativeHandle, ref, event, params);
                }
            });
        }

    }

    /**
     * Creates no native item: the handle is 0 and render and eventHandler are null, so nativeReady
     * stays false and every call gated on it is skipped, even when env.useCore is true.
     */
    @Deprecated
    public CoreMistItem(final Context context, final Env env, String templateName, String appId, final Object initData) {
        super(context, env, templateName, appId, initData);
        this.coreMode = env.useCore;
        this.nativeHandle = 0;
        this.render = null;
        this.eventHandler = null;
        // Reports the time elapsed since timestampInitialBegin as the "init" stage.
        reportAppStage("init", System.currentTimeMillis() - timestampInitialBegin);
    }

    public CoreMistItem(final Context context, final Env env, TemplateModel model, Object initData) {
        super(context, env, model, initData);
        this.coreMode = env.useCore;
        if (isCoreMode()) {
            // A DisplayInfo is built from the context only when the env has none, so an env passed
            // to several items keeps the first one.
            if (env.getDisplayInfo() == null) {
                //设置DisplayInfo
                DisplayInfo displayInfo = new DisplayInfo();
                displayInfo.fillContext(context);
                env.setDisplayInfo(displayInfo);
            }
            // setDensity is called on the RenderNode class itself, so the density of the latest
            // core-mode item is the value held by that class.
            RenderNode.setDensity(env.getDisplayInfo().getDensity());
            // The cast throws ClassCastException if the template model is not a
            // MistTemplateModelImpl.
            MistTemplateModelImpl templateModelImpl = (MistTemplateModelImpl) getTemplateModel();
            // Without a native template both key lists stay empty, so isActionDefined returns
            // false and registerNotifications registers nothing.
            if (templateModelImpl.getNativeTemplate() != null) {
                this.notificationKeys.addAll(Arrays.asList(templateModelImpl.getNativeTemplate().getNotificationKeys()));
                this.actionKeys.addAll(Arrays.asList(templateModelImpl.getNativeTemplate().getTemplateActionKeys()));
            }
            this.render = new AndroidMistRender(this);
            // Locking on MistNative.class keeps creation and setup of different items from running
            // at the same time. nativeReady is written last, inside the block, so the flag turns
            // true only after the template and init data are in place.
            synchronized (MistNative.class) {
                this.nativeHandle = MistNative.jni_NewMistItem(model.getName());
                MistNative.setupMistItem(nativeHandle, this, newDisplayContext());
                setupNativeTemplate(templateModelImpl.getNativeTemplate(), initData);
                // A zero handle means native creation failed, and the item then behaves like one
                // already cleared.
                this.nativeReady = this.nativeHandle != 0;
            }
            initialized = nativeReady;
            // The handler is created even when nativeReady is false; its handleMessage then drops
            // every message.
            this.eventHandler = new EventHandler(this);
            // Receivers are registered now unless registration is set to wait for the view to
            // attach.
            if (!isRegisterNotificationsByViewAttach()) {
                registerNotifications();
            }
        } else {
            this.nativeHandle = 0;
            this.render = null;
            this.eventHandler = null;
        }
        reportAppStage("init", System.currentTimeMillis() - timestampInitialBegin);
    }

    @Override
    public void clear() {
        if (isCoreMode()) {
            // Double-checked: the volatile read skips the lock once the item is cleared, and the
            // second check inside synchronized(this) lets only the first caller go on. Setting the
            // flag first makes later gated calls skip the native item before it is freed.
            if (nativeReady) {
                synchronized (this) {
                    if (nativeReady) {
                        nativeReady = false;
                        stateManager.release();
                        // The native free and node teardown run on the UI thread, the same thread
                        // that runs the EventHandler's native calls and render-node work.
                        MistContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The native item is freed before any render node is destroyed.
                                MistNative.jni_FreeMistItem(nativeHandle);
                                // A failure in render clearing or node destruction is logged, and
                                // renderNodes.clear() and clearInternal() still run afterwards.
                                try {
                                    getRender().clear();
                                    int size = renderNodes.size();
                                    for (int i = 0; i < size; i++) {
                                        Object o = renderNodes.valueAt(i);
                                        // The instanceof test also skips null entries, which
                                        // registerRendererNode may store.
                                        if (o instanceof RenderNode) {
                                            ((RenderNode) o).destroy();
                                        }
                                    }
                                } catch (Throwable e) {
                                    KbdLog.e("error occur while clear RenderNodeList for CoreMistItem destroy.", e);
                                }
                                renderNodes.clear();
                                clearInternal();
                            }
                        }, true);
                    }
                }
            }
        } else {
            super.clear();
        }
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public boolean isCoreMode() {
        return coreMode;
    }

    private Object newDisplayContext() {
        // The display context is prepared with MistCore's debug flag.
        return prepareContextDisplay(MistCore.getInstance().isDebug());
    }

    @Override
    protected void setupTemplate() {
        // In core mode the superclass template setup is skipped; the constructor binds the native
        // template through setupNativeTemplate.
        if (!isCoreMode()) {
            super.setupTemplate();
        }
    }

    /**
     * Chooses the controller class in steps: the env default, replaced by controllerName loaded
     * through the client's class loader when the name is non-empty. A load failure falls back to
     * the env class, and any failure during construction falls back to a plain ItemController; for
     * example, an empty name with a working env class builds that env class.
     */
    @Override
    public void initItemController(String controllerName, List<String> actions) {
        ItemController itemController = null;
        try {
            Env env = getTemplateModel().getEnv();
            Config.ClientInfoProvider clientInfoProvider = MistCore.getInstance().getConfig()
                .getClientInfoProvider();
            Class clazz = env.getItemControllerClass();
            if (!TextUtils.isEmpty(controllerName)) {
                try {
                    clazz = clientInfoProvider.getClassLoader(env).loadClass(controllerName);
                } catch (Throwable e) {
                    clazz = env.getItemControllerClass();
                    KbdLog.e("error occur while load class '" + controllerName + "'.", e);
                }
            }
            // The chosen class needs a constructor that takes a MistItem; anything else throws and
            // lands in the fallback below.
            itemController = (ItemController) clazz.getConstructor(MistItem.class).newInstance(this);
        } catch (Throwable throwable) {
            KbdLog.e(
                "error occur while new ItemController with class '" + controllerName + "'. fallback to default ItemController.",
                throwable);
            itemController = new ItemController(this);
        }
        setController(itemController);
        itemController.readRegisteredActionList(actions);
        // A fresh ExpressionContext replaces any earlier one, with the new controller as its
        // default target.
        expressionContext = new ExpressionContext();
        expressionContext.setDefaultTarget(itemController);
    }

    protected void onInitializeComplete() {
    }

    private void setupNativeTemplate(NativeTemplateModel modelNative, Object initData) {
        // Handle 0 is passed when there is no native template. Initial data is set after the
        // template is bound.
        MistNative.jni_SetupTemplateModel(nativeHandle, modelNative != null ? modelNative.getHandle() : 0);
        MistNative.initItemData(nativeHandle, initData);
    }

    @Override
    public boolean isActionDefined(String action) {
        if (isCoreMode()) {
            return actionKeys.contains(action);
        } else {
            return super.isActionDefined(action);
        }
    }


    @Override
    public void buildDisplayNode(float width, float height, long additionOptions) {
        if (isCoreMode()) {
            // Density comes from the item's own context display info.
            float density = getMistContext().getDisplayInfo().getDensity();
            KbdLog.i("flex time >> buildDisplayNode core start :: model=" + getTemplateModel().getName() + " density=" + density);
            if (nativeReady) {
                synchronized (this) {
                    if (nativeReady) {
                        MistNative.jni_SetViewPortSize(nativeHandle, width, height, density);
                        MistNative.jni_BuildViewModel(nativeHandle, width, height, density);
                    }
                }
            }
            KbdLog.i("flex time >> buildDisplayNode core end :: model=" + getTemplateModel().getName());
        } else {
            super.buildDisplayNode(width, height, additionOptions);
        }
    }

    @Override
    public View renderConvertView(Context context, final ViewGroup parent, View convertView, OnRenderCompleteListener listener, long additionOptions) {
        if (isCoreMode()) {
            // A convertView is reused only when it implements IRootView; otherwise the render
            // target is null.
            IRootView convertViewRoot = null;
            if (convertView instanceof IRootView) {
                convertViewRoot = (IRootView) convertView;
            }

            double start = Performance.currentTime();
            MistRootView rootView = null;
            if (nativeReady) {
                // Casts the IRootView to MistRootView, so a reused view has to be that class.
                // Setting the target, running jni_Render and then reading the result must happen
                // in this order.
                render.setRenderTarget((MistRootView) convertViewRoot);
                MistNative.jni_Render(nativeHandle);
                rootView = render.getRenderTargetResult(context, (MistRootView) convertViewRoot);
            }

            double cost = Performance.timeCost(start);
            KbdLog.i("flex time >> render convert view = " + Performance.formatCost(cost));

            // When nativeReady is false, rootView stays null; the listener still gets called and
            // the stored convertView becomes null.
            if (listener != null) {
                listener.renderComplete(rootView, parent);
            }

            this.convertView = rootView;
            return rootView;
        } else {
            return super.renderConvertView(context, parent, convertView, listener, additionOptions);
        }
    }

    @Override
    public IRootView render(Context context, IRootView convertView) {
        // Renders with no parent, no listener and options 0, and returns null when the result is
        // not an IRootView.
        View view = renderConvertView(context, null, (View) convertView, 0);
        if (view instanceof IRootView) {
            return (IRootView) view;
        }
        return null;
    }

    /**
     * The caller supplies the array and native fills it in place; when the item is not ready it is
     * left untouched.
     */
    public void getLayoutInfo(int ref, float[] layoutInfo) {
        if (nativeReady) {
            MistNative.jni_GetLayoutInfo(nativeHandle, ref, layoutInfo);
        }
    }

    /**
     * The node goes into renderNodes even when null, but it is indexed by id only when non-null
     * with a non-empty id. A second node with the same id replaces the earlier mapping.
     */
    void registerRendererNode(int ref, RenderNode node) {
        renderNodes.append(ref, node);
        if (node != null && !TextUtils.isEmpty(node.getNodeId())) {
            nodeRefs.put(node.getNodeId(), node.getRef());
        }
    }

    /**
     * The id mapping is removed first, because the id is read from the node that the next step
     * removes.
     */
    void unregisterRendererNode(int ref) {
        RenderNode renderNode = getRendererNode(ref);
        if (renderNode != null && !TextUtils.isEmpty(renderNode.getNodeId())) {
            nodeRefs.remove(renderNode.getNodeId());
        }
        renderNodes.remove(ref);
    }

    @Override
    public AndroidMistRender getRender() {
        return render;
    }

    RenderNode getRendererNode(int ref) {
        return renderNodes.get(ref);
    }
    /**
     * Static and synchronized, so items constructed at the same time still start only one thread.
     * HandlerThread.getLooper() waits until the thread has prepared its looper.
     */
    static synchronized Looper obtainEventDispatchLooper() {
        if(sEventDispatchThread == null){
            HandlerThread thread = new HandlerThread("MST_EVENT_DISPATCH");
            thread.start();
            sEventDispatchThread = thread;
        }
        return ((HandlerThread)sEventDispatchThread).getLooper();
    }

    @Override
    public void triggerTemplateEvent(int sender, String event, byte[] param) {
        // The sender ref goes in arg1 and the event name in obj, which is how EventHandler reads
        // them back.
        final Message msg = eventHandler.obtainMessage(MSG_TRIGGER_EVENT, sender, 0, event);
        if (param != null) {
            Bundle data = new Bundle();
            // The payload travels in a Bundle under "extra", the key EventHandler reads.
            data.putByteArray("extra", param);
            msg.setData(data);
        }
        msg.sendToTarget();
    }

    @Override
    public boolean invokeAction(final NativeEvent nativeEvent, String type, Object param, final NativeActionCallback callback) {
        KbdLog.d("CoreMistItem.invokeAction >>> name=" + type);
        NodeEvent event = new CoreNodeEvent(this, nativeEvent, param);
        NodeActionCallback nodeActionCallback = new NodeActionCallback() {
            @Override
            public void success(NodeEvent e, Object arguments) {
                if (callback != null) {
                    callback.success(nativeEvent, arguments);
                }
            }

            @Override
            public void error(NodeEvent e, Object arguments) {
                if (callback != null) {
                    callback.error(nativeEvent, arguments);
                }
            }
        };
        // "runAction" expects a Map such as {"name":"refresh","params":{"id":3}}; this calls
        // runAction with name "refresh", a TemplateObject holding id 3, and the sender when it is
        // a View. A missing or empty name returns false.
        if ("runAction".equals(type)) {
            Map arguments;
            if (param instanceof Map) {
                arguments = (Map) param;
            } else {
                arguments = Collections.emptyMap();
            }
            String actionName = (String) arguments.get("name");
            if (!TextUtils.isEmpty(actionName)) {
                Object params = arguments.get("params");
                Map argMap;
                if (params instanceof Map) {
                    // The params map is copied into a TemplateObject; a non-map value becomes an
                    // empty, immutable map.
                    argMap = new TemplateObject();
                    argMap.putAll((Map) params);
                } else {
                    argMap = Collections.emptyMap();
                }
                View view = null;
                if (event.sender != null && event.sender.get() instanceof View) {
                    view = (View) event.sender.get();
                }
                runAction(event.expressionContext, actionName, argMap, view, nodeActionCallback);
                return true;
            } else {
                return false;
            }
        }
        // Any other type must be registered with the NodeActionManager. A Map param is wrapped as
        // a TemplateObject, a List as a TemplateObjectArray, and any other value is passed as it
        // is.
        if (!TextUtils.isEmpty(type) && getNodeActionManager().isActionRegistered(type)) {
            try {
                if (param instanceof Map) {
                    final TemplateObject templateObject = new TemplateObject((Map) param);
                    getNodeActionManager().invoke(event, type, templateObject, nodeActionCallback);
                } else if (param instanceof List) {
                    final TemplateObjectArray templateObjectArray = new TemplateObjectArray((List) param);
                    getNodeActionManager().invoke(event, type, templateObjectArray, nodeActionCallback);
                } else {
                    getNodeActionManager().invoke(event, type, param, nodeActionCallback);
                }
            } catch (Throwable e) {
                // For InvocationTargetException the logged cause is the wrapped exception, not the
                // reflection wrapper.
                KbdLog.e("error occur while invoke event.\ntype:" + type + "\nparam:" + getController().createObjectJson(param), e instanceof InvocationTargetException ? e.getCause() : e);
            }
        } else {
            KbdLog.i("cannot find action '" + type + "' in NodeActionManager, abort.");
            return false;
        }
        return true;
    }

    @Override
    public Object dispatchFieldRead(MistItemApi item, BridgedModel model, String name) {
        ExpressionContext context = ((CoreMistItem) item).getExpressionContext();
        Object result = null;
        if (model instanceof NativeBridgedModelHolder) {
            NativeBridgedModelHolder holder = (NativeBridgedModelHolder) model;
            if ("mist".equals(holder.name)) {
                FunctionExecutor visitor = getMistApiContext().getVisitor();
                if (visitor != null) {
                    Value value = visitor.invoke(context, getMistApiContext(), name, true, null);
                    if (value != null) {
                        result = value.getValue();
                    }
                }
            } else if ("_controller_".equals(holder.name)) {
                FunctionExecutorFactory factory = FunctionExecutorFactoryManager.getInstance().getFactory();
                // When no executor factory is installed, TemplateFunctionExecutorFactory becomes
                // the global default for all later lookups.
                if (factory == null) {
                    factory = TemplateFunctionExecutorFactory.INSTANCE;
                    FunctionExecutorFactoryManager.getInstance().setFactory(factory);
                }
                FunctionExecutor executor = factory.getExecutor(context, getController());
                if (executor != null) {
                    Value value = executor.invoke(context, getController(), name, true, null);
                    if (value != null) {
                        result = value.getValue();
                    }
                }
            }
        }
        return result;
    }


    @Override
    public Object dispatchMethodInvocation(MistItemApi item, BridgedModel model, String name, List<Object> args) {
        ExpressionContext context = ((CoreMistItem) item).getExpressionContext();
        Object result = null;
        if (model instanceof NativeBridgedModelHolder) {
            NativeBridgedModelHolder holder = (NativeBridgedModelHolder) model;
            if ("mist".equals(holder.name)) {
                if ("getViewByRef".equals(name)) {
                    if (args != null && !args.isEmpty() && (args.get(0) instanceof Number)) {
                        // The ref is rounded from a float, so 2.6 becomes 3; the first argument
                        // must be a Number, or no view is looked up.
                        int ref = Math.round(((Number) args.get(0)).floatValue());
                        View view = render.getRenderObject(ref).getViewReference();
                        if (view != null) {
                            result = new ViewBridgedModelWrapper(view);
                        }
                    }
                } else {
                    FunctionExecutor visitor = getMistApiContext().getVisitor();
                    if (visitor != null) {
                        Object[] array = new Object[args.size()];
                        for (int i = 0; i < args.size(); i++) {
                            Object element = args.get(i);
                            // Arguments that are holders named "exp" are wrapped in
                            // JNIExpressionNode; all other arguments are passed unchanged.
                            if (element instanceof NativeBridgedModelHolder) {
                                NativeBridgedModelHolder h = (NativeBridgedModelHolder) element;
                                if ("exp".equals(h.name)) {
                                    //需要转换
                                    element = new JNIExpressionNode((NativeBridgedModelHolder) element);
                                }
                            }
                            array[i] = element;
                        }
                        ExpressionListNode parameterNode = ExpressionNodeFactory.createLiteralExpressionListNode(array);
                        Value value = visitor.invoke(context, getMistApiContext(), name, false, parameterNode);
                        if (value != null) {
                            result = JavaBridgedModelWrapper.makeReturnValue(value.getValue());
                        }
                    }
                }
            } else if ("_controller_".equals(holder.name)) {
                // "animation" and "animationGroup" run as global functions on arguments converted
                // by convertList; other controller methods get the raw arguments through the
                // installed executor factory.
                if ("animation".equals(name) || "animationGroup".equals(name)) {
                    Function function = GlobalFunctionManager.getInstance().get(name);
                    ExpressionListNode parameterNode = ExpressionNodeFactory.createLiteralExpressionListNode(new ArrayList<>(JavaBridgedModelWrapper.convertList(args)).toArray());
                    Value value = function.invoke(context, getController(), parameterNode);
                    if (value != null) {
                        result = JavaBridgedModelWrapper.makeReturnValue(value.getValue());
                    }
                } else {
                    FunctionExecutor executor = FunctionExecutorFactoryManager.getInstance().getFactory().getExecutor(context, getController());
                    if (executor != null) {
                        ExpressionListNode parameterNode = ExpressionNodeFactory.createLiteralExpressionListNode(new ArrayList<>(args).toArray());
                        Value value = executor.invoke(context, getController(), name, false, parameterNode);
                        if (value != null) {
                            result = JavaBridgedModelWrapper.makeReturnValue(value.getValue());
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Object dispatchGlobalFunction(MistItemApi item, String name, List<Object> params) {
        ExpressionContext context = ((CoreMistItem) item).getExpressionContext();
        Object result = null;
        Function function = GlobalFunctionManager.getInstance().get(name);
        if (function != null) {
            ExpressionListNode parameterNode = ExpressionNodeFactory.createLiteralExpressionListNode(new ArrayList<>(JavaBridgedModelWrapper.convertList(params)).toArray());
            Value value = function.invoke(context, getController(), parameterNode);
            if (value != null) {
                result = JavaBridgedModelWrapper.makeReturnValue(value.getValue());
            }
        } else {
            FunctionExecutor executor = FunctionExecutorFactoryManager.getInstance().getFactory().getExecutor(context, getController());
            if (executor != null) {
                ExpressionListNode parameterNode = ExpressionNodeFactory.createLiteralExpressionListNode(new ArrayList<>(params).toArray());
                Value value = executor.invoke(context, getController(), name, false, parameterNode);
                if (value != null) {
                    result = JavaBridgedModelWrapper.makeReturnValue(value.getValue());
                }
            }
        }
        return result;
    }

    @Override
    public void registerNotifications() {
        if (!isCoreMode()) {
            super.registerNotifications();
        } else {
            // Core mode listens only for the template's notification keys, through
            // LocalBroadcastManager, so only broadcasts sent through the same manager in this
            // process arrive. The receiver is created once and reused.
            if (notificationKeys != null && !notificationKeys.isEmpty()) {
                IntentFilter intentToReceiveFilter = new IntentFilter();
                for (String action : notificationKeys) {
                    intentToReceiveFilter.addAction(action);
                }
                if (mMistItemReceiver == null) {
                    mMistItemReceiver = new OnNotifyReceiver(this);
                }
                LocalBroadcastManager.getInstance(getMistContext().context).registerReceiver(mMistItemReceiver, intentToReceiveFilter);
            }
        }
    }

    @Override
    protected void onNotificationReceive(Intent intent, String type, Object data) {
        if (!isCoreMode()) {
            super.onNotificationReceive(intent, type, data);
        } else {
            // The notification type and data go to native as a "notification" item action; the
            // intent is not passed on. After clear() nothing is forwarded.
            if (nativeReady) {
                MistNative.triggerItemAction(nativeHandle, "notification", type, data);
            }
        }
    }

    @Override
    public void runAction(ExpressionContext context, String name, Map<String, Object> param, View target, NodeActionCallback callback) {
        if (!isCoreMode()) {
            super.runAction(context, name, param, target, callback);
        } else {
            // In core mode only the action name and params reach native, as an "action" item
            // action; nothing is sent once the item is not ready.
            if (nativeReady) {
                MistNative.triggerItemAction(nativeHandle, "action", name, param);
            }
        }
    }

    @Override
    public float[] getRootNodeSize() {
        if (isCoreMode()) {
            // Returns {0, 0} when there is no render or the root is not a RenderNode.
            // invalidateLayout runs before width and height are read.
            AndroidMistRender render = getRender();
            if (render == null) {
                return new float[]{0, 0};
            }
            TreeNode rootNode = render.getRootRenderObject();
            if (rootNode instanceof RenderNode) {
                RenderNode renderNode = (RenderNode) rootNode;
                renderNode.invalidateLayout();
                return new float[]{renderNode.getWidth(), renderNode.getHeight()};
            } else {
                return new float[]{0, 0};
            }
        } else {
            return super.getRootNodeSize();
        }
    }

    @Override
    public int getRootNodeStatus() {
        if (isCoreMode()) {
            AndroidMistRender render = getRender();
            if (render == null) {
                return 0;
            }
            TreeNode rootNode = render.getRootRenderObject();
            // Returns 1 when a root render object exists, and 0 otherwise or without a render.
            return rootNode != null ? 1 : 0;
        } else {
            return super.getRootNodeStatus();
        }
    }

    @Override
    public TreeNode getRootNode() {
        if (isCoreMode()) {
            return getRender().getRootRenderObject();
        } else {
            return super.getRootNode();
        }
    }

    @Override
    protected StateManager createStateManager(StateManager.StateRenderWorker worker) {
        // Reads env.useCore directly instead of coreMode, which is assigned only after the
        // superclass constructor returns, so the choice holds even when this runs during that
        // constructor.
        return getMistContext().env.useCore ? new CoreStateManager(this) : super.createStateManager(worker);
    }

    @Override
    public void onBeforeUpdateState() {

    }

    @Override
    public void onAfterUpdateState() {

    }

    @Override
    public void pollUpdateState(BridgedModel param) {
        // Updates are ignored before the native item is ready, after clear(), and for a null
        // param; otherwise they go through the state manager with the current expression context.
        if (!nativeReady) {
            return;
        }
        if (param == null) {
            return;
        }
        stateManager.pollUpdateState(expressionContext, param);
    }


    @Override
    public void applyState(List<Object> values) {
        if (nativeReady) {
            synchronized (this) {
                if (nativeReady) {
                    // The list is copied to an array and applied under the same lock and double
                    // check as clear(), so it cannot reach a freed handle.
                    MistNative.jni_ApplyState(nativeHandle, values.toArray());
                }
            }
        }
    }

    public void markStateManagerReady() {
        stateManager.markReady();
    }

    @Override
    public void postUpdateState(Map params) {
        // Core mode applies the same gating as pollUpdateState, but takes a plain Map instead of a
        // BridgedModel.
        if (isCoreMode()) {
            if (!nativeReady) {
                return;
            }
            if (params == null) {
                return;
            }
            stateManager.pollUpdateState(expressionContext, params);
        } else {
            super.postUpdateState(params);
        }
    }

    @Override
    public TemplateObject getState() {
        if (isCoreMode()) {
            // Reads the state from the native item on every call and wraps it in a new
            // TemplateObject. Without a live native item, the TemplateObject is empty.
            synchronized (this) {
                if (nativeReady) {
                    return new TemplateObject(MistNative.getItemState(getNativeHandle()));
                }
            }
            return new TemplateObject();
        } else {
            return super.getState();
        }
    }
}
