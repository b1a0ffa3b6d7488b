/*
 * Tracks, for each so name, the patch group with the highest patchVersion seen so far that
 * contains a patch for it. putPatchGroup registers every so name in a group's patch map,
 * getPatchGroup looks up one name, and clearAllPatchGroup empties the table. All three methods
 * lock on the groups map itself, and each method first hands off to $ipChange.ipc$dispatch when
 * AndroidInstantRuntime.support accepts its id.
 */
package com.taobao.android.sopatch.core;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.model.SoPatchGroup;

import java.util.HashMap;
import java.util.Map;

public class SoPatchGroupPool {
    private static transient IpChange $ipChange;
    private static class Holder {
        private static final SoPatchGroupPool instance = new SoPatchGroupPool();
    }

    public static SoPatchGroupPool instance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-828418377") ? (SoPatchGroupPool) ipChange.ipc$dispatch("-828418377", new Object[0]) : Holder.instance;
    }

    private SoPatchGroupPool() {
    }

    // key:so-name, value:包含该so补丁的版本最高的组
    private final Map<String, SoPatchGroup> groups = new HashMap<>();

    /**
     * 添加补丁组
     */
    public void putPatchGroup(SoPatchGroup group) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-55269784")) {
            ipChange.ipc$dispatch("-55269784", new Object[]{this, group});
        } else if (group != null) {
            synchronized (groups) {
                // A group is indexed once for each so name it carries. Example: adding A (version
                // 3, libx and liby) and then B (version 2, libx and libz) leaves libx and liby on
                // A and libz on B.
                for (String soname : group.getSoPatches().keySet()) {
                    SoPatchGroup source = groups.get(soname);
                    if (source != null) {
                        // Because the test is >=, a group added later with an equal version
                        // replaces the earlier one.
                        if (group.patchVersion() >= source.patchVersion()) {
                            groups.put(soname, group);
                        }
                    } else {
                        groups.put(soname, group);
                    }
                }
            }
        }
    }

    /**
     * 获取包含patch的组
     */
    public SoPatchGroup getPatchGroup(String patchName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1083086833")) {
            return (SoPatchGroup) ipChange.ipc$dispatch("-1083086833", new Object[]{this, patchName});
        } else if (!TextUtils.isEmpty(patchName)) {
            synchronized (groups) {
                return groups.get(patchName);
            }
        } else {
            return null;
        }
    }

    public void clearAllPatchGroup() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-482670897")) {
            ipChange.ipc$dispatch("-482670897", new Object[]{this});
        } else {
            synchronized (groups) {
                groups.clear();
            }
        }
    }



}
