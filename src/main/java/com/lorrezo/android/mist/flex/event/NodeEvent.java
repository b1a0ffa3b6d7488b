/*
 * Runs the actions bound to a node event. A NodeEvent comes from Builder.create: either fresh from
 * the builder's fields, or as a child of an earlier event that reuses its node, view and callback
 * with a snapshot of its expression context. invoke exposes the event object, the sender, a
 * MistEvent and any stack variables in the expression context, then dispatches eventParams by its
 * runtime type and pops those variables again. Template objects, lists, bytecode Actions and
 * Action arrays all end in ItemController.invokeAction, and the invocation callback hears of each
 * action. Stack variables must be appended before invoke, because the pushed variables and the
 * MistEvent detail are both read from them at that moment.
 */
package com.lorrezo.android.mist.flex.event;

import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionUtils;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.bytecode.Action;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.flex.template.TemplateObjectArray;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mist节点事件，将TemplateEvent和事件环境(ExpressionContext等)组合起来。
 *
 */
public class NodeEvent {

    /**
     * Every method checks this first: when the runtime reports support for the method's key, the
     * call goes through this dispatcher and the method's own body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    public final Object eventParams;
    public final DisplayNode node;
    public final String eventName;
    public final MistContext context;
    public final TemplateObject eventDetail;
    public final ExpressionContext expressionContext;
    /**
     * Extra named values that invoke pushes into the expression context and merges into the
     * MistEvent detail; the append methods fill it.
     */
    public final Map<String, Object> stackVariables = new HashMap<>();
    public final NodeEventInvocationCallback callback;
    public final NodeActionCallback actionCallback;
    /**
     * Null for a root event; child events built by Builder.create(eventName, parent) point here,
     * and getOriginEventName follows these links.
     */
    public final NodeEvent parent;
    /**
     * Reset on every invoke and held weakly, so the event does not keep the sender alive.
     */
    public WeakReference<Object> sender;
    public final View view;

    private NodeEvent(MistContext context, String eventName, Object eventParams, ExpressionContext expressionContext,
            DisplayNode node, View view, NodeEventInvocationCallback callback,
            NodeActionCallback actionCallback, NodeEvent parent) {
        this.context = context;
        this.eventName = eventName;
        this.eventParams = eventParams;
        this.expressionContext = expressionContext;
        this.node = node;
        this.view = view;
        this.callback = callback;
        // This runs before actionCallback and parent are assigned, so createEventDetail sees both
        // of them still null on this event.
        this.eventDetail = node != null ? node.createEventDetail(this) : null;
        this.actionCallback = actionCallback;
        this.parent = parent;
    }
    
    private NodeEvent(NodeEvent parent, String eventName, ExpressionContext expressionContext) {
        this.context = parent.context;
        this.eventName = eventName;
        this.eventParams = parent.eventParams;
        this.expressionContext = expressionContext;
        this.node = parent.node;
        this.view = parent.view;
        this.callback = parent.callback;
        // The parent's sender is dereferenced here, so invoke must already have run on the parent
        // to set it.
        this.sender = new WeakReference<>(parent.sender.get());
        this.eventDetail = node != null ? node.createEventDetail(this) : null;
        // Child events never carry an action callback of their own.
        this.actionCallback = null;
        // The child links to the parent, so getOriginEventName walks up through it to the
        // topmost event.
        this.parent = parent;
    }

