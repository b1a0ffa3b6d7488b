/*
 * Names the three reference types one span can hold toward another, and tests whether a string is
 * one of them.
 */
package com.taobao.opentracing.impl;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * It is indicative of the relationship between the child_of/follows_from/before_of Span and the parent Span.
 */
public final class LTReferences {
    private static transient IpChange $ipChange;
    public static final String CHILD_OF = "child_of";
    public static final String FOLLOWS_FROM = "follows_from";
    public static final String BEFORE_OF = "before_of";

    /**
     * Case-sensitive exact match against the three constants; null or any other text gives false,
     * since equals is called on the constants.
     */
    public static boolean isValidReferences(String type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "802493103")) {
            return (Boolean) ipChange.ipc$dispatch("802493103", new Object[]{type});
        }
        return CHILD_OF.equals(type)
                || FOLLOWS_FROM.equals(type)
                || BEFORE_OF.equals(type);
    }
}
