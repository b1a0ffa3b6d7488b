/*
 * Serves the PushService binder interface, with isRunning always reporting false.
 */
package me.ele.sdk.taco.stubimpl;

import android.os.RemoteException;

import me.ele.tacosocket.PushService;

public class PushServiceStub extends PushService.Stub {

    @Override
    public boolean isRunning() throws RemoteException {
        return false;
    }
}
