/*
 * Holds a title plus order counts, sums, cancellations, average price and cost as public strings
 * that are set and read directly.
 */
package com.baidu.lbs.net.type;

public class BusisnessInfo$BusinessDataBean$ComparedDataBean {
    public String orderCount;
    public String orderSum;
    public String canceledOrderSum;
    public String averPrice;
    public String title;
    public String orderCost;
    public String canceledOrderCount;

}
