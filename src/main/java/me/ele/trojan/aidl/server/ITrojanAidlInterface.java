/*
 * Binder IPC contract for adding and removing file listeners across processes. Callers get an
 * implementation through Stub.asInterface: in the same process they get the Stub object itself,
 * otherwise a Proxy that packs each call into a Parcel and transacts it. On the receiving side
 * Stub.onTransact checks the interface token, rebuilds the listener from the received binder and
 * dispatches to the abstract registerListener or unregisterListener. Proxy and Stub must agree on
 * the descriptor string and the transaction codes for calls to reach the right method.
 */
package me.ele.trojan.aidl.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 提供远程的服务，这是服务端AIDL的接口实现
 * 暴露着两个接口，用于被Trojan进程所引用，得以注册监听器
 */
public interface ITrojanAidlInterface extends IInterface {
    /**
     * Trojan注册指定监听器
     * @param listener 文件枚举监听器
     * @throws RemoteException
     */
    void registerListener(ITrojanFileListener listener) throws RemoteException;

    /**
     * Trojan注销指定监听器
     * @param listener 文件枚举监听器
     * @throws RemoteException
     */
    void unregisterListener(ITrojanFileListener listener) throws RemoteException;

    /**
     * Base for the server object; subclasses supply the two listener methods and inherit the
     * binder dispatch below.
     */
    public static abstract class Stub extends Binder implements me.ele.trojan.aidl.server.ITrojanAidlInterface {
        private static final String DESCRIPTOR = "me.ele.trojan.aidl.server.ITrojanAidlInterface";
        static final int TRANSACTION_registerListener = 1;
        static final int TRANSACTION_unregisterListener = 2;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it, which
            // is what makes asInterface return it directly to same-process callers.
            this.attachInterface(this, "me.ele.trojan.aidl.server.ITrojanAidlInterface");
        }

        public static me.ele.trojan.aidl.server.ITrojanAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("me.ele.trojan.aidl.server.ITrojanAidlInterface");
                // A local match means caller and server share a process, so calls go straight to
                // the object; otherwise every call is marshalled by a Proxy wrapped around the
                // binder.
                return (me.ele.trojan.aidl.server.ITrojanAidlInterface) (iin != null && iin instanceof me.ele.trojan.aidl.server.ITrojanAidlInterface ? (me.ele.trojan.aidl.server.ITrojanAidlInterface) iin : new me.ele.trojan.aidl.server.ITrojanAidlInterface.Stub.Proxy(obj));
            }
        }

        /**
         * Unmarshals an incoming call by its code and returns true when handled; unknown codes
         * fall through to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query so a client can learn which interface
                // this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("me.ele.trojan.aidl.server.ITrojanAidlInterface");
                    return true;
                case TRANSACTION_registerListener:
                    data.enforceInterface("me.ele.trojan.aidl.server.ITrojanAidlInterface");
                    // enforceInterface throws a SecurityException if the token the caller wrote is
                    // not this descriptor; only then is the listener binder read and wrapped.
                    this.registerListener(me.ele.trojan.aidl.server.ITrojanFileListener.Stub.asInterface(data.readStrongBinder()));
                    // Writing the no-exception status is what lets the Proxy's readException
                    // return normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterListener:
                    data.enforceInterface("me.ele.trojan.aidl.server.ITrojanAidlInterface");
                    this.unregisterListener(me.ele.trojan.aidl.server.ITrojanFileListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITrojanAidlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "me.ele.trojan.aidl.server.ITrojanAidlInterface";
            }

            public void registerListener(ITrojanFileListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // The token must be written first because the Stub's enforceInterface reads it
                    // before anything else.
                    _data.writeInterfaceToken("me.ele.trojan.aidl.server.ITrojanAidlInterface");
                    // Only the listener's binder crosses the process boundary; a null listener is
                    // sent as a null binder.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flag 0 makes this a two-way call, so transact returns only after the server
                    // has written its reply; the code value 1 or 2 selects the case in onTransact.
                    this.mRemote.transact(ITrojanAidlInterface.Stub.TRANSACTION_registerListener, _data, _reply, 0);
                    // Rethrows on this side any exception the server wrote into the reply.
                    _reply.readException();
                } finally {
                    // Parcels come from a pool, so both are returned in finally even when transact
                    // or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unregisterListener(ITrojanFileListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("me.ele.trojan.aidl.server.ITrojanAidlInterface");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(ITrojanAidlInterface.Stub.TRANSACTION_unregisterListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
