// Stand-in for the remote debugging log kit (riverlogger): told whether the connection to a remote inspector came up.
package com.taobao.android.riverlogger;

public interface RVLRemoteConnectCallback {
    void finish(boolean success, String msg);
}
