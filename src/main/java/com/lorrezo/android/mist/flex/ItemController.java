/*
 * Dispatches named actions raised by node events for one MistItem and provides the built-in
 * actions. The constructor fills a private NodeActionManager with action objects and action
 * classes, and registerApiContext hands that same manager to a MistApiContext. The three-argument
 * invokeAction offers the event to the item's invoke-action handler first when
 * FlutterUtil.isFlutter says so, then tries the registry, then falls back to runAction or to a
 * same-named public method found by reflection. The callback overload turns action results into
 * success, error and finish child events, and a synchronized map holds per-item values.
 */
package com.lorrezo.android.mist.flex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.vistible.MistApiContext;
import com.lorrezo.android.mist.core.timer.ActionTimerTask;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.flex.action.CallbackableNodeAction;
import com.lorrezo.android.mist.flex.action.NodeAction;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.action.NodeActionManager;
import com.lorrezo.android.mist.flex.action.ShowPopupAction;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.FlutterUtil;
import com.lorrezo.android.mist.util.KbdLog;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import p.r.o.x.y.PrivacyApi;

/**
 * Subclasses can add or swap actions from their own constructors through registerAction and
 * replaceAction. They can also expose public methods taking (NodeEvent, Object), which
 * reflectInvoke finds by event name.
 */
public class ItemController {

    /**
     * The owning item. updateState, openUrl, runAction and PostNotificationAction all go through
     * it.
     */
    protected MistItem mistItem;
    /**
     * There is one registry per controller. registerApiContext passes this same reference on, so
     * actions registered later are visible through the API context as well.
     */
    private NodeActionManager actionManager = new NodeActionManager();

    /**
     * Every access to this map goes through the synchronized setValue and getValue, so the
     * controller's monitor guards it.
     */
    private HashMap<String, Object> values = new HashMap<>();

    public ItemController(MistItem mistItem) {
        this.mistItem = mistItem;

        // These actions are inner classes that need this controller instance, so they are built
        // here and registered as objects.
        registerAction(new UpdateStateAction());
        registerAction(new OpenUrlAction());
        registerAction(new OpenPageAction());
        registerAction(new AlertAction());
        registerAction(new ToastAction());
        registerAction(new ShowPopupAction());
        registerAction(new DismissAction());
        registerAction(new ExpressionAction());
        registerAction(new PostNotificationAction());
        registerAction(new ExecuteAction());
        registerAction(new InvokeAction());

        // setInterval and setTimeout share one class, which tells them apart by the action name it
        // receives. The timer classes return null from name(), so only the name given here
        // identifies them.
        registerAction("showToast", ShowToastAction.class);
        registerAction("setInterval", SetTimeoutAction.class);
        registerAction("setTimeout", SetTimeoutAction.class);
        registerAction("clearTimeout", ClearTimeoutAction.class);
        registerAction("triggerActionCallback", TriggerActionCallbackAct.class);
    }

    /**
     * This must be called before code using the API context can reach actions registered on this
     * controller.
     */
    public void registerApiContext(MistApiContext mistApiContext) {
        mistApiContext.setNodeActionManager(actionManager);
    }

    public MistItem getMistItem() {
        return mistItem;
    }

    @Deprecated
    protected void registerAction(NodeAction nodeAction) {
        actionManager.registerAction(nodeAction);
    }

    protected void registerAction(String name, Class<? extends NodeAction> clazz) {
        actionManager.registerAction(name, clazz);
    }

    protected void replaceAction(String name, Class<? extends NodeAction> clazz) {
        actionManager.replaceAction(name, clazz);
    }

