// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the module and platform-view registries of the engine, and its start-up
package com.taobao.android.weex_framework;

import android.app.Application;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.module.ModuleFactory;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MUSEngine {
    private static final Map<String, Class<? extends MUSModule>> MODULES = new ConcurrentHashMap<>();
    private static final Map<String, ModuleFactory<?>> FACTORIES = new ConcurrentHashMap<>();
    private static final Map<String, Class<?>> PLATFORM_VIEWS = new ConcurrentHashMap<>();
    private static volatile Object sInitConfig;
    private static volatile Application sApplication;
    /** Starts the engine with its set-up (the framework's MUSInitConfig); there is no script engine to start. */
    public static void initialize(Application application, Object config) {
        sApplication = application;
        MUSEnvironment.sApp = application;
        MUSEnvironment.sTarget30 = application.getApplicationInfo().targetSdkVersion >= 30;
        sInitConfig = config;
    }
    /** Asks the engine to redo its native registrations when it next starts; there is no native engine here. */
    public static void resetDelayedNativeRegisterState() {
    }
    public static boolean isInitDone() {
        return sInitConfig != null;
    }
    public static Application getApplication() {
        return sApplication;
    }
    public static void registerModule(String name, Class<? extends MUSModule> moduleClass) {
        MODULES.put(name, moduleClass);
    }
    public static void registerModule(String name, ModuleFactory<?> factory, boolean global) {
        FACTORIES.put(name, factory);
    }
    public static void registerPlatformView(String name, Class<?> viewClass) {
        PLATFORM_VIEWS.put(name, viewClass);
    }
    public static Class<?> getPlatformView(String name) {
        return PLATFORM_VIEWS.get(name);
    }
    /** Makes the module registered under this name for a page, or null when none is. */
    public static MUSModule createModule(String name, MUSDKInstance instance) throws Exception {
        ModuleFactory<?> factory = FACTORIES.get(name);
        if (factory != null) {
            return factory.buildModule(name, instance);
        }
        Class<? extends MUSModule> type = MODULES.get(name);
        if (type == null) {
            return null;
        }
        Constructor<? extends MUSModule> constructor = type.getConstructor(String.class, MUSDKInstance.class);
        return constructor.newInstance(name, instance);
    }
    /** Calls a module method that carries @MUSMethod, as page script does, with the given arguments. */
    public static Object invokeModuleMethod(MUSModule module, String method, Object... args) throws Exception {
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(com.taobao.android.weex_framework.ui.MUSMethod.class)
                    && m.getParameterTypes().length == (args == null ? 0 : args.length)) {
                return m.invoke(module, args);
            }
        }
        throw new NoSuchMethodException(module.getClass().getName() + "." + method);
    }
}
