/*
 * Serializable holder for one activity state string, which is public and set directly.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

@SuppressWarnings("CanBeFinal")
public class CouponActivityInfo implements Serializable {
    public String activity_state;
}
