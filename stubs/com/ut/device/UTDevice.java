// Stand-in for the analytics kit's device id: one random id made on first use and kept in
// the app's preferences.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {
    private static final String PREFS = "ut_device";
    private static final String KEY = "utdid";
    private static String utdid;

    public static synchronized String getUtdid(Context context) {
        if (utdid != null) {
            return utdid;
        }
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        utdid = sp.getString(KEY, null);
        if (utdid == null) {
            utdid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY, utdid).apply();
        }
        return utdid;
    }
}
