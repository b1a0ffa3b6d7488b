/*
 * Pairs a referenced span context with a reference type, so a span builder can record a span's
 * parents. Equality and hash are computed from both fields through java.util.Arrays, so null
 * fields compare and hash without error. OTSpanContext does not override equals, so two references
 * are equal only when they hold the same context object and equal type strings.
 */
package com.taobao.opentracing.impl;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Arrays;

/**
 * @ClassName Reference
 * @Description Reference
 *
 */
public class Reference {

    /**
     * Hot-patch hook: when set and supported for a method's key, that method returns the
     * ipc$dispatch result instead of running its body.
     */
    private static transient IpChange $ipChange;

    /**
     * 选取的父级 span context
     */
    private final OTSpanContext spanContext;
    /**
     * 引用类型:child_of 或 follows_from
     */
    private final String referenceType;

    /**
     * Either argument may be null here. hashCode and equals both handle nulls.
     */
    public Reference(OTSpanContext referencedContext, String referenceType) {
        this.spanContext = referencedContext;
        this.referenceType = referenceType;
    }

    public OTSpanContext getSpanContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-15290875")) {
            return (OTSpanContext) ipChange.ipc$dispatch("-15290875", new Object[]{this});
        }
        return spanContext;
    }

    public String getReferenceType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-877418415")) {
            return (String) ipChange.ipc$dispatch("-877418415", new Object[]{this});
        }
        return referenceType;
    }

    @Override
    public boolean equals(Object o) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2133934785")) {
            return ((Boolean) ipChange.ipc$dispatch("-2133934785", new Object[]{this, o})).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Reference reference = (Reference) o;
            // For example, two references to one context object, both with "child_of", are equal.
            // Two distinct contexts carrying identical ids are not.
            if (!Arrays.equals(new Object[]{this.spanContext, this.referenceType}, new Object[]{reference.spanContext, reference.referenceType})) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1461915382")) {
            return ((Integer) ipChange.ipc$dispatch("1461915382", new Object[]{this})).intValue();
        }
        // Consistent with equals because it is built from the same two fields; a null element
        // hashes as 0.
        return Arrays.hashCode(new Object[]{this.spanContext, this.referenceType});
    }
}
