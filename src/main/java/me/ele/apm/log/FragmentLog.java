/*
 * Keeps a process-wide blacklist of fragment class names: addFragmentLogBlack records a name and
 * isBlack checks whether it is there. The set is a CopyOnWriteArraySet, so duplicate names are
 * ignored and lookups from any thread need no locking.
 */
package me.ele.apm.log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.CopyOnWriteArraySet;

public class FragmentLog {

    /**
     * Runtime patch hook; each method forwards to it when support reports a patch for that
     * method's key.
     */
    private static transient IpChange $ipChange;
    private static final CopyOnWriteArraySet<String> blackList = new CopyOnWriteArraySet<>();

    public static void addFragmentLogBlack(String fragmentCls) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1843883128")) {
            ipChange.ipc$dispatch("1843883128", new Object[]{fragmentCls});
            return;
        }
        blackList.add(fragmentCls);
    }

    public static boolean isBlack(String fragmentName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-479749389")) {
            return (Boolean) ipChange.ipc$dispatch("-479749389", new Object[]{fragmentName});
        }
        return blackList.contains(fragmentName);
    }
}
