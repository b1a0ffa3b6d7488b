/*
 * Serializable holder for a plan-and-trade boolean and two plan URL strings, all public fields.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class HomeFirstOverviewMoNew implements Serializable {

    /**
     * 是否成功发布计划 有没有交易
     */
    public boolean hadPlanAndTrade;

    public String planImgTagUrl;
    public String planUrl;

}
