package com.lorrezo.android.mist.plugin.action;

import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;

/**
 * A host (such as a Flutter page) that takes a template's actions before the item's own actions do.
 */
public interface IInvokeActionHandler {
    /** True when the host handled the action; the callback may be null. */
    boolean invokeAction(NodeEvent nodeEvent, String eventType, Object param, NodeActionCallback callback);
}
