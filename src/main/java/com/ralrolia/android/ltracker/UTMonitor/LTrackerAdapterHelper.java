/*
 * Holds one static ILTrackerAdapter, stored by setlTrackerAdapter and returned by
 * getlTrackerAdapter. The base adapter returns null from each list getter, so callers get lists
 * only from a subclass that overrides them. Each method first offers the call to $ipChange through
 * AndroidInstantRuntime.support.
 */
package com.ralrolia.android.ltracker.UTMonitor;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;

public class LTrackerAdapterHelper {
    private static transient IpChange $ipChange;
    /**
     * Null until setlTrackerAdapter runs. Each call replaces the previous adapter, and null may be
     * stored.
     */
    private static ILTrackerAdapter adapter;

    /**
     * In this base implementation all three getters return null, so callers must handle a null
     * list.
     */
    public static class ILTrackerAdapter {
        private static transient IpChange $ipChange;

        public ArrayList<String> getMiniPageClasses() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1627006665")) {
                return (ArrayList) ipChange.ipc$dispatch("-1627006665", new Object[]{this});
            }
            return null;
        }

        public ArrayList<String> getH5PageClasses() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1734872621")) {
                return (ArrayList) ipChange.ipc$dispatch("1734872621", new Object[]{this});
            }
            return null;
        }

        public ArrayList<String> getPHAPageClasses() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1810321529")) {
                return (ArrayList) ipChange.ipc$dispatch("1810321529", new Object[]{this});
            }
            return null;
        }
    }

    public static void setlTrackerAdapter(ILTrackerAdapter l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1434870989")) {
            ipChange.ipc$dispatch("-1434870989", new Object[]{l});
            return;
        }
        adapter = l;
    }

    public static ILTrackerAdapter getlTrackerAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1957521391")) {
            return (ILTrackerAdapter) ipChange.ipc$dispatch("-1957521391", new Object[0]);
        }
        return adapter;
    }
}
