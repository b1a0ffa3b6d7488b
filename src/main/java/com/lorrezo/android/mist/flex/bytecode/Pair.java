/*
 * A key index and a value index, which BCTemplate resolves through its value list.
 */
package com.lorrezo.android.mist.flex.bytecode;

public class Pair {
    int key;
    int value;

    public int getKeyIdx() {
        return key;
    }

    public int getValueIdx() {
        return value;
    }
}
