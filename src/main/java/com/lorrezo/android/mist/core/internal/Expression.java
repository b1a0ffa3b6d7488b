/*
 * Walks a dotted or bracketed path through an object graph, resolving one segment at a time with
 * ValueResolverFactory.getValue.
 */
package com.lorrezo.android.mist.core.internal;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.StringTokenizer;

public class Expression {
    private static final String delimiters = "$.[]";

    public static Object getValue(Object root, String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-158338269")) {
            return ipChange.ipc$dispatch("-158338269", new Object[]{root, path});
        } else if (root == null || TextUtils.isEmpty(path)) {
            return null;
        } else {
            Object value = root;
            // Delimiters come back as tokens and are skipped below, so "user.items[0]" resolves
            // the segments "user", "items" and "0" in turn. A path made only of delimiters returns
            // root unchanged.
            for (StringTokenizer stringTokenizer = new StringTokenizer(path, delimiters, true); stringTokenizer.hasMoreTokens(); ) {
                String nextToken = stringTokenizer.nextToken();
                if (nextToken.length() != 1 || delimiters.indexOf(nextToken.charAt(0)) < 0) {
                    value = ValueResolverFactory.getValue(value, nextToken);
                    // The walk stops at the first null, so a missing segment anywhere makes the
                    // whole path null.
                    if (value == null) {
                        break;
                    }
                }
            }
            return value;
        }
    }

    public static Object evaluate(String expression) {
        IpChange ipChange = $ipChange;
        // Returns null unless the runtime dispatcher handles the call.
        return AndroidInstantRuntime.support(ipChange, "-692500835") ? ipChange.ipc$dispatch("-692500835", new Object[]{expression}) : null;
    }

    private static transient IpChange $ipChange;
}
