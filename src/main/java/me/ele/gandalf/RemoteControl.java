/*
 * Reads Gandalf's tuning switches from the TRACKER SDK online config on every call, clamping
 * numeric values to fixed ranges.
 */
package me.ele.gandalf;

import java.util.Set;

import me.ele.common.Debuger;
import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.OnlineConfig;
import me.ele.configmanager.RegisteredSdk;
import me.ele.foundation.EnvManager;

public class RemoteControl {
    private final static String TAG = "Gandalf.RemoteControl";

    /**
     * The "ganmo" key holds a Mode ordinal (open 0, close 1, primary 2), so the order of these
     * constants must not change.
     */
    private enum Mode {open, close, primary}

    static final int PERIOD_DEFAULT = 30;
    static final int PERIOD_MIN = 30;
    static final int PERIOD_MAX = 3600;

    static final int BATCH_DEFAULT = 100;
    static final int BATCH_MIN = 20;
    static final int BATCH_MAX = 1000;

    /**
     * Outside production this always returns false. In production only the close mode disables
     * uploads, and a missing key counts as open.
     */
    public static boolean enable() {
        if (EnvManager.isNotProduction()) {
            return false;
        }
        return globalConfig().getInt("ganmo", Mode.open.ordinal()) != Mode.close.ordinal();
    }

    public static Set<EventType> primaryTypes() {
        int mode = globalConfig().getInt("ganmo", Mode.open.ordinal());
        Debuger.debug(TAG, "mode: " + mode);
        // Only primary mode passes true to permittedTypes.
        return EventType.permittedTypes(mode == Mode.primary.ordinal());
    }

    public static int period() {
        // For example, 10 is raised to 30, 7200 is lowered to 3600, and a missing key gives 30.
        int period = globalConfig().getInt("ganpe", PERIOD_DEFAULT);
        if (period < PERIOD_MIN) period = PERIOD_MIN;
        if (period > PERIOD_MAX) period = PERIOD_MAX;

        Debuger.debug(TAG, "period: " + period);
        return period;
    }

    public static int batchSize() {
        // For example, 5 becomes 20 and 5000 becomes 1000. GandalfDAO uses the result as its SQL
        // LIMIT.
        int batch = globalConfig().getInt("ganma", BATCH_DEFAULT);

        if (batch < BATCH_MIN) batch = BATCH_MIN;
        if (batch > BATCH_MAX) batch = BATCH_MAX;

        Debuger.debug(TAG, "batch: " + batch);
        return batch;
    }

    private static OnlineConfig globalConfig() {
        return ConfigManager.getInstance().getSdkConfig(RegisteredSdk.TRACKER, true);
    }
}
