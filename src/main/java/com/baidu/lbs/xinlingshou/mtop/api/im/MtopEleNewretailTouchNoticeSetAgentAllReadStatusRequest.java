/*
 * Carries the data for one call of the API named in API_NAME, together with VERSION, the
 * NEED_ECODE and NEED_SESSION flags, a numeric categoryOneId and a list of string ids in widList.
 * Each accessor first checks AndroidInstantRuntime.support against the shared $ipChange. When that
 * returns true, the call is sent to ipc$dispatch and the field is left untouched; otherwise the
 * field is read or written directly. The fields do not depend on one another, so setters may be
 * called in any order, and the class implements IMTOPDataObject so mtopsdk can take it as request
 * data.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeSetAgentAllReadStatusRequest implements IMTOPDataObject {
    /**
     * Shared by every instance because it is static, and all accessors below consult it before
     * using their own field.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.touch.notice.setAgentAllReadStatus";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = true;
    /**
     * A primitive long starting at 0, so a request built without setCategoryOneId carries 0 rather
     * than null.
     */
    private long categoryOneId = 0L;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-965972818")) {
            return (String)change.ipc$dispatch("-965972818", new Object[] { this });
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "237285872")) {
            change.ipc$dispatch("237285872", new Object[] { this, API_NAME });
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1908114160")) {
            return (String)change.ipc$dispatch("1908114160", new Object[] { this });
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1700710534")) {
            change.ipc$dispatch("1700710534", new Object[] { this, VERSION });
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-683439101")) {
            return ((Boolean)change.ipc$dispatch("-683439101", new Object[] { this })).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-547227961")) {
            change.ipc$dispatch("-547227961", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1529406399")) {
            return ((Boolean)change.ipc$dispatch("1529406399", new Object[] { this })).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "412342795")) {
            change.ipc$dispatch("412342795", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public long getCategoryOneId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1924192921")) {
            // The dispatched value is cast to Long and unboxed, so a null result throws
            // NullPointerException here, unlike the reference-typed getters.
            return ((Long)change.ipc$dispatch("1924192921", new Object[] { this })).longValue();
        }
        return this.categoryOneId;
    }

    public void setCategoryOneId(long categoryOneId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1090454221")) {
            // Long.valueOf boxes the argument so it fits the Object array handed to dispatch.
            change.ipc$dispatch("-1090454221", new Object[] { this, Long.valueOf(categoryOneId) });
            return;
        }
        this.categoryOneId = categoryOneId;
    }
    /**
     * Declared after the methods and given no initial value, so it stays null until setWidList
     * runs.
     */
    private List<String> widList;

    public void setWidList(List<String> widList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1362974965")) {
            change.ipc$dispatch("1362974965", new Object[] { this, widList });
            return;
        }
        // Stores the caller's list reference itself, so changes the caller later makes to that
        // list are seen through getWidList.
        this.widList = widList;
    }

    public List<String> getWidList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "488578383")) {
            // Unchecked cast: at runtime only the List type of the dispatched object is checked,
            // not the type of its elements.
            return (List<String>)change.ipc$dispatch("488578383", new Object[] { this });
        }
        return this.widList;
    }
}
