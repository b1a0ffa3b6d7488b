// Stand-in for the file cache kit (alivfs): its start-up; remembers the application whose cache folder holds the caches.
package com.taobao.alivfsadapter;

import android.app.Application;

public class AVFSAdapterManager {
    private static final AVFSAdapterManager INSTANCE = new AVFSAdapterManager();

    private volatile Application application;

    public static AVFSAdapterManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return application != null;
    }

    public synchronized void ensureInitialized(Application application) {
        if (this.application == null) {
            this.application = application;
        }
    }

    public Application getApplication() {
        return application;
    }
}
