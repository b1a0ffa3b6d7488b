/*
 * Wraps one result of expression evaluation together with its declared type and a control-flow
 * marker: NORMAL, RETURN, BREAK or CONTINUE. Constructors without an explicit type take the
 * runtime class of the object, and the make* methods change only the marker. equals and hashCode
 * look only at the contained object, with numbers compared as doubles. The static getValue unwraps
 * a Value that may itself be null.
 */
package com.lorrezo.android.mist.core.expression;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class Value {

    private static transient IpChange $ipChange;

    /**
     * Control-flow markers held in returnType; NORMAL is the default for every constructor that
     * takes no marker.
     */
    public static final int NORMAL = 0;

    public static final int RETURN = 1;

    public static final int BREAK = 2;

    public static final int CONTINUE = 3;

    /**
     * Shared instance for a null result; its type is null because Value(Object) finds no class to
     * record.
     */
    public static final Value NULL = new Value(null);

    /**
     * Because equals looks only at the contained object, VOID compares equal to any Value holding
     * the string "void"; compare type or identity to tell them apart.
     */
    public static final Value VOID = new Value("void", Void.TYPE, NORMAL);

    /**
     * Declared type, which may be a primitive class such as Integer.TYPE, a boxed class, or null.
     */
    public final Class<?> type;

    public final Object value;

    private int returnType = NORMAL;

    /**
     * Stack index, left at -1 unless one of the index-taking constructors sets it.
     */
    int _stack_index = -1;

    public interface ValueAdapter<T> {
        T adapter(Value value);
    }

    public Value() {
        this.value = null;
        this.type = null;
        this.returnType = NORMAL;
    }

    public Value(Object value, Class<?> type) {
        this.value = value;
        this.type = type;
        this.returnType = NORMAL;
    }

    public Value(Object value, Class<?> type, int returnType) {
        this.value = value;
        this.type = type;
        this.returnType = returnType;
    }

    public Value(Object value) {
        // The type is the object's runtime class, so new Value(5) gets Integer.class and never
        // Integer.TYPE.
        this(value, value != null ? value.getClass() : null, NORMAL);
    }

    public Value(Object value, int index) {
        this(value);
        _stack_index = index;
    }

    public Value(Object value, int index, int returnType) {
        this(value, value != null ? value.getClass() : null, returnType);
        _stack_index = index;
    }

    public void makeNormal() {
        if (AndroidInstantRuntime.support(Value.$ipChange, "1425110443")) {
            Value.$ipChange.ipc$dispatch("1425110443", new Object[]{this});
            return;
        }
        this.returnType = NORMAL;
    }

    public void makeReturn() {
        if (AndroidInstantRuntime.support(Value.$ipChange, "261825730")) {
            Value.$ipChange.ipc$dispatch("261825730", new Object[]{this});
            return;
        }
        this.returnType = RETURN;
    }

    public void makeBreak() {
        if (AndroidInstantRuntime.support(Value.$ipChange, "-161475079")) {
            Value.$ipChange.ipc$dispatch("-161475079", new Object[]{this});
            return;
        }
        this.returnType = BREAK;
    }

    public void makeContinue() {
        if (AndroidInstantRuntime.support(Value.$ipChange, "-1381973333")) {
            Value.$ipChange.ipc$dispatch("-1381973333", new Object[]{this});
            return;
        }
        this.returnType = CONTINUE;
    }

    @Override
    public boolean equals(Object o) {
        if (AndroidInstantRuntime.support(Value.$ipChange, "1555465537")) {
            return ((Boolean) Value.$ipChange.ipc$dispatch("1555465537", new Object[]{this, o})).booleanValue();
        }
        if (o != null && o instanceof Value) {
            Value other = (Value) o;
            // Only the contained objects are compared; type, returnType and _stack_index are
            // ignored.
            if (this.value == null && other.value == null) {
                return true;
            }
            if (this.value != null && other.value != null && this.value.equals(other.value)) {
                return true;
            }

            // Numbers of different classes compare by double value, so Integer 1 equals Double
            // 1.0. Double.compare also treats NaN as equal to NaN and keeps 0.0 and -0.0 apart.
            if (this.value instanceof Number && other.value instanceof Number) {
                return Double.compare(((Number) this.value).doubleValue(), ((Number) other.value).doubleValue()) == 0;
            }

            return false;
        }

        return false;
    }

    public int getReturnType() {
        if (AndroidInstantRuntime.support(Value.$ipChange, "-2069674947")) {
            return ((Integer) Value.$ipChange.ipc$dispatch("-2069674947", new Object[]{this})).intValue();
        }
        return this.returnType;
    }

    @Override
    public int hashCode() {
        if (AndroidInstantRuntime.support(Value.$ipChange, "1934564088")) {
            return ((Integer) Value.$ipChange.ipc$dispatch("1934564088", new Object[]{this})).intValue();
        }
        // Hashing every Number through its double value keeps hashCode consistent with equals, so
        // Integer 1 and Double 1.0 get the same hash.
        if (value instanceof Number) {
            return Double.valueOf(((Number) value).doubleValue()).hashCode();
        }
        // A null value hashes to the hash of a fixed marker string rather than to 0.
        return value != null ? value.hashCode() : "_null_value".hashCode();
    }

    @Override
    public String toString() {
        if (AndroidInstantRuntime.support(Value.$ipChange, "2086467596")) {
            return (String) Value.$ipChange.ipc$dispatch("2086467596", new Object[]{this});
        }
        StringBuilder builder = new StringBuilder();

        // The declared type wins. The runtime class is used only when type is null, and "null"
        // when both are null, so new Value(null) prints ['value':null,'type':'null].
        String typeName = type == null ? (value == null ? "null" : value.getClass().getName()) : type.getName();

        builder.append("['value':").append(value).append(",").
                append("'type':'").append(typeName).append("]");

        return builder.toString();
    }

    public static Object getValue(Value value) {
        if (AndroidInstantRuntime.support(Value.$ipChange, "1443852346")) {
            return (Object) Value.$ipChange.ipc$dispatch("1443852346", new Object[]{value});
        }
        // Null-safe unwrap: a null Value and a Value holding null both give null.
        return value != null ? value.value : null;
    }

}
