package com.baidu.lbs.pop;

/**
 * The coupon's QR code pop-up. The coupon screen keeps a field of it but never opens one.
 */
public class DimensionCodePopWindow {
}
