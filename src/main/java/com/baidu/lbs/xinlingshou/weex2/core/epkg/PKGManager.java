/*
 * Sets up the package SDK once per process. init checks whether the SDK is already initialized. If
 * not, it hands the SDK the application, an adapter built from the log, monitor and resource
 * handlers, and a config provider. The provider answers each key from the Weex config under the
 * eleme_pkg_sdk namespace, passing this class's per-key default as the fallback argument.
 */
package com.baidu.lbs.xinlingshou.weex2.core.epkg;

import android.app.Application;
import android.util.Log;

import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.weex2.core.epkg.handler.ElePkgLogHandler;
import com.baidu.lbs.xinlingshou.weex2.core.epkg.handler.ElePkgMonitorHandler;
import com.baidu.lbs.xinlingshou.weex2.core.epkg.handler.ElePkgResHandler;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.adapter.PkgAdapter;
import me.ele.pkg_sdk.config.IConfigProvider;

public class PKGManager {
    public static final String TAG = "PKG-PKGManager";

    public static class ConfigProvider extends IConfigProvider.DefaultConfigProvider {

        /**
         * Private, so instances come only from code inside PKGManager, such as init.
         */
        private ConfigProvider() {}

        /**
         * Two keys have local defaults: manifest_prefetches gets an empty JSON array, and
         * registered_manifests gets a JSON array of six page URLs. Any other key yields null.
         */
        private String getDefaultConfig(String key) {
            switch (key) {
                case "manifest_prefetches":
                    return "[]";
                case "registered_manifests":
                    return "[\"https://pages.example/app/retail-merchant-weex/mine/mine-trial\"," +
                            "\"https://pages.example/app/retail-merchant-weex/shopSetting/shop-setting\"," +
                            "\"https://pages.example/app/retail-merchant-weex/mine/mine-submenu\"," +
                            "\"https://pages.example/app/recrm_na/order-weex/orderDetail\"," +
                            "\"https://pages.example/app/recrm_na/order-weex/orderReverse\"," +
                            "\"https://pages.example/app/retail-merchant-weex/mine/modal-alert\"" +
                            "]";
                default:
                    return null;
            }
        }


        @Override
        public String getConfig(String key) {
            return OrangeConfigManager.getInstance().getWeexConfig("eleme_pkg_sdk", key, getDefaultConfig(key));
        }
    }

    public static void init(Application application) {
        // A repeated call only logs and returns, so setup runs only while the SDK reports itself
        // uninitialized.
        if (PkgSDK.isInitialized()) {
            Log.d(TAG, "init ： Only allow initialization once");
            return;
        }
        ConfigProvider configProvider =new ConfigProvider();
        PkgSDK.setup(application, PkgAdapter.builder()
                .logHandler(new ElePkgLogHandler())
                .monitorHandler(new ElePkgMonitorHandler())
                .resHandler(new ElePkgResHandler())
                .build(), configProvider);
    }

}
