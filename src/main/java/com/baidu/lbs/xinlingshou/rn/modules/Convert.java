/*
 * Converts plain Java maps and collections into React Native WritableMap and WritableArray trees.
 * fromMap and fromCollection walk their input and call each other for nested maps and collections,
 * and typeOf chooses how each value is written; putObject does the per-key dispatch for maps. A
 * value typeOf doesn't recognize, or a non-String map key, throws IllegalArgumentException and
 * aborts the whole conversion. from goes the other way and flattens a ReadableMap into string
 * values.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Convert {
    /**
     * The seven kinds of value a bridge map or array can hold; typeOf maps each accepted Java
     * object to one of them.
     */
    enum ValueType {
        Int,
        Double,
        String,
        Map,
        Array,
        Boolean,
        Null,
    }

    public static WritableArray fromCollection(final Collection collection) {
        WritableArray array = Arguments.createArray();

        // Items keep their order, and a null element becomes a JS null rather than being dropped.
        for (Object i : collection) {
            ValueType type = typeOf(i);
            switch (type) {
                case Int:
                    // Only an Integer reaches Int, so intValue() loses nothing here.
                    array.pushInt(((Number) i).intValue());
                    break;
                case Double:
                    array.pushDouble(((Number) i).doubleValue());
                    break;
                case String:
                    array.pushString((String) i);
                    break;
                case Map:
                    array.pushMap(fromMap((Map) i));
                    break;
                case Array:
                    array.pushArray(fromCollection((Collection) i));
                    break;
                case Null:
                    array.pushNull();
                    break;
                case Boolean:
                    // typeOf has already confirmed i is a Boolean, so the cast just unboxes it.
                    array.pushBoolean((boolean) i);
                    break;
                // Every ValueType has its own case above, so this branch is not taken.
                default:
                    break;
            }
        }

        return array;
    }

    public static WritableMap fromMap(Map<Object, Object> map) {
        WritableMap writableMap = Arguments.createMap();

        for (Map.Entry entry : map.entrySet()) {
            Object value = entry.getValue();

            // Keys are checked one entry at a time, so a map with the Integer key 1 throws "1
            // cannot be map key..." even after earlier entries were written to the result that is
            // then discarded.
            if (!(entry.getKey() instanceof String)) {
                throw new IllegalArgumentException("" + entry.getKey() + " cannot be map key when serialize to ReactNative, please use String as keys!");
            }
            Convert.putObject(writableMap, (String) entry.getKey(), value);
        }

        return writableMap;
    }

    public static void putObject(WritableMap map, String key, Object value) {
        ValueType type = typeOf(value);
        switch (type) {
            case Int:
                // Same dispatch as fromCollection but by key; a Long 5000000000L is a Number but
                // not an Integer, so it goes to putDouble as 5.0E9.
                map.putInt(key, ((Number) value).intValue());
                break;
            case Double:
                map.putDouble(key, ((Number) value).doubleValue());
                break;
            case String:
                map.putString(key, (String) value);
                break;
            case Map:
                map.putMap(key, Convert.fromMap((Map) value));
                break;
            case Array:
                map.putArray(key, Convert.fromCollection((Collection) value));
                break;
            case Null:
                map.putNull(key);
                break;
            case Boolean:
                map.putBoolean(key, (boolean) value);
                break;
            default:
                break;
        }
    }

    static ValueType typeOf(Object value) {
        // Only Integer counts as Int; Long, Float, BigDecimal and other Numbers are reported as
        // Double, so a Long 3 reaches JS as 3.0. Null is tested last, which is fine because
        // instanceof is false for null.
        if (value instanceof Number) {
            if (value instanceof Integer) {
                return ValueType.Int;
            } else {
                return ValueType.Double;
            }
        } else if (value instanceof String) {
            return ValueType.String;
        } else if (value instanceof Boolean) {
            return ValueType.Boolean;
        } else if (value instanceof Map) {
            return ValueType.Map;
        } else if (value instanceof Collection) {
            return ValueType.Array;
        } else if (value == null) {
            return ValueType.Null;
        } else {
            // Anything else, such as a Date or an int[], throws instead of being skipped.
            throw new IllegalArgumentException("" + value.getClass() + " is not type of int|double|string|map|array|bool|null");
        }
    }

    static Map<String, String> from(final ReadableMap info) {
        // The anonymous subclass fills itself in its instance initializer. Each value is
        // stringified with "" + value, so a nested map becomes its toString() text, null becomes
        // "null", and a number may come out as "1.0" because React Native's toHashMap gives
        // numbers as Double.
        return new HashMap<String, String>() {
            {
                // A null info yields an empty map instead of throwing.
                if (info != null) {
                    for (Map.Entry<String, Object> kv : info.toHashMap().entrySet()) {
                        put(kv.getKey(), "" + kv.getValue());
                    }
                }
            }
        };
    }
}
