/*
 * Binder-bound Android service that gives each binding client a stub. The stub logs each register
 * or unregister call, then forwards the listener to the collection held by the TrojanRegistry
 * singleton, so listeners from other processes end up in shared process state.
 */
package me.ele.trojan.aidl.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import me.ele.trojan.log.TrojanLogger;
import me.ele.trojan.manager.TrojanRegistry;

/**
 * Server，用于文件枚举监听器相关
 */
public class AidlServerService extends Service {
    /**
     * Server-side implementation; remote calls reach these methods through the Stub's onTransact,
     * with the listener already rebuilt from the received binder.
     */
    private class ITrojanService extends ITrojanAidlInterface.Stub {

        @Override
        public void registerListener(ITrojanFileListener listener) throws RemoteException {
            TrojanLogger.log("AidlServerService-->registerListener:" + listener);
            TrojanRegistry.getInstance().getListeners().register(listener);
        }

        @Override
        public void unregisterListener(ITrojanFileListener listener) throws RemoteException {
            TrojanLogger.log("AidlServerService-->unregisterListener:" + listener);
            TrojanRegistry.getInstance().getListeners().unregister(listener);
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A fresh stub per bind, but every stub writes into the same registry, so it does not
        // matter which binder a client received.
        return new ITrojanService();
    }
}
