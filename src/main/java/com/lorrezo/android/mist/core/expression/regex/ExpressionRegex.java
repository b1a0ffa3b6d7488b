/*
 * Holds one lazily created instance, guarded by a private lock, whose compiled pattern matches
 * ${...} placeholders and stops each match at the first closing brace.
 */
package com.lorrezo.android.mist.core.expression.regex;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.regex.Pattern;

public class ExpressionRegex {
    private static transient IpChange $ipChange;
    public final Pattern regex;
    private static ExpressionRegex instance;
    private static final Object lock = new Object();

    public static ExpressionRegex getInstance() {//单例
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "969689389")) {
            return (ExpressionRegex) change.ipc$dispatch("969689389", new Object[0]);
        } else {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ExpressionRegex();
                }
            }
            return instance;
        }
    }

    private ExpressionRegex() {
        // The reluctant .*? makes "${a}x${b}" yield two matches, ${a} and ${b}, not one span
        // covering both.
        regex = Pattern.compile("\\$\\{.*?\\}");
    }
}
