/*
 * Holds the settings for the modify-shop-status MTOP request and one payload flag, shopOpen. The
 * constructor sets version "1.0", NEED_ECODE false, NEED_SESSION true and shopOpen false. Each
 * accessor first asks AndroidInstantRuntime.support whether the static IpChange handle takes the
 * call, and forwards to ipc$dispatch if it does. Otherwise it reads or writes the field. A request
 * sent without calling setShopOpen(true) therefore carries shopOpen false.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiShopWriteMtopServiceModifyShopStatusRequest implements IMTOPDataObject {
    /**
     * This is one handle for every instance. It is read into a local in each accessor and not
     * assigned here.
     */
    private static transient IpChange $ipChange;
    private String API_NAME;
    private boolean NEED_ECODE;
    private boolean NEED_SESSION;
    private String VERSION;
    /**
     * This is the only payload value. It is a primitive, so it holds true or false and cannot be
     * null.
     */
    private boolean shopOpen;

    /**
     * The defaults assigned here are what a new request holds before any setter runs.
     */
    public MtopEleNewretailEbaiShopWriteMtopServiceModifyShopStatusRequest() {
        this.API_NAME = "mtop.ele.newretail.ebai.ShopWriteMtopService.modifyShopStatus";
        this.VERSION = "1.0";
        this.NEED_ECODE = false;
        this.NEED_SESSION = true;
        // This is false explicitly, which matches the primitive default. Callers opening a shop
        // must set it to true.
        this.shopOpen = false;
    }

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "443990296")) {
            return (String) ipChange.ipc$dispatch("443990296", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        // A dispatched call returns before the assignment, leaving API_NAME unchanged.
        if (AndroidInstantRuntime.support(ipChange, "996469446")) {
            ipChange.ipc$dispatch("996469446", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1371539130")) {
            return (String) ipChange.ipc$dispatch("-1371539130", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1184293648")) {
            ipChange.ipc$dispatch("-1184293648", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1254618221")) {
            return (Boolean) ipChange.ipc$dispatch("1254618221", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2089947983")) {
            ipChange.ipc$dispatch("-2089947983", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-13313623")) {
            return (Boolean) ipChange.ipc$dispatch("-13313623", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-377881227")) {
            ipChange.ipc$dispatch("-377881227", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public boolean isShopOpen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1135976298")) {
            // Unboxing the Boolean result means dispatch must not return null here.
            return (Boolean) ipChange.ipc$dispatch("-1135976298", new Object[]{this});
        }
        return this.shopOpen;
    }

    public void setShopOpen(boolean shopOpen) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "94050088")) {
            // shopOpen is boxed to Boolean in the argument array and follows this.
            ipChange.ipc$dispatch("94050088", new Object[]{this, shopOpen});
            return;
        }
        // The field is written only when support returns false, so after a dispatched call
        // isShopOpen may still report the old value.
        this.shopOpen = shopOpen;
    }
}
