/*
 * Process-wide singleton that holds the Application, a background Handler, the provider and
 * init/config flags, mostly read through static accessors. getHandler starts a HandlerThread
 * lazily unless setHandler stored one first. executor and logger delegate to the provider set
 * through setProvider, and config returns the EWatcherConfig singleton.
 */
package me.ele.ewatcher.common;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;

import me.ele.ewatcher.config.EWatcherConfig;
import me.ele.ewatcher.config.IEWatcherConfig;
import me.ele.ewatcher.provider.EWatcherProvider;

public class EWatcherContext {

    private static EWatcherContext INSTANCE = new EWatcherContext();
    private final Object lock = new Object();
    private Application application;
    /**
     * volatile lets the double-checked locking in getHandler publish a fully built Handler to
     * other threads.
     */
    private volatile Handler handler;
    private EWatcherProvider provider;
    private boolean hasInit = false;
    private boolean hasConfig = false;

    private EWatcherContext() {
    }

    public static EWatcherContext instance() {
        return INSTANCE;
    }

    public static Application context() {
        return INSTANCE.application;
    }

    public EWatcherContext setContext(Application appContext) {
        application = appContext;
        return this;
    }

    /**
     * The second null check inside the lock keeps two racing callers from starting two threads.
     */
    public Handler getHandler() {
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread("ApmHandler");
                    handlerThread.start();
                    this.handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public static EWatcherProvider provider() {
        return INSTANCE.provider;
    }

    public void setProvider(EWatcherProvider provider) {
        this.provider = provider;
    }

    public static ExecutorService executor() {
        // Needs setProvider first: with no provider this throws NullPointerException, whereas
        // logger returns null.
        return INSTANCE.provider.getExecutor();
    }

    public static EWatcherProvider.IEWatcherLog logger() {
        if (provider() != null) {
            return INSTANCE.provider.getLogProvider();
        } else {
            return null;
        }
    }

    public static IEWatcherConfig config() {
        return EWatcherConfig.getInstance();
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    public boolean isHasConfig() {
        return hasConfig;
    }

    public void setHasConfig(boolean hasConfig) {
        this.hasConfig = hasConfig;
    }

}
