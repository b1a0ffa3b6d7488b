/*
 * Has the same four reason lists as OrderOptionElementMo, under camelCase names. Any of them can
 * be null, so callers should check each list before iterating it.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

public class OrderOptionElementTPMo implements Serializable {

    private static final long serialVersionUID = 1L;

    /********* 运力 不一定存在 ********/
    public List<OrderOptionElementItemMo> remindReply;       //取消申诉
    public List<OrderOptionElementItemMo> orderRefuseReason;       //拒单理由
    public List<OrderOptionElementItemMo> orderCancelReason;         //取消理由
    public List<OrderOptionElementItemMo> applyCancelRefuseReason;        //申诉取消理由
}
