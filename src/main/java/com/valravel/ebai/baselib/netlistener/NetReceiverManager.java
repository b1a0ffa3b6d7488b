/*
 * Lazily creates one process-wide manager bound to the application context. The manager registers
 * and unregisters a NetStatusChangeReceiver for system connectivity broadcasts.
 * registerNetReceiverV2 must run before unRegisterNetReceiver does anything.
 */
package com.valravel.ebai.baselib.netlistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.valravel.ebai.util.AppUtils;

public class NetReceiverManager {
    private static volatile NetReceiverManager mInstance;
    private Context context;
    private BroadcastReceiver receiver;
    private NetReceiverManager(Context mContext){
        this.context=mContext;
    }

    //单例构造
    public static NetReceiverManager getInstance(){
        // Double-checked locking on a volatile field means at most one instance is built even when
        // threads race, and the lock is skipped once the instance exists.
        if (mInstance==null){
            synchronized (NetReceiverManager.class){
                if (mInstance==null){
                    mInstance=new NetReceiverManager(AppUtils.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    //注册广播接收者
    public void registerNetReceiverV2(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each call creates a new receiver and overwrites the field, so only the latest one can be
        // unregistered.
        receiver = new NetStatusChangeReceiver();
        context.registerReceiver(receiver, intentFilter);
    }

    //解绑广播接收者
    public void unRegisterNetReceiver() {
        // Skips the call when registerNetReceiverV2 was never run.
        if (context != null && receiver != null){
            context.unregisterReceiver(receiver);
        }
    }




}
