/*
 * Defines a one-method binder interface, isRunning, with the usual pair of classes: Stub runs in
 * the serving process and decodes incoming transactions, and Proxy runs in the caller and encodes
 * them. asInterface picks between the two. A caller in the same process talks to the Stub object
 * directly, and a caller in another process goes through a Proxy over the IBinder. Both sides must
 * use the same descriptor and transaction code for a call to match.
 */
package me.ele.tacosocket;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PushService extends IInterface {

    abstract class Stub extends Binder implements PushService
    {
        private static final String DESCRIPTOR = "me.ele.tacosocket.PushService";
        static final int TRANSACTION_isRunning = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering this object with the descriptor is what lets queryLocalInterface in
            // asInterface find it locally.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static PushService asInterface(IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local match skips marshalling entirely; otherwise calls are wrapped in a Proxy.
            if (((iin != null) && (iin instanceof PushService))) {
                return ((PushService) iin);
            }
            return new PushService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_isRunning:
            {
                // Rejects a parcel whose interface token differs from the descriptor, pairing with
                // writeInterfaceToken in Proxy.
                data.enforceInterface(DESCRIPTOR);
                boolean result = this.isRunning();
                reply.writeNoException();
                // The boolean travels as an int, 1 or 0; Proxy treats any nonzero value as true.
                reply.writeInt(((result) ? 1 : 0));
                return true;
            }
            }
            // Codes not handled above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PushService
        {
            private IBinder remote;

            Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public boolean isRunning() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isRunning, _data, _reply, 0);
                    // Rethrows an exception the serving side wrote in place of writeNoException,
                    // before the result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                }
                finally
                {
                    // Both parcels go back to the pool on every path, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    boolean isRunning() throws RemoteException;

}
