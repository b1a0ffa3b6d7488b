package com.lorrezo.dynamic.mistx.render;

import java.util.Map;

/**
 * One node of the platform's render tree as the native layout sees it: measured, then placed.
 */
public interface RenderObject {

    void prepareMeasurement(Map<String, String> props);

    /** The measured {width, height} within the given bounds. */
    float[] performMeasurement(float width, float height);

    float performBaselineMeasurement(float width, float height);

    /** Places the node at {x, y, width, height}. */
    void postLayout(float[] layout);
}
