// Stand-in for the push connection kit (accs): the process's service and listener table.
package com.taobao.accs.client;

import android.content.Context;

import com.taobao.accs.base.AccsAbstractDataListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalClientInfo {
    public static Context mContext;
    private static volatile GlobalClientInfo instance;

    private final Map<String, String> services = new ConcurrentHashMap<>();
    private final Map<String, AccsAbstractDataListener> listeners = new ConcurrentHashMap<>();

    public static GlobalClientInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalClientInfo.class) {
                if (instance == null) {
                    instance = new GlobalClientInfo();
                }
            }
        }
        if (context != null && mContext == null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return instance;
    }

    public void registerService(String serviceId, String className) {
        if (serviceId != null && className != null) {
            services.put(serviceId, className);
        }
    }

    public void unRegisterService(String serviceId) {
        if (serviceId != null) {
            services.remove(serviceId);
        }
    }

    public String getService(String serviceId) {
        return serviceId == null ? null : services.get(serviceId);
    }

    public void registerListener(String serviceId, AccsAbstractDataListener listener) {
        if (serviceId != null && listener != null) {
            listeners.put(serviceId, listener);
        }
    }

    public void unregisterListener(String serviceId) {
        if (serviceId != null) {
            listeners.remove(serviceId);
        }
    }

    public AccsAbstractDataListener getListener(String serviceId) {
        return serviceId == null ? null : listeners.get(serviceId);
    }
}