    public synchronized void setValue(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object getValue(String key) {
        return values.get(key);
    }

    /**
     * This is the fallback for names the registry does not know. getMethod finds only public
     * methods, inherited ones included, with the exact parameter types (NodeEvent, Object). For
     * example, "openUrl" resolves to openUrl(NodeEvent, Object) below. It returns true only when
     * the call completes, and a missing method lands in the Throwable branch, is logged and yields
     * false.
     */
    public boolean reflectInvoke(NodeEvent nodeEvent, String eventType, Object param) {
        KbdLog.i("cannot find action '" + eventType + "' in NodeActionManager, try invoke method.");
        Class<? extends ItemController> clz = this.getClass();
        try {
            Method method = clz.getMethod(eventType, NodeEvent.class, Object.class);
            PrivacyApi.invoke(method, this, nodeEvent, param);
            return true;
        } catch (InvocationTargetException e) {
            KbdLog.e("error occur while invoke event.\n" +
                    "type:" + eventType + "\n" +
                    "param:" + toJsonString(param), e.getCause());
        } catch (Throwable e) {
            KbdLog.e("error occur while invoke event.\n" +
                    "type:" + eventType + "\n" +
                    "param:" + toJsonString(param), e);
        }
        return false;
    }

    /**
     * An empty or null eventType is rejected before any handler, registry or reflection lookup.
     */
    public boolean invokeAction(NodeEvent nodeEvent, String eventType, Object param) {
        if (TextUtils.isEmpty(eventType)) {
            return false;
        }

        // If the handler returns false or is missing, dispatch continues with the local registry
        // below.
        if (FlutterUtil.isFlutter(nodeEvent)) {
            if (nodeEvent.context != null && nodeEvent.context.getMistItem() != null
                    && nodeEvent.context.getMistItem().getInvokeActionHandler() != null) {
                if (nodeEvent.context.getMistItem().getInvokeActionHandler().invokeAction(nodeEvent, eventType, param, null)) {
                    return true;
                }
            }
        }

        // A registered action takes precedence over runAction and reflection. If it throws, the
        // exception is logged, unwrapped from InvocationTargetException when wrapped, and the
        // method returns false.
        if (actionManager.isActionRegistered(eventType)) {
            try {
                actionManager.invoke(nodeEvent, eventType, param);
                return true;
            } catch (Throwable e) {
                KbdLog.e("error occur while invoke event.\n" +
                        "type:" + eventType + "\n" +
                        "param:" + toJsonString(param), e instanceof InvocationTargetException ? e.getCause() : e);
                return false;
            }
        } else {
            // "runAction" is only handled here when no action is registered under that name.
            switch (eventType) {
                case "runAction":
                    return runAction(nodeEvent, param);
                default:
                    return reflectInvoke(nodeEvent, eventType, param);
            }
        }
    }

    /**
     * resultKey names the expression variable that holds each callback's result. The three event
     * objects are optional, and a null one is simply not fired. The method returns true once the
     * work is handed to the handler, to runAction or to a registered action.
     */
    public boolean invokeAction(NodeEvent nodeEvent, final String eventType, Object param, final String resultKey, final Object successEvent, final Object errorEvent, final Object finishEvent) {
        /*从上一个node获取的表达式上下文进行操作，以免影响上一个node的表达式上下文状态（新增表达式变量）*/
        final NodeActionCallback actionCallback = new NodeActionCallback() {
            @Override
            public void success(NodeEvent nodeEvent, Object param) {
                // On success or error the finish event runs first, then the specific one. For
                // example, with both set, a success dispatches "finish" and then "success", each
                // with the same param.
                invokeFinishCallback(nodeEvent, param);
                if (successEvent == null) {
                    return;
                }
                invokeCallbackEvent(nodeEvent, "success", successEvent, param);
            }

            @Override
            public void error(NodeEvent nodeEvent, Object param) {
                invokeFinishCallback(nodeEvent, param);
                if (errorEvent == null) {
                    return;
                }
                invokeCallbackEvent(nodeEvent, "error", errorEvent, param);
            }

            private void invokeFinishCallback(NodeEvent nodeEvent, Object param) {
                if (finishEvent == null) {
                    return;
                }
                invokeCallbackEvent(nodeEvent, "finish", finishEvent, param);
            }

            // Each callback event gets a copy of the caller's expression context with resultKey
            // bound to the result. It is then built as a child event named eventName, carrying
            // eventData as its event object, and invoked synchronously.
            private void invokeCallbackEvent(NodeEvent nodeEvent, String eventName, Object eventData, Object param) {
                ExpressionContext expressionContext = nodeEvent.expressionContext.snapshot();
                expressionContext.pushVariableWithKey(resultKey, param);

                NodeEvent newNodeEvent = NodeEvent.builder(nodeEvent.context).setExpressionContext(expressionContext)
                        .setNode(nodeEvent.node)
                        .setEventObject(eventData)
                        .setView(nodeEvent.view)
                        .setParent(nodeEvent.actionCallback != this ? nodeEvent : nodeEvent.parent)
                        .create(eventName);
                // The child event is dispatched to the same sender object as the original event.
                newNodeEvent.invoke(nodeEvent.sender.get());

                // Popping only after invoke returns limits the variable to the synchronous
                // handling of the callback event.
                expressionContext.popVariableWithKey(resultKey);
            }
        };

        // An empty eventType skips the handler. It also skips the registry later and ends in the
        // not-found branch.
        if (!TextUtils.isEmpty(eventType) && FlutterUtil.isFlutter(nodeEvent)) {
            if (nodeEvent.context != null && nodeEvent.context.getMistItem() != null
                    && nodeEvent.context.getMistItem().getInvokeActionHandler() != null) {
                if (nodeEvent.context.getMistItem().getInvokeActionHandler().invokeAction(nodeEvent, eventType, param, actionCallback)) {
                    return true;
                }
            }
        }

        // The param must be a Map with a non-empty "name". A "params" entry that is not a Map
        // becomes an empty map; for example, {name: "refresh", params: 5} runs "refresh" with {}.
        // A missing name returns false and the callback never fires.
        if ("runAction".equals(eventType)) {
            Map params;

            if (param instanceof Map) {
                params = (Map) param;
            } else {
                params = Collections.emptyMap();
            }

            String action = (String) params.get("name");
            if (TextUtils.isEmpty(action)) {
                return false;
            }

            Object tmp = params.get("params");
            Map actParams;
            if (tmp instanceof Map) {
                actParams = (Map) tmp;
            } else {
                actParams = Collections.emptyMap();
            }

            // The sender is passed as the view only when it is an Android View, otherwise null.
            View view = nodeEvent.sender != null && nodeEvent.sender.get() instanceof View ? (View) nodeEvent.sender.get() : null;
            getMistItem().runAction(nodeEvent.expressionContext, action, actParams, view, actionCallback);
            return true;
        }

        // Failures of the registered action are only logged. The method still returns true, and
        // this method itself does not call the callback on that failure.
        if (!TextUtils.isEmpty(eventType) && actionManager.isActionRegistered(eventType)) {
            try {
                actionManager.invoke(nodeEvent, eventType, param, actionCallback);
            } catch (Throwable e) {
                KbdLog.e("error occur while invoke event.\n" +
                        "type:" + eventType + "\n" +
                        "param:" + toJsonString(param), e instanceof InvocationTargetException ? e.getCause() : e);
            }
            return true;
        } else {
            // Unlike the three-argument overload, there is no runAction or reflection fallback
            // here.
            KbdLog.i("cannot find action '" + eventType + "' in NodeActionManager, abort.");
            return false;
        }
    }

    /**
     * Serialization errors are logged and a fixed placeholder is returned, so building the
     * surrounding error message never fails on a bad param.
     */
    private String toJsonString(Object obj) {
        try {
            return JSON.toJSONString(obj);
        } catch (Throwable e) {
            KbdLog.e("create object json fail!.", e);
            return "{ obj }";
        }
    }

    /**
     * A non-Map param throws ClassCastException; null passes through the cast unchanged.
     */
    public void updateState(Object param) {
        Map data = (Map) param;
        mistItem.postUpdateState(data);
    }

    /**
     * This two-argument form is what UpdateStateAction calls, and it matches the signature
     * reflectInvoke looks for.
     */
    public void updateState(NodeEvent nodeEvent, Object param) {
        Map data = (Map) param;
        mistItem.postUpdateState(data);
    }

    /**
     * A String param is the URL itself, and a Map supplies its "url" entry, which must be a String
     * or null. Anything else, including null, becomes "about:blank". Nothing is opened unless the
     * item, its context and its env are all present.
     */
    public void openUrl(NodeEvent nodeEvent, Object param) {
        String url;
        if (param instanceof String) {
            url = (String) param;
        } else if (param instanceof Map) {
            url = (String) ((Map) param).get("url");
        } else {
            url = "about:blank";
        }

        if (mistItem != null && mistItem.getMistContext() != null
                && mistItem.getMistContext().env != null)
            mistItem.getMistContext().env.onExecuteUrl(ViewDelegate.from(nodeEvent.view), url, null);
    }

    /**
     * A String param names the action and runs it with null params. A Map supplies "name" and
     * "params", and params must be a Map or null for the cast. Any other value, including null,
     * returns false.
     */
    public boolean runAction(NodeEvent nodeEvent, Object param) {
        if (param instanceof String) {
            mistItem.runAction(nodeEvent.expressionContext, (String) param, null, nodeEvent.view);
            return true;
        } else if (param instanceof Map) {
            Map params = (Map) param;
            String action = (String) params.get("name");
            Object actParams = params.get("params");
            mistItem.runAction(nodeEvent.expressionContext, action, (Map) actParams, nodeEvent.view);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The check is a prefix match, so any origin event name starting with "on-after-layout" is
     * refused. A null origin name is allowed.
     */
    public boolean isUpdateStateDenied(NodeEvent eventContext) {
        String originEventName = eventContext.getOriginEventName();
        if (originEventName != null && originEventName.startsWith("on-after-layout")) {
            KbdLog.e("updateState is not allowed while " + "on-after-layout" + " execution.");
            return true;
        } else {
            return false;
        }
    }

    /**
     * The dialog is not cancelable, so back and outside touches do not close it; only the single
     * positive button dismisses it. It must be shown on the UI thread, which is why AlertAction
     * posts it there when called elsewhere.
     */
    private static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * This lifecycle hook and the ones below have empty bodies here, and subclasses override the
     * ones they need.
     */
    public void destroy() {

    }

    public void initialState(TemplateObject meta) {
    }

    public void onAttachedToWindow(View view) {

    }

    public void onDetachedFromWindow(View view) {

    }

    protected void onReceiveBroadcast(Context context, Intent intent) {

    }

    public void onRenderComplete(View source, boolean success) {

    }


    /**
     * Routing through the controller's openUrl lets a subclass override that method and change
     * this action too.
     */
    public class OpenUrlAction implements NodeAction {

        OpenUrlAction() {}

        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object parameters) {
            openUrl(nodeEvent, parameters);
        }

        @Override
        public String name() {
            return "openUrl";
        }
    }


    public class OpenPageAction implements NodeAction {

        OpenPageAction() {}

        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object parameters) {
            // The provider is fetched before the type check, but nothing is opened unless the
            // parameters are a Map.
            Config.ClientInfoProvider clientInfoProvider = MistCore.getInstance().getConfig().getClientInfoProvider();
            if (parameters instanceof Map) {
                Map map = (Map) parameters;
                String title = (String) map.get("title");
                // The "data" entry must be Serializable or null for the cast. bizParam is a copy
                // of the whole map, title and data included.
                Serializable data = (Serializable) map.get("data");
                Map<String, Object> bizParam = new HashMap<>();
                bizParam.putAll(map);
                clientInfoProvider.openPage(nodeEvent.context.context, title, bizParam, data);
            }
        }

        @Override
        public String name() {
            return "openPage";
        }
    }

    public class AlertAction implements NodeAction {

        AlertAction() {}

        @Override
        public void invoke(final NodeEvent nodeEvent, String actionName, Object parameters) {
            String message;

            // A Map contributes its "title" entry; String.valueOf turns a missing title into the
            // text "null".
            if (parameters instanceof Map) {
                message = String.valueOf(((Map) parameters).get("title"));
            } else {
                message = String.valueOf(parameters);
            }

            // Any thread other than the main one, including threads without a Looper where
            // myLooper is null, posts the dialog to the UI thread instead of showing it directly.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                final String _msg = message;
                nodeEvent.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlertDialog(nodeEvent.context.context, _msg);
                    }
                });
            } else {
                showAlertDialog(nodeEvent.context.context, message);
            }
        }

        @Override
        public String name() {
            return "alert";
        }

    }

    /**
     * The "msg" entry of a Map is preferred. For example, {msg: 42} shows "42", while a Map
     * without msg, or any other value, is shown as its own string form.
     */
    public static class ShowToastAction extends ToastAction {
        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object parameters) {
            if (parameters instanceof Map) {
                Object msg = ((Map) parameters).get("msg");
                if (msg != null) {
                    super.invoke(nodeEvent, actionName, msg.toString());
                    return;
                }
            }
            super.invoke(nodeEvent, actionName, String.valueOf(parameters));
        }

        @Override
        public String name() {
            return "showToast";
        }
    }

    /**
     * This class is static and needs no controller, so it can be shared. The text is shown with
     * LENGTH_LONG on the UI thread.
     */
    public static class ToastAction implements NodeAction {

        ToastAction() {}

        @Override
        public void invoke(final NodeEvent nodeEvent, String actionName, final Object parameters) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                nodeEvent.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(nodeEvent.context.context, String.valueOf(parameters), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Toast.makeText(nodeEvent.context.context, String.valueOf(parameters), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public String name() {
            return "toast";
        }
    }

    public class UpdateStateAction implements NodeAction {

        UpdateStateAction() {}

        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object parameters) {
            // State updates during on-after-layout handling are dropped here after
            // isUpdateStateDenied logs them.
            if (isUpdateStateDenied(nodeEvent)) {
                return;
            }

            // for on-notify, tag the state with a fresh token before updating
            if ("on-notify".equals(nodeEvent.eventName) && parameters instanceof Map) {
                Map stateDict = (Map) parameters;
                // The token is written into the caller's own map, so the map must be mutable and
                // keeps the token afterwards. System.nanoTime gives each on-notify update a new
                // value.
                stateDict.put("_update_token_", System.nanoTime());
            }

            updateState(nodeEvent, parameters);
        }

        @Override
        public String name() {
            return "updateState";
        }
    }

    /**
     * Only TemplateObject parameters are handled, and other values are ignored silently. The
     * notification name is looked up on the item to get the Intent action, and the params are
     * copied into a fresh TemplateObject and sent as the "params" extra through
     * LocalBroadcastManager, which delivers within the app only.
     */
    public class PostNotificationAction implements NodeAction {

        PostNotificationAction() {}

        @Override
        public void invoke(NodeEvent eventContext, String eventType, Object param) {
            if (param instanceof TemplateObject) {
                TemplateObject params = (TemplateObject) param;
                String name = String.valueOf(params.getValueAt("name"));

                Object value = params.getValueAt("params");
                TemplateObject notificationParams = new TemplateObject();
                if (value instanceof TemplateObject) {
                    notificationParams.putAll((TemplateObject) value);
                } else if (value instanceof Map) {
                    Set<Map.Entry<String, Object>> set = ((Map<String, Object>) value).entrySet();
                    for (Map.Entry<String, Object> item : set) {
                        notificationParams.put(item.getKey(), item.getValue());
                    }
                } else {
                    // On a type mismatch the broadcast is still sent, with an empty params object.
                    KbdLog.w("type mismatch for postNotification params.");
                }

                MistContext mistContext = eventContext.context;
                String intentAction = mistItem.getIntentActionByNotificationName(name);
                Intent intent = new Intent(intentAction);
                intent.putExtra("params", notificationParams);
                LocalBroadcastManager.getInstance(mistContext.context).sendBroadcast(intent);
            }
        }

        @Override
        public String name() {
            return "postNotification";
        }
    }

    /**
     * The "id" entry becomes the timer name, and any timer already under that name is cleared
     * first, so setting again replaces it. The delay comes from "interval" or "timeout" and
     * defaults to 100. For example, setInterval {id: 7, interval: 500} clears "7" and schedules a
     * repeating task every 500. A fractional delay is truncated by longValue.
     */
    public static class SetTimeoutAction extends CallbackableNodeAction {
        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object parameters, NodeActionCallback callback) {
            MistApiContext mistApiContext = nodeEvent.context.getMistItem().getMistApiContext();
            boolean isInterval = "setInterval".equals(actionName);
            if (parameters instanceof Map) {
                Map params = (Map) parameters;

                String timerName = null;
                Object tmp = params.get("id");
                if (tmp != null) {
                    timerName = String.valueOf(tmp);
                }
                mistApiContext.clearTimeoutByName(timerName);

                long delay = 100L;
                tmp = params.get(isInterval ? "interval" : "timeout");
                if (tmp instanceof Number) {
                    delay = ((Number) tmp).longValue();
                }
                // The ActionTimerTask carries the event and the callback to the scheduled run.
                mistApiContext.setTimeout(timerName, new ActionTimerTask(nodeEvent, callback), delay, isInterval);
            } else {
                KbdLog.e("illegal params for action:" + actionName + ".");
            }
        }

        @Override
        public String name() {
            return null;
        }
    }

    /**
     * The id is stringified the same way as in SetTimeoutAction, so an id of 7 clears the timer
     * named "7". Nothing happens when the item has no MistApiContext.
     */
    public static class ClearTimeoutAction extends CallbackableNodeAction {
        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object params, NodeActionCallback callback) {
            MistApiContext mistApiContext = nodeEvent.context.getMistItem().getMistApiContext();
            if (mistApiContext == null) {
                return;
            }
            Object tmp = ((Map) params).get("id");
            String id = tmp != null ? String.valueOf(tmp) : null;
            mistApiContext.clearTimeoutByName(id);
        }

        @Override
        public String name() {
            return null;
        }
    }

    public static class TriggerActionCallbackAct implements NodeAction {

        @Override
        public void invoke(NodeEvent nodeEvent, String action, Object param) {
            // The search starts at the parent, so the triggering event's own callback is never the
            // target.
            NodeEvent parent = findCallbackEvent(nodeEvent.parent);
            if (parent == null) {
                KbdLog.d("cant find source action.");
                return;
            }


            // The param must be a Map whose "method" is "success" or "error". Its "params" entry
            // is passed as the result, and any other method is only logged.
            if (param instanceof Map) {
                String actionMethod = (String) ((Map) param).get("method");
                Object result = ((Map) param).get("params");
                if ("success".equals(actionMethod)) {
                    parent.actionCallback.success(parent, result);
                } else if ("error".equals(actionMethod)) {
                    parent.actionCallback.error(parent, result);
                } else {
                    KbdLog.d("the action callback method '" + actionMethod + "' is invalid.");
                }
            }
        }

        /**
         * This walks up the parent chain recursively and returns the nearest event with a non-null
         * actionCallback, or null at the top.
         */
        private NodeEvent findCallbackEvent(NodeEvent event) {
            if (event == null) {
                return null;
            }

            if (event.actionCallback != null) {
                return event;
            } else {
                return findCallbackEvent(event.parent);
            }
        }

        @Override
        public String name() {
            return "triggerActionCallback";
        }
    }

    public class ExpressionAction implements NodeAction {

        ExpressionAction() {}

        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object parameters) {

        }

        @Override
        public String name() {
            return "expression";
        }
    }

    public class DismissAction implements NodeAction {

        DismissAction() {}

        @SuppressWarnings("deprecation")
        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object parameters) {
            // This is a no-op when no dialog is attached. A MistDialogInterface receives the
            // parameters with the dismissal, while a plain dialog is just dismissed.
            DialogInterface dialog = nodeEvent.context.getMistItem().getDialogInterface();
            if (dialog != null) {
                if (dialog instanceof ShowPopupAction.MistDialogInterface) {
                    ((ShowPopupAction.MistDialogInterface) dialog).dismiss(parameters);
                } else {
                    dialog.dismiss();
                }
            }
        }

        @Override
        public String name() {
            return "dismiss";
        }
    }

    public class InvokeAction extends CallbackableNodeAction {

        InvokeAction() {}

        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object parameters) {
            invoke(nodeEvent, actionName, parameters, null);
        }

        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object parameters, NodeActionCallback nodeActionCallback) {
            // The child event works on a clone, so pushing _result_ does not change the caller's
            // expression context.
            ExpressionContext context = nodeEvent.expressionContext.clone();
            context.pushVariableWithKey("_result_", parameters);

            NodeEvent event = NodeEvent.builder(nodeEvent.context)
                    .setExpressionContext(context)
                    .setNode(nodeEvent.node)
                    .setEventObject(parameters)
                    .setView(nodeEvent.view)
                    .setParent(nodeEvent)
                    .create("invoke");
            // The child "invoke" event runs synchronously, with the calling event as its parent
            // and the parameters as its event object. The callback, if any, is told of success
            // afterwards with a null result.
            event.invoke(nodeEvent.sender.get());

            if (nodeActionCallback != null) {
                nodeActionCallback.success(nodeEvent, null);
            }
        }

        @Override
        public String name() {
            return "invoke";
        }
    }

    public class ExecuteAction extends CallbackableNodeAction {

        ExecuteAction() {}

        @Override
        public void invoke(NodeEvent nodeEvent, String actionName, Object parameters, NodeActionCallback nodeActionCallback) {
            // This only forwards the parameters to the callback's success. Through the callback
            // overload of invokeAction, that fires finish and then success with resultKey bound to
            // them; without a callback it does nothing.
            if (nodeActionCallback != null) {
                nodeActionCallback.success(nodeEvent, parameters);
            }
        }

        @Override
        public String name() {
            return "execute";
        }
    }

}
