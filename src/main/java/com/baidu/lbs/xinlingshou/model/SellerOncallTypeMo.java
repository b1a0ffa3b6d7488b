/*
 * Holds two int on-call type codes; each is 0 unless assigned.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class SellerOncallTypeMo implements Serializable {
    public int crmOncallType;
    public int takeoutOncallType;
}
