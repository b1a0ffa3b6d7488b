/*
 * Gets an advertising identifier from a system service by binding to it and speaking its Binder
 * protocol by hand. getOAID binds with a fresh AdvertisingConnection and takes from it the binder
 * delivered to onServiceConnected. It wraps that binder in an AdvertisingInterface, which marshals
 * the request into a Parcel, and unbinds afterwards. The caller must be off the main thread,
 * because the binder arrives through a main-thread callback. Every method first asks
 * AndroidInstantRuntime.support, and when it reports a handler for the method's key, the method
 * returns what $ipChange dispatches instead.
 */
package com.alibaba.openid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import p.r.o.x.y.PrivacyApi;

/**
 * 华为OAID获取方法
 */
public class HuaweiDeviceIdSupplier implements IDeviceIdSupplier {
    private static transient IpChange $ipChange;

    /**
     * Interface token written first in every request; the service checks it before reading
     * anything else.
     */
    private static final String SERVICE_NAME = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
    // Binder transaction codes of the open device identifier service
    private static final int GET_OAID_CODE = 1;
    private static final int IS_TRACK_LIMITED_CODE = 2;
    private static final long BINDER_TIMEOUT_SECONDS = 10;

    HuaweiDeviceIdSupplier() {
    }

    /**
     * Returns null when the bind is refused or when anything fails while reading. Blocks the
     * calling thread until the service connects, for at most BINDER_TIMEOUT_SECONDS.
     */
    @Override
    public String getOAID(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1921819031")) {
            return (String) change.ipc$dispatch("-1921819031", new Object[]{this, context});
        }
        String oaid = null;
        // A new connection is made per call, because getBinder hands out the binder only once per
        // connection.
        final AdvertisingConnection conn = new AdvertisingConnection();
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        // Only a true result means something was bound; otherwise null is returned without an
        // unbind.
        if (PrivacyApi.bindService(context, intent, conn, Context.BIND_AUTO_CREATE)) {
            try {
                final AdvertisingInterface adInterface = new AdvertisingInterface(conn.getBinder());
                // The empty catch turns every failure into a null result: getBinder's
                // IllegalStateException on the main thread, a RemoteException from the service, or
                // a failed transact when the wait ends with no binder.
                oaid = adInterface.getOaid();
            } catch (Exception exception) {
            } finally {
                // Pairs each successful bind with an unbind, whether or not reading worked.
                context.unbindService(conn);
            }
        }
        return oaid;
    }

    @SuppressWarnings("unused")
    public static final class AdvertisingInterface implements IInterface {
        private static transient IpChange $ipChange;
        private IBinder binder;

        public AdvertisingInterface(IBinder pBinder) {
            binder = pBinder;
        }

        public IBinder asBinder() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2124612480")) {
                return (IBinder) change.ipc$dispatch("-2124612480", new Object[]{this});
            }
            return binder;
        }

        public String getOaid() throws RemoteException {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-416809006")) {
                return (String) change.ipc$dispatch("-416809006", new Object[]{this});
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken(SERVICE_NAME);
                // Flags 0 make a two-way call that blocks until the reply is written; the parcels
                // are recycled in finally even when it throws.
                binder.transact(GET_OAID_CODE, data, reply, 0);
                // Rethrows an exception the service wrote into the reply header; only after that
                // is the identifier string read.
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }

        public boolean isOaidTrackLimited() throws RemoteException {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2130309833")) {
                return (Boolean) change.ipc$dispatch("-2130309833", new Object[]{this});
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limited;
            try {
                data.writeInterfaceToken(SERVICE_NAME);
                binder.transact(IS_TRACK_LIMITED_CODE, data, reply, 0);
                reply.readException();
                // Any nonzero int, for example 1, means tracking is limited.
                limited = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return limited;
        }
    }

    /**
     * Hands the binder from the connection callback to the thread waiting in getBinder, through a
     * queue of capacity 1.
     */
    public static final class AdvertisingConnection implements ServiceConnection {
        private static transient IpChange $ipChange;
        boolean retrieved = false;
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

        private AdvertisingConnection() {
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "597918833")) {
                change.ipc$dispatch("597918833", new Object[]{this, name, service});
                return;
            }
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException localInterruptedException) {
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1066403698")) {
                change.ipc$dispatch("-1066403698", new Object[]{this, name});
            }
        }

        public IBinder getBinder() throws InterruptedException {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1557998837")) {
                return (IBinder) change.ipc$dispatch("-1557998837", new Object[]{this});
            }
            // The connection callback is delivered on the main thread, so waiting there would never end.
            if (Looper.myLooper() == Looper.getMainLooper())
                throw new IllegalStateException();
            if (this.retrieved)
                throw new IllegalStateException();
            // Set before waiting, so even a call that times out leaves the connection used up, and
            // a second call throws.
            this.retrieved = true;
            // Blocks until onServiceConnected has put a binder, or gives null when it never comes.
            return this.binderQueue.poll(BINDER_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        }
    }

}
