/*
 * Reads a config value from the Orange config center, using the "DWInteractive" namespace when
 * none is given.
 */
package com.taobao.media;

import android.text.TextUtils;

import com.taobao.adapter.ConfigAdapter;
import com.taobao.orange.OrangeConfig;

/**
 * 配置适配器 - Orange 配置中心实现
 */
public class MediaConfigAdapter implements ConfigAdapter {

    @Override
    public String getConfig(String namespace, String configName, String defaultValue) {
        // Null and empty namespaces both take the default path, and defaultValue is handed to
        // Orange either way.
        if (TextUtils.isEmpty(namespace)) {
            // 使用默认命名空间
            return OrangeConfig.getInstance().getConfig("DWInteractive", configName, defaultValue);
        }
        // 从 Orange 配置中心获取配置
        return OrangeConfig.getInstance().getConfig(namespace, configName, defaultValue);
    }
}
