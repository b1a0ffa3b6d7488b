/*
 * Receives ACCS service callbacks and forwards them to one statically registered
 * OverAccsConnection, passing along the tag read from each callback's extra header. Until
 * setConnection is called, send results and incoming data are logged as warnings and dropped, and
 * connect and disconnect events are ignored. Only failed sends, received data and connection
 * changes are forwarded; the bind, unbind and response callbacks do nothing.
 */
package com.alibaba.dingtalk.accs.connection;

import com.taobao.accs.base.TaoBaseService;

/**
 * ACCS 服务，将连接事件和数据转发给 OverAccsConnection
 *
 */
public class AccsBridgeService extends TaoBaseService {

    static private final String TAG = "[gaea]" + "AccsConnection";
    /**
     * Static, so one registration serves every instance of this service; it is null until
     * setConnection runs, and each callback checks it again.
     */
    private static OverAccsConnection sConnection;
    
    public static void setConnection(OverAccsConnection connection) {
        sConnection = connection;
    }

    @Override
    public void onSendData(String serviceId, String dataId, int errorCode, ExtraInfo extraInfo) {
        if (sConnection == null) {
            BridgeLogger.w(TAG, "onSendData AccsService in not ready %s %d", dataId, errorCode);
            return;
        }

        String tag = ConnectionUtils.getTagFromExtraInfo(extraInfo);

        // Only negative codes count as failures, so a successful send produces no call and no log.
        if (errorCode < 0) {
            sConnection.onSendDataError(tag, dataId, errorCode);
            BridgeLogger.i(TAG, "onSendData %s %d tag %s", dataId, errorCode, tag);
        }

    }


    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] data, ExtraInfo extraInfo) {

        if (sConnection == null) {
            BridgeLogger.w(TAG, "onData AccsService in not ready %s", dataId);
            return;
        }

        String tag = ConnectionUtils.getTagFromExtraInfo(extraInfo);

        // Logs 0 as the length when data is null, but the null array is still passed on to
        // onReceived.
        BridgeLogger.d(TAG, "onData %s tag %s data %d", dataId, tag, data != null ? data.length : 0);
        sConnection.onReceived(tag, data);

    }

    @Override
    public void onBind(String serviceId, int errorCode, ExtraInfo extraInfo) {
    }

    @Override
    public void onUnbind(String serviceId, int errorCode, ExtraInfo extraInfo) {
    }

    @Override
    public void onDisconnected(ConnectInfo connectInfo) {
        BridgeLogger.i(TAG, "onDisconnected");
        // Reads the static field into a local once, so the null check and the call use the same
        // reference even if setConnection replaces it concurrently.
        OverAccsConnection t = sConnection;
        if (t != null) {
            t.onDisconnected();
        }
    }


    @Override
    public void onConnected(ConnectInfo connectInfo) {
        BridgeLogger.i(TAG, "onConnected");
        OverAccsConnection t = sConnection;
        if (t != null) {
            t.onConnected();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponse(String serviceId, String dataId, int code, byte[] data, ExtraInfo extraInfo) {
    }
}
