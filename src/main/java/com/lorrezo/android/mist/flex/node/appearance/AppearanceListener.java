package com.lorrezo.android.mist.flex.node.appearance;

/**
 * Told when what it listens to appears or disappears.
 */
public interface AppearanceListener {
    void onAppearance(boolean appearance);
}
