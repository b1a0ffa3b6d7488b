// Stand-in for the performance monitor kit (APM): the channel that tells listeners of garbage collections.
package com.taobao.monitor.impl.trace;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApplicationGCDispatcher implements IDispatcher {
    public interface ApplicationGCListener {
        void gc();
    }

    private final List<ApplicationGCListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ApplicationGCListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ApplicationGCListener listener) {
        listeners.remove(listener);
    }
}
