/*
 * Decides whether a first value is less than or equal to a second, with apply overloads for
 * Object, String, BigDecimal, BigInteger, double and long. The Object overload treats identical
 * references as equal, rejects a single null and passes other pairs to RelationalOperator.apply.
 * The big-number overloads accept a pair when either the inherited isLess or isEqual helper
 * accepts the compareTo result. The String and primitive overloads compare directly. Each method
 * first returns the IpChange dispatch result whenever AndroidInstantRuntime reports support for
 * its key.
 */
package com.alibaba.ut.abtest.bucketing.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 小于等于比较操作
 */
public class LessThanOrEqualsOperator extends RelationalOperator {

    /**
     * Static hook read at the start of every method; a supported key replaces the method's own
     * logic with the dispatch.
     */
    private static transient IpChange $ipChange;

    @Override
    public boolean apply(Object firstVal, Object secondVal) throws ExpressionException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1820737833")) {
            return ((Boolean)ipChange.ipc$dispatch("1820737833", new Object[]{this, firstVal, secondVal})).booleanValue();
        } else if (firstVal == secondVal) {
            return true;
        } else if (firstVal == null || secondVal == null) {
            return false;
        }
        return super.apply(firstVal, secondVal);
    }

    @Override
    public boolean apply(String firstVal, String secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "762533253")) {
            return ((Boolean)ipChange.ipc$dispatch("762533253", new Object[]{this, firstVal, secondVal})).booleanValue();
        } else if (firstVal.compareTo(secondVal) > 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean apply(BigDecimal firstVal, BigDecimal secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-274045959")) {
            return ((Boolean)ipChange.ipc$dispatch("-274045959", new Object[]{this, firstVal, secondVal})).booleanValue();
        } else if (isLess(firstVal.compareTo(secondVal)) || isEqual(firstVal.compareTo(secondVal))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean apply(BigInteger firstVal, BigInteger secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "178829727")) {
            return ((Boolean)ipChange.ipc$dispatch("178829727", new Object[]{this, firstVal, secondVal})).booleanValue();
        } else if (isLess(firstVal.compareTo(secondVal)) || isEqual(firstVal.compareTo(secondVal))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean apply(double firstVal, double secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-961195151")) {
            return ((Boolean)ipChange.ipc$dispatch("-961195151", new Object[]{this, new Double(firstVal), new Double(secondVal)})).booleanValue();
        } else if (!(firstVal <= secondVal)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean apply(long firstVal, long secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-961010639")) {
            return ((Boolean)ipChange.ipc$dispatch("-961010639", new Object[]{this, new Long(firstVal), new Long(secondVal)})).booleanValue();
        } else if (firstVal > secondVal) {
            return false;
        }
        return true;
    }

    @Override
    public String getOperatorSymbol() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "101437751")) {
            return (String)ipChange.ipc$dispatch("101437751", new Object[]{this});
        }
        // Symbol for this operator, distinct from $gt, $gte and $lt.
        return "$lte";
    }
}
