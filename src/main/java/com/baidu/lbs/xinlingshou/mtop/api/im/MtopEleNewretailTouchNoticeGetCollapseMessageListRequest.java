/*
 * Describes a paged request for the getCollapseMessageList endpoint: the name, the version and two
 * flags, plus four long parameters (categoryOneId, pageNum, queryType and size), all starting at
 * 0. Every accessor first asks AndroidInstantRuntime.support whether the static $ipChange takes
 * over its key. If it does, arguments are boxed into an Object array for ipc$dispatch and the
 * field is skipped; if not, the field is read or written directly. The parameters are independent
 * setters with no validation, so a caller must set every one it needs before the object is used.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeGetCollapseMessageListRequest implements IMTOPDataObject {
    /**
     * Static and shared by every instance, so a change object affects all requests of this class
     * at once; it starts as null.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.touch.notice.getCollapseMessageList";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    /**
     * Unlike the Long categoryOneId of the category-one list request, this is a primitive long, so
     * it cannot be null and an unset id reads as 0.
     */
    private long categoryOneId = 0;
    /**
     * Page number and size are longs here, while the category-one list request keeps them as ints.
     */
    private long pageNum = 0;
    private long queryType = 0;
    /**
     * Starts at 0; nothing in this class substitutes a default page size when the value is 0.
     */
    private long size = 0;

    /**
     * The dispatch result is cast to String; if support returns false, the stored name is
     * returned.
     */
    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "-2067969060") ? ipChange.ipc$dispatch("-2067969060", new Object[]{this}) : API_NAME);
    }

    /**
     * Returns immediately after dispatching, so on that path the stored name does not change.
     */
    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "435140738")) {
            ipChange.ipc$dispatch("435140738", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "1734018562") ? ipChange.ipc$dispatch("1734018562", new Object[]{this}) : VERSION);
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "598714292")) {
            ipChange.ipc$dispatch("598714292", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    /**
     * The dispatch result is cast to Boolean and unboxed, so a null result throws
     * NullPointerException; otherwise returns the stored flag, false by default.
     */
    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-899381455") ? ((Boolean) ipChange.ipc$dispatch("-899381455", new Object[]{this})).booleanValue() : NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1909399947")) {
            ipChange.ipc$dispatch("-1909399947", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "167234413") ? ((Boolean) ipChange.ipc$dispatch("167234413", new Object[]{this})).booleanValue() : NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1330089529")) {
            ipChange.ipc$dispatch("1330089529", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    /**
     * Unboxes the dispatch result with longValue, so it must be a non-null Long, or the call
     * throws NullPointerException or ClassCastException.
     */
    public long getSize() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1345852583") ? ((Long) ipChange.ipc$dispatch("1345852583", new Object[]{this})).longValue() : this.size;
    }

    /**
     * Boxes the value with Long.valueOf, since ipc$dispatch takes only objects; this is element 0,
     * the argument is element 1.
     */
    public void setSize(long size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1316791939")) {
            ipChange.ipc$dispatch("-1316791939", new Object[]{this, Long.valueOf(size)});
            return;
        }
        this.size = size;
    }

    /**
     * Returns 0 for a fresh object, which is indistinguishable from an id explicitly set to 0.
     */
    public long getCategoryOneId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1453027641") ? ((Long) ipChange.ipc$dispatch("-1453027641", new Object[]{this})).longValue() : this.categoryOneId;
    }

    /**
     * Stores any long as given, including 0 and negative values.
     */
    public void setCategoryOneId(long categoryOneId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1589890757")) {
            ipChange.ipc$dispatch("1589890757", new Object[]{this, Long.valueOf(categoryOneId)});
            return;
        }
        this.categoryOneId = categoryOneId;
    }

    /**
     * Follows the same unboxing path as getSize; a fresh object returns 0.
     */
    public long getPageNum() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1049418835") ? ((Long) ipChange.ipc$dispatch("1049418835", new Object[]{this})).longValue() : this.pageNum;
    }

    /**
     * No bound is applied; for example, setPageNum(-1) stores -1 and getPageNum later returns -1.
     */
    public void setPageNum(long pageNum) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "695507385")) {
            ipChange.ipc$dispatch("695507385", new Object[]{this, Long.valueOf(pageNum)});
            return;
        }
        this.pageNum = pageNum;
    }

    /**
     * The dispatch result is unboxed as a long, and the stored value is returned otherwise.
     */
    public long getQueryType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-789715320") ? ((Long) ipChange.ipc$dispatch("-789715320", new Object[]{this})).longValue() : this.queryType;
    }

    /**
     * Last setter of the class; each call replaces the previous queryType, and nothing ties it to
     * categoryOneId or the page fields.
     */
    public void setQueryType(long queryType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-542783196")) {
            ipChange.ipc$dispatch("-542783196", new Object[]{this, Long.valueOf(queryType)});
            return;
        }
        this.queryType = queryType;
    }
}
