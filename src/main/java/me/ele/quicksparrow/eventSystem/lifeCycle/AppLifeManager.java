/*
 * Tracks whether the app process is in the foreground by observing ProcessLifecycleOwner and
 * passing state changes on to registered listeners. ensureInstance is the Java path that creates
 * the singleton and queues its registration as an observer for the main thread. The getters,
 * listener add and remove, the state queries, onStart and onStop, and the notify methods are
 * native. Shared state is the public foreground flag, an atomic activity counter and a
 * copy-on-write listener list, so listeners can change while a notification is iterating.
 */
package me.ele.quicksparrow.eventSystem.lifeCycle;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ali.security.MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.quicksparrow.MainThreadPoster;

/**
 * App 生命周期管理器
 * 封装 ProcessLifecycleOwner，提供 App 级别的前后台状态监听
 */
public class AppLifeManager implements DefaultLifecycleObserver {

    /**
     * Patch hook. When the runtime supports a method id, the patch handles the call instead of the
     * Java body.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = AppLifeManager.class.getName();
    public static AppLifeManager instance;

    public boolean foreground = false;
    /**
     * Atomic so increments and decrements from different threads are not lost.
     */
    public final AtomicInteger activityCount = new AtomicInteger(0);
    /**
     * Copy-on-write, so a loop over listeners sees a snapshot and never throws
     * ConcurrentModificationException if one is added or removed mid-loop.
     */
    public final List<AppLifeListener> listeners = new CopyOnWriteArrayList<>();

    static {
        MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
    }

    /**
     * App 生命周期监听器
     */
    public interface AppLifeListener {
        /**
         * App 进入前台
         */
        void onForeground();


        /**
         * App 进入后台
         */
        void onBackground();
    }

    /**
     * 获取 AppLifeManager 静态实例
     */
    public static native AppLifeManager getInstance();

    /**
     * 根据 Application 获取 AppLifeManager 实例。
     */
    public static native AppLifeManager getInstance(Application app);

    /**
     * 根据 Context 获取 AppLifeManager 实例。
     */
    public static native AppLifeManager getInstanceFromContext(Context context);

    /**
     * 单例不存在时创建，并注册到 ProcessLifecycleOwner。
     */
    public static AppLifeManager ensureInstance(Application app) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-940861975")) {
            return (AppLifeManager) change.ipc$dispatch("-940861975", new Object[]{app});
        }
        // The class lock ensures a single instance is created even if several threads arrive at
        // the same time.
        synchronized (AppLifeManager.class) {
            if (instance == null) {
                instance = new AppLifeManager();
                // 确保在主线程注册
                MainThreadPoster.post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(instance));
            }
        }
        return instance;
    }

    /**
     * 添加生命周期监听器
     */
    public native void addListener(AppLifeListener listener);

    /**
     * 移除生命周期监听器
     */
    public native void removeListener(AppLifeListener listener);

    /**
     * 判断 App 是否在前台
     */
    public native boolean isAppForeground();

    /**
     * 判断 App 是否在后台
     */
    public native boolean isAppBackground();

    @Override
    public native void onStart(LifecycleOwner owner);

    @Override
    public native void onStop(LifecycleOwner owner);

    public final native void notifyForeground();

    public final native void notifyBackground();

}
