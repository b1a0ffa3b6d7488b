package com.lorrezo.android.mist.util;

/**
 * Reads numbers and flags from template text; a text that can't be read gives the caller's default.
 */
public class ValueUtils {

    /** Thrown when a Number can't give its double value. */
    public static class CastDoubleException extends RuntimeException {
        public CastDoubleException(Throwable cause) {
            super(cause);
        }
    }

    public static double doubleValue(Number number) {
        try {
            return number.doubleValue();
        } catch (Throwable e) {
            throw new CastDoubleException(e);
        }
    }

    public static float parseFloat(String v, float dft) {
        if (v == null) {
            return dft;
        }
        try {
            return Float.parseFloat(v.trim());
        } catch (NumberFormatException e) {
            return dft;
        }
    }

    public static Number parseNumber(String v, double dft) {
        if (v == null) {
            return dft;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return dft;
        }
    }

    public static int parseIntValue(String v, int dft) {
        if (v == null) {
            return dft;
        }
        String s = v.trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return dft;
            }
        }
    }

    public static long parseLongValue(String v, long dft) {
        if (v == null) {
            return dft;
        }
        String s = v.trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return dft;
            }
        }
    }

    /**
     * "true" and "false" in any case, or a number (non-zero is true); anything else gives dft.
     */
    public static boolean parseBoolean(String v, boolean dft) {
        if (v == null) {
            return dft;
        }
        String s = v.trim();
        if ("true".equalsIgnoreCase(s)) {
            return true;
        }
        if ("false".equalsIgnoreCase(s)) {
            return false;
        }
        try {
            return Double.parseDouble(s) != 0;
        } catch (NumberFormatException e) {
            return dft;
        }
    }
}
