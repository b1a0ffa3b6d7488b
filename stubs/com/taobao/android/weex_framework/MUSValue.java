// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): a value handed over from page script
package com.taobao.android.weex_framework;

public class MUSValue {
    private final Object value;
    public MUSValue(Object value) {
        this.value = value;
    }
    public static MUSValue ofString(String value) {
        return new MUSValue(value);
    }
    public Object getValue() {
        return value;
    }
    /** 2 and 3 are numbers (whole and fractional), 4 a string, 0 nil, 1 anything else. */
    public int getType() {
        if (value == null) return 0;
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) return 2;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 1;
    }
    public float convertToFloat() {
        return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(String.valueOf(value));
    }
    public String getStringValue() {
        return value == null ? null : String.valueOf(value);
    }
    public boolean isNil() {
        return value == null;
    }
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
