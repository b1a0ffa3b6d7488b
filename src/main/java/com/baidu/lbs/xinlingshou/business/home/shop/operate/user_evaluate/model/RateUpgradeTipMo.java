/*
 * Serializable holder for one public tip string, with no behaviour of its own.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.model;

import java.io.Serializable;

public class RateUpgradeTipMo implements Serializable {
    public String tip;
}
