/*
 * Equality test for the "eq" symbol that compares operands as strings when either one is a String,
 * treating null as an empty string.
 */
package com.ut.mini.behavior.expression;

public class EqualsOperator extends BinaryOperator {

    EqualsOperator() {
    }

    @Override
    public String getOperatorSymbol() {
        return "eq";
    }

    @Override
    public boolean apply(Object object1, Object object2) {
        // This identity check also returns true when both operands are null, before any
        // substitution happens.
        if (object1 == object2) {
            return true;
        }

        // Nulls become "" so that, for example, apply(null, "") fails the identity check but then
        // compares "" with "" as strings.
        if (object1 == null) {
            object1 = "";
        }

        if (object2 == null) {
            object2 = "";
        }
        // Unless either operand is a String, operands return false unless identical.
        if(object1 instanceof String || object2 instanceof String){
            String str1 = ExpressionUtils.coerceToString(object1);
            String str2 = ExpressionUtils.coerceToString(object2);
            return str1.equals(str2);
        }

        return false;
    }

}
