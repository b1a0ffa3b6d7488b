// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the storage module's store
package com.taobao.android.weex_framework.module.builtin.storage;

public interface IMUSStorageAdapter {
}
