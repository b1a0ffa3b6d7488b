// Stand-in for the push connection kit (accs): sends data over the push connection; no push
// server is reached, so the connection is never up and nothing is sent.
package com.taobao.accs;

import android.content.Context;

import java.net.URL;
import java.util.UUID;

public final class ACCSManager {
    private ACCSManager() {
    }

    public static class AccsRequest {
        public String userId;
        public String serviceId;
        public byte[] data;
        public String dataId;
        public String businessId;
        public String tag;
        public String target;
        public URL host;
        public int timeout;

        public AccsRequest(String userId, String serviceId, byte[] data, String dataId) {
            this.userId = userId;
            this.serviceId = serviceId;
            this.data = data;
            this.dataId = dataId != null ? dataId : UUID.randomUUID().toString();
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public AccsRequest(String userId, String serviceId, byte[] data, String dataId, String target, URL host, String businessId) {
            this(userId, serviceId, data, dataId);
            this.target = target;
            this.host = host;
            this.businessId = businessId;
        }
    }

    public static boolean isNetworkReachable(Context context) {
        return false;
    }

    public static boolean isAccsConnected(Context context) {
        return false;
    }

    /** The data id of the request; without a connection the data is dropped. */
    public static String sendData(Context context, AccsRequest request) {
        return request == null ? null : request.dataId;
    }
}
