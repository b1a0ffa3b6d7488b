/*
 * Holds the parameters of one paged request to the getCategoryOneList endpoint, along with the
 * endpoint name, the version and two boolean flags, in a mutable object that implements
 * IMTOPDataObject. Every getter and setter first passes the shared static $ipChange and a
 * per-method key to AndroidInstantRuntime.support. When that returns true, the call goes to
 * ipc$dispatch and the field is neither read nor written; otherwise the field is used directly.
 * Callers set pageNum, size, queryType and optionally categoryOneId before the object is used, and
 * no method checks these values or relates them to each other.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeGetCategoryOneListRequest implements IMTOPDataObject {
    /**
     * Static, so one change object is shared by every instance of this class; it starts as null
     * and no method here assigns it.
     */
    private static transient IpChange $ipChange;
    /**
     * The three int parameters default to 0 and are stored without any check, so a negative page
     * number or size passes through unchanged.
     */
    private int pageNum;
    private int queryType;
    private int size;
    /**
     * Name and version are instance fields with setters, so a single object can be pointed at
     * another name or version; each new instance starts from these defaults.
     */
    private String API_NAME = "mtop.ele.newretail.touch.notice.getCategoryOneList";
    private String VERSION = "1.0";
    /**
     * Both flags are plain booleans read back through isNEED_ECODE and isNEED_SESSION; nothing in
     * this class acts on them.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    /**
     * Boxed Long rather than long, so unlike the other parameters it can be null, and it stays
     * null until setCategoryOneId is called.
     */
    private Long categoryOneId = null;

    /**
     * When support returns true, the dispatch result is cast to String, and a result of another
     * type would throw ClassCastException here; otherwise the field is returned.
     */
    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "-1807832758") ? ipChange.ipc$dispatch("-1807832758", new Object[]{this}) : API_NAME);
    }

    /**
     * On the dispatch path the argument only travels in the Object array and the field keeps its
     * old value, so the return right after dispatching is what keeps the two paths apart.
     */
    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-90568492")) {
            ipChange.ipc$dispatch("-90568492", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "-2136915244") ? ipChange.ipc$dispatch("-2136915244", new Object[]{this}) : VERSION);
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "858850594")) {
            ipChange.ipc$dispatch("858850594", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1040547681") ? ((Boolean) ipChange.ipc$dispatch("-1040547681", new Object[]{this})).booleanValue() : NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-131189661")) {
            ipChange.ipc$dispatch("-131189661", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1945444699") ? ((Boolean) ipChange.ipc$dispatch("1945444699", new Object[]{this})).booleanValue() : NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "793190567")) {
            ipChange.ipc$dispatch("793190567", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    /**
     * The dispatch result is cast to Integer and unboxed, so a null result throws
     * NullPointerException and a result of another type throws ClassCastException.
     */
    public int getSize() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1579904632") ? ((Integer) ipChange.ipc$dispatch("1579904632", new Object[]{this})).intValue() : this.size;
    }

    /**
     * The int is boxed with Integer.valueOf because ipc$dispatch takes its arguments as an Object
     * array, with this as element 0.
     */
    public void setSize(int size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1643853354")) {
            ipChange.ipc$dispatch("1643853354", new Object[]{this, Integer.valueOf(size)});
            return;
        }
        this.size = size;
    }

    /**
     * Can return null, because the field starts as null and the cast result is not unboxed, so a
     * caller that reads the id as a number must check for null first.
     */
    public Long getCategoryOneId() {
        IpChange ipChange = $ipChange;
        return (Long) (AndroidInstantRuntime.support(ipChange, "-1115353676") ? ipChange.ipc$dispatch("-1115353676", new Object[]{this}) : this.categoryOneId);
    }

    /**
     * Accepts null, which puts the id back into its initial unset state.
     */
    public void setCategoryOneId(Long categoryOneId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1223904116")) {
            ipChange.ipc$dispatch("-1223904116", new Object[]{this, categoryOneId});
            return;
        }
        this.categoryOneId = categoryOneId;
    }

    public int getPageNum() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1332848320") ? ((Integer) ipChange.ipc$dispatch("-1332848320", new Object[]{this})).intValue() : this.pageNum;
    }

    /**
     * Stores the value as given; for example, setPageNum(0) leaves pageNum at 0, the same value as
     * a fresh object.
     */
    public void setPageNum(int pageNum) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-140331318")) {
            ipChange.ipc$dispatch("-140331318", new Object[]{this, Integer.valueOf(pageNum)});
            return;
        }
        this.pageNum = pageNum;
    }

    public int getQueryType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-930881547") ? ((Integer) ipChange.ipc$dispatch("-930881547", new Object[]{this})).intValue() : this.queryType;
    }

    /**
     * queryType is an int here, while the unit-list request in this package takes it as a long.
     */
    public void setQueryType(int queryType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-623969867")) {
            ipChange.ipc$dispatch("-623969867", new Object[]{this, Integer.valueOf(queryType)});
            return;
        }
        this.queryType = queryType;
    }
}
