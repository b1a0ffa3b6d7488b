/*
 * Holds the settings for the merchant-deposit MTOP request: its API name, version "1.0", and
 * NEED_ECODE and NEED_SESSION both true. It differs from the takeout-info request only in those
 * flag values and the name. Each accessor gives the static IpChange handle the first chance to
 * handle the call through AndroidInstantRuntime.support. When support accepts, ipc$dispatch
 * receives this plus any argument, and the field is not touched. Otherwise the plain field is read
 * or written.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiDepositOperateServiceGetMerchantDepositRequest implements IMTOPDataObject {
    private static transient IpChange $ipChange;
    private String API_NAME;
    private boolean NEED_ECODE;
    private boolean NEED_SESSION;
    private String VERSION;

    /**
     * Both flags start true here, so a caller wanting either one false must call its setter before
     * the request is used.
     */
    public MtopEleNewretailEbaiDepositOperateServiceGetMerchantDepositRequest() {
        this.API_NAME = "mtop.ele.newretail.ebai.DepositOperateService.getMerchantDeposit";
        this.VERSION = "1.0";
        this.NEED_ECODE = true;
        this.NEED_SESSION = true;
    }

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1824146337")) {
            // On this path the field is not read, so the value returned may differ from what is
            // stored in API_NAME.
            return (String) ipChange.ipc$dispatch("-1824146337", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-596289441")) {
            // When dispatch is taken the early return skips the assignment below, and a later
            // direct read of the field still sees the old name.
            ipChange.ipc$dispatch("-596289441", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1603336479")) {
            return (String) ipChange.ipc$dispatch("1603336479", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "842537015")) {
            ipChange.ipc$dispatch("842537015", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2140381772")) {
            // The Boolean cast unboxes, so dispatch must return a non-null Boolean or this line
            // throws NullPointerException.
            return (Boolean) ipChange.ipc$dispatch("-2140381772", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-509796296")) {
            // NEED_ECODE is boxed into the argument array after this. The handle sees the arguments
            // in the order (this, NEED_ECODE).
            ipChange.ipc$dispatch("-509796296", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1566838064")) {
            return (Boolean) ipChange.ipc$dispatch("1566838064", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2024434492")) {
            // The boxed flag follows this in the array, the same layout that setNEED_ECODE uses.
            ipChange.ipc$dispatch("2024434492", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }
}
