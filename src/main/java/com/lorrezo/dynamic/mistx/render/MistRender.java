package com.lorrezo.dynamic.mistx.render;

import com.lorrezo.dynamic.mistx.FlatValue;

/**
 * The platform side of an item's render tree. The native core creates, links, updates and removes
 * nodes by id within a transaction, and the render applies them when the transaction is committed.
 */
public interface MistRender {

    RenderObject createRenderObject(int nodeId, String className, float[] frame, FlatValue attributes, FlatValue styles);

    void insertRenderChild(int parentId, int insertBeforeId, int childId);

    void addRenderChild(int parentId, int childId);

    void removeRenderChild(int parentId, int childId);

    void updateRenderObject(int nodeId, float[] frame, FlatValue attributes, FlatValue styles);

    void newRenderTransaction();

    void invalidateRender(RenderCompleteCallbackHolder callback);

    void readLayoutInfo(int nodeId, float[] values);

    RenderObject getRenderObject(int nodeId);

    void destroyRenderNode(int nodeId);
}
