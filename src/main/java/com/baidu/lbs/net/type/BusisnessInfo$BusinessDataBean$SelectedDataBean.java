/*
 * Groups eight report metrics, each a SelectedBean pairing a value with an increase. Every field
 * is public and starts as null, so a reader must check each one before use.
 */
package com.baidu.lbs.net.type;

public class BusisnessInfo$BusinessDataBean$SelectedDataBean {
    public BusisnessInfo$BusinessDataBean$SelectedDataBean$SelectedBean orderCount;
    public BusisnessInfo$BusinessDataBean$SelectedDataBean$SelectedBean orderSum;
    public BusisnessInfo$BusinessDataBean$SelectedDataBean$SelectedBean commissionCost;
    public BusisnessInfo$BusinessDataBean$SelectedDataBean$SelectedBean canceledOrderCount;
    public BusisnessInfo$BusinessDataBean$SelectedDataBean$SelectedBean orderCost;
    public BusisnessInfo$BusinessDataBean$SelectedDataBean$SelectedBean canceledOrderSum;
    /**
     * Unlike ComparedDataBean, this set also carries commission and butie costs.
     */
    public BusisnessInfo$BusinessDataBean$SelectedDataBean$SelectedBean butieCost;
    public BusisnessInfo$BusinessDataBean$SelectedDataBean$SelectedBean averPrice;
}
