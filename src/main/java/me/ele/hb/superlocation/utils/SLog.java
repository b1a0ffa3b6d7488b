/*
 * Forwards log lines to the LogProvider held in ConfigManager's config, with a numeric level
 * chosen by the method: d passes 0, i passes 1, w passes 2 and e passes 3. When the config or its
 * log provider is null the line is dropped silently, so nothing is logged until both are present.
 */
package me.ele.hb.superlocation.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.hb.superlocation.config.ConfigManager;
import me.ele.hb.superlocation.provider.LogProvider;

public class SLog {

    /**
     * Private so only the static methods are used.
     */
    private SLog() {

    }

    /**
     * When this field is set and AndroidInstantRuntime.support accepts a method's key, that method
     * hands its arguments to ipc$dispatch and skips its own body.
     */
    private transient static IpChange $ipChange;
    public static void i(String tag, String msg) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "772638731");
        if (isSupport){
            ipChange$jscall.ipc$dispatch("772638731", new Object[]{tag, msg});
            return;
        }
        if (ConfigManager.getInstance().getConfig() != null) {
            LogProvider logProvider = ConfigManager.getInstance().getConfig().getLogProvider();
            if (logProvider != null) {
                // Tag and message pass through unchanged; this class does no filtering by level,
                // and the four methods differ only in the number passed.
                logProvider.log(1, tag, msg);
            }
        }
    }

    public static void d(String tag, String msg) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "2054673328");
        if (isSupport){
            ipChange$jscall.ipc$dispatch("2054673328", new Object[]{tag, msg});
            return;
        }
        if (ConfigManager.getInstance().getConfig() != null) {
            LogProvider logProvider = ConfigManager.getInstance().getConfig().getLogProvider();
            if (logProvider != null) {
                logProvider.log(0, tag, msg);
            }
        }
    }

    public static void w(String tag, String msg) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "-240077763");
        if (isSupport){
            ipChange$jscall.ipc$dispatch("-240077763", new Object[]{tag, msg});
            return;
        }
        if (ConfigManager.getInstance().getConfig() != null) {
            LogProvider logProvider = ConfigManager.getInstance().getConfig().getLogProvider();
            if (logProvider != null) {
                logProvider.log(2, tag, msg);
            }
        }
    }

    public static void e(String tag, String msg) {
        IpChange ipChange$jscall = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange$jscall, "-778713969");
        if (isSupport){
            ipChange$jscall.ipc$dispatch("-778713969", new Object[]{tag, msg});
            return;
        }
        if (ConfigManager.getInstance().getConfig() != null) {
            LogProvider logProvider = ConfigManager.getInstance().getConfig().getLogProvider();
            if (logProvider != null) {
                logProvider.log(3, tag, msg);
            }
        }
    }
}
