/*
 * Holds one shared table that maps a global function name to its AbsGlobalFunction, reached
 * through getInstance. Callers register entries one at a time or in bulk, then look them up by
 * name with get. All three register methods and get lock on the same instance, so a lookup never
 * sees a putAll that is only partly applied. Registering a name that already exists replaces the
 * earlier entry.
 */
package com.lorrezo.android.mist.core.expression.function;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry mapping a function name to its AbsGlobalFunction. Writes and reads through
 * get are synchronized.
 */
public class GlobalFunctionManager {
    private static transient IpChange $ipChange;
    /**
     * Guards only the creation of the singleton in getInstance; the register and get methods lock
     * on the instance instead.
     */
    private static final Object lock = new Object();
    /**
     * volatile so that a thread reading a non-null instance outside the lock also sees the object
     * fully built, including its functions map.
     */
    private static volatile GlobalFunctionManager instance;
    
    /**
     * Keys are function names; HashMap accepts one null key, so a null name is stored like any
     * other.
     */
    private HashMap<String, AbsGlobalFunction> functions = new HashMap();

    public static GlobalFunctionManager getInstance() {
        // When AndroidInstantRuntime reports support for this id, the whole call is handed to
        // $ipChange.ipc$dispatch and the body below is skipped; the other methods follow the same
        // pattern.
        if (AndroidInstantRuntime.support($ipChange, "487772921")) {
            return (GlobalFunctionManager)$ipChange.ipc$dispatch("487772921", new Object[0]);
        }
        // Double-checked: the unlocked test skips locking once the instance exists, and the second
        // test inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new GlobalFunctionManager();
                }
            }
        }
        return instance;
    }

    public synchronized void registerFunctions(Map<String, AbsGlobalFunction> map) {
        if (!AndroidInstantRuntime.support($ipChange, "-1243223794")) {
            // A null or empty map does nothing; otherwise the entries overwrite existing names
            // without the warning that registerFunction logs.
            if (map != null && !map.isEmpty()) {
                this.functions.putAll(map);
            }
        } else {
            $ipChange.ipc$dispatch("-1243223794", new Object[]{this, map});
        }
    }

    public synchronized void registerFunction(String name, AbsGlobalFunction absGlobalFunction) {
        if (!AndroidInstantRuntime.support($ipChange, "697400758")) {
            // Replacing an existing name is allowed; it only logs a level-5 warning before the
            // put.
            if (this.functions.containsKey(name)) {
                ExpressionContext.getLogger().log(5, "Global function named '" + name + "' has been override.", null);
            }
            this.functions.put(name, absGlobalFunction);
        } else {
            $ipChange.ipc$dispatch("697400758", new Object[]{this, name, absGlobalFunction});
        }
    }

    public synchronized void registerFunctionForce(String name, AbsGlobalFunction absGlobalFunction) {
        if (!AndroidInstantRuntime.support($ipChange, "1620340949")) {
            // Same overwrite-with-warning path as registerFunction; the put happens whether or not
            // the name already exists.
            if (this.functions.containsKey(name)) {
                ExpressionContext.getLogger().log(5, "Global function named '" + name + "' has been override.", null);
            }
            this.functions.put(name, absGlobalFunction);
        } else {
            $ipChange.ipc$dispatch("1620340949", new Object[]{this, name, absGlobalFunction});
        }
    }

    public synchronized AbsGlobalFunction get(String name) {
        if (AndroidInstantRuntime.support($ipChange, "-840109953")) {
            return (AbsGlobalFunction)$ipChange.ipc$dispatch("-840109953", new Object[]{this, name});
        }
        // Gives null for a name that was never registered.
        return this.functions.get(name);
    }
}
