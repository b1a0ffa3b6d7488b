/*
 * Keeps a registry from module names to plugin classes and runs a scheme by reflection on the
 * plugin that its first path segment names. register stores only the class. The first excuteScheme
 * for that name creates one instance with the no-argument constructor and caches it. The method to
 * call is the scheme's last path segment and must take a single LIMScheme. unregister drops both
 * the class and the cached instance under the shared lock.
 */
package me.ele.im.limoo.plugin;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import p.r.o.x.y.PrivacyApi;

/**
 * 负责管理和执行插件
 *
 */
public class LIMPluginManager {

    /**
     * Guards instance creation and unregistering, so that a plugin is not created while its entry
     * is being removed.
     */
    private static final Object sLock = new Object();
    private static ConcurrentHashMap<String, Class<?>> sPluginClasses = new ConcurrentHashMap<>();
    /**
     * Caches one created instance per module name.
     */
    private static ConcurrentHashMap<String, Object> sPlugins = new ConcurrentHashMap<>();

    /**
     * 注册方法
     *
     * @param name 插件的名字
     * @param clazz 插件的类
     */
    public static void register(String name, Class<?> clazz) {
        // Takes no lock and leaves any cached instance alone, so registering a new class under a
        // name already in use has no effect until that name is unregistered.
        sPluginClasses.put(name, clazz);
    }

    /**
     * 注销方法
     *
     * @param name 插件名字
     */
    public static void unregister(String name) {
        synchronized (sLock) {
            if (sPlugins.containsKey(name)) {
                sPlugins.remove(name);
            }
            if (sPluginClasses.containsKey(name)) {
                sPluginClasses.remove(name);
            }
        }
    }

    /**
     * 执行插件方法.
     *
     * @param scheme 传过来的Scheme
     */
    public static void excuteScheme(LIMScheme scheme) {
        Object plugin = getOrCreatePlugin(scheme.getModule());
        if (plugin != null) {
            try {
                // getDeclaredMethod finds only methods declared on the plugin's own class, of any
                // visibility, and not inherited ones; setAccessible then allows private handlers.
                Method method = plugin.getClass().getDeclaredMethod(scheme.getMethod(), LIMScheme.class);
                method.setAccessible(true);
                PrivacyApi.invoke(method, plugin, scheme);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Object getOrCreatePlugin(String moduleName) {
        Object clazz = null;
        if (moduleName == null) {
            // Needed because ConcurrentHashMap throws on a null key; a scheme with no path
            // segments gives a null module.
            return null;
        }

        // Lock-free fast path for plugins that are already created.
        if (sPlugins.containsKey(moduleName)) {
            clazz = sPlugins.get(moduleName);
        }

        if (clazz == null) {
            synchronized (sLock) {
                // Checked again under the lock so that two threads racing past the fast path
                // create only one instance.
                if (sPlugins.containsKey(moduleName)) {
                    clazz = sPlugins.get(moduleName);
                }

                if (clazz == null) {
                    Class c = sPluginClasses.get(moduleName);

                    if (c != null) {
                        try {
                            // Needs an accessible no-argument constructor. On failure nothing is
                            // cached, so the next call tries again.
                            clazz = c.newInstance();
                            sPlugins.put(moduleName, clazz);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
        return clazz;
    }

}
