/*
 * Serializable holder of a single String field, with a getter and setter that run the same
 * support-then-dispatch check as the other model classes.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class ShopWindowAiMo implements Serializable {
    /**
     * Static and transient, so it is never part of the serialized form of an instance.
     */
    private static transient IpChange $ipChange;

    /**
     * Stored and returned as is; the getter does not replace null.
     */
    private String shop_ai_window_type;

    public String getShop_ai_window_type() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-597126265")) {
            return (String) ipChange.ipc$dispatch("-597126265", new Object[]{this});
        }
        return shop_ai_window_type;
    }

    public void setShop_ai_window_type(String shop_ai_window_type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "343644367")) {
            ipChange.ipc$dispatch("343644367", new Object[]{this, shop_ai_window_type});
            return;
        }
        this.shop_ai_window_type = shop_ai_window_type;
    }
}
