// Stand-in for the remote debugging log kit (riverlogger): the connection to a remote inspector. No inspector server can be had, so no
// connection comes up.
package com.taobao.android.riverlogger.remote;

import com.taobao.android.riverlogger.RVLRemoteConnectCallback;
import com.taobao.android.riverlogger.RVLRemoteInfo;

public class Remote {
    public static void open(RVLRemoteInfo info, RVLRemoteConnectCallback callback) {
        if (callback != null) {
            callback.finish(false, "no remote inspector server");
        }
    }
}
