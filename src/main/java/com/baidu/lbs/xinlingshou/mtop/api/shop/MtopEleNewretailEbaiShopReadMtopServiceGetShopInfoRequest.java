/*
 * Holds the settings for the shop-info MTOP request. It has the same flag defaults as the
 * business-status request: NEED_ECODE false, NEED_SESSION true, version "1.0". The constructor
 * sets the four fields. Each getter or setter checks AndroidInstantRuntime.support with the static
 * IpChange handle and the method's key string. When support returns true the call goes to
 * ipc$dispatch; otherwise the field is used directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiShopReadMtopServiceGetShopInfoRequest implements IMTOPDataObject {
    /**
     * This is shared by all instances and never written in this class.
     */
    private static transient IpChange $ipChange;
    private String API_NAME;
    private boolean NEED_ECODE;
    private boolean NEED_SESSION;
    private String VERSION;

    /**
     * These defaults apply until a setter changes them.
     */
    public MtopEleNewretailEbaiShopReadMtopServiceGetShopInfoRequest() {
        this.API_NAME = "mtop.ele.newretail.ebai.ShopReadMtopService.getShopInfo";
        this.VERSION = "1.0";
        this.NEED_ECODE = false;
        this.NEED_SESSION = true;
    }

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        // A handle that returns a non-String here causes ClassCastException at the cast.
        if (AndroidInstantRuntime.support(ipChange, "1322562379")) {
            return (String) ipChange.ipc$dispatch("1322562379", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1832567053")) {
            ipChange.ipc$dispatch("-1832567053", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "873559219")) {
            return (String) ipChange.ipc$dispatch("873559219", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-305721565")) {
            ipChange.ipc$dispatch("-305721565", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29273248")) {
            // The Boolean cast unboxes, so a null result throws NullPointerException.
            return (Boolean) ipChange.ipc$dispatch("29273248", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1469539364")) {
            ipChange.ipc$dispatch("1469539364", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-748793572")) {
            return (Boolean) ipChange.ipc$dispatch("-748793572", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1495491624")) {
            ipChange.ipc$dispatch("1495491624", new Object[]{this, NEED_SESSION});
            return;
        }
        // This is skipped when dispatch handles the call, so the field keeps its earlier value.
        this.NEED_SESSION = NEED_SESSION;
    }
}
