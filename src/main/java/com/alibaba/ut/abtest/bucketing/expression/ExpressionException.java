package com.alibaba.ut.abtest.bucketing.expression;

/**
 * An experiment condition that cannot be evaluated, such as values of kinds that cannot be compared.
 */
public class ExpressionException extends Exception {
    public ExpressionException(String message) {
        super(message);
    }
}
