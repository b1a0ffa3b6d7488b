// Stand-in for the auto-tracking kit (AES): one view of a window and its path from the window's root.
package com.alibaba.aes.autolog;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewNode {
    private final WeakReference<View> view;
    private final String viewOriginalPath;

    public ViewNode(View view, String viewOriginalPath) {
        this.view = new WeakReference<>(view);
        this.viewOriginalPath = viewOriginalPath;
    }

    public WeakReference<View> getView() {
        return view;
    }

    public String getViewOriginalPath() {
        return viewOriginalPath;
    }
}
