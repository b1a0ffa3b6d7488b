// Stand-in for the push connection kit (accs): one push client, by tag. No push server is
// reached: bindings are recorded and the connection never comes up.
package com.taobao.accs;

import android.content.Context;

import com.taobao.accs.base.AccsConnectStateListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ACCSClient {
    private static final Map<String, ACCSClient> clients = new ConcurrentHashMap<>();
    private static volatile int environment;

    private final AccsClientConfig config;
    private final Set<String> boundServices = new CopyOnWriteArraySet<>();
    private final Set<AccsConnectStateListener> connectListeners = new CopyOnWriteArraySet<>();
    private volatile String appTtid;
    private volatile IAppReceiver appReceiver;
    private volatile String user;

    private ACCSClient(AccsClientConfig config) {
        this.config = config;
    }

    public static void setEnvironment(Context context, int env) {
        environment = env;
    }

    public static int getEnvironment() {
        return environment;
    }

    /** Keeps the config under its tag and gives the tag back. */
    public static String init(Context context, AccsClientConfig config) throws AccsException {
        if (config == null) {
            throw new AccsException("config null");
        }
        ACCSClient client = clients.get(config.getTag());
        if (client == null) {
            clients.put(config.getTag(), new ACCSClient(config));
        }
        return config.getTag();
    }

    public static ACCSClient getAccsClient(String tag) throws AccsException {
        ACCSClient client = tag == null ? null : clients.get(tag);
        if (client == null) {
            throw new AccsException("no client for tag " + tag);
        }
        return client;
    }

    public AccsClientConfig getConfig() {
        return config;
    }

    public void bindApp(String ttid, IAppReceiver receiver) {
        appTtid = ttid;
        appReceiver = receiver;
    }

    public void bindUser(String userId) {
        user = userId;
    }

    public void unbindUser() {
        user = null;
    }

    public String getUser() {
        return user;
    }

    public void bindService(String serviceId) {
        if (serviceId != null) {
            boundServices.add(serviceId);
        }
    }

    public void unbindService(String serviceId) {
        boundServices.remove(serviceId);
    }

    public boolean isServiceBound(String serviceId) {
        return serviceId != null && boundServices.contains(serviceId);
    }

    public void registerConnectStateListener(AccsConnectStateListener listener) {
        if (listener != null) {
            connectListeners.add(listener);
        }
    }

    public void unRegisterConnectStateListener(AccsConnectStateListener listener) {
        connectListeners.remove(listener);
    }

    public boolean isAccsConnected() {
        return false;
    }

    /** The data id of the request; without a connection the data is dropped. */
    public String sendRequest(ACCSManager.AccsRequest request) {
        return request == null ? null : request.dataId;
    }

    public String sendData(ACCSManager.AccsRequest request) {
        return sendRequest(request);
    }
}
