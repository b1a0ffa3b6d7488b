/*
 * Describes a paged request for the getFavoriteMessageList endpoint: the name, version and two
 * flags, long pageNum and size starting at 0, and an int queryType. Each getter and setter offers
 * its own key to AndroidInstantRuntime.support with the static $ipChange. When that returns true,
 * the call is forwarded to ipc$dispatch and the field is bypassed; otherwise the field is used.
 * Nothing links the three parameters, so each must be set separately before the object is used.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeGetFavoriteMessageListRequest implements IMTOPDataObject {
    /**
     * One static change object serves all instances; it is null until assigned from outside this
     * class.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.touch.notice.getFavoriteMessageList";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    /**
     * pageNum and size are longs with explicit 0 defaults, while queryType has no initializer and
     * gets the int default of 0.
     */
    private long pageNum = 0;
    /**
     * queryType is an int here, unlike the long queryType of the collapse-message request, so
     * setting it from a long needs an explicit narrowing cast.
     */
    private int queryType;
    private long size = 0;

    /**
     * Cast to Integer and unboxed, so a null dispatch result throws NullPointerException and a
     * Long result throws ClassCastException.
     */
    public int getQueryType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1614463544") ? ((Integer) ipChange.ipc$dispatch("1614463544", new Object[]{this})).intValue() : this.queryType;
    }

    /**
     * Boxes with Integer.valueOf for the Object array passed to ipc$dispatch and returns without
     * storing when dispatch is taken.
     */
    public void setQueryType(int queryType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "972316626")) {
            ipChange.ipc$dispatch("972316626", new Object[]{this, Integer.valueOf(queryType)});
            return;
        }
        this.queryType = queryType;
    }

    /**
     * Returns the dispatch result cast to String when support returns true; otherwise returns the
     * endpoint name, the default or one set by setAPI_NAME.
     */
    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "308716941") ? ipChange.ipc$dispatch("308716941", new Object[]{this}) : API_NAME);
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1097962737")) {
            ipChange.ipc$dispatch("1097962737", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "-1791544783") ? ipChange.ipc$dispatch("-1791544783", new Object[]{this}) : VERSION);
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1319567003")) {
            ipChange.ipc$dispatch("-1319567003", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    /**
     * Unboxes the Boolean from dispatch; otherwise returns the stored flag, which is false unless
     * setNEED_ECODE changed it.
     */
    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1504797410") ? ((Boolean) ipChange.ipc$dispatch("1504797410", new Object[]{this})).booleanValue() : NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2109051366")) {
            ipChange.ipc$dispatch("2109051366", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-109281570") ? ((Boolean) ipChange.ipc$dispatch("-109281570", new Object[]{this})).booleanValue() : NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1886202218")) {
            ipChange.ipc$dispatch("1886202218", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    /**
     * Unboxed with longValue, so the dispatch result must be a non-null Long.
     */
    public long getSize() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1181412950") ? ((Long) ipChange.ipc$dispatch("1181412950", new Object[]{this})).longValue() : this.size;
    }

    /**
     * Stores the size as given; for example, setSize(0) leaves it at the same 0 that a new object
     * already has.
     */
    public void setSize(long size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2119453266")) {
            ipChange.ipc$dispatch("-2119453266", new Object[]{this, Long.valueOf(size)});
            return;
        }
        this.size = size;
    }

    /**
     * Returns 0 on a fresh object, the same value a caller gets after an explicit setPageNum(0).
     */
    public long getPageNum() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1508970428") ? ((Long) ipChange.ipc$dispatch("-1508970428", new Object[]{this})).longValue() : this.pageNum;
    }

    /**
     * Last accessor of the class; it overwrites the page number without checking it against size.
     */
    public void setPageNum(long pageNum) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1305148440")) {
            ipChange.ipc$dispatch("-1305148440", new Object[]{this, Long.valueOf(pageNum)});
            return;
        }
        this.pageNum = pageNum;
    }
}
