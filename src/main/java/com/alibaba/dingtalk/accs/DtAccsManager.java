/*
 * Provides one shared, lazily created manager that wraps a message connection identified by a
 * service id. Calling init with a non-empty id creates the connection, registers that id with the
 * client's GlobalClientInfo against AccsBridgeService, and binds the bridge. init must run before
 * sendData, registerListener, unregisterListener or isNetworkAvailable, each of which otherwise
 * throws RuntimeException. A string config map, an int environment setting and the bridge logger
 * are kept alongside the connection, and each is set through its own method.
 */
package com.alibaba.dingtalk.accs;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.dingtalk.accs.connection.AccsBridgeService;
import com.alibaba.dingtalk.accs.connection.BridgeLogger;
import com.alibaba.dingtalk.accs.connection.OverAccsConnection;
import com.alibaba.dingtalk.androidarkbridge.ArkAccsBinding;
import com.alibaba.dingtalk.protocol.network.Network;
import com.alibaba.dingtalk.protocol.util.AndroidUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.accs.client.GlobalClientInfo;

import java.util.HashMap;
import java.util.Map;

public class DtAccsManager implements Connection {

    // Hot-patch hook, set at runtime by the patch framework
    private static transient IpChange $ipChange;

    private static final String logTag = "[gaea]" + "AccsConnection";

    /**
     * setEnv stores any int without checking it against these three values.
     */
    public static final int ENV_ONLINE = 0;
    public static final int ENV_DAILY = 1;
    public static final int ENV_PRE = 2;

    private static DtAccsManager instance;
    private Context context;
    private OverAccsConnection accsConnection;
    private Map<String,String> config = new HashMap<>();
    private int env = 0;

    private DtAccsManager() {

    }

    public static DtAccsManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-197711922")) {
            return (DtAccsManager) change.ipc$dispatch("-197711922", new Object[0]);
        }
        // Locking on the class lets only one thread create the instance, so concurrent first calls
        // share one manager.
        synchronized (DtAccsManager.class) {
            if (instance == null) {
                instance = new DtAccsManager();
            }
        }
        return instance;
    }

    public synchronized void init(Context context,String serviceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1943932078")) {
            change.ipc$dispatch("-1943932078", new Object[]{this, context, serviceId});
            return;
        }
        // The first successful init wins; later calls return here, even when they pass a different
        // serviceId or context.
        if (accsConnection != null ) {
            return;
        }
        // A null or empty serviceId leaves the manager uninitialised, without throwing, so later
        // calls that need the connection will throw.
        if (TextUtils.isEmpty(serviceId)) {
            return;
        }
        // Keeps the application context rather than the caller's, so getNetworkType can use it
        // later.
        this.context = context.getApplicationContext();
        accsConnection = new OverAccsConnection(this.context,serviceId);
        GlobalClientInfo globalClientInfo = GlobalClientInfo.getInstance(context);
        globalClientInfo.registerService(serviceId, AccsBridgeService.class.getName());
        ArkAccsBinding.bindingAccs();
        BridgeLogger.i(logTag, "DtAccsManager init");
    }

    public synchronized void initConfig(Map<String,String> config) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "774816359")) {
            change.ipc$dispatch("774816359", new Object[]{this, config});
            return;
        }
        // Merges the entries into the existing map: new keys are added, matching keys are
        // overwritten and other keys are kept. A null map makes putAll throw NullPointerException.
        this.config.putAll(config);
    }

    @Override
    public String sendData(String uid, byte[] data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1161926095")) {
            return (String) change.ipc$dispatch("-1161926095", new Object[]{this, uid, data});
        }
        // Guards against use before init succeeds; the connection stays null until then.
        if (accsConnection == null) {
            throw new RuntimeException("Please call DtAccsManager.init first!");
        }
        return accsConnection.sendData(uid,data);
    }

    @Override
    public void registerListener(Listener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1136140473")) {
            change.ipc$dispatch("-1136140473", new Object[]{this, listener});
            return;
        }
        if (accsConnection == null) {
            throw new RuntimeException("Please call DtAccsManager.init first!");
        }
        accsConnection.registerListener(listener);
    }

    @Override
    public void unregisterListener(Listener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2050795104")) {
            change.ipc$dispatch("2050795104", new Object[]{this, listener});
            return;
        }
        if (accsConnection == null) {
            throw new RuntimeException("Please call DtAccsManager.init first!");
        }
        accsConnection.unregisterListener(listener);
    }

    public synchronized Map<String,String> getConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-382683657")) {
            return (Map) change.ipc$dispatch("-382683657", new Object[]{this});
        }
        // Returns the internal map itself, not a copy, so changes made by the caller show up in
        // later reads.
        return config;
    }

    public boolean isNetworkAvailable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "629919855")) {
            return (Boolean) change.ipc$dispatch("629919855", new Object[]{this});
        }
        if (accsConnection == null) {
            throw new RuntimeException("Please call DtAccsManager.init first!");
        }
        // Availability here means the wrapped connection reports it is connected, not that the
        // device has a network.
        return accsConnection.isConnected();
    }

    public Network.Type getNetworkType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-378900706")) {
            return (Network.Type) change.ipc$dispatch("-378900706", new Object[]{this});
        }
        // Uses the context stored by init, which is still null if init has not run.
        return AndroidUtils.getNetworkType(context);
    }

    public void setLogger(Logger logger,int level) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "142285013")) {
            change.ipc$dispatch("142285013", new Object[]{this, logger, level});
            return;
        }
        // Logger and level are set on BridgeLogger, which the init log line also uses.
        BridgeLogger.setLogger(logger);
        BridgeLogger.setLevel(level);
    }

    public int getEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1597652116")) {
            return (Integer) change.ipc$dispatch("-1597652116", new Object[]{this});
        }
        return env;
    }

    public void setEnv(int env) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-345740258")) {
            change.ipc$dispatch("-345740258", new Object[]{this, env});
            return;
        }
        // Stored without validation and without locking; the value is only returned by getEnv.
        this.env = env;
    }
}
