/*
 * Serializable bean holding a boxed Boolean switch and a URL string. The switch getter can return
 * null, so unboxing it to boolean without a check throws.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class AptitudeGrey implements Serializable {

    private Boolean unitSettledSwitch;
    private String appUrl;

    public Boolean getUnitSettledSwitch() {
        return unitSettledSwitch;
    }

    public void setUnitSettledSwitch(Boolean unitSettledSwitch) {
        this.unitSettledSwitch = unitSettledSwitch;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