    /**
     * Copies every entry into stackVariables, replacing values of keys already present, and
     * returns this for chaining.
     */
    public NodeEvent appendStackVariables(Map stackVariables) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-138659661")) {
            return (NodeEvent)ipChange.ipc$dispatch("-138659661", new Object[]{this, stackVariables});
        }
        this.stackVariables.putAll(stackVariables);
        return this;
    }

    /**
     * Adds or replaces one stack variable; a later call with the same key wins.
     */
    public NodeEvent appendStackVariable(String key, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1145085253")) {
            return (NodeEvent)ipChange.ipc$dispatch("-1145085253", new Object[]{this, key, value});
        }
        this.stackVariables.put(key, value);
        return this;
    }

    /**
     * Returns whether the MistEvent was marked consumed while the actions ran; the three built-in
     * keys are pushed before the stack variables and popped after them, so pushes and pops nest.
     */
    public boolean invoke(Object sender) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1703976937")) {
            return (Boolean)ipChange.ipc$dispatch("-1703976937", new Object[]{this, sender});
        }
        // Stored before buildMistEvent so the sender is set for the whole invocation.
        this.sender = new WeakReference<>(sender);
        MistEvent mistEvent = this.buildMistEvent();
        mistEvent.setSender(sender);
        expressionContext.pushVariableWithKey("_event_object_", this);
        expressionContext.pushVariableWithKey("_sender_", sender);
        expressionContext.pushVariableWithKey("_event_", mistEvent);
        for (Map.Entry<String, Object> entry : this.stackVariables.entrySet()) {
            expressionContext.pushVariableWithKey(entry.getKey(), entry.getValue());
        }
        // The type order matters: a TemplateObject is tested before List. Anything else, including
        // null, goes to invokeRawEventObject, which evaluates it before dispatching.
        if (this.eventParams instanceof LambdaExpressionNode) {
            LambdaExpressionNode lambdaExpressionNode = (LambdaExpressionNode) this.eventParams;
            lambdaExpressionNode.compute(this.expressionContext);
        } else if (this.eventParams instanceof TemplateObject) {
            invokeEventObject((TemplateObject) this.eventParams);
        } else if (this.eventParams instanceof List) {
            invokeEventObjectArray((List<Object>)this.eventParams);
        } else {
            invokeRawEventObject(this.eventParams);
        }
        // onEvent fires once, after all actions of this event have been dispatched.
        if (this.callback != null) {
            this.callback.onEvent(sender, eventName);
        }
        // Only the keys are used to pop; values changed during the actions do not affect removal.
        for (Map.Entry<String, Object> entry : this.stackVariables.entrySet()) {
            expressionContext.popVariableWithKey(entry.getKey());
        }
        expressionContext.popVariableWithKey("_event_");
        expressionContext.popVariableWithKey("_sender_");
        expressionContext.popVariableWithKey("_event_object_");
        return mistEvent.isConsumed();
    }

    /**
     * Walks up parent links recursively; for a root 'tap' with a child 'success' that has its own
     * child, every event in that chain returns 'tap'.
     */
    public String getOriginEventName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-447388902")) {
            return (String)ipChange.ipc$dispatch("-447388902", new Object[]{this});
        }
        if (this.parent != null) {
            return this.parent.getOriginEventName();
        } else {
            return this.eventName;
        }
    }

    /**
     * Builds the event object handed to expressions: target holds the node's id and its evaluated
     * dataset, and detail holds the event detail merged with the stack variables.
     */
    private MistEvent buildMistEvent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1248678543")) {
            return (MistEvent)ipChange.ipc$dispatch("1248678543", new Object[]{this});
        }
        MistEvent mistEvent = new MistEvent();
        TemplateObject target = new TemplateObject();
        if (this.node != null) {
            // The id is set only when non-empty; a node with an empty id yields a target without
            // an "id" key.
            if (!TextUtils.isEmpty(this.node.id_2)) {
                mistEvent.setId(this.node.id_2);
                target.put("id", this.node.id_2);
            }
            TemplateObject dataset = this.node.getDataset();
            // The dataset is evaluated against the current expression context only when it holds
            // expressions; otherwise the node's own object is placed in target.
            if (dataset.containsExpressions()) {
                dataset = (TemplateObject)TemplateExpressionUtil.computeExpressionObject(dataset, expressionContext);
            }
            target.put("dataset", dataset);
        }
        mistEvent.setTarget(target);
        mistEvent.setNode(node);
        TemplateObject detail = new TemplateObject();
        // Stack variables are merged last, so they win on key clashes: an eventDetail of {x:1}
        // with stack variable x=2 gives a detail with x=2.
        if (eventDetail != null && !eventDetail.isEmpty()) {
            detail.putAll(eventDetail);
        }
        if (!this.stackVariables.isEmpty()) {
            detail.putAll(this.stackVariables);
        }
        mistEvent.setDetail(detail);
        return mistEvent;
    }

    /**
     * Evaluates raw first, then dispatches on the result's type. A null result, or a type not
     * listed, does nothing.
     */
    void invokeRawEventObject(Object raw) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1312958434")) {
            ipChange.ipc$dispatch("1312958434", new Object[]{this, raw});
            return;
        }
        Object object = TemplateExpressionUtil.computeExpression(raw, expressionContext);
        if (object instanceof TemplateObject) {
            invokeEventObject((TemplateObject)object);
        } else if (object instanceof TemplateObjectArray) {
            invokeEventObjectArray((TemplateObjectArray)object);
        } else if (object instanceof Action) {
            invokeEventAction((Action)object);
        } else if (object != null && object.getClass().isArray()) {
            int length = Array.getLength(object);
            if (length > 0 && Array.get(object, 0) instanceof Action) {
                invokeEventActionArray(object, length);
            } else {
                KbdLog.e("action object array is incorrect! obj:" + object);
            }
        }
    }

    /**
     * Handles two shapes. Without a "type" key, each entry is an action name mapped to its params.
     * With "type", one action runs, guarded by "if" and optionally followed by success, error and
     * finish handlers.
     */
    void invokeEventObject(TemplateObject eventObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1223987339")) {
            ipChange.ipc$dispatch("1223987339", new Object[]{this, eventObject});
            return;
        }
        ItemController controller = context.getMistItem().getController();
        // Map form: for {"toast": expr, "_comment": "..."}, only "toast" runs, with expr evaluated
        // first. Entries run in the map's iteration order.
        if (!eventObject.containsKey("type")) {
            for (Map.Entry<String, Object> actionEntry : eventObject.entrySet()) {
                String rawName = actionEntry.getKey();
                // Keys starting with "_comment" are skipped; that test also covers "__comment"...
                // no, it does not, so both prefixes are tested.
                if (rawName.startsWith("_comment") || rawName.startsWith("__comment")) {
                    continue;
                }
                Object rawParams = TemplateExpressionUtil.computeExpression(actionEntry.getValue(), expressionContext);
                controller.invokeAction(this, rawName, rawParams);
                // When the params are not a Map, the callback gets a one-entry map from the action
                // name to the params.
                if (callback != null)
                    callback.onInvoke(view, rawName, rawParams instanceof Map ? (Map) rawParams : Collections.singletonMap(rawName, rawParams));
            }
            return;
        }
        // A literal condition is tested directly, and an expression condition is evaluated first.
        // A missing "if" lets the action run.
        Object cond = eventObject.getValueAt("if");
        if (cond instanceof ExpressionNode) {
            if (!ExpressionUtils.booleanResult(TemplateExpressionUtil.computeExpression(cond, expressionContext))) {
                return;
            }
        } else if (cond != null && !ExpressionUtils.booleanResult(cond)) {
            return;
        }
        String rawActionName = (String)eventObject.getValueAt("type");
        Object rawActionParams = TemplateExpressionUtil.computeExpression(eventObject.getValueAt("params"), expressionContext);
        Object successObj = eventObject.getValueAt("success");
        Object errorObj = eventObject.getValueAt("error");
        // With a success or error handler, the controller gets the handlers, the finish value and
        // the variable name for the result, which defaults to "_result_" when "result" is absent.
        if (successObj != null || errorObj != null) {
            controller.invokeAction(this, rawActionName, rawActionParams,
                    eventObject.getValueAt("result") == null ? "_result_" : (String) eventObject.getValueAt("result"),
                    successObj, errorObj, eventObject.getValueAt("finish"));
        } else {
            controller.invokeAction(this, rawActionName, rawActionParams);
            // With no handlers, finish runs right after the action call returns, through the same
            // evaluate-and-dispatch path as raw event params.
            if (eventObject.containsKey("finish")) {
                this.invokeRawEventObject(eventObject.get("finish"));
            }
        }
        if (callback != null) {
            callback.onInvoke(view, rawActionName, rawActionParams instanceof Map ? (Map) rawActionParams : Collections.singletonMap(rawActionName, rawActionParams));
        }
    }

    /**
     * Runs the elements in index order; Actions and TemplateObjects are dispatched, and elements
     * of any other type are skipped without notice.
     */
    void invokeEventObjectArray(List eventObjectArray) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1186076824")) {
            ipChange.ipc$dispatch("-1186076824", new Object[]{this, eventObjectArray});
            return;
        }
        for (int i = 0; i < eventObjectArray.size(); ++i) {
            Object rawActionObj = eventObjectArray.get(i);
            if (rawActionObj instanceof Action) {
                invokeEventAction((Action)rawActionObj);
            } else if (rawActionObj instanceof TemplateObject) {
                invokeEventObject((TemplateObject)rawActionObj);
            }
        }
    }

    /**
     * Reads the elements through reflection so that any array type works; each element is cast to
     * Action before it runs.
     */
    void invokeEventActionArray(Object rawActions, int length) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1029570695")) {
            ipChange.ipc$dispatch("-1029570695", new Object[]{this, rawActions, length});
            return;
        }
        for (int i = 0; i < length; ++i) {
            Action action = (Action) Array.get(rawActions, i);
            invokeEventAction(action);
        }
    }

    /**
     * Bytecode form of invokeEventObject. Every field of the Action is an index into the context's
     * bytecode template, read through valueAt.
     */
    void invokeEventAction(Action action) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1437856718")) {
            ipChange.ipc$dispatch("-1437856718", new Object[]{this, action});
            return;
        }
        ItemController controller = context.item.getController();
        // An index of 0 means the action has no condition, so it always runs.
        if (action.getConditionIf() != 0) {
            Object cond = TemplateExpressionUtil.computeExpression(context.getBCTemplate().valueAt(action.getConditionIf()), expressionContext);
            if (!ExpressionUtils.booleanResult(cond)) {
                return;
            }
        }
        // The name is read as a raw template value and is not evaluated, while the params are
        // evaluated against the expression context.
        String rawActionName = (String)context.getBCTemplate().valueAt(action.getType());
        Object rawActionParams = TemplateExpressionUtil.computeExpression(context.getBCTemplate().valueAt(action.getParams()), expressionContext);
        Action[] successAction = action.getSuccess();
        Action[] errorAction = action.getError();
        // Handlers count as present when either array is non-empty; a result index of 0 falls back
        // to the "_result_" variable name.
        if (successAction.length != 0 || errorAction.length != 0) {
            controller.invokeAction(this, rawActionName, rawActionParams,
                    action.getResult() != 0 ? (String)context.getBCTemplate().valueAt(action.getResult()) : "_result_",
                    successAction, errorAction, action.getFinish());
        } else {
            controller.invokeAction(this, rawActionName, rawActionParams);
        }
        if (callback != null) {
            callback.onInvoke(view, rawActionName, rawActionParams instanceof Map ? (Map) rawActionParams : Collections.singletonMap(rawActionName, rawActionParams));
        }
    }

    /**
     * Returns a new builder each time; the builder holds the context and collects the other fields
     * before create.
     */
    public static Builder builder(MistContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1024318222")) {
            return (Builder)ipChange.ipc$dispatch("1024318222", new Object[]{context});
        }
        return new Builder(context);
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1398213635")) {
            return (String)ipChange.ipc$dispatch("-1398213635", new Object[]{this});
        }
        // The identity hash tells apart events that share a name and params.
        return "NodeEvent@" + System.identityHashCode(this) +
                "{" +
                "eventName='" + eventName + '\'' +
                ", eventParams=" + eventParams +
                '}';
    }

    /**
     * NodeEvent的Builder类 *
     */
    public static class Builder {

        private static transient /* synthetic */ IpChange $ipChange;
        /**
         * Used only by the create form that builds a root event; the form that takes a parent
         * takes its context from the parent.
         */
        final MistContext context;
        Object eventObject;
        DisplayNode node;
        View view;
        ExpressionContext expressionContext;
        NodeEventInvocationCallback callback;
        TemplateObject eventDetail;
        NodeEvent parent;
        NodeActionCallback actionCallback;

        Builder(MistContext context) {
            this.context = context;
        }

        public Builder setExpressionContext(ExpressionContext expressionContext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1794486823")) {
                return (Builder)ipChange.ipc$dispatch("1794486823", new Object[]{this, expressionContext});
            }
            this.expressionContext = expressionContext;
            return this;
        }

        public Builder setEventObject(Object eventObject) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-329752898")) {
                return (Builder)ipChange.ipc$dispatch("-329752898", new Object[]{this, eventObject});
            }
            this.eventObject = eventObject;
            return this;
        }

        public Builder setNode(DisplayNode node) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1096308337")) {
                return (Builder)ipChange.ipc$dispatch("-1096308337", new Object[]{this, node});
            }
            this.node = node;
            return this;
        }

        public Builder setView(View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-391381932")) {
                return (Builder)ipChange.ipc$dispatch("-391381932", new Object[]{this, view});
            }
            this.view = view;
            return this;
        }

        public Builder setCallback(NodeEventInvocationCallback callback) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "452687773")) {
                return (Builder)ipChange.ipc$dispatch("452687773", new Object[]{this, callback});
            }
            this.callback = callback;
            return this;
        }

        public Builder setEventDetail(TemplateObject eventDetail) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1431680901")) {
                return (Builder)ipChange.ipc$dispatch("-1431680901", new Object[]{this, eventDetail});
            }
            this.eventDetail = eventDetail;
            return this;
        }

        public Builder setParent(NodeEvent parent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-444524039")) {
                return (Builder)ipChange.ipc$dispatch("-444524039", new Object[]{this, parent});
            }
            this.parent = parent;
            return this;
        }

        public Builder setNodeActionCallback(NodeActionCallback actionCallback) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-542538305")) {
                return (Builder)ipChange.ipc$dispatch("-542538305", new Object[]{this, actionCallback});
            }
            this.actionCallback = actionCallback;
            return this;
        }

        /**
         * Ignores every field set on the builder and derives the child from the parent, using a
         * snapshot of the parent's expression context so that the child's pushes and pops stay
         * separate from the parent's.
         */
        public NodeEvent create(String eventName, NodeEvent parent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-247568112")) {
                return (NodeEvent)ipChange.ipc$dispatch("-247568112", new Object[]{this, eventName, parent});
            }
            return new NodeEvent(parent, eventName, parent.expressionContext.snapshot());
        }
        
        /**
         * Builds a root or linked event from the builder's fields; the expression context must be
         * set before invoke, which pushes into it.
         */
        public NodeEvent create(String eventName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "316394892")) {
                return (NodeEvent)ipChange.ipc$dispatch("316394892", new Object[]{this, eventName});
            }
            return new NodeEvent(this.context, eventName, this.eventObject, this.expressionContext, this.node,
                    this.view, this.callback, this.actionCallback, this.parent);
        }

    }

    /**
     * NodeEvent调用回调接口 *
     */
    public interface NodeEventInvocationCallback {

        /**
         * 触发事件时回调 *
         *
         * @param sender    事件触发对象
         * @param eventName 事件名称
         */
        void onEvent(Object sender, String eventName);

        /**
         * 执行Action时回调 *
         *
         * @param sender         调用该action的对象
         * @param actionName     action名称
         * @param actionArgument action参数
         */
        void onInvoke(Object sender, String actionName, Map actionArgument);
    }
    
}
