/*
 * Keeps the application Context in a private static field. Native init takes a Context and a
 * secret string and returns an int, and native getContext returns a Context.
 */
package me.ele.paganini.info;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class AppContext2 {
    private static Context appContext;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public static native int init(Context context, String secret);

    public static native Context getContext();
}
