// Stand-in for the analytics kit's expression operator base: a symbol and a two-operand test.
package com.ut.mini.behavior.expression;

public abstract class BinaryOperator {
    public abstract String getOperatorSymbol();

    public abstract boolean apply(Object object1, Object object2);
}
