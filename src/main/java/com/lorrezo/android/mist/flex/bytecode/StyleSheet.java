/*
 * Maps a class id to its style pairs; getClassItem returns null for an unknown id.
 */
package com.lorrezo.android.mist.flex.bytecode;

import java.util.HashMap;

public class StyleSheet extends HashMap<String, Pair[]> {

    StyleSheet(int size) {
        super(size);
    }

    public Pair[] getClassItem(String classId) {
        return this.get(classId);
    }
}
