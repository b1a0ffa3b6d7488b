/*
 * Pairs an evaluation array with a separate int total; neither is checked against the other.
 */
package com.baidu.lbs.xinlingshou.model;

public class RiderEvaluateResultListMo {
    public RiderEvaluateMo[] list;
    public int total;
}
