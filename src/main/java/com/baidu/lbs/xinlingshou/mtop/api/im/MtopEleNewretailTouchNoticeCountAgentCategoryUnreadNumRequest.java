/*
 * Carries one request for the operation in API_NAME with two parameters: the String widList and
 * the long categoryOneId. Session is needed by default and ecode is not. Every accessor tests the
 * static $ipChange hook with AndroidInstantRuntime.support and its own key, and forwards the
 * receiver and boxed argument to ipc$dispatch when that test passes. Otherwise the accessor works
 * directly on the field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeCountAgentCategoryUnreadNumRequest implements IMTOPDataObject {
    /**
     * A single static hook for all instances. It is never set in this class and is consulted
     * before every field access.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * The default operation name, changeable per object through setAPI_NAME.
     */
    private String API_NAME = "mtop.ele.newretail.touch.notice.countAgentCategoryUnreadNum";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-208667349")) {
            return (String) ipChange.ipc$dispatch("-208667349", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2056048365")) {
            ipChange.ipc$dispatch("-2056048365", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "131428051")) {
            return (String) ipChange.ipc$dispatch("131428051", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1836951293")) {
            ipChange.ipc$dispatch("-1836951293", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "252294784")) {
            return ((Boolean) ipChange.ipc$dispatch("252294784", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1044870660")) {
            ipChange.ipc$dispatch("1044870660", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1173462276")) {
            return ((Boolean) ipChange.ipc$dispatch("-1173462276", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1410760200")) {
            ipChange.ipc$dispatch("1410760200", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    /**
     * Held as one String, not a collection, so any list is joined into a single string before
     * setWidList. This class imposes no format and leaves it null until set.
     */
    private String widList = null;

    public String getWidList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-87651957")) {
            return (String) ipChange.ipc$dispatch("-87651957", new Object[]{this});
        }
        return this.widList;
    }

    public void setWidList(String widList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-38496949")) {
            ipChange.ipc$dispatch("-38496949", new Object[]{this, widList});
            return;
        }
        this.widList = widList;
    }

    /**
     * A primitive long that defaults to 0, so an unset category cannot be told apart from an
     * explicit 0.
     */
    private long categoryOneId = 0;

    public long getCategoryOneId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1372356970")) {
            // The hook result is cast to Long and unboxed. A null result would throw
            // NullPointerException at longValue.
            return ((Long) ipChange.ipc$dispatch("-1372356970", new Object[]{this})).longValue();
        }
        return this.categoryOneId;
    }

    public void setCategoryOneId(long categoryOneId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-204285738")) {
            // The value is boxed with Long.valueOf to travel in the Object[] after the receiver.
            // The field is left unchanged on this path.
            ipChange.ipc$dispatch("-204285738", new Object[]{this, Long.valueOf(categoryOneId)});
            return;
        }
        this.categoryOneId = categoryOneId;
    }
}
