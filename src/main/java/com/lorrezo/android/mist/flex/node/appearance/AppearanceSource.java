package com.lorrezo.android.mist.flex.node.appearance;

/**
 * A node (a scroll or paging container) whose scrolling changes what its children show; the
 * children's appearance handlers listen to it.
 */
public interface AppearanceSource {
    boolean isAppearanceSource();

    int getAppearanceSourceType();

    void addAppearanceListener(AppearanceListener listener);

    void removeAppearanceListener(AppearanceListener listener);

    void clearAppearanceListeners();
}
