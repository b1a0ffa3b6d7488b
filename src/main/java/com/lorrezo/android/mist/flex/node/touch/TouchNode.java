package com.lorrezo.android.mist.flex.node.touch;

import com.lorrezo.android.mist.flex.node.DelegateNode;

/**
 * A node whose view's touches become its on-touch events.
 */
public interface TouchNode extends DelegateNode {
}
