/*
 * Stores one boolean debug switch in a private SharedPreferences file, opened through the
 * application-wide context. The switch reads as false until it has been written.
 */
package me.ele.im.uikit.debug;

import android.content.Context;
import android.content.SharedPreferences;

import me.ele.im.base.utils.AppContext;

public class DebugStore {

    public static final String KEY_SP_NAME = "uikit_debug";
    public static final String KEY_API = "key_enable_all_api";

    public static boolean isAllAPIEnable() {
        SharedPreferences sp = getContext().getSharedPreferences(KEY_SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_API, false);
    }

    public static void setAllAPI(boolean enable) {
        SharedPreferences sp = getContext().getSharedPreferences(KEY_SP_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so a read made right after this call sees the new value.
        sp.edit().putBoolean(KEY_API, enable).commit();
    }

    public static Context getContext() {
        return AppContext.singleton().getContext();
    }
}
