/*
 * Exposes script-callable functions to template expressions for one MistItem: running registered
 * or controller actions with lambda callbacks, scheduling and cancelling timers, and creating
 * progress and text-layout helpers. Expressions reach it through the shared static
 * MistApiFunctionExecutor, which casts the target to this class and dispatches method calls by
 * name to the invoke* methods. Those methods evaluate their arguments from an ExpressionListNode
 * and wrap results in a Value. Timers are tracked in two maps, name to id and id to timer, and
 * posted on a main-looper Handler. The item is held weakly, and setNodeActionManager must be
 * called before invokeAction is used.
 */
package com.lorrezo.android.mist.core.expression.vistible;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionVisitible;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutor;
import com.lorrezo.android.mist.core.timer.LambdaTimerTask;
import com.lorrezo.android.mist.core.timer.MistTimer;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.action.NodeActionManager;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.node.progress.MistProgressView;
import com.lorrezo.android.mist.flex.node.text.MistTextLayout;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MistApiContext implements ExpressionVisitible {

    /**
     * One stateless executor serves every instance; the instance it acts on comes in as the invoke
     * target.
     */
    private static final FunctionExecutor visitor = new MistApiFunctionExecutor();

    @Override
    public FunctionExecutor getVisitor() {
        return visitor;
    }

    public MistApiContext(MistItem item) {
        // Held weakly so that pending timers or callbacks don't keep the item alive; getMistItem
        // can therefore return null once the item is collected.
        this.itemRef = new WeakReference<>(item);
    }

    private WeakReference<MistItem> itemRef;
    private NodeActionManager actionManager;

    public MistItem getMistItem(){
        return itemRef.get();
    }

    public void setNodeActionManager(NodeActionManager actionManager){
        this.actionManager = actionManager;
    }

    /**
     * Timers by id, paired with timerIds (name to id); setTimeout adds to both and clearTimeout
     * removes from both.
     */
    private SparseArray<MistTimer> timers = new SparseArray<>();
    private HashMap<String, Integer> timerIds = new HashMap<>();

    /**
     * Posts timer runnables on the main thread; clear() drops all of this handler's pending
     * callbacks at once.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());

    public Handler getTimerHandler(){
        return this.timerHandler;
    }

    public static class MistApiFunctionExecutor extends FunctionExecutor {

        private MistApiFunctionExecutor() {
        }

        @Override
        public Value invoke(ExpressionContext context, Object target, String methodName, boolean field, ExpressionListNode parameterListNode, boolean useInnerInAbsence) {
            MistApiContext mistApiContext = (MistApiContext) target;
            if (!field) {
                switch (methodName) {
                    case "invokeAction":
                        return mistApiContext.invokeControllerAction(context, parameterListNode);
                    case "setTimeout":
                        return mistApiContext.invokeSetTimeoutMethod(context, parameterListNode, false);
                    case "setInterval":
                        return mistApiContext.invokeSetTimeoutMethod(context, parameterListNode, true);
                    case "clearTimeout":
                        return mistApiContext.invokeClearTimeoutMethod(context, parameterListNode);
                    case "createProgressContext":
                        return mistApiContext.invokeCreateProgressContextMethod(context, parameterListNode);
                    case "createTextLayout":
                        return mistApiContext.invokeCreateTextLayout(context, parameterListNode);
                }
            }
            return Value.VOID;
        }
    }

    /**
     * Arguments in order: the action type (must evaluate to a String), an optional param, then
     * optional success, error and finish lambdas. A callback slot whose value is not a
     * LambdaExpressionNode is ignored. Registered types go through the action manager with those
     * callbacks; all other types go to the item's controller, which receives no callbacks. Always
     * returns VOID.
     */
    public Value invokeControllerAction(ExpressionContext context, ExpressionListNode parameterListNode) {

        if (parameterListNode == null || parameterListNode.getExpressionList() == null || parameterListNode.getExpressionList().size() < 1){
            KbdLog.e("invoke need 1 argument at least.");
            return Value.VOID;
        }

        List<ExpressionNode>children = parameterListNode.getExpressionList();

        String type = (String) TemplateExpressionUtil.computeExpression(children.get(0), context);
        Object param = null;

        if (children.size() > 1){
            param = TemplateExpressionUtil.computeExpression(children.get(1), context);
        }

        LambdaExpressionNode successNode = null;
        LambdaExpressionNode errorNode = null;
        LambdaExpressionNode finishNode = null;

        // All arguments are evaluated before the type is checked, so side effects in them happen
        // even when the call is then rejected for a null type.
        if (children.size() > 2) {
            Object obj = TemplateExpressionUtil.computeExpression(children.get(2), context);
            if (obj instanceof LambdaExpressionNode) {
                successNode = (LambdaExpressionNode) obj;
            }
        }

        if (children.size() > 3) {
            Object obj = TemplateExpressionUtil.computeExpression(children.get(3), context);
            if (obj instanceof LambdaExpressionNode) {
                errorNode = (LambdaExpressionNode) obj;
            }
        }

        if (children.size() > 4) {
            Object obj = TemplateExpressionUtil.computeExpression(children.get(4), context);
            if (obj instanceof LambdaExpressionNode) {
                finishNode = (LambdaExpressionNode) obj;
            }

        }

        if (type == null) {
            KbdLog.e("invoke need an action type.");
            return Value.VOID;
        }

        // An empty type fails this test and ends up in the controller branch, reaching
        // reflectInvoke with an empty name.
        if (!TextUtils.isEmpty(type) && this.actionManager.isActionRegistered(type)) {
            Value eventValue = context.valueForKey("_event_object_");
            // Reuses the event being handled when the context carries one under _event_object_, so
            // the action sees the original event; otherwise a synthetic event is built from the
            // item's MistContext.
            NodeEvent event = eventValue != null && eventValue.value instanceof NodeEvent ? (NodeEvent) eventValue.value : NodeEvent.builder(this.getMistItem().getMistContext()).setExpressionContext(context).setEventObject("mist.invoke").create("mist-api-invoke");
            KbdLog.d("mist.invokeAction() event.name = " + event.eventName);
            try {
                this.actionManager.invoke(event, type, param, new MistApiContext.ActionLambdaCallback(context, successNode, errorNode, finishNode));
            }catch (Throwable throwable){
                // Failures are logged, not rethrown. An InvocationTargetException is unwrapped so
                // the log shows the underlying cause, and the param is rendered as JSON for the
                // message.
                KbdLog.e("error occur while invoke event.\ntype:"+type+"\nparam:" + toJsonString(param),throwable instanceof InvocationTargetException ? throwable.getCause():throwable);
            }
        } else {
            Value eventValue = context.valueForKey("_event_object_");
            NodeEvent event = eventValue != null && eventValue.value instanceof NodeEvent ? (NodeEvent) eventValue.value : NodeEvent.builder(this.getMistItem().getMistContext()).setExpressionContext(context).setEventObject("mist.invoke").create("runAction");
            KbdLog.d("mist.invokeAction() event.name = " + event.eventName);
            byte actionIndex = -1;
            // The hash case only narrows the choice; the equals check decides. Either way control
            // falls into default, where actionIndex 0 calls runAction and -1 routes any other type
            // to reflectInvoke; for example, "share" goes through reflection by name.
            switch(type.hashCode()) {
                case -1343958879:
                    if (type.equals("runAction")) {
                        actionIndex = 0;
                    }
                default:
                    switch(actionIndex) {
                        case 0:
                            this.getMistItem().getController().runAction(event, param);
                            break;
                        default:
                            this.getMistItem().getController().reflectInvoke(event, type, param);
                    }

            }
        }

        return Value.VOID;

    }

    /**
     * Registers the timer under both its name and its id before posting, so it can be cancelled by
     * either; the first run happens after time milliseconds.
     */
    public MistTimer setTimeout(String name, MistTimer.TimerTask task, long time, boolean loop){
        MistTimer timer = new MistTimer(this, time, loop, task);
        timer.setName(name);
        timerIds.put(timer.getName(), timer.getId());
        timers.append(timer.getId(), timer);
        timerHandler.postDelayed(timer,time);
        return timer;
    }

    /**
     * Script form: setTimeout(callback, delay, name?). The callback must be a lambda literal in
     * the argument list, because slot 0 is checked as a node and not evaluated. The delay defaults
     * to 300 ms when it is not a number. A delay of 0 or below, like a missing lambda, returns
     * NULL without scheduling. Otherwise the MistTimer is returned wrapped in a Value, so it can
     * be passed to clearTimeout.
     */
    public Value invokeSetTimeoutMethod(ExpressionContext context, ExpressionListNode parameterListNode, boolean loop){
        if (parameterListNode == null || parameterListNode.getExpressionList() == null || parameterListNode.getExpressionList().size() < 2){
            KbdLog.e("setInterval need 2 arguments.");
            return Value.NULL;
        }

        String timerName = null;
        if (parameterListNode.getExpressionList().size()>2){
            Object nameObj = TemplateExpressionUtil.computeExpression(parameterListNode.getExpressionList().get(2), context);
            timerName = nameObj != null ? String.valueOf(nameObj):null;
            // A non-empty name replaces any live timer with the same name; a name with no timer
            // yet only logs. Empty names are treated as no name.
            if (!TextUtils.isEmpty(timerName)){
                clearTimeoutByName(timerName);
            }else {
                timerName = null;
            }
        }

        long time = 300;
        Object timeObj = TemplateExpressionUtil.computeExpression(parameterListNode.getExpressionList().get(1), context);
        if (timeObj instanceof Number){
            time = ((Number) timeObj).longValue();
        }
        ExpressionNode callbackExp =  parameterListNode.getExpressionList().get(0);
        LambdaExpressionNode callback = callbackExp instanceof LambdaExpressionNode ? (LambdaExpressionNode) callbackExp :null;
        if (callback != null && time > 0){
            // The callback runs later on a snapshot that carries the current state, so it sees the
            // values present at scheduling time rather than whatever the live context holds when
            // it fires.
            ExpressionContext snapshot = context.snapshot();
            snapshot.copyState(context);
            return new Value(setTimeout(timerName, new LambdaTimerTask(snapshot, callback), time, loop));
        }else {
            return Value.NULL;
        }
    }

    /**
     * Accepts either the MistTimer returned by setTimeout or the timer's name; any other value is
     * ignored.
     */
    public Value invokeClearTimeoutMethod(ExpressionContext context, ExpressionListNode parameterListNode){
        if (parameterListNode == null || parameterListNode.getExpressionList() == null || parameterListNode.getExpressionList().isEmpty()){
            KbdLog.e("setInterval need 1 arguments.");
            return Value.VOID;
        }

        Object obj = TemplateExpressionUtil.computeExpression(parameterListNode.getExpressionList().get(0), context);
        if (obj instanceof MistTimer){
            clearTimeout((MistTimer) obj);
        }else if (obj instanceof String){
            clearTimeoutByName((String) obj);
        }

        return Value.VOID;
    }

    /**
     * Stops the timer and unregisters it from both maps; null is a no-op.
     */
    public void clearTimeout(MistTimer timer){
        if (timer != null){
            timer.clear();
            timers.remove(timer.getId());
            timerIds.remove(timer.getName());
        }
    }

    public void clearTimeoutByName(String timerName){
        if (TextUtils.isEmpty(timerName) || !timerIds.containsKey(timerName)){
            KbdLog.e("timer for id '"+ timerName + "' does not exist.");
            return;
        }

        Integer timerId = timerIds.get(timerName);
        if (timerId != null){
            // The id may no longer be in timers, in which case null is passed and nothing happens.
            clearTimeout(timers.get(timerId,null));
        }
    }

    /**
     * Drops every pending callback on the handler and forgets all timers, without calling clear()
     * on each MistTimer.
     */
    public void clear(){
        timerHandler.removeCallbacksAndMessages(null);
        timers.clear();
        timerIds.clear();
    }

    /**
     * Always returns a ProgressContext. When no string id is given, or the view with that id is
     * not a MistProgressView, it wraps null and its percent reads as 0.
     */
    public Value invokeCreateProgressContextMethod(ExpressionContext context, ExpressionListNode parameterListNode){
        String nodeId = null;
        if (parameterListNode == null || parameterListNode.getExpressionList() == null || parameterListNode.getExpressionList().isEmpty()) {
            KbdLog.e("setInterval need 1 arguments.");
        } else {
            Object obj = TemplateExpressionUtil.computeExpression(parameterListNode.getExpressionList().get(0), context);
            if (obj instanceof String) {
                nodeId = (String) obj;
            }
        }

        MistProgressView progressView = null;

        if (!TextUtils.isEmpty(nodeId)){
            View view = this.itemRef.get().getViewById(nodeId);
            if (view instanceof MistProgressView){
                progressView = (MistProgressView) view;
            }
        }

        return new Value(new ProgressContext(progressView));

    }

    /**
     * Builds a MistTextLayout for the item from the first argument when it is a String; otherwise
     * the text is null.
     */
    public Value invokeCreateTextLayout(ExpressionContext context, ExpressionListNode parameterListNode){
        String text = null;
        if (parameterListNode == null || parameterListNode.getExpressionList() == null || parameterListNode.getExpressionList().isEmpty()){
            KbdLog.e("setInterval need 1 arguments.");
        }else {
            Object obj = TemplateExpressionUtil.computeExpression(parameterListNode.getExpressionList().get(0), context);
            if (obj instanceof String){
                text = (String) obj;
            }
        }

        return new Value(createTextLayout(getMistItem(), text));
    }

    public MistTextLayout createTextLayout(MistItem mistItem,String text){
        return  new MistTextLayout(mistItem,text);
    }

    /**
     * Inner class, so it can reach the owning context's weakly held item when a callback fires.
     */
    public class ActionLambdaCallback implements NodeActionCallback {

        ExpressionContext context;
        LambdaExpressionNode success;
        LambdaExpressionNode error;
        LambdaExpressionNode finish;

        ActionLambdaCallback(ExpressionContext context, LambdaExpressionNode success, LambdaExpressionNode error, LambdaExpressionNode finish){
            this.context = context;
            this.success = success;
            this.error = error;
            this.finish = finish;
        }

        @Override
        public void success(NodeEvent event, Object param) {
            // finish runs before success or error, with the same event and param.
            invokeFinish(event,param);
            if (success == null) return;
            invokeCallback(event, "success",success, param);
        }

        @Override
        public void error(NodeEvent event, Object param) {
            invokeFinish(event,param);
            if (error == null) return;
            invokeCallback(event, "error", error, param);
        }

        private void invokeFinish(NodeEvent event, Object param){
            if (finish == null) return;
            invokeCallback(event, "finish",finish, param);
        }

        private void invokeCallback(NodeEvent event, String type, LambdaExpressionNode callback, Object param) {
            KbdLog.d("invoke action callback:" + type);
            MistItem item = getMistItem();
            if (item == null) {
                KbdLog.e("item released, skip action callback:" + type);
                return;
            }
            // Refreshes the captured context with the item's current expression state before
            // running, so the lambda sees up-to-date values rather than those from when the action
            // started.
            context.copyState(item.getExpressionContext());
            // The action's result becomes the lambda's only parameter.
            callback.prepareParameters(Collections.singletonList(param));
            callback.compute(context);
        }
    }

    /**
     * Used only for log text; if serialization throws, a fixed placeholder string is returned
     * instead.
     */
    private String toJsonString(Object obj){
        try{
            return JSON.toJSONString(obj);
        }catch (Throwable throwable){
            KbdLog.e("create object json fail!.", throwable);
        }
        return "{ obj }";
    }
}
