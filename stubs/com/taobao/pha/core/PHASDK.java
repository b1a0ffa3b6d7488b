// Stand-in for the PHA web-app container (a container, not rebuilt): the container's entry; holds the adapter and the config provider the app sets up.
package com.taobao.pha.core;

import android.content.Context;

public class PHASDK {
    private static volatile PHAAdapter adapter;
    private static volatile IConfigProvider configProvider = new IConfigProvider.DefaultConfigProvider();

    public static synchronized void setup(Context context, PHAAdapter adapter, IConfigProvider configProvider) {
        PHASDK.adapter = adapter;
        if (configProvider != null) {
            PHASDK.configProvider = configProvider;
        }
    }

    public static boolean isInitialized() {
        return adapter != null;
    }

    public static PHAAdapter adapter() {
        return adapter;
    }

    public static IConfigProvider configProvider() {
        return configProvider;
    }
}
