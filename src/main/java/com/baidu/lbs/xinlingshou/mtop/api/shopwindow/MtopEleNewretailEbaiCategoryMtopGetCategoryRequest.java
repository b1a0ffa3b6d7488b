/*
 * Request for API "mtop.ele.newretail.ebai.CategoryMtop.getCategory", version "1.0". Unlike the
 * shop admin requests, it has NEED_ECODE off, while NEED_SESSION stays on. It takes one parameter,
 * shopId. Every getter and setter passes through the same $ipChange check before reading or
 * writing its field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiCategoryMtopGetCategoryRequest implements IMTOPDataObject {
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.ebai.CategoryMtop.getCategory";

    private String VERSION = "1.0";

    /**
     * False here, so a caller that needs the ecode flag on must call setNEED_ECODE(true) on each
     * instance.
     */
    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "109935630")) {
            return (String) ipChange.ipc$dispatch("109935630", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-769290608")) {
            ipChange.ipc$dispatch("-769290608", new Object[]{this, aPI_NAME});
            return;
        }
        API_NAME = aPI_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1804273552")) {
            return (String) ipChange.ipc$dispatch("1804273552", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1518348314")) {
            ipChange.ipc$dispatch("-1518348314", new Object[]{this, vERSION});
            return;
        }
        VERSION = vERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1288742045")) {
            // Unboxing the dispatched Boolean means a null result throws NullPointerException
            // instead of returning false.
            return (Boolean) ipChange.ipc$dispatch("-1288742045", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1872195111")) {
            ipChange.ipc$dispatch("1872195111", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-346137825")) {
            return (Boolean) ipChange.ipc$dispatch("-346137825", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1900607851")) {
            ipChange.ipc$dispatch("1900607851", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    /**
     * A boxed Long starting at 0L rather than null, so an unset request still carries shop id 0.
     * setShopId(null) is accepted and replaces it with null.
     */
    private Long shopId = 0l;

    public Long getShopId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-507566172")) {
            // The dispatcher's result is cast to Long without unboxing, so a null passes through
            // to the caller as null.
            return (Long) ipChange.ipc$dispatch("-507566172", new Object[]{this});
        }
        return shopId;
    }

    public void setShopId(Long shopId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1850133500")) {
            // The Long argument goes into the Object array as it is, including null.
            ipChange.ipc$dispatch("-1850133500", new Object[]{this, shopId});
            return;
        }
        this.shopId = shopId;
    }

}
