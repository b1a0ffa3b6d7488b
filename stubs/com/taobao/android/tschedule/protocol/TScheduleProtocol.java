// Stand-in for the request pre-scheduling kit: the host's protocols; the app registers none.
package com.taobao.android.tschedule.protocol;

import com.taobao.android.tscheduleprotocol.TScheduleHTTPProtocol;

public class TScheduleProtocol {
    private static final TScheduleProtocol INSTANCE = new TScheduleProtocol();

    public static TScheduleProtocol getInstance() {
        return INSTANCE;
    }

    public TScheduleHTTPProtocol getHttpProtocol() {
        return null;
    }
}
