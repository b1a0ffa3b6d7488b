package com.alibaba.ut.abtest.bucketing.expression;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Compares two values of an experiment condition. apply(Object, Object) picks the comparison by
 * the values' kinds: two strings compare as text; two numbers as BigDecimal when either is one or
 * is a string, as BigInteger when either is one, as double when either is a float or double, else
 * as long; a number and a numeric string compare as BigDecimal. Other pairs cannot be compared.
 */
public abstract class RelationalOperator {

    public boolean apply(Object firstVal, Object secondVal) throws ExpressionException {
        if (firstVal instanceof String && secondVal instanceof String) {
            return apply((String) firstVal, (String) secondVal);
        }
        if (firstVal instanceof Number && secondVal instanceof Number) {
            Number first = (Number) firstVal;
            Number second = (Number) secondVal;
            if (first instanceof BigDecimal || second instanceof BigDecimal) {
                return apply(toBigDecimal(first), toBigDecimal(second));
            }
            if (first instanceof BigInteger || second instanceof BigInteger) {
                if (isFloating(first) || isFloating(second)) {
                    return apply(toBigDecimal(first), toBigDecimal(second));
                }
                return apply(toBigInteger(first), toBigInteger(second));
            }
            if (isFloating(first) || isFloating(second)) {
                return apply(first.doubleValue(), second.doubleValue());
            }
            return apply(first.longValue(), second.longValue());
        }
        if (firstVal instanceof Number && secondVal instanceof String) {
            return apply(toBigDecimal((Number) firstVal), parse((String) secondVal));
        }
        if (firstVal instanceof String && secondVal instanceof Number) {
            return apply(parse((String) firstVal), toBigDecimal((Number) secondVal));
        }
        throw new ExpressionException("cannot compare " + kind(firstVal) + " with " + kind(secondVal)
                + " by " + getOperatorSymbol());
    }

    public abstract boolean apply(String firstVal, String secondVal);

    public abstract boolean apply(BigDecimal firstVal, BigDecimal secondVal);

    public abstract boolean apply(BigInteger firstVal, BigInteger secondVal);

    public abstract boolean apply(double firstVal, double secondVal);

    public abstract boolean apply(long firstVal, long secondVal);

    public abstract String getOperatorSymbol();

    /** A compareTo result that means the first value is greater. */
    protected boolean isGreater(int compareResult) {
        return compareResult > 0;
    }

    /** A compareTo result that means the first value is less. */
    protected boolean isLess(int compareResult) {
        return compareResult < 0;
    }

    /** A compareTo result that means the values are equal. */
    protected boolean isEqual(int compareResult) {
        return compareResult == 0;
    }

    private static boolean isFloating(Number number) {
        return number instanceof Double || number instanceof Float;
    }

    private static BigDecimal toBigDecimal(Number number) {
        if (number instanceof BigDecimal) {
            return (BigDecimal) number;
        }
        if (number instanceof BigInteger) {
            return new BigDecimal((BigInteger) number);
        }
        if (isFloating(number)) {
            return BigDecimal.valueOf(number.doubleValue());
        }
        return BigDecimal.valueOf(number.longValue());
    }

    private static BigInteger toBigInteger(Number number) {
        return number instanceof BigInteger ? (BigInteger) number : BigInteger.valueOf(number.longValue());
    }

    private BigDecimal parse(String value) throws ExpressionException {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new ExpressionException("\"" + value + "\" is not a number for " + getOperatorSymbol());
        }
    }

    private static String kind(Object value) {
        return value == null ? "null" : value.getClass().getSimpleName();
    }
}
