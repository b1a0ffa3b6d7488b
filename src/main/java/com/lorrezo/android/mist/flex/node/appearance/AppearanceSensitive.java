package com.lorrezo.android.mist.flex.node.appearance;

/**
 * A node that starts and stops watching its appearance, and tells it on.
 */
public interface AppearanceSensitive {
    void appearanceActivate();

    void appearanceDeactivate();

    void dispatchAppearance(boolean visible);
}
