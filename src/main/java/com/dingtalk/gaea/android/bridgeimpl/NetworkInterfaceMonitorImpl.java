/*
 * Keeps a request for a cellular, internet-capable network registered with the system while the
 * monitor runs. start() binds once and then listens for connectivity broadcasts. Each broadcast
 * unbinds and rebinds, but only while a binding is held. stop() releases the binding and
 * unregisters the receiver. The static bind and unbind methods share one static network callback,
 * so all instances and outside callers act on the same system request.
 */
package com.dingtalk.gaea.android.bridgeimpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import com.dingtalk.gaea.android.bridge.NetworkInterfaceMonitor;
import com.dingtalk.gaea.android.bridge.base.AndroidUtils;
import com.dingtalk.gaea.android.bridge.base.NetworkInformationMonitor;

public class NetworkInterfaceMonitorImpl implements NetworkInterfaceMonitor {

    private static final String logTag = "gaea.bridge.monitor";
    /**
     * Null means no request is registered. It is shared across instances and callers because it
     * lives in a static field.
     */
    private static ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Set to true after every bind attempt, even when requestNetwork failed and only logged the
     * error.
     */
    private boolean cellularBound; //是否已经处于默认绑定蜂窝网络的状态
    private BroadcastReceiver networkChangeReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updateCellularBinding(context, true);
                }
            };

    @Override
    public void start() {
        Context context = AndroidUtils.getContext();
        if (context == null) {
            return;
        }
        // Binding happens before the receiver is registered. Because forceReset is false, a second
        // start() while already bound does nothing.
        updateCellularBinding(context, false);

        try {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkChangeReceiver, filter);
        } catch (Exception e) {
            Log.i(logTag, "register for network change exp");
        }
    }

    @Override
    public void stop() {
        Context context = AndroidUtils.getContext();
        if (context == null) {
            return;
        }
        releaseCellularBinding(context);
        try {
            context.unregisterReceiver(networkChangeReceiver);
        } catch (Exception e) {
            Log.i(logTag, "unregister for network change exp");
        }
    }

    /**
     * forceReset picks the case. False binds only when not yet bound (the start path). True
     * rebinds only when already bound, so broadcasts arriving after stop() do nothing. Example:
     * start() binds and sets the flag; a later broadcast unregisters the old callback and requests
     * the network again.
     */
    private void updateCellularBinding(Context context, boolean forceReset) {
        if (forceReset && !cellularBound) {
            return;
        }
        if (!forceReset && cellularBound) {
            return;
        }
        if (forceReset) {
            NetworkInterfaceMonitorImpl.unbindCellularNetwork(context);
        }
        // The monitor passes no callback because it only keeps the request alive and does not
        // react to network changes.
        NetworkInterfaceMonitorImpl.bindCellularNetwork(context, null);
        cellularBound = true;
    }

    private void releaseCellularBinding(Context context) {
        if (!cellularBound) {
            return;
        }
        NetworkInterfaceMonitorImpl.unbindCellularNetwork(context);
        cellularBound = false;
    }


    /**
     * @api: 外部使用, 请求蜂窝网络, 网络变化时通知回调
     */
    public static void bindCellularNetwork(Context context, final OnCellularNetworkCallback callback) {
        // NetworkRequest and NetworkCallback need API 21 (Lollipop), so older devices return
        // without doing anything.
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (context == null) {
            return;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            Log.e(logTag, "bindCellularNetwork get ConnectivityManager failed");
            return;
        }
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        try {
            // The callback argument is captured only when the shared callback is created. If one
            // already exists, a new caller's callback is ignored and the existing one is requested
            // again.
            if (networkCallback == null) {
                networkCallback = new NetworkInformationMonitor(connectivityManager) {
                    @Override
                    public void onAvailable(Network network) {
                        try {
                            super.onAvailable(network);
                            // 网络可用，但未必ready to use
                            if (callback != null) {
                                callback.onCellularNetworkChanged(network);
                            }
                        } catch (Throwable e) {
                            Log.e(logTag, "Network available e=" + e);
                        }
                    }

                    @Override
                    public void onLost(Network network) {
                        try {
                            super.onLost(network);
                            if (callback != null) {
                                // Losing the network is reported as null, matching the nullable
                                // parameter of the interface.
                                callback.onCellularNetworkChanged(null);
                            }
                        } catch (Throwable e) {
                            Log.e(logTag, "Network lost e=" + e);
                        }
                    }

                    @Override
                    public void onUnavailable() {
                        // Unlike the other two overrides, this one is not wrapped in a try block,
                        // so an exception thrown by the callback is not caught here.
                        super.onUnavailable();
                        if (callback != null) {
                            callback.onCellularNetworkChanged(null);
                        }
                    }
                };
            }
            connectivityManager.requestNetwork(builder.build(), networkCallback);
            Log.i(logTag, "bindCellularNetwork requestNetwork");
        } catch (Exception e) {
            Log.e(logTag, "bindCellularNetwork failed", e);
        }
    }

    /**
     * @api: 注销蜂窝网络请求的回调
     */
    public static void unbindCellularNetwork(Context context) {
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null || networkCallback == null) {
                return;
            }
            connectivityManager.unregisterNetworkCallback(networkCallback);
            // Clearing the field lets the next bind build a fresh callback. If unregistering
            // throws, the field keeps the old callback.
            networkCallback = null;
        } catch (Exception e) {
            Log.e(logTag, "unbindCellularNetwork failed", e);
        }
    }

    public interface OnCellularNetworkCallback {
        /**
         * @param network 网络对应实例，可为null
         */
        void onCellularNetworkChanged(Network network);
    }

}
