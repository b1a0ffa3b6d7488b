/*
 * Lazily opens one private SharedPreferences file and a single editor, then caches both in static
 * fields for the whole process. Global.context must be set before the first call, because the file
 * is opened through it.
 */
package com.ali.alihadeviceevaluator.util;

import android.content.Context;
import android.content.SharedPreferences;

public class KVStorageUtils {

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    /**
     * After the first call, every caller gets the same instance.
     */
    public static SharedPreferences getSP() {
        ensureSharedPreferences();
        return sharedPreferences;
    }

    public static SharedPreferences.Editor getEditor() {
        ensureEditor();
        return editor;
    }

    private static void ensureSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = Global.context.getSharedPreferences("deviceevaluator", Context.MODE_PRIVATE);
        }
    }

    /**
     * The editor is created once and reused, so edits from different callers pile up in it until
     * one of them applies or commits.
     */
    private static void ensureEditor() {
        if (editor == null) {
            ensureSharedPreferences();
            editor = sharedPreferences.edit();
        }
    }
}
