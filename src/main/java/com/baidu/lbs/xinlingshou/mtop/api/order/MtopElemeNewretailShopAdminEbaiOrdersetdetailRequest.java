/*
 * Holds an order-setting detail request as an IMTOPDataObject: API name, version, two flags and a
 * service type string. Every accessor calls AndroidInstantRuntime.support with its own key on the
 * static $ipChange. When that returns true, it hands this and any argument to ipc$dispatch;
 * otherwise it reads or writes the matching field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest implements IMTOPDataObject {

    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.ordersetdetail";
    private String VERSION = "1.0";
    /**
     * With NEED_ECODE false and NEED_SESSION true by default, this object matches the notice and
     * tab-config requests rather than the take-out settings save.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    /**
     * Null until setServiceType is called; the class never fills it in itself, so an object built
     * without calling the setter holds a null service type.
     */
    private String serviceType = null;

    public String getAPI_NAME() {
        IpChange change = MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "126417238") ? (String) change.ipc$dispatch("126417238", new Object[]{this}) : this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-258360760")) {
            change.ipc$dispatch("-258360760", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange change = MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest.$ipChange;
        // Returns the field only when support reports no handler for this key.
        return AndroidInstantRuntime.support(change, "973521224") ? (String) change.ipc$dispatch("973521224", new Object[]{this}) : this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1501866706")) {
            change.ipc$dispatch("-1501866706", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "572418219") ? (Boolean) change.ipc$dispatch("572418219", new Object[]{this}) : this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-554153617")) {
            change.ipc$dispatch("-554153617", new Object[]{this, NEED_ECODE});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "1522480743") ? (Boolean) change.ipc$dispatch("1522480743", new Object[]{this}) : this.NEED_SESSION;
    }

    /**
     * The boolean is boxed into the Object array as its second element, after this.
     */
    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1948245325")) {
            change.ipc$dispatch("-1948245325", new Object[]{this, NEED_SESSION});
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }

    public String getServiceType() {
        IpChange change = MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest.$ipChange;
        // May return null on either path: the field starts as null, and a null from dispatch
        // passes the String cast.
        return AndroidInstantRuntime.support(change, "-1591297025") ? (String) change.ipc$dispatch("-1591297025", new Object[]{this}) : this.serviceType;
    }

    public void setServiceType(String serviceType) {
        IpChange change = MtopElemeNewretailShopAdminEbaiOrdersetdetailRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-90551465")) {
            // On the dispatch path the field is not assigned here, so the direct path of
            // getServiceType would still return the earlier value.
            change.ipc$dispatch("-90551465", new Object[]{this, serviceType});
        } else {
            // Overwrites any earlier value; nothing rejects null or an empty string.
            this.serviceType = serviceType;
        }
    }
}
