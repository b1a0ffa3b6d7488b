package com.alibaba.sdk.android.httpdns.b;

import java.util.List;

/**
 * Where resolved hosts are kept between runs.
 */
public interface EntryStore {
    List<HostEntry> getEntries();

    void addEntry(HostEntry entry);

    void removeEntry(HostEntry entry);
}
