/*
 * Holds the request for saving a shop's IM settings: sign text, greeting switch and text, busy
 * auto-reply option id, important-notice switch, close-auto-reply text and switch, and the shop id
 * eleId. Unlike the AI setting request, the settings are boxed Integer, Long and String fields
 * that start as null, so any of them can be left unset; only eleId is a primitive long starting at
 * 0. The API name, version "1.0", a session flag that starts true and an ecode flag that starts
 * false ride along. Every accessor lets AndroidInstantRuntime.support route it through the static
 * $ipChange and ipc$dispatch before it touches a field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 保存店铺IM配置.
 * 
 */
public class MtopEleNewretailMerchantNoticeImSaveShopImSettingRequest implements IMTOPDataObject {
    /**
     * Shared by every instance; each accessor reads it into a local before calling
     * AndroidInstantRuntime.support with its key.
     */
    private static transient IpChange $ipChange;

    public MtopEleNewretailMerchantNoticeImSaveShopImSettingRequest() {
    }
    
    /**
     * Endpoint name for this request, replaceable through setAPI_NAME on a single object.
     */
    private String API_NAME = "mtop.ele.newretail.merchant.notice.im.saveShopImSetting";
    
    private String VERSION = "1.0";   
    
    private boolean NEED_ECODE = false;
    
