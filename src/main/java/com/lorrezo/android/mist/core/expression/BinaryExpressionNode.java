package com.lorrezo.android.mist.core.expression;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.TemplateReporter;
import com.lorrezo.android.mist.util.TemplateExpressionUtil;
import com.lorrezo.android.mist.util.ValueUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BinaryExpressionNode implements ExpressionNode {
    /**
     * Hook checked at the top of each method except the constructors: when
     * AndroidInstantRuntime.support accepts it for that method's key, the call goes to
     * ipc$dispatch with the receiver and arguments, and the method body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Binding strength used only when printing: a higher number binds tighter, so * / % (7) beat +
     * - (6), which beat all comparisons and equalities (3), then && (2), then || (1). "[" has no
     * entry, so toString and formatOperand both deal with indexing before they look anything up
     * here.
     */
    private static final HashMap<String, Integer> OPERATOR_PRECEDENCE = new HashMap<String, Integer>() {
        {
            put("||", 1);
            put("&&", 2);
            put("!==", 3);
            put("===", 3);
            put("!=", 3);
            put("==", 3);
            put("<=", 3);
            put(">=", 3);
            put(">", 3);
            put("<", 3);
            put("+", 6);
            put("-", 6);
            put("*", 7);
            put("/", 7);
            put("%", 7);
        }
    };
    /**
     * Operator text; it stays null when the node is built from a code, so toString and
     * formatOperand fall back to codeToOperator.
     */
    String operator;
    ExpressionNode operands1;
    ExpressionNode operands2;
    /**
     * Operator code from operatorToCode (70–85), or -1 when none was resolved; any other value
     * sends compute straight to computeByOpCode.
     */
    int opInt = -1;

    /**
     * Builds from a code alone and leaves operator null, so equals falls back to identity for such
     * nodes.
     */
    BinaryExpressionNode(int opInt, ExpressionNode ops1, ExpressionNode ops2) {
        this.opInt = opInt;
        this.operands1 = ops1;
        this.operands2 = ops2;
    }

    /**
     * Stores the text and also derives the code, so each of the sixteen strings that
     * operatorToCode recognises takes the code path in compute; unrecognised text leaves opInt at
     * -1.
     */
    BinaryExpressionNode(String _op, ExpressionNode ops1, ExpressionNode ops2) {
        this.operator = _op;
        this.opInt = operatorToCode(_op);
        this.operands1 = ops1;
        this.operands2 = ops2;
    }

    /**
     * The string-matching body below runs only when opInt is -1; otherwise the work is delegated
     * to computeByOpCode with the same reporter.
     */
    @Override
    public Value compute(ExpressionContext ctx) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "979811117")) {
            return (Value) ipChange.ipc$dispatch("979811117", new Object[]{this, ctx});
        }
        // The value under "_mistitem_" is cast to TemplateReporter, so that key must hold one
        // whenever it is present; the reporter is only used when a number fails to convert to
        // double.
        Value task = ctx.valueForKey("_mistitem_");
        TemplateReporter reporter = task != null ? (TemplateReporter) task.value : null;
        if (this.opInt != -1) {
            return computeByOpCode(ctx, reporter);
        }
        Value op1 = this.operands1.compute(ctx);
        // Under version 2+ or AppX, && and || return an operand rather than a Boolean: the left
        // value when it already decides the result, otherwise the computed right value. For
        // example, 0 && x yields 0 and x is never computed.
        if (ctx.isAppX() || ctx.getVersion() >= 2) {
            if ("&&".equals(this.operator)) {
                return !ExpressionUtils.booleanValue(op1) ? op1 : this.operands2.compute(ctx);
            } else if ("||".equals(this.operator)) {
                return ExpressionUtils.booleanValue(op1) ? op1 : this.operands2.compute(ctx);
            }
        }
        // From here on both operands have been computed, so the right side's effects happen even
        // for && and || under older versions.
        Value op2 = this.operands2.compute(ctx);
        if (ctx.isDebug() && (op1 == null || op2 == null)) {
            ExpressionContext.getLogger().log(Log.WARN, "op1 = " + op1, null);
            ExpressionContext.getLogger().log(Log.WARN, "op2 = " + op2, null);
        }
        // Indexing: lists and arrays read through safeListGet or safeArrayGet, maps look up the
        // key object directly, strings give a one-character string, and any other left value gives
        // null. A missing or non-integer index is replaced by 0, so list["x"] reads element 0.
        if ("[".equals(this.operator)) {
            if (op1 == null) {
                return null;
            }
            int index;
            if (op1.value instanceof List) {
                Object list = op1.value;
                if (op2 == null || !(op2.value instanceof Number) || !TemplateExpressionUtil.isInteger((Number) op2.value)) {
                    index = 0;
                    if (ctx.isDebug()) {
                        ExpressionContext.getLogger().log(Log.WARN, "only numbers are allowed to access an array, but '" + op2 + "' was provided, use 0.", null);
                    }
                } else {
                    index = ((Number) op2.value).intValue();
                }
                return new Value(ExpressionUtils.safeListGet((List) list, index));
            } else if (op1.value != null && op1.value.getClass().isArray()) {
                Object array = op1.value;
                if (op2 == null || !(op2.value instanceof Number) || !TemplateExpressionUtil.isInteger((Number) op2.value)) {
                    index = 0;
                    if (ctx.isDebug()) {
                        ExpressionContext.getLogger().log(Log.WARN, "only numbers are allowed to access an array, but '" + op2 + "' was provided, use 0.", null);
                    }
                } else {
                    index = ((Number) op2.value).intValue();
                }
                return new Value(ExpressionUtils.safeArrayGet(array, index));
            } else if (op1.value instanceof Map) {
                // A missing or null key yields a Value wrapping null rather than a null Value.
                return (op2 == null || op2.value == null) ? new Value(null) : new Value(((Map) op1.value).get(op2.value));
            } else if (!(op1.value instanceof String)) {
                if (ctx.isDebug()) {
                    ExpressionContext.getLogger().log(Log.WARN, "[] Operator can not be used on instance of '" + (op1.value != null ? op1.value.getClass().getName() : "null") + "'.", null);
                }
                return null;
            } else {
                String chars = (String) op1.value;
                if (op2 == null || !(op2.value instanceof Number) || !TemplateExpressionUtil.isInteger((Number) op2.value)) {
                    index = 0;
                    if (ctx.isDebug()) {
                        ExpressionContext.getLogger().log(Log.WARN, "only numbers are allowed to access charAt, but '" + op2 + "' was provided, use 0.", null);
                    }
                } else {
                    index = ((Number) op2.value).intValue();
                }
                return new Value(String.valueOf(Character.valueOf(chars.charAt(index))));
            }
        }
        // == and === behave the same here because both use isEquals. A numeric zero on one side
        // with null or a missing value on the other counts as equal before isEquals is asked, so 0
        // == null gives true.
        if ("==".equals(this.operator) || "===".equals(this.operator)) {
            if (op1 != null && (op1.value instanceof Number) && Double.compare(toDoubleSafely((Number) op1.value, reporter), 0.0) == 0 && (op2 == null || op2.value == null)) {
                return new Value(true, Boolean.TYPE);
            }
            if (op2 != null && (op2.value instanceof Number) && Double.compare(toDoubleSafely((Number) op2.value, reporter), 0.0) == 0 && (op1 == null || op1.value == null)) {
                return new Value(true, Boolean.TYPE);
            }
            return new Value(Boolean.valueOf(ExpressionUtils.isEquals(op1, op2, ctx.getVersion())));
        } else if ("!=".equals(this.operator) || "!==".equals(this.operator)) {
            // Both inequality forms negate the same isEquals result.
            return new Value(Boolean.valueOf(!ExpressionUtils.isEquals(op1, op2, ctx.getVersion())));
        } else {
            // + concatenates when either side is missing or holds a String, joining the
            // valueToString text of each side, e.g. "a" + 1.
            if ("+".equals(this.operator) && (op1 == null || (op1.value instanceof String) || op2 == null || (op2.value instanceof String))) {
                return new Value(TemplateExpressionUtil.valueToString(op1) + TemplateExpressionUtil.valueToString(op2));
            } else if ("&&".equals(this.operator)) {
                return new Value(Boolean.valueOf(ExpressionUtils.booleanValue(op1) && ExpressionUtils.booleanValue(op2)));
            } else if ("||".equals(this.operator)) {
                return new Value(Boolean.valueOf(ExpressionUtils.booleanValue(op1) || ExpressionUtils.booleanValue(op2)));
            } else if (ctx.getVersion() <= 1 && (op1 == null || !(op1.value instanceof Number) || op2 == null || !(op2.value instanceof Number))) {
                if (ctx.isDebug()) {
                    Object[] objArr = new Object[3];
                    objArr[0] = this.operator;
                    String str = "null";
                    objArr[1] = (op1 == null || op1.value == null) ? str : op1.value.getClass().getName();
                    if (!(op2 == null || op2.value == null)) {
                        str = op2.value.getClass().getName();
                    }
                    objArr[2] = str;
                    ExpressionContext.getLogger().log(Log.WARN, String.format("invalid operands '%s' to binary expression ('%s' and '%s')", objArr), null);
                }
                return null;
            } else {
                // Non-numeric operands count as 0
                Number n1 = (op1 == null || !(op1.value instanceof Number)) ? 0 : (Number) op1.value;
                Number n2 = (op2 == null || !(op2.value instanceof Number)) ? 0 : (Number) op2.value;
                // computeArithmetic returns null for operators that are not arithmetic, so control
                // falls through to the ordering comparisons. For example, under version 2, true +
                // 1 becomes 0 + 1 = 1.0 and true > 0 compares 0.0 > 0.0, giving false.
                Value res = computeArithmetic(n1, n2, ctx, reporter);
                if (res != null) {
                    return res;
                }
                if (">".equals(this.operator)) {
                    return new Value(Boolean.valueOf(toDoubleSafely(n1, reporter) > toDoubleSafely(n2, reporter)));
                } else if ("<".equals(this.operator)) {
                    return new Value(Boolean.valueOf(toDoubleSafely(n1, reporter) < toDoubleSafely(n2, reporter)));
                } else if (">=".equals(this.operator)) {
                    return new Value(Boolean.valueOf(toDoubleSafely(n1, reporter) >= toDoubleSafely(n2, reporter)));
                } else if ("<=".equals(this.operator)) {
                    return new Value(Boolean.valueOf(toDoubleSafely(n1, reporter) <= toDoubleSafely(n2, reporter)));
                } else {
                    // Reached by any operator text that none of the branches above handle.
                    throw new IllegalArgumentException(String.format("unknown binary operator '%s'", this.operator));
                }
            }
        }
    }

    /**
     * Follows the same rules as compute but is keyed on opInt, using the codes from
     * operatorToCode: 81/82 are && and ||, 83 is indexing, 75/84 are == and ===, 76/85 are != and
     * !==, 70–74 are arithmetic, and 77–80 are the ordering comparisons.
     */
    private Value computeByOpCode(ExpressionContext ctx, TemplateReporter reporter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1204776627")) {
            return (Value) ipChange.ipc$dispatch("-1204776627", new Object[]{this, ctx, reporter});
        }
        Value op1 = this.operands1.compute(ctx);
        // Codes 81 (&&) and 82 (||) short-circuit only under version 2+ or AppX, returning the
        // deciding operand itself.
        if (ctx.getVersion() >= 2 || ctx.isAppX()) {
            int opCode = this.opInt;
            if (opCode == 81) {
                return !ExpressionUtils.booleanValue(op1) ? op1 : this.operands2.compute(ctx);
            } else if (opCode == 82) {
                return ExpressionUtils.booleanValue(op1) ? op1 : this.operands2.compute(ctx);
            }
        }
        Value op2 = this.operands2.compute(ctx);
        if (ctx.isDebug() && (op1 == null || op2 == null)) {
            ExpressionContext.getLogger().log(Log.WARN, "op1 = " + op1, null);
            ExpressionContext.getLogger().log(Log.WARN, "op2 = " + op2, null);
        }
        // Indexing follows the same type rules as in compute, and here a string index outside
        // 0..length-1 yields a Value wrapping null, e.g. "ab"[5].
        if (this.opInt == 83) {
            if (op1 == null) {
                return null;
            }
            int index;
            if (op1.value instanceof List) {
                Object list = op1.value;
                if (op2 == null || !(op2.value instanceof Number) || !TemplateExpressionUtil.isInteger((Number) op2.value)) {
                    index = 0;
                    if (ctx.isDebug()) {
                        ExpressionContext.getLogger().log(Log.WARN, "only numbers are allowed to access an array, but '" + op2 + "' was provided, use 0.", null);
                    }
                } else {
                    index = ((Number) op2.value).intValue();
                }
                return new Value(ExpressionUtils.safeListGet((List) list, index));
            } else if (op1.value != null && op1.value.getClass().isArray()) {
                Object array = op1.value;
                if (op2 == null || !(op2.value instanceof Number) || !TemplateExpressionUtil.isInteger((Number) op2.value)) {
                    index = 0;
                    if (ctx.isDebug()) {
                        ExpressionContext.getLogger().log(Log.WARN, "only numbers are allowed to access an array, but '" + op2 + "' was provided, use 0.", null);
                    }
                } else {
                    index = ((Number) op2.value).intValue();
                }
                return new Value(ExpressionUtils.safeArrayGet(array, index));
            } else if (op1.value instanceof Map) {
                return (op2 == null || op2.value == null) ? new Value(null) : new Value(((Map) op1.value).get(op2.value));
            } else if (!(op1.value instanceof String)) {
                if (ctx.isDebug()) {
                    ExpressionContext.getLogger().log(Log.WARN, "[] Operator can not be used on instance of '" + (op1.value != null ? op1.value.getClass().getName() : "null") + "'.", null);
                }
                return null;
            } else {
                String chars = (String) op1.value;
                if (op2 == null || !(op2.value instanceof Number) || !TemplateExpressionUtil.isInteger((Number) op2.value)) {
                    index = 0;
                    if (ctx.isDebug()) {
                        ExpressionContext.getLogger().log(Log.WARN, "only numbers are allowed to access charAt, but '" + op2 + "' was provided, use 0.", null);
                    }
                } else {
                    index = ((Number) op2.value).intValue();
                }
                // This bounds check keeps charAt from throwing on a negative or too-large index.
                if (index < 0 || index >= chars.length()) {
                    return new Value(null);
                }
                return new Value(String.valueOf(Character.valueOf(chars.charAt(index))));
            }
        }
        // The nesting is inverted: codes 75/84 skip to the zero-equals-null check at the end,
        // codes 76/85 skip to the negated isEquals return, and every other code continues inside.
        int opCode = this.opInt;
        if (opCode != 75 && opCode != 84) {
            if (opCode != 76 && opCode != 85) {
                // Code 70 (+) concatenates when either operand is missing or holds a String.
                if (opCode == 70 && (op1 == null || (op1.value instanceof String) || op2 == null || (op2.value instanceof String))) {
                    return new Value(TemplateExpressionUtil.valueToString(op1) + TemplateExpressionUtil.valueToString(op2));
                }
                if (this.opInt == 81) {
                    return new Value(Boolean.valueOf(ExpressionUtils.booleanValue(op1) && ExpressionUtils.booleanValue(op2)));
                } else if (this.opInt == 82) {
                    return new Value(Boolean.valueOf(ExpressionUtils.booleanValue(op1) || ExpressionUtils.booleanValue(op2)));
                } else if (ctx.getVersion() <= 1 && (op1 == null || !(op1.value instanceof Number) || op2 == null || !(op2.value instanceof Number))) {
                    if (ctx.isDebug()) {
                        Object[] objArr = new Object[3];
                        objArr[0] = this.operator;
                        String str = "null";
                        objArr[1] = (op1 == null || op1.value == null) ? str : op1.value.getClass().getName();
                        if (!(op2 == null || op2.value == null)) {
                            str = op2.value.getClass().getName();
                        }
                        objArr[2] = str;
                        ExpressionContext.getLogger().log(Log.WARN, String.format("invalid operands '%s' to binary expression ('%s' and '%s')", objArr), null);
                    }
                    return null;
                } else {
                    // Non-numeric operands count as 0
                    Number n1 = (op1 == null || !(op1.value instanceof Number)) ? 0 : (Number) op1.value;
                    Number n2 = (op2 == null || !(op2.value instanceof Number)) ? 0 : (Number) op2.value;
                    // Arithmetic codes 70–74 return here. For comparisons,
                    // computeArithmeticByOpCode returns null and the branches below run, so under
                    // version 2, null < 1 compares 0.0 < 1.0 and gives true.
                    Value res = computeArithmeticByOpCode(n1, n2, ctx, reporter);
                    if (res != null) {
                        return res;
                    }
                    if (this.opInt == 77) {
                        return new Value(Boolean.valueOf(toDoubleSafely(n1, reporter) > toDoubleSafely(n2, reporter)));
                    } else if (this.opInt == 79) {
                        return new Value(Boolean.valueOf(toDoubleSafely(n1, reporter) < toDoubleSafely(n2, reporter)));
                    } else if (this.opInt == 78) {
                        return new Value(Boolean.valueOf(toDoubleSafely(n1, reporter) >= toDoubleSafely(n2, reporter)));
                    } else if (this.opInt == 80) {
                        return new Value(Boolean.valueOf(toDoubleSafely(n1, reporter) <= toDoubleSafely(n2, reporter)));
                    } else {
                        // Reached for any code that no branch handles, such as -1 passed through
                        // the int constructor.
                        throw new IllegalArgumentException(String.format("unknow binary operator '%d'", Integer.valueOf(this.opInt)));
                    }
                }
            }
            // Codes 76 and 85: both inequality forms negate the same isEquals result.
            return new Value(Boolean.valueOf(!ExpressionUtils.isEquals(op1, op2, ctx.getVersion())));
        }
        // Codes 75 and 84: a numeric zero on one side with null or a missing value on the other
        // counts as equal, checked in both directions before the general isEquals test.
        if (op1 != null && (op1.value instanceof Number) && Double.compare(toDoubleSafely((Number) op1.value, reporter), 0.0) == 0 && (op2 == null || op2.value == null)) {
            return new Value(true, Boolean.TYPE);
        }
        if (op2 != null && (op2.value instanceof Number) && Double.compare(toDoubleSafely((Number) op2.value, reporter), 0.0) == 0 && (op1 == null || op1.value == null)) {
            return new Value(true, Boolean.TYPE);
        }
        return new Value(Boolean.valueOf(ExpressionUtils.isEquals(op1, op2, ctx.getVersion())));
    }

    /**
     * Performs + - * / in double and % on int-truncated operands, wrapping each computed result as
     * a Double tagged Double.TYPE. It returns null for operators that are not arithmetic so the
     * caller can try comparisons. A zero divisor logs a warning and returns integer 0 outside
     * debug mode, but throws IllegalArgumentException in debug mode.
     */
    private Value computeArithmetic(Number n1, Number n2, ExpressionContext ctx, TemplateReporter reporter) {
        Number result;
        String msg;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-70699812")) {
            return (Value) ipChange.ipc$dispatch("-70699812", new Object[]{this, n1, n2, ctx, reporter});
        }
        if ("+".equals(this.operator)) {
            result = toDoubleSafely(n1, reporter) + toDoubleSafely(n2, reporter);
        } else if ("-".equals(this.operator)) {
            result = toDoubleSafely(n1, reporter) - toDoubleSafely(n2, reporter);
        } else if ("*".equals(this.operator)) {
            result = toDoubleSafely(n1, reporter) * toDoubleSafely(n2, reporter);
        } else if ("/".equals(this.operator)) {
            // Double.compare treats 0.0 as equal only to 0.0, so the divisor is checked after
            // conversion, and a divisor that fails conversion also reads as zero here.
            if (Double.compare(0.0d, toDoubleSafely(n2, reporter)) == 0) {
                msg = "should not divide with zero! exp:" + toString();
                if (!ctx.isDebug()) {
                    ExpressionContext.getLogger().log(Log.WARN, msg, null);
                    return new Value(0, Integer.TYPE);
                }
                throw new IllegalArgumentException(msg);
            }
            result = toDoubleSafely(n1, reporter) / toDoubleSafely(n2, reporter);
        } else if (!"%".equals(this.operator)) {
            return null;
        } else {
            // % truncates both operands to int before the zero check, so 7.9 % 2.5 becomes 7 % 2 =
            // 1, returned as 1.0, and 5 % 0.5 counts as modulo by zero.
            int n2v = n2.intValue();
            if (n2v == 0) {
                msg = "should not mod with zero! exp:" + toString();
                if (!ctx.isDebug()) {
                    ExpressionContext.getLogger().log(Log.WARN, msg, null);
                    return new Value(0, Integer.TYPE);
                }
                throw new IllegalArgumentException(msg);
            }
            result = n1.intValue() % n2v;
        }
        // The Integer from % and the Double from the other operators are both turned into a double
        // here.
        return new Value(Double.valueOf(toDoubleSafely(result, reporter)), Double.TYPE);
    }

    /**
     * Converts through ValueUtils.doubleValue. A CastDoubleException is sent to the reporter along
     * with the expression and both operand texts, or logged at ERROR when there is no reporter,
     * and the value becomes 0.0, so the expression goes on with zero instead of failing. Any other
     * Throwable is rethrown unchanged.
     */
    private double toDoubleSafely(Number number, TemplateReporter reporter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "108881340")) {
            return ((Double) ipChange.ipc$dispatch("108881340", new Object[]{this, number, reporter})).doubleValue();
        }
        try {
            return ValueUtils.doubleValue(number);
        } catch (Throwable e) {
            if (e instanceof ValueUtils.CastDoubleException) {
                // The operand texts come from this node's children, even when the failing number
                // is an intermediate result such as the one from %.
                String op1Str = this.operands1.toString();
                String op2Str = this.operands2.toString();
                if (reporter != null) {
                    Map<String, String> extraInfo = new HashMap<>();
                    extraInfo.put("exp", toString());
                    extraInfo.put("op1", op1Str);
                    extraInfo.put("op2", op2Str);
                    reporter.report("mtBizResport", "double_cast_exception", extraInfo);
                } else {
                    ExpressionContext.getLogger().log(Log.ERROR, "double_cast_exception: exp=" + toString() + " op1=" + op1Str + " op2=" + op2Str, e);
                }
                return 0.0;
            }
            throw e;
        }
    }

    /**
     * Code-keyed counterpart of computeArithmetic for codes 70–74, with the same zero-divisor
     * handling. Here % truncates to long, so large values keep their size: 10000000000 % 3 gives
     * 1.0.
     */
    private Value computeArithmeticByOpCode(Number n1, Number n2, ExpressionContext ctx, TemplateReporter reporter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1126520762")) {
            return (Value) ipChange.ipc$dispatch("-1126520762", new Object[]{this, n1, n2, ctx, reporter});
        }
        Number result;
        String msg = null;
        if (this.opInt == 70) {
            result = toDoubleSafely(n1, reporter) + toDoubleSafely(n2, reporter);
        } else if (this.opInt == 71) {
            result = toDoubleSafely(n1, reporter) - toDoubleSafely(n2, reporter);
        } else if (this.opInt == 72) {
            result = toDoubleSafely(n1, reporter) * toDoubleSafely(n2, reporter);
        } else if (this.opInt == 73) {
            // As in computeArithmetic, the converted divisor is compared with 0.0 before dividing,
            // and debug mode turns the warning into an exception.
            if (Double.compare(0.0d, toDoubleSafely(n2, reporter)) == 0) {
                msg = "should not divide with zero! exp:" + toString();
                if (!ctx.isDebug()) {
                    ExpressionContext.getLogger().log(Log.WARN, msg, null);
                    return new Value(0, Integer.TYPE);
                }
                throw new IllegalArgumentException(msg);
            }
            result = toDoubleSafely(n1, reporter) / toDoubleSafely(n2, reporter);
        } else if (this.opInt != 74) {
            return null;
        } else {
            long n2v = n2.longValue();
            if (n2v == 0) {
                msg = "should not mod with zero! exp:" + toString();
                if (!ctx.isDebug()) {
                    ExpressionContext.getLogger().log(Log.WARN, msg, null);
                    return new Value(0, Integer.TYPE);
                }
                throw new IllegalArgumentException(msg);
            }
            result = n1.longValue() % n2v;
        }
        return new Value(Double.valueOf(toDoubleSafely(result, reporter)), Double.TYPE);
    }

    /**
     * Prints indexing as a[b]. Any other node prints as "left op right", with each operand
     * bracketed by formatOperand according to this operator's precedence.
     */
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1280734192")) {
            return (String) ipChange.ipc$dispatch("1280734192", new Object[]{this});
        }
        String op = this.operator;
        if (op == null) {
            // Nodes built from a code have no text, so the operator is rebuilt from opInt.
            op = codeToOperator(this.opInt);
        }
        if ("[".equals(op)) {
            return String.format(Locale.US, "%s[%s]", this.operands1, this.operands2);
        }
        int precedence = OPERATOR_PRECEDENCE.get(op).intValue();
        return String.format(Locale.US, "%s %s %s", formatOperand(precedence, false, this.operands1), op, formatOperand(precedence, true, this.operands2));
    }

    /**
     * Two nodes are equal by operator text and by both operands, but only when this node has
     * operator and both operands set; otherwise Object identity decides, which is the case for
     * every node built with the int constructor.
     */
    @Override
    public boolean equals(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1668021469")) {
            return ((Boolean) ipChange.ipc$dispatch("1668021469", new Object[]{this, obj})).booleanValue();
        }
        if ((obj instanceof BinaryExpressionNode) && this.operator != null && this.operands1 != null && this.operands2 != null) {
            BinaryExpressionNode to = (BinaryExpressionNode) obj;
            return this.operator.equals(to.operator) && this.operands1.equals(to.operands1) && this.operands2.equals(to.operands2);
        }
        return super.equals(obj);
    }

    /**
     * Brackets a binary child that binds more loosely than its parent, or equally when it is the
     * right operand. So a - (b - c) keeps its brackets while (a - b) - c prints as a - b - c, and
     * a parent * (7) with a child + (6) prints (a + b) * c.
     */
    private static String formatOperand(int parentPriority, boolean isRightOperand, ExpressionNode operand) {
        String childOperator;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1218287725")) {
            return (String) ipChange.ipc$dispatch("-1218287725", new Object[]{Integer.valueOf(parentPriority), Boolean.valueOf(isRightOperand), operand});
        } else if (operand instanceof BinaryExpressionNode) {
            BinaryExpressionNode node = (BinaryExpressionNode) operand;
            // An index child has no precedence entry, so it is printed bare before any lookup.
            if (node.opInt == 83 || "[".equals(node.operator)) {
                return node.toString();
            }
            if (node.opInt != -1) {
                childOperator = codeToOperator(node.opInt);
            } else {
                childOperator = node.operator;
            }
            int priority = OPERATOR_PRECEDENCE.get(childOperator).intValue();
            if (priority < parentPriority) {
                return "(" + node + ")";
            } else if (priority > parentPriority) {
                return node.toString();
            } else {
                return isRightOperand ? "(" + node + ")" : node.toString();
            }
        } else if (!(operand instanceof ConditionalExpressionNode)) {
            return operand.toString();
        } else {
            return "(" + operand + ")";
        }
    }

    /**
     * Maps operator text to a code in two steps: the first switch gives a position 0–15, some
     * written as char escapes, and the second turns that position into 70–85. For example "<" →
     * '\t' (9) → 79, and unknown text falls to 65535 and then -1.
     */
    private static int operatorToCode(String opStr) {
        char c;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1329614688")) {
            return ((Integer) ipChange.ipc$dispatch("1329614688", new Object[]{opStr})).intValue();
        }
        switch (opStr) {
            case "%":
                c = 4;
                break;
            case "*":
                c = 2;
                break;
            case "+":
                c = 0;
                break;
            case "-":
                c = 1;
                break;
            case "/":
                c = 3;
                break;
            case "<":
                c = '\t';
                break;
            case ">":
                c = 7;
                break;
            case "[":
                c = '\r';
                break;
            case "!=":
                c = 6;
                break;
            case "&&":
                c = 11;
                break;
            case "<=":
                c = '\n';
                break;
            case "==":
                c = 5;
                break;
            case ">=":
                c = '\b';
                break;
            case "||":
                c = '\f';
                break;
            case "!==":
                c = 15;
                break;
            case "===":
                c = 14;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                return 70;
            case 1:
                return 71;
            case 2:
                return 72;
            case 3:
                return 73;
            case 4:
                return 74;
            case 5:
                return 75;
            case 6:
                return 76;
            case 7:
                return 77;
            case '\b':
                return 78;
            case '\t':
                return 79;
            case '\n':
                return 80;
            case 11:
                return 81;
            case '\f':
                return 82;
            case '\r':
                return 83;
            case 14:
                return 84;
            case 15:
                return 85;
            default:
                return -1;
        }
    }

    /**
     * Inverse of operatorToCode; any code outside 70–85 gives the empty string.
     */
    private static String codeToOperator(int code) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "551148964")) {
            return (String) ipChange.ipc$dispatch("551148964", new Object[]{Integer.valueOf(code)});
        }
        switch (code) {
            case 70:
                return "+";
            case 71:
                return "-";
            case 72:
                return "*";
            case 73:
                return "/";
            case 74:
                return "%";
            case 75:
                return "==";
            case 76:
                return "!=";
            case 77:
                return ">";
            case 78:
                return ">=";
            case 79:
                return "<";
            case 80:
                return "<=";
            case 81:
                return "&&";
            case 82:
                return "||";
            case 83:
                return "[";
            case 84:
                return "===";
            case 85:
                return "!==";
            default:
                return "";
        }
    }
}
