/*
 * Holds the variables that expressions read during evaluation, as one stack per name, and lookups
 * see only the top of each stack. Callers push a value, a map or an object before evaluating and
 * pop the same keys afterwards. The context also carries debug and appX flags, a version number
 * and a default target, which clone and snapshot copy over. clone keeps every stack level while
 * snapshot keeps only the tops, and both then carry the "state" variable across. Logging goes
 * through a static logger that every context shares.
 */
package com.lorrezo.android.mist.core.expression;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.TemplateLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 表达式求值的上下文
 */
public class ExpressionContext implements Cloneable {
    /**
     * When AndroidInstantRuntime.support accepts the IpChange held here for a method's id, that
     * method forwards its arguments to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    public static final String ROOT_NODE_REMOVE = "__root_node_removed__";

    static final String TAG = "MIST-SDK-def";
    static TemplateLogger sTemplateLogger;
    /**
     * Used while no logger is set. It maps the level to the matching android.util.Log call under
     * TAG and drops any other level, such as Log.DEBUG.
     */
    static TemplateLogger sDefaultLogger = new TemplateLogger() {
        private transient IpChange $ipChange;

        @Override
        public void log(int level, String msg, Throwable throwable) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-337295007")) {
                change.ipc$dispatch("-337295007", new Object[]{this, level, msg, throwable});
                return;
            }
            switch (level) {
                case Log.VERBOSE:
                    Log.v(TAG, msg, throwable);
                    break;
                case Log.INFO:
                    Log.i(TAG, msg, throwable);
                    break;
                case Log.WARN:
                    Log.w(TAG, msg, throwable);
                    break;
                case Log.ERROR:
                    Log.e(TAG, msg, throwable);
                    break;
                case Log.ASSERT:
                    Log.wtf(TAG, msg, throwable);
                    break;
                default:
                    break;
            }
        }
    };
    private boolean debug;
    /**
     * Stored, and copied by clone and snapshot; nothing in this class reads it otherwise.
     */
    private Object defaultTarget;

    private boolean appX = false;
    /**
     * Starts at 1; setVersion stores any int without checking it.
     */
    private int version = 1; // 1.0

    // key = variable, value = value, there is a stack implementation
    Map<String, LinkedList> variablesTable = new HashMap<>();

    public void setDebug(boolean flag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1814368235")) {
            change.ipc$dispatch("1814368235", new Object[]{this, flag});
            return;
        }
        debug = flag;
        // setDEBUG is called on the class rather than on this instance, so the flag it sets is not
        // scoped to this context.
        ExpressionParser.setDEBUG(flag);
    }

    public boolean isDebug() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1690166699")) {
            return (Boolean) change.ipc$dispatch("1690166699", new Object[]{this});
        }
        return debug;
    }

    public Object getDefaultTarget() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-223962060")) {
            return change.ipc$dispatch("-223962060", new Object[]{this});
        }
        return defaultTarget;
    }

    public void setDefaultTarget(Object target) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "182646054")) {
            change.ipc$dispatch("182646054", new Object[]{this, target});
            return;
        }
        this.defaultTarget = target;
    }

    public void setAppX(boolean flag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1269796707")) {
            change.ipc$dispatch("-1269796707", new Object[]{this, flag});
            return;
        }
        appX = flag;
    }

    public boolean isAppX() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1459713981")) {
            return (Boolean) change.ipc$dispatch("1459713981", new Object[]{this});
        }
        return appX;
    }

    public void setVersion(int version) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-943216161")) {
            change.ipc$dispatch("-943216161", new Object[]{this, version});
            return;
        }
        this.version = version;
    }

    public int getVersion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "858009483")) {
            return (Integer) change.ipc$dispatch("858009483", new Object[]{this});
        }
        return version;
    }

    /**
     * Appends to the key's stack, creating the stack on first use. It returns a Value whose
     * _stack_index is the 1-based depth after the push: the first push of "x" gives 1 and a second
     * gives 2. A null value is stored like any other, so valueForKey later returns a Value
     * wrapping null rather than null.
     */
    public synchronized Value pushVariableWithKey(String key, Object value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1380981984")) {
            return (Value) change.ipc$dispatch("-1380981984", new Object[]{this, key, value});
        }
        LinkedList list = variablesTable.get(key);
        if (list == null) {
            list = new LinkedList();
            variablesTable.put(key, list);
        }

        list.addLast(value);

        Value v = new Value(value);
        v._stack_index = list.size();
        return v;
    }

    /**
     * Removes one level. A key that was never pushed or is already empty is ignored, and the
     * emptied list stays in the map.
     */
    public synchronized void popVariableWithKey(String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1304151496")) {
            change.ipc$dispatch("-1304151496", new Object[]{this, key});
            return;
        }
        LinkedList list = variablesTable.get(key);
        if (null == list || list.isEmpty()) {
            return;
        }

        list.removeLast();
    }

    /**
     * Pushes one level per entry, in the map's iteration order; null or empty input pushes
     * nothing. Pair it with popVariables on the same key set to bring back the previous tops.
     */
    public synchronized void pushVariables(Map<String, Object> variables) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1467072114")) {
            change.ipc$dispatch("1467072114", new Object[]{this, variables});
            return;
        }
        if (null == variables || variables.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Object> entry : variables.entrySet()) {
            pushVariableWithKey(entry.getKey(), entry.getValue());
        }
    }

    public synchronized void pushVariablesObject(Object obj) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1507186000")) {
            change.ipc$dispatch("1507186000", new Object[]{this, obj});
            return;
        }
        if (obj instanceof Map) {
            pushVariables((Map<String, Object>) obj);
        } else {
            // Objects other than maps go through fastjson's JSON.toJSON, and only a JSONObject
            // result is pushed. A bean's properties therefore become variables, while a list, a
            // primitive or a null result pushes nothing and logs a warning naming its class, or
            // "null".
            Object jsonObject = JSON.toJSON(obj);
            if (jsonObject instanceof JSONObject) {
                pushVariables((Map<String, Object>) jsonObject);
            } else {
                String name = jsonObject == null ? "null" : jsonObject.getClass ().getName ();
                ExpressionContext.getLogger ().log (Log.WARN, "JSON convert is not object, actually is :" + name, null);
            }
        }
    }

    public synchronized void popVariables(Collection<String> variableKeys) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-938664699")) {
            change.ipc$dispatch("-938664699", new Object[]{this, variableKeys});
            return;
        }
        if (null == variableKeys || variableKeys.isEmpty()) {
            return;
        }
        for (String key : variableKeys) {
            popVariableWithKey(key);
        }
    }

    /**
     * Reverses pushVariablesObject by popping one level for each key the object has now. If the
     * object's keys differ from those at push time, the stacks are left at different depths.
     * Objects that don't convert to a JSONObject are ignored and nothing is logged.
     */
    public synchronized void popVariablesObject(Object obj) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "866486257")) {
            change.ipc$dispatch("866486257", new Object[]{this, obj});
            return;
        }
        if (obj instanceof Map) {
            Map<String, Object> variables = (Map<String, Object>) obj;
            popVariables(variables.keySet());
        } else {
            Object jsonObject = JSON.toJSON(obj);
            if (jsonObject instanceof JSONObject) {
                popVariables(((JSONObject) jsonObject).keySet());
            }
        }
    }

    /**
     * Reads the top without removing it. With "x" pushed as 1 then 2, this returns a new Value
     * holding 2 with _stack_index 2. It returns null for an unknown key or an emptied stack.
     */
    public Value valueForKey(String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-192113152")) {
            return (Value) change.ipc$dispatch("-192113152", new Object[]{this, key});
        }
        LinkedList list = variablesTable.get(key);
        if (null == list || list.isEmpty()) {
            return null;
        } else {
            Value v = new Value(list.getLast());
            v._stack_index = list.size();
            return v;
        }
    }

    // only writes to the stack top
    public synchronized void setValue(String key, Object value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "683175377")) {
            change.ipc$dispatch("683175377", new Object[]{this, key, value});
            return;
        }
        LinkedList list = variablesTable.get(key);
        // A missing key or an empty stack is left alone, so this method can't create a variable;
        // pushVariableWithKey has to come first.
        if (null == list || list.isEmpty()) {
            return;
        }
        // 必须成对push/pop
        list.removeLast();
        // Replacing the top keeps the depth unchanged, so a later pop still removes this value and
        // exposes the one pushed before it.
        list.addLast(value);
    }

    /**
     * Returns true only when the stack holds at least one value, so a key whose pushes were all
     * popped reports false.
     */
    public boolean containsKey(String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2008225250")) {
            return (Boolean) change.ipc$dispatch("-2008225250", new Object[]{this, key});
        }
        if(!variablesTable.containsKey(key)) {
            return false;
        }

        Collection stack = variablesTable.get(key);
        return null != stack && !stack.isEmpty();
    }

    /**
     * 浅拷贝，仅复制一层。
     */
    @Override
    public synchronized ExpressionContext clone() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2081204858")) {
            return (ExpressionContext) change.ipc$dispatch("2081204858", new Object[]{this});
        }
        try {
            // super.clone copies the flags, the version and the defaultTarget reference. The table
            // is then rebuilt with new lists, so a push or pop on one context does not reach the
            // other, but the stored values themselves are shared.
            ExpressionContext context = (ExpressionContext) super.clone();
            context.variablesTable = new HashMap<>();
            for (Map.Entry<String, LinkedList> entry : this.variablesTable.entrySet()) {
                LinkedList list = new LinkedList(entry.getValue());
                context.variablesTable.put(entry.getKey(), list);
            }
            context.copyState(this);
            return context;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone doesn't throw here; if it did, the
            // error is logged and null is returned.
            ExpressionContext.getLogger ().log (Log.ERROR, "error occur while clone.", e);
        }
        return null;
    }

    /**
     * Builds a new context that holds only the top of each non-empty stack, at depth 1. A stack
     * [1, 2] for "x" becomes [2], so one pop of "x" on the snapshot empties it. Empty stacks are
     * not carried over.
     */
    public synchronized ExpressionContext snapshot() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-325722275")) {
            return (ExpressionContext) change.ipc$dispatch("-325722275", new Object[]{this});
        }
        ExpressionContext context = new ExpressionContext();
        context.defaultTarget = defaultTarget;
        context.debug = debug;
        context.version = version;
        context.appX = appX;

        for (Map.Entry<String, LinkedList> entry : this.variablesTable.entrySet()) {
            LinkedList list = entry.getValue();
            if (list.isEmpty()) {
                continue;
            }
            context.pushVariableWithKey(entry.getKey(), list.getLast());
        }

        context.copyState(this);
        return context;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1038810222")) {
            return (String) change.ipc$dispatch("-1038810222", new Object[]{this});
        }
        // Lists every level from bottom to top, each followed by a comma, so a stack [1, 2] for
        // "x" prints as the line 'x': ['1', '2', ],
        StringBuilder sb = new StringBuilder("{\n");
        for (Map.Entry<String, LinkedList> entry : variablesTable.entrySet()) {
            sb.append("  '").append(entry.getKey()).append("': [");
            for (Object value : entry.getValue()) {
                sb.append("'").append(value).append("', ");
            }
            sb.append("],\n");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies the top "state" value from the given context into this one. It overwrites this
     * context's top when the table has the key and pushes a new level otherwise. Nothing happens
     * when the source has no state. Nothing is written either when this table has the key but an
     * empty stack, because setValue ignores empty stacks.
     */
    public void copyState(ExpressionContext context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2129421059")) {
            change.ipc$dispatch("2129421059", new Object[]{this, context});
            return;
        }
        Value value = context.valueForKey("state");
        if (value == null) {
            return;
        }

        Object state = value.value;

        if (variablesTable.containsKey("state")) {
            setValue("state", state);
        } else {
            pushVariableWithKey("state", state);
        }
    }

    /**
     * Returns the logger set through setTemplateLogger, or the default Log-based logger while none
     * is set.
     */
    public static TemplateLogger getLogger() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1732335701")) {
            return (TemplateLogger) change.ipc$dispatch("-1732335701", new Object[0]);
        }
        return sTemplateLogger != null ? sTemplateLogger : sDefaultLogger;
    }

    /**
     * The field is static, so this replaces the logger for every context; passing null brings back
     * the default.
     */
    public static void setTemplateLogger(TemplateLogger sTemplateLogger) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1738428349")) {
            change.ipc$dispatch("-1738428349", new Object[]{sTemplateLogger});
            return;
        }
        ExpressionContext.sTemplateLogger = sTemplateLogger;
    }
}
