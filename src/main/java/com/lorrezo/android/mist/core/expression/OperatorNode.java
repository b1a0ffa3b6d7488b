package com.lorrezo.android.mist.core.expression;

/**
 * An operator read by the parser, handed on to the binary or unary node that it builds.
 */
class OperatorNode {
    final String operator;

    OperatorNode(String operator) {
        this.operator = operator;
    }

    @Override
    public String toString() {
        return operator;
    }
}
