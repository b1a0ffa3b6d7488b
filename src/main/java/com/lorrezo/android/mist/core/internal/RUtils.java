/*
 * Turns an "@type/name" string into an Android resource id using the env's package name, returning
 * 0 for anything that is not such a path or cannot be found.
 */
package com.lorrezo.android.mist.core.internal;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.util.KbdLog;

public class RUtils {
    public final static char R_START_CHAR_PREFIX = '@';
    public final static char R_THIRD_BUNDLE_CHAR_PREFIX = ':';

	/**
	 * Parse the text; if it is an R path (@type/name), return its resource id, or 0 if none is found.
	 */
    public static int getResource(Env env, Context context, String path) {
        int identifier;
        IpChange ipChange = $ipChange;
        boolean support = AndroidInstantRuntime.support(ipChange, "1235957471");
        int i = 0;
        if (support) {
            return ((Integer) ipChange.ipc$dispatch("1235957471", new Object[]{env, context, path})).intValue();
        } else if (TextUtils.isEmpty(path) || path.charAt(0) != R_START_CHAR_PREFIX) {
            return 0;
        } else {
            int slashIndex = path.indexOf('/');
            // Rejects a path with no slash or one ending in a slash: "@drawable" and "@drawable/"
            // both give 0.
            if (slashIndex < 1 || slashIndex == path.length() - 1) {
                return 0;
            }
            Config.ResProvider.ResParam resParam = new Config.ResProvider.ResParam();
            resParam.value = path;
            resParam.put("env", env);
            try {
                // With a ':' past index 1, as in "@pkg:drawable/icon", the text after '@' goes
                // whole to getIdentifier as a qualified name and env is not consulted.
                if (path.indexOf(R_THIRD_BUNDLE_CHAR_PREFIX) > 1) {
                    identifier = context.getResources().getIdentifier(path.substring(1), null, null);
                } else {
                    String type = path.substring(1, slashIndex);
                    String name = path.substring(slashIndex + 1);
                    // "@drawable/icon" looks up name "icon" of type "drawable" in env.packageName.
                    // getIdentifier returns 0 when nothing matches, which triggers the retry with
                    // ".build" appended to the package.
                    identifier = context.getResources().getIdentifier(name, type, env.packageName);
                    if (identifier <= 0) {
                        identifier = context.getResources().getIdentifier(name, type, env.packageName + ".build");
                    }
                }
                i = identifier;
            } catch (Exception e) {
                // Any failure, such as a null env in the package lookup, is logged and leaves the
                // result at 0.
                KbdLog.e("Mist RUtils getResource error", e);
            }
            return i;
        }
    }

    private static transient IpChange $ipChange;
}
