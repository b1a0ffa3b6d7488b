/*
 * Serializable holder for three string values, inWhiteList, invalidType and thirdDeliveryValid,
 * kept as strings rather than booleans or numbers. Getters and setters go through the static
 * $ipChange hook when AndroidInstantRuntime.support accepts their key; otherwise they use the
 * fields.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class DeliverySupportThirdMo implements Serializable {
    /**
     * Static, therefore not part of the serialized form; only the three string fields are written.
     */
    private static transient IpChange $ipChange;
    private String inWhiteList;
    private String invalidType;
    private String thirdDeliveryValid;

    public String getInWhiteList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1035545108")) {
            // The redirected result is cast to String; the field path returns null when nothing
            // was set.
            return (String) ipChange.ipc$dispatch("-1035545108", new Object[]{this});
        }
        return this.inWhiteList;
    }

    public void setInWhiteList(String inWhiteList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-42111222")) {
            // The receiver and new value are passed in that order, and the assignment is skipped
            // on this branch.
            ipChange.ipc$dispatch("-42111222", new Object[]{this, inWhiteList});
        } else {
            this.inWhiteList = inWhiteList;
        }
    }

    public String getInvalidType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1934039419")) {
            return (String) ipChange.ipc$dispatch("1934039419", new Object[]{this});
        }
        // No default or null mapping is applied here.
        return this.invalidType;
    }

    public void setInvalidType(String invalidType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1820695899")) {
            ipChange.ipc$dispatch("1820695899", new Object[]{this, invalidType});
        } else {
            this.invalidType = invalidType;
        }
    }

    public String getThirdDeliveryValid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-666837939")) {
            return (String) ipChange.ipc$dispatch("-666837939", new Object[]{this});
        }
        return this.thirdDeliveryValid;
    }

    public void setThirdDeliveryValid(String thirdDeliveryValid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "760853809")) {
            ipChange.ipc$dispatch("760853809", new Object[]{this, thirdDeliveryValid});
        } else {
            this.thirdDeliveryValid = thirdDeliveryValid;
        }
    }
}
