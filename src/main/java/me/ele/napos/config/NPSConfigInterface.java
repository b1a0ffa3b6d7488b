/*
 * Declares the init and listener operations offered to callers. There is a short init and a
 * detailed init that adds server type and index update mode. registerListener comes in two forms,
 * one of which takes a flag about registering storage.
 */
package me.ele.napos.config;

import android.app.Application;

import me.ele.napos.listener.NPSConfigListener;

/**
 * Desc:提供对外初始化相关接口
 */
public interface NPSConfigInterface {

    void initConfig(Application application,
                    String appKey, int envMode);

    void initConfigDetail(Application application,
                          String appKey, int envMode,
                          int serverType, int indexUpdateMode);

    void registerListener(String[] nameSpaces, NPSConfigListener listener, boolean isRegisterStorage);

    void registerListener(String[] nameSpaces, NPSConfigListener listener);
}
