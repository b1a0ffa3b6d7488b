/*
 * Base for node actions that report results: the three-argument invoke forwards to the
 * four-argument one with EMPTY_CALLBACK, so callers that pass no callback get a no-op one.
 */
package com.lorrezo.android.mist.flex.action;

import com.lorrezo.android.mist.flex.event.NodeEvent;

public abstract class CallbackableNodeAction implements NodeAction {
    public static final NodeActionCallback EMPTY_CALLBACK = new NodeActionCallback() {

        @Override
        public void success(NodeEvent e, Object o) {

        }

        @Override
        public void error(NodeEvent e, Object o) {

        }
    };

    @Override
    public abstract String name();

    @Override
    public void invoke(NodeEvent e, String containerId, Object config) {
        invoke(e, containerId, config, EMPTY_CALLBACK);
    }

    public abstract void invoke(NodeEvent e, String containerId, Object config, NodeActionCallback callback);
}
