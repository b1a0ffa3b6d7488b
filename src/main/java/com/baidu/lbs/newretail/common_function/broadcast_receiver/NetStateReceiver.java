/*
 * Works out whether Wi-Fi and mobile data are connected each time a broadcast arrives, and stores
 * the result as a short code in currentNetState. onReceive reads connectivity through
 * ConnectivityManager: below API 21 it uses per-type NetworkInfo, and from API 21 on it scans all
 * networks. It then calls PostMessageToListerner, which copies the code into the ManagerNetState
 * singleton. As the log messages label them, "5" means both connected, "4" Wi-Fi only, "2" mobile
 * only and "0" neither. getCurrentNetStateDetailToast turns the same code into that text.
 */
package com.baidu.lbs.newretail.common_function.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.baidu.lbs.newretail.common_function.manager.ManagerNetState;
import com.baidu.waimai.util.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetStateReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "NetworkChangedReceiver";
    /**
     * Empty until the first broadcast sets it. Later broadcasts overwrite it only when a state is
     * matched; otherwise the previous code stays.
     */
    private String currentNetState = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 1787, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 1787, new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else {
            LogUtil.i(TAG, "网络状态发生变化");
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without the service, nothing is updated or posted.
            if (connectMgr == null) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                LogUtil.i(TAG, "API level 小于21");
                NetworkInfo mWifi = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo gprs = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // If either type has no NetworkInfo, the receiver returns early, keeps the old
                // code and posts nothing.
                if (mWifi == null || gprs == null) {
                    return;
                }
                if (mWifi.isConnected() && gprs.isConnected()) {
                    currentNetState = "5";
                    LogUtil.i(TAG, "WIFI已连接,移动数据已连接");
                } else if (mWifi.isConnected() && !gprs.isConnected()) {
                    currentNetState = "4";
                    LogUtil.i(TAG, "WIFI已连接,移动数据已断开");
                } else if (!mWifi.isConnected() && gprs.isConnected()) {
                    currentNetState = "2";
                    LogUtil.i(TAG, "WIFI已断开,移动数据已连接");
                } else {
                    currentNetState = "0";
                    LogUtil.i(TAG, "WIFI已断开,移动数据已断开");
                }
            } else {
                LogUtil.i(TAG, "API level 大于21");
                Network[] networks = connectMgr.getAllNetworks();
                // Each network adds to this sum: 1 for a disconnected mobile network, 2 for a
                // connected one, and 4 for any Wi-Fi network whatever its state. With no networks
                // the sum stays 0 and maps to "0".
                int netflag = 0;
                if (networks != null && networks.length > 0) {
                    for (Network network : networks) {
                        NetworkInfo networkInfo = connectMgr.getNetworkInfo(network);
                        if (networkInfo != null) {
                            //bit1代表移动网络，bit2代表wifi
                            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !networkInfo.isConnected()) {
                                netflag += 1;
                            }
                            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                                netflag += 2;
                            }
                            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                netflag += 4;
                            }

                        }
                    }
                }
                // Only the sums 0, 2, 4 and 5 are handled. Any other total, such as 3 or 6, leaves
                // currentNetState unchanged, and that earlier code is posted again below.
                switch (netflag) {
                    case 2:
                        currentNetState = "2";
                        LogUtil.i(TAG, "WIFI已断开,移动数据已连接");
                        break;
                    case 4:
                        currentNetState = "4";
                        LogUtil.i(TAG, "WIFI已连接,移动数据已断开");
                        break;
                    case 5:
                        currentNetState = "5";
                        LogUtil.i(TAG, "WIFI已连接,移动数据已连接");
                        break;
                    case 0:
                        currentNetState = "0";
                        LogUtil.i(TAG, "WIFI已断开,移动数据已断开");
                        break;
                }
            }


            // Runs after every completed read, even when the code did not change, so
            // ManagerNetState is set again each time.
            PostMessageToListerner();

        }
    }

    public String getCurrentNetState() {
        return currentNetState;
    }

    /**
     * Returns the same text the receiver logs for each code. It returns an empty string before the
     * first broadcast and for any other value.
     */
    public String getCurrentNetStateDetailToast() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1788, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1788, new Class[0], String.class);
        }
        String msg = "";
        switch (currentNetState) {
            case "5":
                msg = "WIFI已连接,移动数据已连接";
                break;
            case "4":
                msg = "WIFI已连接,移动数据已断开";
                break;
            case "2":
                msg = "WIFI已断开,移动数据已连接";
                break;
            case "0":
                msg = "WIFI已断开,移动数据已断开";
                break;
            default:
                break;
        }
        return msg;
    }


    /**
     * Maps the code to two flags: Wi-Fi is true for "5" and "4", and network is true for "5", "4"
     * and "2". An empty code leaves ManagerNetState as it is. The method is public, so besides
     * onReceive it can resend the current state.
     */
    public void PostMessageToListerner() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1789, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1789, new Class[0], Void.TYPE);
        } else {
            switch (currentNetState) {
                case "5":
                    ManagerNetState.getInstance().setWifiConnect(true);
                    ManagerNetState.getInstance().setNetConnect(true);
                    break;
                case "4":
                    ManagerNetState.getInstance().setWifiConnect(true);
                    ManagerNetState.getInstance().setNetConnect(true);
                    break;
                case "2":
                    ManagerNetState.getInstance().setWifiConnect(false);
                    ManagerNetState.getInstance().setNetConnect(true);
                    break;
                case "0":
                    ManagerNetState.getInstance().setWifiConnect(false);
                    ManagerNetState.getInstance().setNetConnect(false);
                    break;
                default:
                    break;
            }
        }
    }


}
