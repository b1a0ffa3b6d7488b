package me.ele.trojan.manager;

import android.os.RemoteCallbackList;

import me.ele.trojan.aidl.server.ITrojanFileListener;

/**
 * The Trojan process's one list of file listeners, registered by every bound client process.
 */
public class TrojanRegistry {
    private static final TrojanRegistry INSTANCE = new TrojanRegistry();

    private final RemoteCallbackList<ITrojanFileListener> listeners = new RemoteCallbackList<>();

    public static TrojanRegistry getInstance() {
        return INSTANCE;
    }

    public RemoteCallbackList<ITrojanFileListener> getListeners() {
        return listeners;
    }
}
