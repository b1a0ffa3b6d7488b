/*
 * Pairs a metric's text value with an integer increase.
 */
package com.baidu.lbs.net.type;

public class BusisnessInfo$BusinessDataBean$SelectedDataBean$SelectedBean {
    public String value;
    /**
     * Stays 0 when never assigned.
     */
    public int increase;


}
