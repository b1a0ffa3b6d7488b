/*
 * Implements EntryStore by passing each call directly to an EntryDatabase built from the given
 * context.
 */
package com.alibaba.sdk.android.httpdns.b;

import android.content.Context;

import java.util.List;

/**
 * Host entry store backed by a local database
 */
public class DefaultEntryStore implements EntryStore {
    private final EntryDatabase database;

    DefaultEntryStore(Context context) {
        this.database = new EntryDatabase(context);
    }

    @Override
    public List<HostEntry> getEntries() {
        return database.queryEntries();
    }

    @Override
    public void addEntry(HostEntry entry) {
        database.saveEntry(entry);
    }

    @Override
    public void removeEntry(HostEntry entry) {
        // Deletion is keyed by host and network only, so the entry's other fields do not matter.
        database.deleteEntry(entry.host, entry.network);
    }
}
