/*
 * Bundles both reason sets, element and tp, with an md5 string. Any of these three may be null.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class OrderOptionReasonMo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String md5;
    public OrderOptionElementMo element;
    public OrderOptionElementTPMo tp;
}
