// Stand-in for the push connection kit (accs): a service that gets the data of its service id.
package com.taobao.accs.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class TaoBaseService extends Service implements AccsDataListener {

    public enum ExtHeaderType {
        TYPE_BUSINESS, TYPE_SID, TYPE_USERID, TYPE_COOKIE, TYPE_TAG, TYPE_STATUS, TYPE_DELAY, TYPE_EXPIRE, TYPE_LOCATION,
        TYPE_UNIT, TYPE_NEED_BUSINESS_ACK
    }

    public static class ExtraInfo implements Serializable {
        public Map<ExtHeaderType, String> extHeader = new HashMap<>();
        public String fromHost;
        public String fromPackage;
        public int connType;
        public Map<String, String> oriExtHeader;
    }

    public static class ConnectInfo implements Serializable {
        public String host;
        public boolean isInapp;
        public boolean isCenterHost;
        public boolean connected;
        public int errorCode;
        public String errordetail;

        public ConnectInfo(String host, boolean isInapp, boolean isCenterHost) {
            this.host = host;
            this.isInapp = isInapp;
            this.isCenterHost = isCenterHost;
        }

        public ConnectInfo(String host, boolean isInapp, boolean isCenterHost, int errorCode, String errordetail) {
            this(host, isInapp, isCenterHost);
            this.errorCode = errorCode;
            this.errordetail = errordetail;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onConnected(ConnectInfo connectInfo) {
    }

    public void onDisconnected(ConnectInfo connectInfo) {
    }
}
