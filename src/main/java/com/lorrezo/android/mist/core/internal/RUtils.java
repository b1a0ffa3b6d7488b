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
    public static int getResource(Env env, Context context, String str) {
        int identifier;
        IpChange ipChange = $ipChange;
        boolean support = AndroidInstantRuntime.support(ipChange, "1235957471");
        int i = 0;
        if (support) {
            return ((Integer) ipChange.ipc$dispatch("1235957471", new Object[]{env, context, str})).intValue();
        } else if (TextUtils.isEmpty(str) || str.charAt(0) != R_START_CHAR_PREFIX) {
            return 0;
        } else {
            int indexOf = str.indexOf(47);
            // A path needs a '/' that is not the last character. "@drawable" and "@drawable/" both
            // give 0.
            if (indexOf < 1 || indexOf == str.length() - 1) {
                return 0;
            }
            Config.ResProvider.ResParam resParam = new Config.ResProvider.ResParam();
            resParam.value = str;
            resParam.put("env", env);
            try {
                // A ':' after the '@' marks a qualified name such as "@pkg:drawable/icon". It is
                // passed whole, without the '@', so getIdentifier resolves package, type and name
                // itself.
                if (str.indexOf(R_THIRD_BUNDLE_CHAR_PREFIX) > 1) {
                    identifier = context.getResources().getIdentifier(str.substring(1), null, null);
                } else {
                    // For "@drawable/icon", type is "drawable" and name is "icon". Lookup tries
                    // env.packageName first, then env.packageName + ".build" when the first gives
                    // 0.
                    String substring = str.substring(1, indexOf);
                    String substring2 = str.substring(indexOf + 1);
                    identifier = context.getResources().getIdentifier(substring2, substring, env.packageName);
                    if (identifier <= 0) {
                        identifier = context.getResources().getIdentifier(substring2, substring, env.packageName + ".build");
                    }
                }
                i = identifier;
            } catch (Exception e) {
                // Any failure, including a null env or context, is logged and yields 0.
                KbdLog.e("Mist RUtils getResource error", e);
            }
            return i;
        }
    }

    private static transient IpChange $ipChange;
}
