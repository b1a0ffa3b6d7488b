/*
 * Turns connectivity-change broadcasts into calls on a static list of NetworkChangeListener
 * callbacks. register attaches a new receiver to the application, but only on API 24 and above.
 * Each broadcast is ignored until Taco reports it is initialized. After that, NetworkUtils decides
 * the connected flag that every listener receives. All receiver instances share the listener list,
 * which is guarded by its own monitor.
 */
package me.ele.mt.taco.internal.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.taco.Taco;
import me.ele.mt.taco.util.Logger;
import me.ele.sdk.taco.util.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String TAG = "NetworkChangeReceiver";
    private static final List<NetworkChangeListener> listeners = new ArrayList<>(4);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Taco.isInitialized()) {
            return;
        }
        boolean networkConnected = NetworkUtils.isNetworkConnected(context);
        Logger.info("net status changed connected :" + networkConnected);
        notifyListeners(networkConnected);
    }

    private static void notifyListeners(boolean connected) {
        List<NetworkChangeListener> copyList;
        synchronized (listeners) {
            // Taking a copy under the lock and calling listeners outside it lets a callback add or
            // remove listeners without a ConcurrentModificationException, and no callback runs
            // while the lock is held.
            copyList = new ArrayList<>(listeners);
        }
        for (NetworkChangeListener listener : copyList) {
            listener.onConnectivityChanged(connected);
        }
    }

    public static void addListener(NetworkChangeListener listener) {
        synchronized (listeners) {
            // Duplicates are kept, so a listener added twice is called twice and needs two
            // removals.
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public static void register(Application application) {
        if (Build.VERSION.SDK_INT >= 24) {
            application.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(
                    ACTION_CONNECTIVITY_CHANGE));
        }
    }

    public interface NetworkChangeListener {
        void onConnectivityChanged(boolean connected);
    }
}
