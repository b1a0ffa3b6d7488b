/*
 * Binary operator with the "ek" symbol whose result depends only on the first operand being
 * non-null; the second operand is ignored.
 */
package com.ut.mini.behavior.expression;

/**
 *
 * @desc: 非空操作符，只支持一个操作数，如果操作数非空，返回true
 *
 */
public class EkOperator extends BinaryOperator {

    EkOperator() {
    }

    @Override
    public String getOperatorSymbol() {
        return "ek";
    }

    @Override
    public boolean apply(Object object1, Object object2) {
        if (object1 == null) {
            return false;
        } else {
            return true;
        }
    }
}
