/*
 * Holds one point of a zone together with the location it was created with, so an edit can be
 * reset to that starting location.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope.beans;

import com.amap.api.maps2d.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 每一个实体的点的配置实体
 */
public class Points implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    LatLng latLng;
    boolean isModifying = false;
    LatLng latLngRecord;

    public Points(LatLng latLng) {
        this.latLng = latLng;
        latLngRecord = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public boolean isModifying() {
        return isModifying;
    }

    /**
     * Starting an edit resets latLng to the construction value and drops any change made through
     * setLatLng; ending an edit keeps the current latLng.
     */
    public void setModifying(boolean modifying) {
        isModifying = modifying;
        if (modifying) {
            latLng = latLngRecord;
        }
    }
}
