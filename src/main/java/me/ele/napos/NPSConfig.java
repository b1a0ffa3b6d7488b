/*
 * Turns init arguments into an NPSInitOrangeConfigBuilder and keeps it in a static field. It then
 * registers a storage-writing listener for the high namespaces and starts the Orange configuration
 * through the builder's build. registerListener can also be called on its own to attach one
 * listener to several namespaces. getInitParamsConfig reports the stored builder, or a fixed
 * message when no init has stored one. Each method first defers to the $ipChange dispatcher when
 * one supports its key.
 */
package me.ele.napos;

import android.app.Application;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.orange.OConstant;

import me.ele.napos.config.NPSInitOrangeConfigBuilder;
import me.ele.napos.listener.NPSConfigAutoWriteStorageListenerImpl;
import me.ele.napos.listener.NPSConfigListener;
import me.ele.napos.storage.NPSStorageFactory;
import me.ele.napos.utils.AppUtil;

/**
 * Desc:显示入口类
 */
public class NPSConfig {
    private static transient IpChange $ipChange;

    /**
     * This prefix is prepended to debug log messages, for example the one written at the end of
     * the builder's build. It is public and not final, so other code can change it.
     */
    public static String NPS_CONFIG_TAG = "NPS_CONFIG_TAG: ";

    /**
     * 初始化配置开关之缓存
     */
    public static NPSInitOrangeConfigBuilder initBuilder;

    public static void init(Application application, String appKey, boolean enableLog, int envMode, int indexUpdateMode, String[] highNameSpaceArray, String[] normalNameSpaceArray){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1300648257")) {
            change.ipc$dispatch("-1300648257", new Object[]{application, appKey, enableLog, envMode, indexUpdateMode, highNameSpaceArray, normalNameSpaceArray});
            return;
        }

        // The server type is the ordinal of OConstant.SERVER.TAOBAO, and the app version is read
        // from the application. No storage interface is set here, so build leaves
        // NPSStorageFactory's current interface in place.
        NPSInitOrangeConfigBuilder builder = new NPSInitOrangeConfigBuilder()
                .setAppKey(appKey)
                .setAppVersion(AppUtil.getVersionName(application))
                .setEnvMode(envMode)
                .setServerType(OConstant.SERVER.TAOBAO.ordinal())
                .setHighNameSpaceArray(highNameSpaceArray)
                .setEnableLog(enableLog)
                .setNormalNameSpaceArray(normalNameSpaceArray)
                .setIndexUpdateMode(indexUpdateMode);
        
        initOrangeConfig(application, builder);
    }

    /**
     * 初始化（含开启橙子日志）
     *
     * @param initBuilder 初始化相关参数配置
     */
    public static void initOrangeConfig(Application application, NPSInitOrangeConfigBuilder initBuilder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-594182519")) {
            change.ipc$dispatch("-594182519", new Object[]{application, initBuilder});
            return;
        }
        // A null builder does nothing: no field is stored, no listener is registered and Orange is
        // not started.
        if (initBuilder != null) {
            NPSConfig.initBuilder = initBuilder;
            // The listener is registered before build calls OrangeConfig.init. Only the high
            // namespaces get this listener; the normal namespaces are passed to storage inside
            // build.
            registerListener(initBuilder.getHighNameSpaceArray(), new NPSConfigAutoWriteStorageListenerImpl());
            initBuilder.build(application);
        }

    }

    /**
     * 多个namespace使用同一个监听器
     */
    public static void registerListener(String[] nameSpaces, NPSConfigListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1668438515")) {
            change.ipc$dispatch("-1668438515", new Object[]{nameSpaces, listener});
            return;
        }
        // A null or empty array is ignored, so no listener is attached.
        if (nameSpaces != null && nameSpaces.length != 0) {
            NPSStorageFactory
                    .getInstance()
                    .registerListener(nameSpaces, listener);
        }
    }

    /**
     * 获取init()初始化参信息
     */
    public static String getInitParamsConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "117447720")) {
            return (String) change.ipc$dispatch("117447720", new Object[0]);
        }
        // This relies on initOrangeConfig having stored a builder. Its toString shows the app key,
        // environment, server type, index mode, version and storage interface, but not the
        // namespace arrays or the log flag.
        if (initBuilder != null) {
            return initBuilder.toString();
        } else {
            return "初始化数据获取异常，请检查初始化OrangeTask";
        }
    }

}
