/*
 * Decides whether a first value is strictly greater than a second, using one apply overload per
 * value kind: Object, String, BigDecimal, BigInteger, double and long. The Object overload settles
 * identity and null cases itself and passes any other pair to RelationalOperator.apply. The
 * BigDecimal and BigInteger overloads hand a compareTo result to the inherited isGreater helper,
 * while the String, double and long overloads compare directly. Every method first asks
 * AndroidInstantRuntime whether its key is supported, and if so returns the IpChange dispatch
 * result instead of running its own logic.
 */
package com.alibaba.ut.abtest.bucketing.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 大于比较操作
 */
public class GreaterThanOperator extends RelationalOperator {

    /**
     * Static hook read at the start of every method. When AndroidInstantRuntime.support accepts it
     * for that method's key, the method's own comparison is skipped entirely.
     */
    private static transient IpChange $ipChange;

    @Override
    public boolean apply(Object firstVal, Object secondVal) throws ExpressionException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "446042270")) {
            return ((Boolean)ipChange.ipc$dispatch("446042270", new Object[]{this, firstVal, secondVal})).booleanValue();
        } else if (firstVal == secondVal) {
            return false;
        } else if (firstVal == null || secondVal == null) {
            return false;
        }
        return super.apply(firstVal, secondVal);
    }

    @Override
    public boolean apply(String firstVal, String secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-612162310")) {
            return ((Boolean)ipChange.ipc$dispatch("-612162310", new Object[]{this, firstVal, secondVal})).booleanValue();
        } else if (firstVal.compareTo(secondVal) <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean apply(BigDecimal firstVal, BigDecimal secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "935456366")) {
            return ((Boolean)ipChange.ipc$dispatch("935456366", new Object[]{this, firstVal, secondVal})).booleanValue();
        }
        // compareTo ignores scale, so 2.0 against 2.00 yields 0, and the answer is whatever
        // isGreater returns for zero.
        return isGreater(firstVal.compareTo(secondVal));
    }

    @Override
    public boolean apply(BigInteger firstVal, BigInteger secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1388332052")) {
            return ((Boolean)ipChange.ipc$dispatch("1388332052", new Object[]{this, firstVal, secondVal})).booleanValue();
        }
        return isGreater(firstVal.compareTo(secondVal));
    }

    @Override
    public boolean apply(double firstVal, double secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "408195110")) {
            return ((Boolean)ipChange.ipc$dispatch("408195110", new Object[]{this, new Double(firstVal), new Double(secondVal)})).booleanValue();
        } else if (!(firstVal > secondVal)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean apply(long firstVal, long secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "408379622")) {
            return ((Boolean)ipChange.ipc$dispatch("408379622", new Object[]{this, new Long(firstVal), new Long(secondVal)})).booleanValue();
        } else if (firstVal <= secondVal) {
            return false;
        }
        return true;
    }

    @Override
    public String getOperatorSymbol() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-359576734")) {
            return (String)ipChange.ipc$dispatch("-359576734", new Object[]{this});
        }
        // Symbol for this operator; the sibling operators return $gte, $lt and $lte.
        return "$gt";
    }
}
