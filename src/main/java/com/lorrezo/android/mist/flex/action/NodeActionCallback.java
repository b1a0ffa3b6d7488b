package com.lorrezo.android.mist.flex.action;

import com.lorrezo.android.mist.flex.event.NodeEvent;

/**
 * Told how an action ended.
 */
public interface NodeActionCallback {
    void success(NodeEvent e, Object o);

    void error(NodeEvent e, Object o);
}
