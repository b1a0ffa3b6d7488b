/*
 * Sends one appearance flag to each registered AppearanceListener, in the order they were added.
 * The list is created by the first addListener, so dispatch, removeListener and clearListeners do
 * nothing before that.
 */
package com.lorrezo.android.mist.flex.node.appearance;

import java.util.ArrayList;
import java.util.List;

public final class AppearanceDispatcher {
    private List<AppearanceListener> listeners;

    public void dispatch(boolean appearance) {
        if (listeners == null) {
            return;
        }

        for (AppearanceListener listener : listeners) {
            listener.onAppearance(appearance);
        }
    }

    public void addListener(AppearanceListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        // Adding a listener that equals one already present does nothing, so a listener is called
        // only once per dispatch.
        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    public void removeListener(AppearanceListener listener) {
        if (listeners == null) {
            return;
        }

        listeners.remove(listener);
    }

    public void clearListeners() {
        if (listeners == null) {
            return;
        }

        listeners.clear();
    }
}
