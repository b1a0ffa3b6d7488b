/*
 * Turns an Android WifiConfiguration into flat fields. The SSID is copied directly, and the other
 * fields are left to native parse, which receives the configuration's toString text.
 */
package me.ele.paganini.core.collect.environment.net;

import android.net.wifi.WifiConfiguration;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

/**
 * wifi采集
 */
class WifiConfig {

    public boolean valid = false; // 是否有效

    public String ssid = null;//ssid
    public boolean hidden = false; // 是否隐藏
    public String keyManagement = null; //加密方式

    public String preSharedKey = null; //预共享密钥
    public String priority = null; //优先级

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public native void parse(String str);

    public WifiConfig(WifiConfiguration config) {
        // A null configuration returns here, so every field keeps its default and valid stays
        // false; callers can check valid to skip such entries.
        if (config == null) {
            return;
        }
        ssid = config.SSID;
        parse(config.toString());
        // Reached only for a non-null configuration, and only after parse returns.
        valid = true;
    }
}
