/*
 * Keeps start timestamps for pages and for jumps in one process-wide instance, each in its own map
 * keyed by string. A caller stores a time with putPageStartTime or putJumpStartTime and later
 * reads it with the matching getter, which also removes the entry, so each stored time can be read
 * once. Only the creation of the instance in getInstance is synchronized; the two maps are plain
 * HashMaps.
 */
package com.baidu.lbs.xinlingshou.web;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class LoadCenter {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Marked volatile so the double-checked creation in getInstance cannot publish a partly built
     * object to another thread.
     */
    private static volatile LoadCenter instance;
    private Map<String, Long> pageStartTimes = new HashMap();
    private Map<String, Long> jumpStartTimes = new HashMap();

    public static LoadCenter getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-444274823")) {
            return (LoadCenter) ipChange.ipc$dispatch("-444274823", new Object[0]);
        }
        if (instance == null) {
            synchronized (LoadCenter.class) {
                // Checked again under the lock because a second thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new LoadCenter();
                }
            }
        }
        return instance;
    }

    public void putJumpStartTime(String key, Long value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "929591349")) {
            ipChange.ipc$dispatch("929591349", new Object[]{this, key, value});
            return;
        }
        // Overwrites any earlier time stored under the same key without the threshold check used
        // for page times.
        this.jumpStartTimes.put(key, value);
    }

    public Long getJumpStartTime(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1601396488")) {
            return (Long) ipChange.ipc$dispatch("-1601396488", new Object[]{this, key});
        }
        Long d = this.jumpStartTimes.get(key);
        // Removing after reading makes a second call with the same key return null until a new
        // time is put.
        this.jumpStartTimes.remove(key);
        return d;
    }

    public void putPageStartTime(String key, Long value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2086478634")) {
            ipChange.ipc$dispatch("-2086478634", new Object[]{this, key, value});
            return;
        }
        Long d = this.pageStartTimes.get(key);
        // A new time replaces an existing one only when the two differ by 100 or more: with 1000
        // stored, 1050 is dropped (difference 50) but 1100 is stored (difference 100). When
        // nothing is stored, d == null short-circuits, so value is not unboxed and even null is
        // stored.
        if (d == null || Math.abs(d.longValue() - value.longValue()) >= 100) {
            this.pageStartTimes.put(key, value);
        }
    }

    public Long getPageStartTime(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1626446903")) {
            return (Long) ipChange.ipc$dispatch("1626446903", new Object[]{this, key});
        }
        Long d = this.pageStartTimes.get(key);
        this.pageStartTimes.remove(key);
        return d;
    }
}
