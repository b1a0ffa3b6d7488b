/*
 * Collects the SoPatch objects of one patch version and mode in a HashMap keyed by library name,
 * so each library has at most one patch. addPatch ignores null and replaces any earlier patch with
 * the same libName. getPatch returns null for a null, empty or unknown name. The map is not
 * synchronized, and getSoPatches hands out the live map, so changes made through it show in size,
 * getPatch and toString.
 */
package com.taobao.android.sopatch.model;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class SoPatchGroup {
    private static transient IpChange $ipChange;
    private final String mode;
    private final int patchVersion;
    /**
     * The map is keyed by SoPatch.libName(), and HashMap gives its keys no fixed iteration order.
     */
    private final Map<String, SoPatch> soPatches = new HashMap<>();

    public SoPatchGroup(int patchVersion, String mode) {
        this.patchVersion = patchVersion;
        this.mode = mode;
    }

    public int patchVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "966995739") ? ((Integer) ipChange.ipc$dispatch("966995739", new Object[]{this})).intValue() : this.patchVersion;
    }

    public void addPatch(SoPatch patch) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "533762896")) {
            ipChange.ipc$dispatch("533762896", new Object[]{this, patch});
        } else if (patch != null) {
            // A second patch for the same libName overwrites the first; adding libA at version 1
            // and then libA at version 2 leaves only the version 2 patch.
            this.soPatches.put(patch.libName(), patch);
        }
    }

    public SoPatch getPatch(String libName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "71847557")) {
            return (SoPatch) ipChange.ipc$dispatch("71847557", new Object[]{this, libName});
        }
        // TextUtils.isEmpty is true for both null and "", so neither value reaches the map lookup.
        if (!TextUtils.isEmpty(libName)) {
            return this.soPatches.get(libName);
        }
        return null;
    }

    public Map<String, SoPatch> getSoPatches() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-783434999") ? (Map) ipChange.ipc$dispatch("-783434999", new Object[]{this}) : this.soPatches;
    }

    public void clearAllPatch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1050166882")) {
            ipChange.ipc$dispatch("-1050166882", new Object[]{this});
        } else {
            // Empties the map in place while patchVersion and mode stay as they were.
            this.soPatches.clear();
        }
    }

    public String mode() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1914205739") ? (String) ipChange.ipc$dispatch("1914205739", new Object[]{this}) : this.mode;
    }

    public int size() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1618657258") ? ((Integer) ipChange.ipc$dispatch("1618657258", new Object[]{this})).intValue() : this.soPatches.size();
    }

    public String toString() {
        IpChange ipChange = $ipChange;
        // Prints only the library names, for example "[libA, libB]", in the map's iteration order.
        return AndroidInstantRuntime.support(ipChange, "1731652084") ? (String) ipChange.ipc$dispatch("1731652084", new Object[]{this}) : this.soPatches.keySet().toString();
    }
}
