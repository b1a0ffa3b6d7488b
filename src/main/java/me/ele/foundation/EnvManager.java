package me.ele.foundation;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide the current app environment to manage the logic of the app.
 * 
 */
public class EnvManager {

    /**
     * 当前版本所在环境枚举
     */
    public enum Env {
        TESTING,
        PRODUCTION,
        DAILY
    }

    /**
     * 当前环境
     */
    private static Env env = Env.PRODUCTION;

    /**
     * 环境改变监听器列表。
     */
    private static List<EnvChangeListener> envChangeListeners = new ArrayList<>();

    /**
     * 
     * 设置当前app版本所在环境。
     * 
     * <br />
     * 
     * @param env Env
     */
    public static void setEnv(final Env env) {
        // Setting the current value again returns here, so listeners are told only about real
        // changes.
        if (env == EnvManager.env) {
            return;
        }
        EnvManager.env = env;
        // Callbacks are posted to the main looper and run after setEnv returns. Each receives the
        // value passed to this call, so two quick calls are delivered in order.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        // Only listeners registered at this moment are notified of this change.
        for (final EnvChangeListener listener : envChangeListeners) {
            mainThreadHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onEnvChanged(env);
                    }
                }
            );
        }
    }

    /**
     * 
     * 获取app当前版本所在的环境。
     * 
     * <br />
     * 
     * @return Env
     */
    public static Env getEnv() {
        return env;
    }

    /**
     * 
     * 增加一个环境变化监听器。
     * 
     * <br />
     * 
     * @param listener EnvChangeListener
     */
    public static void addEnvChangeListener(EnvChangeListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }
        // Duplicates are kept, so a listener added twice is called twice per change.
        envChangeListeners.add(listener);
    }

    /**
     * 
     * 删除一个环境变化监听器。
     * 
     * <br />
     * 
     * @param listener EnvChangeListener
     */
    public static void removeEnvChangeListener(EnvChangeListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener == null");
        }
        // ArrayList.remove drops only the first matching entry. Removing a listener that was never
        // added throws.
        if (!envChangeListeners.remove(listener)) {
            throw new IllegalArgumentException("listener " + listener + "does not exist");
        }
    }

    /**
     * 
     * 判断app环境是否为生产环境。
     * 
     * <br />
     * 
     * @return boolean
     */
    public static boolean isProduction() {
        return getEnv() == Env.PRODUCTION;
    }
    
    /**
     * 
     * 判断app环境是否不为生产环境。
     * 
     * <br />
     * 
     * @return boolean
     */
    public static boolean isNotProduction() {
        // True for both TESTING and DAILY.
        return getEnv() != Env.PRODUCTION;
    }

    /**
     * 
     * 判断app环境是否为测试环境。
     * 
     * <br />
     * 
     * @return boolean
     */
    public static boolean isTesting() {
        return getEnv() == Env.TESTING;
    }
    
    /**
     * 
     * 判断app环境是否为daily环境。
     * 
     * <br />
     * 
     * @return boolean
     */
    public static boolean isDaily() {
        return getEnv() == Env.DAILY;
    }

    /**
     * 
     * app环境变化监听器。
     * 在{@link EnvManager} 中设置的环境变化监听器，会在主线程中被回调。
     * 
     * <br />
     * 
     * 
     */
    public interface EnvChangeListener {

        /**
         * 
         * 当app环境发生变化时调用。
         * 
         * <br />
         * 
         * @param env Env
         */
        void onEnvChanged(Env env);
    }
}
