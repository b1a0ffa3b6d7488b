/*
 * Describes one call to the changeAutoReplySwitch API as a data object implementing the mtop SDK's
 * IMTOPDataObject: it holds the API name, version, two request flags and the isOpen and shopId
 * parameters, each behind a getter and setter pair. Every accessor first checks
 * AndroidInstantRuntime for a replacement under its own id on the shared static $ipChange and, if
 * one is supported, forwards this and its arguments through ipc$dispatch instead of touching the
 * field.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAutoReplyServiceChangeAutoReplySwitchRequest implements IMTOPDataObject {
    /**
     * Static, so a single value is shared by every instance and consulted by every accessor before
     * its own body runs.
     */
    private static transient IpChange $ipChange;


    /**
     * The name and the version 1.0 below are ordinary fields with setters, so one instance can be
     * pointed at another API or version after construction.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.AutoReplyService.changeAutoReplySwitch";

    private String VERSION = "1.0";
    /**
     * NEED_ECODE starts false and NEED_SESSION true; this class only stores and returns them.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    /**
     * isOpen is a long starting at 0 and shopId a String starting at null, so an instance built
     * without setters reports isOpen 0 and no shop.
     */
    private long isOpen = 0;
    private String shopId;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-721657957")) {
            return (String) ipChange.ipc$dispatch("-721657957", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-778888029")) {
            ipChange.ipc$dispatch("-778888029", new Object[]{this, aPI_NAME});
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "253427299")) {
            return (String) ipChange.ipc$dispatch("253427299", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String vERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1945025395")) {
            ipChange.ipc$dispatch("1945025395", new Object[]{this, vERSION});
            return;
        }
        this.VERSION = vERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // ipc$dispatch returns an Object that is cast to Boolean and unboxed, so a null result
        // from the replacement would throw NullPointerException.
        if (AndroidInstantRuntime.support(ipChange, "2028534000")) {
            return ((Boolean) ipChange.ipc$dispatch("2028534000", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1386226572")) {
            // The flag is boxed with Boolean.valueOf because the dispatch arguments travel in an
            // Object array.
            ipChange.ipc$dispatch("-1386226572", new Object[]{this, Boolean.valueOf(nEED_ECODE)});
            return;
        }
        this.NEED_ECODE = nEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "690407788")) {
            return ((Boolean) ipChange.ipc$dispatch("690407788", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1588529272")) {
            ipChange.ipc$dispatch("1588529272", new Object[]{this, Boolean.valueOf(nEED_SESSION)});
            return;
        }
        this.NEED_SESSION = nEED_SESSION;
    }

    public long getIsOpen() {
        IpChange ipChange = $ipChange;
        // The dispatch result is cast to Long and unboxed, so it has to be a non-null Long.
        if (AndroidInstantRuntime.support(ipChange, "-577452011")) {
            return ((Long) ipChange.ipc$dispatch("-577452011", new Object[]{this})).longValue();
        }
        return this.isOpen;
    }

    public void setIsOpen(long isOpen) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "53018831")) {
            // Long.valueOf boxes the value for the Object array; no range check is made, so any
            // long, negatives included, is stored as given.
            ipChange.ipc$dispatch("53018831", new Object[]{this, Long.valueOf(isOpen)});
            return;
        }
        this.isOpen = isOpen;
    }

    public String getShopId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-979493316")) {
            return (String) ipChange.ipc$dispatch("-979493316", new Object[]{this});
        }
        return this.shopId;
    }

    public void setShopId(String shopId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1694613726")) {
            ipChange.ipc$dispatch("-1694613726", new Object[]{this, shopId});
            return;
        }
        this.shopId = shopId;
    }

}
