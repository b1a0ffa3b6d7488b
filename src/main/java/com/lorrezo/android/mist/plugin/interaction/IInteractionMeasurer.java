package com.lorrezo.android.mist.plugin.interaction;

import com.lorrezo.android.mist.flex.node.text.DisplayTextNode;

/**
 * A host that measures text itself (such as a Flutter page): gives width, height and baseline of
 * the styled text in the space offered, or null to let the node measure.
 */
public interface IInteractionMeasurer {
    float[] measureText(float width, float height, DisplayTextNode.StyleText[] styleTexts, int lines);
}
