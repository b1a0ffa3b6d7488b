/*
 * Carries a save request for take-out settings as an IMTOPDataObject: the usual API name, version
 * and flags, plus five self-pickup values, one long and four strings. Each getter and setter
 * checks AndroidInstantRuntime.support with its own key, then either forwards to
 * $ipChange.ipc$dispatch with this and the argument or reads or writes the field. The strings
 * start as null and the long as 0. Nothing here parses or validates them, so the text format of
 * each value is entirely up to the caller.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest implements IMTOPDataObject {

    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.app.takeoutsetting.infosave";
    private String VERSION = "1.0";
    /**
     * Set to true here, while each of the other five request classes alongside it starts with this
     * flag false; both flags can still be changed per object through their setters.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * Kept as a primitive long, so it can never be null and reads as 0 until setSelfFetch runs.
     */
    private long selfFetch = 0L;
    /**
     * This and the next three strings default to null, so their getters return null until they are
     * set; the setters also accept null.
     */
    private String selfPickBookingRangeStr = null;
    private String abortTime = null;
    private String selfPickTimeList = null;
    private String selfPickMnyStart = null;

    public String getAPI_NAME() {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "746723334") ? (String) change.ipc$dispatch("746723334", new Object[]{this}) : this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "1791259032")) {
            change.ipc$dispatch("1791259032", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-1223226216") ? (String) change.ipc$dispatch("-1223226216", new Object[]{this}) : this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-881560610")) {
            change.ipc$dispatch("-881560610", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-1895110821") ? (Boolean) change.ipc$dispatch("-1895110821", new Object[]{this}) : this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1027613665")) {
            change.ipc$dispatch("-1027613665", new Object[]{this, NEED_ECODE});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "1049020695") ? (Boolean) change.ipc$dispatch("1049020695", new Object[]{this}) : this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1676818077")) {
            change.ipc$dispatch("-1676818077", new Object[]{this, NEED_SESSION});
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }

    public long getSelfFetch() {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        // The dispatched result is cast to Long and unboxed, so a patched handler that returned
        // null would throw a NullPointerException here.
        return AndroidInstantRuntime.support(change, "-643221370") ? (Long) change.ipc$dispatch("-643221370", new Object[]{this}) : this.selfFetch;
    }

    public void setSelfFetch(long selfFetch) {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-296438042")) {
            // selfFetch is autoboxed to a Long when it is placed in the argument array after this.
            change.ipc$dispatch("-296438042", new Object[]{this, selfFetch});
        } else {
            this.selfFetch = selfFetch;
        }
    }

    public String getSelfPickBookingRangeStr() {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "871815072") ? (String) change.ipc$dispatch("871815072", new Object[]{this}) : this.selfPickBookingRangeStr;
    }

    public void setSelfPickBookingRangeStr(String selfPickBookingRangeStr) {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "1902014934")) {
            change.ipc$dispatch("1902014934", new Object[]{this, selfPickBookingRangeStr});
        } else {
            // The string is stored as given, with no trimming or format check.
            this.selfPickBookingRangeStr = selfPickBookingRangeStr;
        }
    }

    public String getAbortTime() {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-749940707") ? (String) change.ipc$dispatch("-749940707", new Object[]{this}) : this.abortTime;
    }

    public void setAbortTime(String abortTime) {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "556436985")) {
            change.ipc$dispatch("556436985", new Object[]{this, abortTime});
        } else {
            // abortTime is kept as text, so no time parsing or range check happens before it is
            // stored.
            this.abortTime = abortTime;
        }
    }

    public String getSelfPickTimeList() {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        // The ternary spans two lines only because of its length; the patched path and the field
        // read behave exactly as in the other getters.
        return AndroidInstantRuntime.support(change, "1466511662") ? (String) change.ipc$dispatch("1466511662", new Object[]{this})
                : this.selfPickTimeList;
    }

    public void setSelfPickTimeList(String selfPickTimeList) {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "1340393840")) {
            change.ipc$dispatch("1340393840", new Object[]{this, selfPickTimeList});
        } else {
            // Kept as a single String, so any list structure has to be encoded inside the text by
            // the caller.
            this.selfPickTimeList = selfPickTimeList;
        }
    }

    public String getSelfPickMnyStart() {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        // A null field comes back as null on the direct path, and a null from dispatch also passes
        // through the String cast.
        return AndroidInstantRuntime.support(change, "859675373") ? (String) change.ipc$dispatch("859675373", new Object[]{this})
                : this.selfPickMnyStart;
    }

    public void setSelfPickMnyStart(String selfPickMnyStart) {
        IpChange change = MtopElemeNewretailShopAdminEbaiAppTakeoutsettingInfosaveRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-291661935")) {
            change.ipc$dispatch("-291661935", new Object[]{this, selfPickMnyStart});
        } else {
            // Like every other setter, this changes only its own field and leaves the other
            // self-pickup values untouched, so setting one value keeps the earlier values of the
            // rest.
            this.selfPickMnyStart = selfPickMnyStart;
        }
    }

}
