/*
 * Supplies AMapClient instances: create() returns a new factory, and createClient builds a new
 * AMapClient bound to the given context.
 */
package me.ele.hb.superlocation.service.client.factory;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.hb.superlocation.service.client.AMapClient;

public class AMapLocationClientFactory extends AbstractLocationClientFactory<AMapClient> {
    private static transient IpChange $ipChange;

    public static AMapLocationClientFactory create() {
        IpChange change = $ipChange;
        // Unless a patch object handles the call, each call returns a separate factory instance.
        return AndroidInstantRuntime.support(change, "1547181918") ? (AMapLocationClientFactory) change.ipc$dispatch("1547181918", new Object[0]) : new AMapLocationClientFactory();
    }

    @Override
    public AMapClient createClient(Context context) {
        IpChange change = $ipChange;
        // Each call builds a new client; this factory does not cache or share clients.
        return AndroidInstantRuntime.support(change, "622133349") ? (AMapClient) change.ipc$dispatch("622133349", new Object[]{this, context}) : new AMapClient(context);
    }
}
