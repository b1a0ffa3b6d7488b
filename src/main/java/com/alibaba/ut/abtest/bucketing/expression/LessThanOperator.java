/*
 * Decides whether a first value is strictly less than a second, with apply overloads for Object,
 * String, BigDecimal, BigInteger, double and long. The Object overload returns false for identical
 * or null operands and passes other pairs to RelationalOperator.apply. The BigDecimal and
 * BigInteger overloads give a compareTo result to the inherited isLess helper, while the String
 * and primitive overloads compare directly. Every method first defers to the IpChange dispatch
 * when AndroidInstantRuntime supports its key.
 */
package com.alibaba.ut.abtest.bucketing.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 小于比较操作
 */
public class LessThanOperator extends RelationalOperator {

    /**
     * Static hook checked first in every method; while support rejects a key, the local comparison
     * runs.
     */
    private static transient IpChange $ipChange;

    @Override
    public boolean apply(Object firstVal, Object secondVal) throws ExpressionException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "285074951")) {
            return ((Boolean)ipChange.ipc$dispatch("285074951", new Object[]{this, firstVal, secondVal})).booleanValue();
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
        if (AndroidInstantRuntime.support(ipChange, "-773129629")) {
            return ((Boolean)ipChange.ipc$dispatch("-773129629", new Object[]{this, firstVal, secondVal})).booleanValue();
        } else if (firstVal.compareTo(secondVal) >= 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean apply(BigDecimal firstVal, BigDecimal secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1751758121")) {
            return ((Boolean)ipChange.ipc$dispatch("-1751758121", new Object[]{this, firstVal, secondVal})).booleanValue();
        }
        // Scale is ignored by compareTo, so 3.0 against 3.000 gives 0 and the result is isLess of
        // zero.
        return isLess(firstVal.compareTo(secondVal));
    }

    @Override
    public boolean apply(BigInteger firstVal, BigInteger secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1298882435")) {
            return ((Boolean)ipChange.ipc$dispatch("-1298882435", new Object[]{this, firstVal, secondVal})).booleanValue();
        }
        return isLess(firstVal.compareTo(secondVal));
    }

    @Override
    public boolean apply(double firstVal, double secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-693792817")) {
            return ((Boolean)ipChange.ipc$dispatch("-693792817", new Object[]{this, new Double(firstVal), new Double(secondVal)})).booleanValue();
        } else if (!(firstVal < secondVal)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean apply(long firstVal, long secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-693608305")) {
            return ((Boolean)ipChange.ipc$dispatch("-693608305", new Object[]{this, new Long(firstVal), new Long(secondVal)})).booleanValue();
        } else if (firstVal >= secondVal) {
            return false;
        }
        return true;
    }

    @Override
    public String getOperatorSymbol() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-359216615")) {
            return (String)ipChange.ipc$dispatch("-359216615", new Object[]{this});
        }
        // Symbol for this operator; siblings use $gt, $gte and $lte.
        return "$lt";
    }
}
