// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the storage module's store when the app sets none
package com.taobao.android.weex_framework.module.builtin.storage;

import android.app.Application;

public class DefaultWXStorage implements IMUSStorageAdapter {
    private final Application application;

    public DefaultWXStorage(Application application) {
        this.application = application;
    }
}
