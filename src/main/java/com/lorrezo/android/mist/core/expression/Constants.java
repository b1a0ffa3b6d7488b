/*
 * Holds shared constants for the expression package: a placeholder object for null, the UTF-8
 * charset, a millisecond clock, and integer codes. The codes come in four groups: value kinds,
 * binary operators, unary operators and a separate width group.
 */
package com.lorrezo.android.mist.core.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.nio.charset.Charset;

public final class Constants {
    private static transient IpChange $ipChange;
    /**
     * Holds the string "null" rather than Java null, so it is a real object that equals any other
     * "null" string.
     */
    static final Object NULL_VALUE = "null";
    /**
     * Resolved once when the class loads; every Java platform must support UTF-8, so forName does
     * not throw here.
     */
    public static final Charset CHARSET = Charset.forName("UTF-8");

    public static double getTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1515764813")) {
            return (Double) change.ipc$dispatch("-1515764813", new Object[0]);
        }
        // Converts nanoseconds to milliseconds, e.g. 2,500,000 ns gives 2.5. The division is done
        // in double.
        return System.nanoTime() / 1e6;
    }

    static final int NONE = 0;
    static final int INT8 = 1;
    static final int NUM = 2;
    static final int STR = 3;
    static final int STRL = 4;
    static final int BOOL = 5;
    static final int NULL = 6;
    static final int ARRAY = 7;
    static final int OBJ = 8;
    static final int ID = 9;
    static final int FUNC = 10;
    static final int COND = 11;
    static final int LAMBDA = 12;
    static final int STRS = 13;
    /**
     * STRC sits at 100, outside the 0–13 run above and the operator ranges 50–52 and 70–83, so it
     * can't collide with any of them.
     */
    static final int STRC = 100;

    // binary operator
    static final int ADD = 70;
    static final int SUB = 71;
    static final int MUL = 72;
    static final int DIV = 73;
    static final int MOD = 74;
    static final int EQ = 75;
    static final int NEQ = 76;
    static final int GT = 77;
    static final int GTE = 78;
    static final int LT = 79;
    static final int LTE = 80;
    static final int AND = 81;
    static final int OR = 82;
    static final int IDX = 83;

    // unary operator
    static final int NEG = 50;
    static final int NOT = 51;
    static final int POS = 52;

     // const
    static final int int8 = 0;
    static final int uint8 = 1;
    static final int uint32 = 2;
    static final int double64 = 3;
}