    private boolean NEED_SESSION = true;
    
    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "451923960")) {
            return (String) ipChange.ipc$dispatch("451923960", new Object[]{this});
        }
        // Reached only when the support check for this key fails; otherwise the dispatcher's
        // result is returned instead.
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1242413030")) {
            ipChange.ipc$dispatch("1242413030", new Object[]{this, API_NAME});
        }
        else {
            // Written only on the non-dispatched path, so a forwarded call leaves the old name in
            // place.
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2064019866")) {
            return (String) ipChange.ipc$dispatch("-2064019866", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1176359984")) {
            ipChange.ipc$dispatch("-1176359984", new Object[]{this, VERSION});
        }
        else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1443183795")) {
            // The Boolean cast is unboxed for the boolean return, so a null dispatch result would
            // throw NullPointerException.
            return (Boolean) ipChange.ipc$dispatch("-1443183795", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-517438575")) {
            ipChange.ipc$dispatch("-517438575", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
        }
        else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1559195785")) {
            return (Boolean) ipChange.ipc$dispatch("1559195785", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1024828331")) {
            ipChange.ipc$dispatch("-1024828331", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
        }
        else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }

    /**
     * 店铺签名
     */
    private String shopSignText = null;

    /**
     * 店铺欢迎语开关
     */
    private Integer shopGreetingEnabled = null;

    /**
     * 店铺欢迎语文本
     */
    private String shopGreetingText = null;

    /**
     * 忙碌自动回复选项id
     */
    private Long busyAutoReplyOptionId = null;

    /**
     * 重要消息提醒开关
     */
    private Integer importantNoticeEnabled = null;

    /**
     * 关闭自动回复提示语文本
     */
    private String closeAutoReplyText = null;

    /**
     * 关闭自动回复开关
     */
    private Integer closeAutoReplyEnabled = null;

    /**
     * The only primitive among the payload fields, so it reads 0 rather than null when setEleId is
     * never called.
     */
    private long eleId = 0l;

    public String getShopSignText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "581137800")) {
            return (String) ipChange.ipc$dispatch("581137800", new Object[]{this});
        }
        // Returns null until setShopSignText is called, as do all the boxed getters of this class.
        return this.shopSignText;
    }

    public void setShopSignText(String shopSignText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1233283670")) {
            ipChange.ipc$dispatch("1233283670", new Object[]{this, shopSignText});
        }
        else {
            this.shopSignText = shopSignText;
        }
    }

    public Integer getShopGreetingEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1132393273")) {
            // Integer is returned as is, so unlike the int getters of the AI setting request, a
            // null from the dispatcher passes through without unboxing.
            return (Integer) ipChange.ipc$dispatch("-1132393273", new Object[]{this});
        }
        return this.shopGreetingEnabled;
    }

    public void setShopGreetingEnabled(Integer shopGreetingEnabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1390489269")) {
            // shopGreetingEnabled is already an Object, so it goes into the argument array without
            // boxing, null included.
            ipChange.ipc$dispatch("-1390489269", new Object[]{this, shopGreetingEnabled});
        }
        else {
            // Null is accepted and restores the unset state, since the field started as null.
            this.shopGreetingEnabled = shopGreetingEnabled;
        }
    }

    public String getShopGreetingText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-345238908")) {
            return (String) ipChange.ipc$dispatch("-345238908", new Object[]{this});
        }
        return this.shopGreetingText;
    }

    public void setShopGreetingText(String shopGreetingText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1010701018")) {
            ipChange.ipc$dispatch("1010701018", new Object[]{this, shopGreetingText});
        }
        else {
            // Written only on the non-dispatched path; greeting text and greeting switch are
            // separate fields, and nothing here keeps them consistent.
            this.shopGreetingText = shopGreetingText;
        }
    }

    public long getEleId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1135063155")) {
            // Here the Long cast is unboxed to the long return, so a null dispatch result would
            // throw NullPointerException, unlike the boxed getters around it.
            return (Long) ipChange.ipc$dispatch("-1135063155", new Object[]{this});
        }
        return this.eleId;
    }

    public void setEleId(long eleId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "721803967")) {
            // The primitive eleId is boxed with Long.valueOf before it joins the Object argument
            // array.
            ipChange.ipc$dispatch("721803967", new Object[]{this, Long.valueOf(eleId)});
        }
        else {
            this.eleId = eleId;
        }
    }

    public Long getBusyAutoReplyOptionId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1619638997")) {
            // Returned as a boxed Long, so null stays null for the caller.
            return (Long) ipChange.ipc$dispatch("1619638997", new Object[]{this});
        }
        return this.busyAutoReplyOptionId;
    }

    public void setBusyAutoReplyOptionId(Long busyAutoReplyOptionId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1636163467")) {
            // Passed without boxing, so null reaches the dispatcher unchanged.
            ipChange.ipc$dispatch("1636163467", new Object[]{this, busyAutoReplyOptionId});
        }
        else {
            this.busyAutoReplyOptionId = busyAutoReplyOptionId;
        }
    }

    public Integer getImportantNoticeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "627495736")) {
            return (Integer) ipChange.ipc$dispatch("627495736", new Object[]{this});
        }
        return this.importantNoticeEnabled;
    }

    public void setImportantNoticeEnabled(Integer importantNoticeEnabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1080642670")) {
            ipChange.ipc$dispatch("-1080642670", new Object[]{this, importantNoticeEnabled});
        }
        else {
            // Any Integer is stored, null included; nothing here limits the range.
            this.importantNoticeEnabled = importantNoticeEnabled;
        }
    }

    public String getCloseAutoReplyText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "71052632")) {
            return (String) ipChange.ipc$dispatch("71052632", new Object[]{this});
        }
        return this.closeAutoReplyText;
    }

    public void setCloseAutoReplyText(String closeAutoReplyText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2134342266")) {
            ipChange.ipc$dispatch("-2134342266", new Object[]{this, closeAutoReplyText});
        }
        else {
            // Stored as given, null or empty; the text is not trimmed or checked.
            this.closeAutoReplyText = closeAutoReplyText;
        }
    }

    public Integer getCloseAutoReplyEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1734319515")) {
            return (Integer) ipChange.ipc$dispatch("1734319515", new Object[]{this});
        }
        return this.closeAutoReplyEnabled;
    }

    public void setCloseAutoReplyEnabled(Integer closeAutoReplyEnabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-325579273")) {
            ipChange.ipc$dispatch("-325579273", new Object[]{this, closeAutoReplyEnabled});
        }
        else {
            // Like the other switches here, written only when AndroidInstantRuntime.support
            // declines this key.
            this.closeAutoReplyEnabled = closeAutoReplyEnabled;
        }
    }
}
