package com.lorrezo.android.mist.flex.node.appearance;

import com.lorrezo.android.mist.flex.node.DelegateNode;

/**
 * A node whose appearance on screen is tracked, with the record of its last state.
 */
public interface AppearanceNode extends DelegateNode {
    AppearanceRecord getAppearanceRecord();
}
