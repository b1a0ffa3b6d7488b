/*
 * Pairs the selected metric set with the compared figures; either reference may be null.
 */
package com.baidu.lbs.net.type;

public class BusisnessInfo$BusinessDataBean {
    public BusisnessInfo$BusinessDataBean$SelectedDataBean selectedData;
    public BusisnessInfo$BusinessDataBean$ComparedDataBean comparedData;
}
