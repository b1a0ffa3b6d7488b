package com.lorrezo.android.mist.flex.action;

import com.lorrezo.android.mist.flex.event.NodeEvent;

/**
 * An action that a template's event runs by name.
 */
public interface NodeAction {
    String name();

    void invoke(NodeEvent e, String containerId, Object config);
}
