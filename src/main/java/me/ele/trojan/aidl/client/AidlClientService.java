/*
 * Binds this app to its own trojan log server service and registers a callback through which the
 * server asks for log file paths. bind sends an action-based intent restricted to this package.
 * Once connected, the ServiceConnection stores the interface, registers the listener, and links a
 * death recipient that clears the reference and binds again if the server dies. unbind removes the
 * registration before releasing the connection. The mTrojanAidlService field is the state these
 * share: it is set on connect and cleared on disconnect or death.
 */
package me.ele.trojan.aidl.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.File;

import me.ele.trojan.aidl.server.ITrojanAidlInterface;
import me.ele.trojan.aidl.server.ITrojanFileListener;
import me.ele.trojan.file.TrojanRegistry;
import me.ele.trojan.log.TrojanLogger;
import me.ele.trojan.util.TrojanProcessUtils;

public class AidlClientService {

    private final Context context;
    //itrojan aidl
    private ITrojanAidlInterface mTrojanAidlService;
    public AidlClientService(final Context context) {
        this.context = context;
    }

    /**
     * Binds to the trojan AIDL server service inside this package.
     **/
    public void bind() {
        try {
            Intent intent = new Intent();
            intent.setAction("me.ele.trojan.aidl.server.AidlServerService");
            // Setting the package makes the action-based intent acceptable to bindService, which
            // rejects fully implicit service intents on newer Android versions.
            intent.setPackage(context.getPackageName());
            context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unbind() {
        try {
            // The listener is unregistered only while the binder is alive, avoiding a call into a
            // dead process; unbindService runs either way.
            if (mTrojanAidlService != null && mTrojanAidlService.asBinder().isBinderAlive()) {
                mTrojanAidlService.unregisterListener(mTrojanListener);
            }

            context.unbindService(mConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final ITrojanFileListener mTrojanListener = new ITrojanFileListener.Stub() {

        @Override
        public String getLogFilePath(String processName, String moduleName, String logDate) throws RemoteException {
            TrojanLogger.log("AidlClientService-->getLogFilePath,processName:" + processName + "," + "moduleName:" + moduleName + ",logDate:" + logDate);
            // Answers only requests that name this process and have all three strings non-empty;
            // any other request, or a log file that does not exist, gets null.
            if (!TextUtils.isEmpty(processName) && !TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(logDate) && processName.equals(TrojanProcessUtils.getProcessName(context))) {
                File file = TrojanRegistry.getInstance().getLogFile(moduleName, logDate);
                if (file != null && file.exists()) {
                    String filePath = file.getAbsolutePath();
                    TrojanLogger.log("AidlClientService-->getLogFilePath,justPrepareMainUploadLogFileSync,filePath:" + filePath);
                    return filePath;
                }
            }
            return null;
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                mTrojanAidlService = ITrojanAidlInterface.Stub.asInterface(iBinder);
                //注册回调
                mTrojanAidlService.registerListener(mTrojanListener);
                // Linking after registration means a later server death reaches mDeathRecipient,
                // which rebinds; a RemoteException from either call is only printed.
                iBinder.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the reference is dropped here; rebinding after a server death is left to the
            // death recipient.
            mTrojanAidlService = null;
        }
    };

    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            // If the reference was already cleared there is nothing to unlink. Otherwise it is
            // unlinked and cleared, and bind() starts a fresh connection whose onServiceConnected
            // registers the listener again.
            ITrojanAidlInterface service = mTrojanAidlService;
            if (service == null) {
                return;
            }
            service.asBinder().unlinkToDeath(mDeathRecipient, 0);
            mTrojanAidlService = null;
            bind();
        }

    };

}
