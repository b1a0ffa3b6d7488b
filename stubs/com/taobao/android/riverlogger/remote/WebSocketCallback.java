// Stand-in for the remote debugging log kit (riverlogger): told of the remote inspector socket's messages, close and errors.
package com.taobao.android.riverlogger.remote;

public interface WebSocketCallback {
    void onSocketMessage(String message);

    void onSocketClose(int code, String reason);

    void onSocketError(String msg);
}
