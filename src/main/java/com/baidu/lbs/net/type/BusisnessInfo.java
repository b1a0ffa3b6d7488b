/*
 * Top level of the business report: a day range as two strings plus the nested business data.
 */
package com.baidu.lbs.net.type;

public class BusisnessInfo {
    public String startDay;
    public String endDay;
    public BusisnessInfo$BusinessDataBean businessData;
}
