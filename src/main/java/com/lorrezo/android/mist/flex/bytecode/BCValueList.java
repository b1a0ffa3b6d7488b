/*
 * Stores decoded values and their int type codes in two parallel arrays of the same fixed size. An
 * index reads the value and its type from the same slot.
 */
package com.lorrezo.android.mist.flex.bytecode;

public class BCValueList {
    Object[] values;
    int[]    types;

    BCValueList(int capacity) {
        types = new int[capacity];
        values = new Object[capacity];
    }

    public int valueTypeAt(int idx) {
        return types[idx];
    }

    public Object valueAt(int idx) {
        return values[idx];
    }
}
