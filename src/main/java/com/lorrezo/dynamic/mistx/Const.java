package com.lorrezo.dynamic.mistx;

/**
 * Constants shared with the native core. Type codes are the enum ordinals: makeFlatValue writes
 * ordinal() and create reads it back through fromInt.
 */
public class Const {

    public enum Type {
        None, Null, True, False, Number, String, Array, Object, Bridged, Exp, Color, Enum;

        private static final Type[] VALUES = values();

        /** The type with this code; None for a code outside the known range. */
        public static Type fromInt(int code) {
            return code >= 0 && code < VALUES.length ? VALUES[code] : None;
        }
    }
}
