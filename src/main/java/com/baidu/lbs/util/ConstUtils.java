package com.baidu.lbs.util;

/** Constants shared by the conversion helpers. */
public final class ConstUtils {

    private ConstUtils() {
    }

    /** Memory size units; ConvertUtils counts them in powers of 1024. */
    public enum MemoryUnit {
        BYTE,
        KB,
        MB,
        GB
    }
}
