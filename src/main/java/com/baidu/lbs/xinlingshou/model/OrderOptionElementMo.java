/*
 * Groups four lists of reason options under snake_case names, and serves as the element part of
 * OrderOptionReasonMo. Any list that is not filled in stays null.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

public class OrderOptionElementMo implements Serializable {
    private static final long serialVersionUID = 1L;

    /********* LOKI 应为字段 ********/
    public List<OrderOptionElementItemMo> remind_reply;       //取消申诉
    public List<OrderOptionElementItemMo> loki_order_refuse_reason;       //拒单理由
    public List<OrderOptionElementItemMo> loki_order_cancel_reason;         //取消理由
    public List<OrderOptionElementItemMo> loki_apply_cancel_refuse_reason;        //申诉取消理由

}
