/*
 * Client and service halves of a one-method Binder interface. Its query takes a package name, a
 * key and a third string, and returns a string. asInterface gives either the in-process
 * implementation or an OppoFace proxy. The proxy sends the arguments as transaction 1, and
 * onTransact on the service side reads them back in the same order and calls the subclass's query.
 * The descriptor string and the argument order must stay identical on both sides.
 */
package com.alibaba.openid.oppo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class OppoBinder extends Binder implements OppoIInterface {
    private static transient IpChange $ipChange;

    public static class OppoFace implements OppoIInterface {
        private static transient IpChange $ipChange;
        private IBinder binder;

        public OppoFace(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1696446280")) {
                return (IBinder) change.ipc$dispatch("1696446280", new Object[]{this});
            }
            return binder;
        }

        @Override
        public String query(String pkgName, String key, String canonical) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1913289967")) {
                return (String) change.ipc$dispatch("-1913289967", new Object[]{this, pkgName, key, canonical});
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // Any failure below is caught as Throwable and printed, so the caller gets this empty
            // string; a successful reply can still hold null.
            String result = "";
            try {
                data.writeInterfaceToken("com.heytap.openid.IOpenID");
                data.writeString(pkgName);
                data.writeString(key);
                data.writeString(canonical);
                binder.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return result;
        }
    }

    OppoBinder() {
    }

    /**
     * Cast an IBinder object into an com.heytap.openid.IOpenID interface,
     * generating a proxy if needed.
     */
    public static OppoIInterface asInterface(IBinder obj) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1959392293")) {
            return (OppoIInterface) change.ipc$dispatch("-1959392293", new Object[]{obj});
        }
        if ((obj == null)) {
            return null;
        }
        // A binder from this process registered under this descriptor is used directly, without
        // marshalling; any other binder gets a new proxy.
        IInterface iin = obj.queryLocalInterface("com.heytap.openid.IOpenID");
        if (((iin != null) && (iin instanceof OppoIInterface))) {
            return ((OppoIInterface) iin);
        }
        return new OppoFace(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "971944817")) {
            return (Boolean) change.ipc$dispatch("971944817", new Object[]{this, code, data, reply, flags});
        }
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.heytap.openid.IOpenID");
                return true;
            }
            case 1: {
                // Throws when the request's token differs, before any argument is read.
                data.enforceInterface("com.heytap.openid.IOpenID");
                String _arg0;
                _arg0 = data.readString();
                String _arg1;
                _arg1 = data.readString();
                String _arg2;
                _arg2 = data.readString();
                String _result = this.query(_arg0, _arg1, _arg2);
                // The no-exception header goes before the result, which is the layout the proxy's
                // readException and then readString expect.
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
        }
        // Unknown codes fall to the default Binder handling; an exception there is swallowed and
        // the code is reported as handled.
        try {
            return super.onTransact(code, data, reply, flags);
        } catch (Exception ignored) {
            return true;
        }
    }
}
