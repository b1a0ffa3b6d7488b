// Stand-in for the location kit (a device service): there is no location service, so no position is cached.
package com.taobao.location.client;

import com.taobao.location.common.TBLocationDTO;

public class TBLocationClient {
    /** The last position the service found, or null when it has none. */
    public static TBLocationDTO getCacheLocation() {
        return null;
    }
}
