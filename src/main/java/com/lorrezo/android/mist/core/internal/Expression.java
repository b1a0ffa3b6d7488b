package com.lorrezo.android.mist.core.internal;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.StringTokenizer;

public class Expression {
    private static final String delimiters = "$.[]";

    public static Object getValue(Object obj, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-158338269")) {
            return ipChange.ipc$dispatch("-158338269", new Object[]{obj, str});
        } else if (obj == null || TextUtils.isEmpty(str)) {
            return null;
        } else {
            Object obj2 = obj;
            // Delimiters are returned as tokens and skipped. For example, "a.b[0]" resolves a,
            // then b, then 0; "$" separates in the same way.
            for (StringTokenizer stringTokenizer = new StringTokenizer(str, delimiters, true); stringTokenizer.hasMoreTokens(); ) {
                String nextToken = stringTokenizer.nextToken();
                if (nextToken.length() != 1 || delimiters.indexOf(nextToken.charAt(0)) < 0) {
                    obj2 = ValueResolverFactory.getValue(obj2, nextToken);
                    // Walking stops at the first null, so a missing step yields null for the whole
                    // path.
                    if (obj2 == null) {
                        break;
                    }
                }
            }
            return obj2;
        }
    }

    public static Object evaluate(String str) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-692500835") ? ipChange.ipc$dispatch("-692500835", new Object[]{str}) : null;
    }

    private static transient IpChange $ipChange;
}
