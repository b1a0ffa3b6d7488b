/*
 * Turns plain Java maps and collections into React Native WritableMap and WritableArray values,
 * and turns a ReadableMap back into string pairs. fromMap and fromCollection walk their input, ask
 * typeOf for each value's kind, and recurse through each other for nested maps and collections, so
 * a whole tree is converted in one call. A value outside the supported kinds, or a map key that is
 * not a String, aborts the conversion with IllegalArgumentException.
 */
package com.valravel.ebai.reactnative.utils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class Convert {
    public static WritableArray fromCollection(Collection collection) {
        WritableArray writableArray = Arguments.createArray();
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            Object object = iterator.next();
            // An Integer goes in as an int; every other Number, e.g. a Long 5 or a Float 1.5f, is
            // pushed as a double (5.0, 1.5).
            switch (typeOf(object)) {
                case Int:
                    writableArray.pushInt(((Number) object).intValue());
                    break;
                case Double:
                    writableArray.pushDouble(((Number) object).doubleValue());
                    break;
                case String:
                    writableArray.pushString((String) object);
                    break;
                case Map:
                    writableArray.pushMap(fromMap((Map) object));
                    break;
                case Array:
                    writableArray.pushArray(fromCollection((Collection) object));
                    break;
                // Null elements are kept as JS null, so later elements keep their positions in the
                // array.
                case Null:
                    writableArray.pushNull();
                    break;
                case Boolean:
                    writableArray.pushBoolean((Boolean) object);
            }
        }

        return writableArray;
    }

    public static WritableMap fromMap(Map<Object, Object> map) {
        WritableMap writableMap = Arguments.createMap();
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<Object, Object> objectEntry = (Entry) iterator.next();
            Object value = objectEntry.getValue();
            // Keys are checked one entry at a time; a null key fails too, since null is not an
            // instance of String.
            if (!(objectEntry.getKey() instanceof String)) {
                throw new IllegalArgumentException(objectEntry.getKey() + " cannot be map key when serialize to ReactNative, please use String as keys!");
            }

            putObject(writableMap, (String) objectEntry.getKey(), value);
        }

        return writableMap;
    }

    /**
     * Uses the same dispatch as fromCollection but writes into a keyed slot; an unsupported value
     * throws from typeOf before anything is written for key.
     */
    public static void putObject(WritableMap writableMap, String key, Object value) {
        switch (typeOf(value)) {
            case Int:
                writableMap.putInt(key, ((Number) value).intValue());
                break;
            case Double:
                writableMap.putDouble(key, ((Number) value).doubleValue());
                break;
            case String:
                writableMap.putString(key, (String) value);
                break;
            case Map:
                writableMap.putMap(key, fromMap((Map) value));
                break;
            case Array:
                writableMap.putArray(key, fromCollection((Collection) value));
                break;
            case Null:
                writableMap.putNull(key);
                break;
            case Boolean:
                writableMap.putBoolean(key, (Boolean) value);
        }

    }

    /**
     * The order of checks matters: Number comes first, so Integer maps to Int and all other
     * numbers to Double, and null is reached only after every instanceof has failed, giving Null
     * instead of an exception.
     */
    static ValueType typeOf(Object object) {
        if (object instanceof Number) {
            return object instanceof Integer ? ValueType.Int : ValueType.Double;
        } else if (object instanceof String) {
            return ValueType.String;
        } else if (object instanceof Boolean) {
            return ValueType.Boolean;
        } else if (object instanceof Map) {
            return ValueType.Map;
        } else if (object instanceof Collection) {
            return ValueType.Array;
        } else if (object != null) {
            throw new IllegalArgumentException(object.getClass() + " is not type of int|double|string|map|array|bool|null");
        } else {
            return ValueType.Null;
        }
    }

    /**
     * Builds an anonymous HashMap subclass filled in its initializer; a null readableMap gives an
     * empty map, and each value becomes text through string concatenation, so a null value becomes
     * "null".
     */
    static Map<String, String> from(final ReadableMap readableMap) {
        return new HashMap<String, String>() {
            {
                if (readableMap != null) {
                    Iterator iterator = readableMap.toHashMap().entrySet().iterator();

                    while (iterator.hasNext()) {
                        Entry<String, Object> objectEntry = (Entry) iterator.next();
                        this.put(objectEntry.getKey(), "" + objectEntry.getValue());
                    }
                }

            }
        };
    }


    /**
     * These are the kinds typeOf can report, and each one has a case in both switches.
     */
    enum ValueType {
        Int,
        Double,
        String,
        Map,
        Array,
        Boolean,
        Null;
    }
}
