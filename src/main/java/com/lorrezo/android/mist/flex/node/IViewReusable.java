package com.lorrezo.android.mist.flex.node;

/**
 * A view that remembers the node that it is mounted for, so it can be reused for that node.
 */
public interface IViewReusable {
    void setMountedNode(DisplayNode node);

    DisplayNode getMountedNode();
}
