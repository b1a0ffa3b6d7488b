/*
 * Supplies SystemClient instances: create() returns a new factory, and createClient builds a new
 * SystemClient that takes its LocationManager from the given context.
 */
package me.ele.hb.superlocation.service.client.factory;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.hb.superlocation.service.client.SystemClient;

public class SysLocationClientFactory extends AbstractLocationClientFactory<SystemClient> {
    private static transient IpChange $ipChange;

    public static SysLocationClientFactory create() {
        IpChange change = $ipChange;
        // Unless a patch object handles the call, each call returns a separate factory instance.
        return AndroidInstantRuntime.support(change, "1886866010") ? (SysLocationClientFactory) change.ipc$dispatch("1886866010", new Object[0]) : new SysLocationClientFactory();
    }

    @Override
    public SystemClient createClient(Context context) {
        IpChange change = $ipChange;
        // Each call builds a new client with its own periodic listener, so clients never share
        // registrations.
        return AndroidInstantRuntime.support(change, "-1219493021") ? (SystemClient) change.ipc$dispatch("-1219493021", new Object[]{this, context}) : new SystemClient(context);
    }
}
