// Stand-in for the Weex 2 engine (an engine, not rebuilt): the Weex 2 engine: its inner module registry
package com.taobao.android.weex;

import android.content.Context;

import com.taobao.android.weex.module.WeexInnerModule;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WeexEngineImpl {
    private static final WeexEngineImpl INSTANCE = new WeexEngineImpl();
    private final Map<String, Class<? extends WeexInnerModule>> innerModules = new ConcurrentHashMap<>();
    private final Map<String, String[]> innerModuleMethods = new ConcurrentHashMap<>();
    public static WeexEngineImpl getInstance() {
        return INSTANCE;
    }
    public void registerInnerModule(String name, Class<? extends WeexInnerModule> moduleClass, String[] methods) {
        innerModules.put(name, moduleClass);
        innerModuleMethods.put(name, methods == null ? new String[0] : methods);
    }
    /** Calls a registered inner module for a page, as page script does. */
    public WeexValue callInnerModule(WeexInstanceImpl instance, String name, String method, WeexValue[] args) throws Exception {
        Class<? extends WeexInnerModule> type = innerModules.get(name);
        if (type == null || !java.util.Arrays.asList(innerModuleMethods.get(name)).contains(method)) {
            throw new IllegalArgumentException("no inner module method " + name + "." + method);
        }
        WeexInnerModule module = type.getConstructor().newInstance();
        module.setWeexInstance(instance);
        return module.callModuleMethod(instance, name, method, args);
    }

    private final Map<String, Class<?>> platformViews = new ConcurrentHashMap<>();

    /** Registers the native view type that pages place under the name. */
    public void registerPlatformView(String name, Class<?> viewClass) {
        platformViews.put(name, viewClass);
    }

    private volatile Context applicationContext;

    /** Sets the engine up for the application (it keeps the application's context). */
    public void initApplicationSync(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }
}
