/*
 * Counters for the order tabs. Each is a plain int, so a count missing from the data reads as 0.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class OrderTabCountMo implements Serializable {

    public int orderCount;

    public int remindCount;

    public int pendingRefundCount;

    public int cancelCount;


    public int reserveRemindOrderCount; // 未来订单催单数量


    public int exceptionOrderCount; //异常已完成订单：运力升级后新增异常订单

}
