package me.ele.napos.sdk.apm;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.napos.sdk.apm.util.MatrixLog;

/**
 * Holder of the APM plugins. init() keeps the first instance and initialises each plugin once;
 * with() gives it back so the plugins can be started.
 */
public class NaposApm {
    private static final String TAG = "NaposApm";
    private static volatile NaposApm sInstance;

    private final List<Plugin> plugins;

    private NaposApm(Application application, List<Plugin> plugins) {
        this.plugins = Collections.unmodifiableList(plugins);
        for (Plugin plugin : plugins) {
            try {
                plugin.init(application);
            } catch (Throwable e) {
                MatrixLog.printErrStackTrace(TAG, e, "init plugin %s failed", plugin.getTag());
            }
        }
    }

    public static NaposApm init(NaposApm apm) {
        if (apm == null) {
            throw new IllegalArgumentException("NaposApm init, NaposApm should not be null.");
        }
        synchronized (NaposApm.class) {
            if (sInstance == null) {
                sInstance = apm;
            } else {
                MatrixLog.e(TAG, "NaposApm instance is already set. this invoking will be ignored");
            }
        }
        return sInstance;
    }

    public static NaposApm with() {
        if (sInstance == null) {
            throw new IllegalStateException("you must init NaposApm sdk first");
        }
        return sInstance;
    }

    public static void setLogIml(MatrixLog.MatrixLogImp imp) {
        MatrixLog.setMatrixLogImp(imp);
    }

    /**
     * A plugin that fails to start is logged and the others still start.
     */
    public void startAllPlugins() {
        for (Plugin plugin : plugins) {
            try {
                plugin.start();
            } catch (Throwable e) {
                MatrixLog.printErrStackTrace(TAG, e, "start plugin %s failed", plugin.getTag());
            }
        }
    }

    public static class Builder {
        private final Application application;
        private final List<Plugin> plugins = new ArrayList<>();

        public Builder(Application app) {
            if (app == null) {
                throw new IllegalArgumentException("NaposApm init, application should not be null.");
            }
            this.application = app;
        }

        /**
         * A second plugin with the same tag is dropped.
         */
        public Builder plugin(Plugin plugin) {
            for (Plugin exist : plugins) {
                if (exist.getTag().equals(plugin.getTag())) {
                    MatrixLog.w(TAG, "plugin with tag %s is already exist", plugin.getTag());
                    return this;
                }
            }
            plugins.add(plugin);
            return this;
        }

        public NaposApm build() {
            return new NaposApm(application, plugins);
        }
    }
}
