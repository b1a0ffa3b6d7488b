/*
 * Argument guards that throw as soon as a condition fails and otherwise return without effect.
 * checkArgument and checkNotEmpty throw IllegalArgumentException, while checkNotNull throws
 * NullPointerException. The overloads taking errorMessage pass it through String.valueOf, so a
 * null message becomes the text "null" and any other object contributes its toString. Like the
 * other utilities, each method hands the call to ipc$dispatch when AndroidInstantRuntime.support
 * accepts the IpChange field.
 */
package com.taobao.slide.util;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class Precondition {
    private static transient IpChange $ipChange;

    public static void checkArgument(boolean expression) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{Boolean.valueOf(expression)});
        } else if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{Boolean.valueOf(expression), errorMessage});
        } else if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Generic so that any reference type can be passed; the check itself is a plain comparison
     * with null.
     */
    public static <T> void checkNotNull(T reference) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{reference});
        } else if (reference == null) {
            throw new NullPointerException();
        }
    }

    public static <T> void checkNotNull(T reference, Object errorMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{reference, errorMessage});
        } else if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    /**
     * Treats both null and "" as empty. Unlike checkNotNull, a null here raises
     * IllegalArgumentException rather than NullPointerException.
     */
    public static void checkNotEmpty(String target) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{target});
        } else if (TextUtils.isEmpty(target)) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotEmpty(String target, Object errorMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            ipChange.ipc$dispatch("", new Object[]{target, errorMessage});
        } else if (TextUtils.isEmpty(target)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
