package me.ele.hb.superlocation.service.client.factory;

import android.content.Context;

import me.ele.hb.superlocation.service.client.ILocationClient;

/**
 * Makes the location client of one kit.
 */
public abstract class AbstractLocationClientFactory<P extends ILocationClient> {
    public abstract P createClient(Context context);
}
