package me.ele.hb.superlocation.service;

import me.ele.hb.superlocation.LocationListener;
import me.ele.hb.superlocation.OnceRequest;

/**
 * Serves single location requests.
 */
public interface ILocationOnceService {
    void startOnceLocation(OnceRequest request, LocationListener listener);
}
