/*
 * Holds one listener per message key and delivers config values to it on the main thread when
 * called through postUIThreadnotifyObserver. Calls from other threads are posted to a main-looper
 * Handler, and a still-pending delivery for the same key is cancelled so only the newest content
 * arrives. Listeners that extend the abstract ObserverListener also have their repeat timer
 * restarted before each delivery.
 */
package me.ele.config.freya;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IndexObserver {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * ConcurrentHashMap lets registration from caller threads and iteration on the main thread run
     * together; put replaces an earlier listener for the same key.
     */
    private Map<String, ObserverListener> observerMap = new ConcurrentHashMap<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Most recent posted delivery per key, guarded by synchronizing on this map, so a newer update
     * can cancel one not yet run.
     */
    private HashMap<String, Runnable> mapRunnable = new HashMap<>();

    private static IndexObserver instance;

    public static IndexObserver getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1195342900")) {
            return (IndexObserver) ipChange.ipc$dispatch("-1195342900", new Object[0]);
        }
        if (instance == null) {
            synchronized (IndexObserver.class) {
                if (instance == null) {
                    instance = new IndexObserver();
                }
            }
        }
        return instance;
    }

    public Map<String, ObserverListener> getObserverMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "647688756")) {
            return (Map) ipChange.ipc$dispatch("647688756", new Object[]{this});
        }
        // Returns the live map, so changes made through it affect notification directly.
        return observerMap;
    }


    //添加观察者
    public void addObserver(String msgKey, ObserverListener observerListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1097274780")) {
            ipChange.ipc$dispatch("-1097274780", new Object[]{this, msgKey, observerListener});
            return;
        }
        // Null or empty keys are silently ignored.
        if (!TextUtils.isEmpty(msgKey)) {
            observerMap.put(msgKey, observerListener);
        }
    }

    /**
     * 通知监听者
     *
     * @param msgKey  msgKey
     * @param content 内容
     */
    public void postUIThreadnotifyObserver(final String msgKey, final Object content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1919593320")) {
            ipChange.ipc$dispatch("-1919593320", new Object[]{this, msgKey, content});
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            synchronized (this.mapRunnable) {
                // Cancelling the earlier runnable coalesces rapid updates: if values A then B
                // arrive for one key before the main thread runs, only B is delivered. Removing a
                // runnable that already ran has no effect.
                if (this.mapRunnable.containsKey(msgKey)) {
                    handler.removeCallbacks(this.mapRunnable.remove(msgKey));
                }
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1031547229")) {
                            ipChange.ipc$dispatch("1031547229", new Object[]{this});
                            return;
                        }
                        notifyObserver(msgKey, content);
                    }
                };
                handler.post(runnable);
                // The entry stays after the runnable runs and is replaced by the next post for
                // this key.
                this.mapRunnable.put(msgKey, runnable);
            }
        } else {
            // On the main thread, delivery is immediate and bypasses coalescing.
            notifyObserver(msgKey, content);
        }
    }

    public void notifyObserver(String key, Object content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-855975114")) {
            ipChange.ipc$dispatch("-855975114", new Object[]{this, key, content});
            return;
        }
        ObserverListener o;
        for (Map.Entry<String, ObserverListener> e : observerMap.entrySet()) {
            // Keys are compared by equals across all entries; because the map holds one listener
            // per key, at most one listener is called, and a null key matches none.
            if (e.getKey().equals(key)) {
                o = e.getValue();
                // The timer is restarted before the direct call, so a timed listener first
                // receives the value immediately and then again from its timer.
                if (o instanceof me.ele.config.freya.ObserverListener) {
                    ((me.ele.config.freya.ObserverListener) o).CheckStartTimer(key, content);
                }
                e.getValue().observerUpData(key, content);
            }
        }
    }

    public void remove(String msgKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1410633291")) {
            ipChange.ipc$dispatch("-1410633291", new Object[]{this, msgKey});
            return;
        }
        if (observerMap.containsKey(msgKey)) {
            observerMap.remove(msgKey);
        }
    }

    /**
     * 清理所有注册的observer
     */
    public void clearObserver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-859303208")) {
            ipChange.ipc$dispatch("-859303208", new Object[]{this});
            return;
        }
        // Removes every listener; posted deliveries that are still pending run but find no
        // listener.
        if (observerMap != null && 0 != observerMap.size()) {
            observerMap.clear();
        }
    }

    /**
     * Callback type stored in the map; the abstract ObserverListener class in this package
     * implements it and adds repeat delivery.
     */
    @Deprecated
    public interface ObserverListener {
        void observerUpData(String keyword, Object content);
    }
}
