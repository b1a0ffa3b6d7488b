/*
 * Wraps a String array so it can key a map or set by array contents rather than by array identity.
 */
package com.taobao.slide.model;

import java.util.Arrays;

public class SubKey {
    public String[] podNames;

    public SubKey(String[] podNames) {
        // The array is stored, not copied, so later element changes alter equals and hashCode.
        this.podNames = podNames;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubKey subKey = (SubKey) o;
        // Arrays.equals also treats two null arrays as equal.
        return Arrays.equals(podNames, subKey.podNames);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(podNames);
    }

    @Override
    public String toString() {
        return "SubKey{" +
                "podNames=" + Arrays.toString(podNames) +
                '}';
    }
}
