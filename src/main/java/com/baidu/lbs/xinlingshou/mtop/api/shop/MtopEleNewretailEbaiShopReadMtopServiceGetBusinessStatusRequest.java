/*
 * Holds the settings for the business-status MTOP request. These are the API name, version "1.0",
 * NEED_ECODE false and NEED_SESSION true, and there is no payload field. The constructor sets
 * these defaults. Each accessor gives the static IpChange handle the first chance to handle the
 * call through AndroidInstantRuntime.support and ipc$dispatch, and falls back to the plain field
 * when support returns false.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiShopReadMtopServiceGetBusinessStatusRequest implements IMTOPDataObject {
    /**
     * Static, so every instance shares it. It is copied to a local before the support check.
     */
    private static transient IpChange $ipChange;
    private String API_NAME;
    private boolean NEED_ECODE;
    private boolean NEED_SESSION;
    private String VERSION;

    /**
     * Only NEED_SESSION starts true here. Callers need setNEED_ECODE(true) to change the other
     * flag.
     */
    public MtopEleNewretailEbaiShopReadMtopServiceGetBusinessStatusRequest() {
        this.API_NAME = "mtop.ele.newretail.ebai.ShopReadMtopService.getBusinessStatus";
        this.VERSION = "1.0";
        this.NEED_ECODE = false;
        this.NEED_SESSION = true;
    }

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1758971865")) {
            // The early return means the stored API_NAME is not consulted when dispatch handles
            // the call.
            return (String) ipChange.ipc$dispatch("1758971865", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1188774875")) {
            ipChange.ipc$dispatch("-1188774875", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1580373605")) {
            return (String) ipChange.ipc$dispatch("1580373605", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "130687921")) {
            ipChange.ipc$dispatch("130687921", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1888969426")) {
            return (Boolean) ipChange.ipc$dispatch("-1888969426", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        // The boolean is boxed into the Object array after this.
        if (AndroidInstantRuntime.support(ipChange, "579299634")) {
            ipChange.ipc$dispatch("579299634", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1639033302")) {
            return (Boolean) ipChange.ipc$dispatch("-1639033302", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "673602998")) {
            ipChange.ipc$dispatch("673602998", new Object[]{this, NEED_SESSION});
            return;
        }
        // The assignment runs only on the non-dispatch path.
        this.NEED_SESSION = NEED_SESSION;
    }
}
