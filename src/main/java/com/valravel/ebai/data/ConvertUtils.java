package com.valravel.ebai.data;

import com.valravel.ebai.data.base.Constant;

public class ConvertUtils {

    /** A byte count in the given unit, e.g. 1572864 bytes in MB is 1.5; a negative count gives -1. */
    public static double byte2Size(long byteNum, Constant.MemoryUnit unit) {
        if (byteNum < 0) {
            return -1;
        }
        return (double) byteNum / unit.bytes;
    }
}
