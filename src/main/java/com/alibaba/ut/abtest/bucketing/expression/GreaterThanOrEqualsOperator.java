/*
 * Decides whether a first value is greater than or equal to a second, with apply overloads for
 * Object, String, BigDecimal, BigInteger, double and long. The Object overload treats identical
 * references as equal, rejects a single null and passes everything else to
 * RelationalOperator.apply. The big-number overloads accept a pair when either the inherited
 * isGreater or isEqual helper accepts the compareTo result. The primitive and String overloads
 * compare directly. Each method first defers to the IpChange dispatch whenever
 * AndroidInstantRuntime reports support for its key.
 */
package com.alibaba.ut.abtest.bucketing.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 大于等于比较操作
 */
public class GreaterThanOrEqualsOperator extends RelationalOperator {

    /**
     * Static hook checked first in every method; a supported key hands the whole call and its
     * boxed result to it.
     */
    private static transient IpChange $ipChange;

    @Override
    public boolean apply(Object firstVal, Object secondVal) throws ExpressionException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "212985024")) {
            return ((Boolean)ipChange.ipc$dispatch("212985024", new Object[]{this, firstVal, secondVal})).booleanValue();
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
        if (AndroidInstantRuntime.support(ipChange, "-845219556")) {
            return ((Boolean)ipChange.ipc$dispatch("-845219556", new Object[]{this, firstVal, secondVal})).booleanValue();
        } else if (firstVal.compareTo(secondVal) < 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean apply(BigDecimal firstVal, BigDecimal secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1004568720")) {
            return ((Boolean)ipChange.ipc$dispatch("1004568720", new Object[]{this, firstVal, secondVal})).booleanValue();
        } else if (isGreater(firstVal.compareTo(secondVal)) || isEqual(firstVal.compareTo(secondVal))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean apply(BigInteger firstVal, BigInteger secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1457444406")) {
            return ((Boolean)ipChange.ipc$dispatch("1457444406", new Object[]{this, firstVal, secondVal})).booleanValue();
        } else if (isGreater(firstVal.compareTo(secondVal)) || isEqual(firstVal.compareTo(secondVal))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean apply(double firstVal, double secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1285950664")) {
            return ((Boolean)ipChange.ipc$dispatch("1285950664", new Object[]{this, new Double(firstVal), new Double(secondVal)})).booleanValue();
        } else if (!(firstVal >= secondVal)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean apply(long firstVal, long secondVal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1286135176")) {
            return ((Boolean)ipChange.ipc$dispatch("1286135176", new Object[]{this, new Long(firstVal), new Long(secondVal)})).booleanValue();
        } else if (firstVal < secondVal) {
            return false;
        }
        return true;
    }

    @Override
    public String getOperatorSymbol() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "796457344")) {
            return (String)ipChange.ipc$dispatch("796457344", new Object[]{this});
        }
        // Symbol for this operator, distinct from $gt, $lt and $lte.
        return "$gte";
    }
}
