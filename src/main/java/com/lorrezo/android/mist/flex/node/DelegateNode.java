package com.lorrezo.android.mist.flex.node;

import android.view.View;

/**
 * A node as its event delegates (touch, appearance) see it: its view, its names, its place in the
 * tree and the events it has.
 */
public interface DelegateNode {
    View getDelegateView();

    String getDelegateId();

    String getDelegateKey();

    String getDelegatePath();

    String getDelegateTag();

    Object getDelegateConfig(String key);

    DelegateNode getDelegateParent();

    DelegateNode getDelegateRoot();

    boolean hasDelegateEvent(String eventKey);

    void triggerDelegateEvent(View target, String eventKey);

    boolean triggerDelegateEvent(View target, String eventKey, Object stack);
}
