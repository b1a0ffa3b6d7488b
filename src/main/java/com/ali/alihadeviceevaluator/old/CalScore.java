package com.ali.alihadeviceevaluator.old;

/**
 * One hardware score (0 to 10) worked out from the device's hardware info.
 */
public interface CalScore {
    int getScore(HardWareInfo hwInfo);
}
