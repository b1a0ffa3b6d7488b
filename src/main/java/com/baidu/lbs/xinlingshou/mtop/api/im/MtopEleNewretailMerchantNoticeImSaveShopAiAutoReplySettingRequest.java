/*
 * Holds the request for saving a shop's AI auto-reply settings: the shop id eleId, the switch
 * aiAutoReplyEnabled and five int settings, modifyAddr, applyRefund, applyInvoice, remindOrder and
 * modifyPhone. It also carries the API name, version "1.0", a session flag that starts true and an
 * ecode flag that starts false. Each getter and setter first lets AndroidInstantRuntime.support
 * decide, by its own key, whether the static $ipChange takes the call through ipc$dispatch; only
 * when it declines is the field read or written. No setter checks its value, so whatever the
 * caller stores is what the getters return.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 保存店铺AI自动接待配置.
 * 
 */
public class MtopEleNewretailMerchantNoticeImSaveShopAiAutoReplySettingRequest implements IMTOPDataObject {
    /**
     * One static dispatcher shared by every instance; it is copied into a local at the start of
     * each accessor before the support check.
     */
    private static transient IpChange $ipChange;

    public MtopEleNewretailMerchantNoticeImSaveShopAiAutoReplySettingRequest() {
    }
    
    /**
     * Endpoint name returned by getAPI_NAME; it is an instance field with a setter, so one object
     * can be pointed at another name without a new class.
     */
    private String API_NAME = "mtop.ele.newretail.merchant.notice.im.saveShopAiAutoReplySetting";
    
    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * Starts true here, as in the template and IM setting requests, while the auto-reply content
     * request starts false.
     */
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-645303181")) {
            return (String) ipChange.ipc$dispatch("-645303181", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1588110027")) {
            ipChange.ipc$dispatch("1588110027", new Object[]{this, API_NAME});
        }
        else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1129582965")) {
            return (String) ipChange.ipc$dispatch("-1129582965", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2021380171")) {
            ipChange.ipc$dispatch("2021380171", new Object[]{this, VERSION});
        }
        else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "36355528")) {
            return (Boolean) ipChange.ipc$dispatch("36355528", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-314324148")) {
            ipChange.ipc$dispatch("-314324148", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
        }
        else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1762310212")) {
            return (Boolean) ipChange.ipc$dispatch("1762310212", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "894607696")) {
            ipChange.ipc$dispatch("894607696", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
        }
        else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }


    /**
     * Primitive long, so it is 0 until setEleId runs and can never be null.
     */
    private long eleId;

    /**
     * Stored as an int rather than a boolean, so any int is accepted; it reads 0 until set, and an
     * unset value cannot be told apart from an explicit 0.
     */
    private int aiAutoReplyEnabled;

    /**
     * This field and the four after it follow the same pattern: a primitive int starting at 0,
     * with its own getter and setter, each carrying a distinct dispatch key.
     */
    private int modifyAddr;

    private int applyRefund;

    private int applyInvoice;

    private int remindOrder;

    private int modifyPhone;

    public long getEleId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "830914440")) {
            // The Long cast is unboxed to the long return, so a null from ipc$dispatch would throw
            // NullPointerException.
            return (Long) ipChange.ipc$dispatch("830914440", new Object[]{this});
        }
        return this.eleId;
    }

    public void setEleId(long eleId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1537567268")) {
            // eleId is boxed with Long.valueOf because ipc$dispatch takes an Object array.
            ipChange.ipc$dispatch("1537567268", new Object[]{this, Long.valueOf(eleId)});
        }
        else {
            this.eleId = eleId;
        }
    }

    public int getAiAutoReplyEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "334947842")) {
            // Same unboxing rule as getEleId, here from Integer to int.
            return (Integer) ipChange.ipc$dispatch("334947842", new Object[]{this});
        }
        return this.aiAutoReplyEnabled;
    }

    public void setAiAutoReplyEnabled(int aiAutoReplyEnabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1658197280")) {
            // Integer.valueOf boxes the int; every int setter below does the same before
            // dispatching.
            ipChange.ipc$dispatch("-1658197280", new Object[]{this, Integer.valueOf(aiAutoReplyEnabled)});
        }
        else {
            // Skipped on the dispatched path, so the field keeps its old value when the call is
            // forwarded.
            this.aiAutoReplyEnabled = aiAutoReplyEnabled;
        }
    }

    public int getModifyAddr() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1439925669")) {
            return (Integer) ipChange.ipc$dispatch("1439925669", new Object[]{this});
        }
        return this.modifyAddr;
    }

    public void setModifyAddr(int modifyAddr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "747899805")) {
            ipChange.ipc$dispatch("747899805", new Object[]{this, Integer.valueOf(modifyAddr)});
        }
        else {
            this.modifyAddr = modifyAddr;
        }
    }

    public int getApplyRefund() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2061557702")) {
            return (Integer) ipChange.ipc$dispatch("-2061557702", new Object[]{this});
        }
        return this.applyRefund;
    }

    public void setApplyRefund(int applyRefund) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1436284176")) {
            ipChange.ipc$dispatch("1436284176", new Object[]{this, Integer.valueOf(applyRefund)});
        }
        else {
            this.applyRefund = applyRefund;
        }
    }

    public int getApplyInvoice() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-154493167")) {
            return (Integer) ipChange.ipc$dispatch("-154493167", new Object[]{this});
        }
        return this.applyInvoice;
    }

    public void setApplyInvoice(int applyInvoice) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2038018895")) {
            ipChange.ipc$dispatch("-2038018895", new Object[]{this, Integer.valueOf(applyInvoice)});
        }
        else {
            // As in every setter here, the field is written only when
            // AndroidInstantRuntime.support declines the key.
            this.applyInvoice = applyInvoice;
        }
    }

    public int getRemindOrder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-854378345")) {
            return (Integer) ipChange.ipc$dispatch("-854378345", new Object[]{this});
        }
        return this.remindOrder;
    }

    public void setRemindOrder(int remindOrder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "204138579")) {
            ipChange.ipc$dispatch("204138579", new Object[]{this, Integer.valueOf(remindOrder)});
        }
        else {
            this.remindOrder = remindOrder;
        }
    }

    public int getModifyPhone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1628463404")) {
            return (Integer) ipChange.ipc$dispatch("1628463404", new Object[]{this});
        }
        // Returns 0 when setModifyPhone was never called, as for each int field of this class.
        return this.modifyPhone;
    }

    public void setModifyPhone(int modifyPhone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-137178530")) {
            ipChange.ipc$dispatch("-137178530", new Object[]{this, Integer.valueOf(modifyPhone)});
        }
        else {
            this.modifyPhone = modifyPhone;
        }
    }
}
