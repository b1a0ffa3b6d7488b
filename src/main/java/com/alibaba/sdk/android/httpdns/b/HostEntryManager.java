/*
 * Static holder for the entry store and the network status that every method shares. initialize or
 * initializeWithConfig must run before adding, removing, resetting or reading the config value,
 * since those fields start null. The enabled flag starts false and gates only getEntries, not
 * additions or removals.
 */
package com.alibaba.sdk.android.httpdns.b;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.c.NetworkStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Host entity manager
 */
public class HostEntryManager {
    private static EntryStore entryStore;
    private static NetworkStatus config;
    private static boolean enabled;

    public static List<HostEntry> getEntries() {
        ArrayList<HostEntry> result = new ArrayList<HostEntry>();
        if (!enabled) {
            return result;
        }
        // A new list is returned, so callers can change it without touching the store's list.
        result.addAll(entryStore.getEntries());
        return result;
    }

    public static void initialize(Context context) {
        initializeWithConfig(context, null);
    }

    public static void initializeWithConfig(Context context, NetworkStatus config) {
        entryStore = new DefaultEntryStore(context);
        HostEntryManager.config = config;

        // With no config passed, the shared NetworkStatus instance is used.
        if (HostEntryManager.config == null) {
            HostEntryManager.config = NetworkStatus.getInstance();
        }
    }

    public static void addEntry(HostEntry entry) {
        if (entry == null) {
            return;
        }
        entryStore.addEntry(entry);
    }

    public static void setEnabled(boolean enabled) {
        HostEntryManager.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void reset(Context context) {
        // A null context skips the network refresh without error.
        if (context != null) {
            config.updateNetworkInfo(context);
        }
    }

    public static void removeEntry(HostEntry entry) {
        if (entry == null) {
            return;
        }
        entryStore.removeEntry(entry);
    }

    public static String getConfigValue() {
        return config.getNetworkName();
    }
}
