/*
 * Keeps process-wide switches in static state. load stores the EIMOnlineConfig and logs its
 * useIMVersion state, and updateConfig logs again from the stored config without replacing it.
 * useAll reads the stored config on each call, while useIM1 and useIM2 return fixed values.
 */
package me.ele.im.base;

import me.ele.im.base.log.LogMsg;

public class EIMGrayConfig {
    private transient static com.android.alibaba.ip.runtime.IpChange $ipChange;

    private static final String TAG = "EIMGrayConfig";
    /**
     * These public flags start as false, true and true; no method in this class writes them.
     */
    public static boolean useHttpsChannel;

    public static boolean sendAtStructMessage = true;
    public static boolean loadConvInfoLocal = true;


    /**
     * Null until load runs; written and read without synchronization.
     */
    static EIMOnlineConfig onlineConfig;

    static void load(EIMOnlineConfig config) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1000253003")) {
            $ipChange.ipc$dispatch("-1000253003", new Object[]{config});
            return;
        }
        onlineConfig = config;
        loadValue();
    }

    public static boolean useAll() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "957290969")) {
            return ((Boolean) $ipChange.ipc$dispatch("957290969", new Object[0])).booleanValue();
        }
        EIMOnlineConfig config = onlineConfig;
        // A missing config counts as ALL, so useAll returns true before load is called.
        return config == null || config.useIMVersion() == EIMAvailableState.ALL;

    }


    private static void loadValue() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "615805424")) {
            $ipChange.ipc$dispatch("615805424", new Object[0]);
            return;
        }
        // With no config stored nothing is logged; otherwise the message is "useIMVersion: "
        // followed by the state's state field.
        if (onlineConfig != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("useIMVersion: ").append(onlineConfig.useIMVersion().state);
            LogMsg.buildMsg(builder.toString()).submit();
        }
    }

    /**
     * Picks up whatever the stored config's useIMVersion now returns, since that value is read
     * fresh each time.
     */
    static void updateConfig() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-2134354460")) {
            $ipChange.ipc$dispatch("-2134354460", new Object[0]);
            return;
        }
        loadValue();
    }


    public static boolean useIM1() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1155937357")) {
            return ((Boolean) $ipChange.ipc$dispatch("1155937357", new Object[0])).booleanValue();
        }
        return false;
    }

    public static boolean useIM2() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1155967148")) {
            return ((Boolean) $ipChange.ipc$dispatch("1155967148", new Object[0])).booleanValue();
        }
        return true;
    }
}
