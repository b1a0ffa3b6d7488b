// Stand-in for the face-verification kit's state machine base (the kit is not served): a tree of
// states run on the main looper; a transition message makes its target current, any other message
// goes to the current state and then up its parents.
package com.alibaba.security.realidentity.algo.wrapper.flow.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class BaseStateMachine {
    /** The what of a transition message; its obj is the target state. */
    public static final int MSG_TRANSITION = Integer.MIN_VALUE;

    /** Listeners of running state machines. */
    public static final EventRegistry registry = new EventRegistry();

    public final String name;
    public final Handler smHandler;
    public final Object eventListener = new Object();
    public boolean registered;
    public boolean dispatching;
    private final Map<StateEvent, StateEvent> parents = new HashMap<>();
    private StateEvent current;

    protected BaseStateMachine(String name) {
        this.name = name;
        smHandler = new Handler(Looper.getMainLooper(), this::onMessage);
    }

    protected final void addState(StateEvent state) {
        addState(state, null);
    }

    protected final void addState(StateEvent state, StateEvent parent) {
        parents.put(state, parent);
    }

    public final void sendStateMessage(int what) {
        smHandler.sendEmptyMessage(what);
    }

    private boolean onMessage(Message msg) {
        if (msg.what == MSG_TRANSITION && msg.obj instanceof StateEvent) {
            current = (StateEvent) msg.obj;
            dispatching = true;
            current.resetState();
            return true;
        }
        for (StateEvent state = current; state != null; state = parents.get(state)) {
            if (state.handleMessage(msg)) {
                return true;
            }
        }
        return false;
    }

    public static final class EventRegistry {
        private final Set<Object> listeners = new LinkedHashSet<>();

        public synchronized void register(Object listener) {
            listeners.add(listener);
        }

        public synchronized void unregister(Object listener) {
            listeners.remove(listener);
        }
    }
}
