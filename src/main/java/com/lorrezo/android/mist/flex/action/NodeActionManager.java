/*
 * Maps action names to NodeAction handlers through two registries: ready instances in
 * nodeActionMap and classes in actionClassMap. invoke looks for an instance first; if none exists
 * it builds one from the registered class through its public no-argument constructor and caches it
 * under that name, so later calls with the same name reuse that instance. replaceAction drops the
 * cached instance so the next invoke builds from the new class. destroy clears only the class
 * registry, leaving cached instances callable.
 */
package com.lorrezo.android.mist.flex.action;

import android.text.TextUtils;

import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NodeActionManager {
    /**
     * A plain HashMap, unlike actionClassMap; instance registration keeps the first action for a
     * name and ignores later ones.
     */
    Map<String, NodeAction> nodeActionMap = new HashMap<>();
    private Map<String, Class<? extends NodeAction>> actionClassMap = new ConcurrentHashMap<>();

    @Deprecated
    public void registerAction(NodeAction action) {
        if (action == null) {
            return;
        }
        if (!nodeActionMap.containsKey(action.name())) {
            nodeActionMap.put(action.name(), action);
        }
    }

    public void registerAction(String name, NodeAction action) {
        if (action == null) {
            return;
        }
        // Presence is checked under name, and the action is stored under name.
        if (!nodeActionMap.containsKey(name)) {
            nodeActionMap.put(name, action);
        }
    }

    public void invoke(NodeEvent e, String containerId, Object config) {
        NodeAction action = nodeActionMap.get(containerId);
        if (action != null) {
            action.invoke(e, containerId, config);
            return;
        }
        // In this path the new action runs before it is cached; if construction fails,
        // createAction returns null and the call does nothing.
        action = createAction(containerId);
        if (action != null) {
            action.invoke(e, containerId, config);
            registerAction(containerId, action);
        }
    }

    public void invoke(NodeEvent e, String containerId, Object config, NodeActionCallback callback) {
        NodeAction action = nodeActionMap.get(containerId);
        if (action == null) {
            action = createAction(containerId);
            if (action != null) {
                registerAction(containerId, action);
            }
        }
        // Actions that don't extend CallbackableNodeAction run through the three-argument invoke,
        // so the callback is never called for them.
        if (action instanceof CallbackableNodeAction) {
            ((CallbackableNodeAction) action).invoke(e, containerId, config, callback);
        } else if (action != null) {
            KbdLog.w("action with name '" + containerId + "' does not handle callback, invoke with compat mode.");
            action.invoke(e, containerId, config);
        } else {
            KbdLog.w("action with name '" + containerId + "' does not exist.");
        }
    }

    public boolean isActionRegistered(String containerId) {
        return nodeActionMap.containsKey(containerId) || actionClassMap.containsKey(containerId);
    }

    public void registerAction(String actionName, Class<? extends NodeAction> action) {
        if (!TextUtils.isEmpty(actionName) && action != null) {
            // Unlike instance registration, a later class for the same name overwrites the earlier
            // one.
            actionClassMap.put(actionName, action);
        }
    }

    public void replaceAction(String actionName, Class<? extends NodeAction> action) {
        if (!TextUtils.isEmpty(actionName) && action != null) {
            nodeActionMap.remove(actionName);
            actionClassMap.put(actionName, action);
        }
    }

    public void destroy() {
        actionClassMap.clear();
    }

    private NodeAction createAction(String actionName) {
        final Class<? extends NodeAction> nodeActionClass = findActionClass(actionName);
        return instantiateAction(nodeActionClass);
    }

    private NodeAction instantiateAction(final Class<? extends NodeAction> nodeActionClass) {
        if (null == nodeActionClass) {
            return null;
        }
        try {
            // Any failure, such as a class with no public no-argument constructor or a constructor
            // that throws, is logged and turns into null.
            return nodeActionClass.getConstructor().newInstance();
        } catch (Exception e) {
            KbdLog.e(e.getMessage(), e);
        }
        return null;
    }

    private Class<? extends NodeAction> findActionClass(final String containerId) {
        return actionClassMap.get(containerId);
    }

}
