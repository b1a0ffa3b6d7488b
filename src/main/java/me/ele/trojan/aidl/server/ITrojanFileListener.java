package me.ele.trojan.aidl.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 文件枚举监听器：Trojan进程通过它向各进程询问某模块某天的日志文件路径
 */
public interface ITrojanFileListener extends IInterface {

    /**
     * The path of the log file that this process keeps for the module and date, or null.
     */
    String getLogFilePath(String processName, String moduleName, String logDate) throws RemoteException;

    abstract class Stub extends Binder implements ITrojanFileListener {
        private static final String DESCRIPTOR = "me.ele.trojan.aidl.server.ITrojanFileListener";
        static final int TRANSACTION_getLogFilePath = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITrojanFileListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ITrojanFileListener ? (ITrojanFileListener) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getLogFilePath:
                    data.enforceInterface(DESCRIPTOR);
                    String result = getLogFilePath(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITrojanFileListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getLogFilePath(String processName, String moduleName, String logDate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(processName);
                    data.writeString(moduleName);
                    data.writeString(logDate);
                    mRemote.transact(TRANSACTION_getLogFilePath, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
