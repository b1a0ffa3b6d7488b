/*
 * Carries one request for the getCategoryOneUnitList endpoint: the name and version strings, two
 * boolean flags, and two long parameters, OneType and queryType, both starting at 0. Each accessor
 * gives AndroidInstantRuntime.support its own key together with the static $ipChange. If that
 * returns true, the call goes to ipc$dispatch instead of touching the field. Unlike the
 * category-one list request it has no page or size fields, so each object describes a single
 * unpaged query.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeGetCategoryOneUnitListRequest implements IMTOPDataObject {
    /**
     * Shared by all instances because it is static; it is null until something outside these
     * methods sets it.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.touch.notice.getCategoryOneUnitList";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    /**
     * The field name starts with a capital letter, so its accessors are getOneType and setOneType;
     * 0 is what the getter returns if the setter is never called.
     */
    private long OneType = 0;
    /**
     * Kept as a long here, so values beyond int range fit, which the int queryType of the
     * category-one list request cannot hold.
     */
    private long queryType = 0;

    /**
     * Either returns the dispatch result cast to String or falls back to the field, which holds
     * the endpoint name unless setAPI_NAME has replaced it.
     */
    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "-1714418834") ? ipChange.ipc$dispatch("-1714418834", new Object[]{this}) : API_NAME);
    }

    /**
     * Any string, including null, is stored as given; nothing checks it against the default name.
     */
    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1489704144")) {
            ipChange.ipc$dispatch("-1489704144", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "1745423408") ? ipChange.ipc$dispatch("1745423408", new Object[]{this}) : VERSION);
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "952264518")) {
            ipChange.ipc$dispatch("952264518", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1430039235") ? ((Boolean) ipChange.ipc$dispatch("1430039235", new Object[]{this})).booleanValue() : NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1014078073")) {
            ipChange.ipc$dispatch("-1014078073", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1062556287") ? ((Boolean) ipChange.ipc$dispatch("1062556287", new Object[]{this})).booleanValue() : NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1554016053")) {
            ipChange.ipc$dispatch("-1554016053", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    /**
     * The dispatch result is cast to Long and unboxed with longValue, so a null result throws
     * NullPointerException.
     */
    public long getOneType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-417927300") ? ((Long) ipChange.ipc$dispatch("-417927300", new Object[]{this})).longValue() : this.OneType;
    }

    /**
     * Boxes the long with Long.valueOf to fit it into the Object array for ipc$dispatch, then
     * returns without storing it when dispatch is taken.
     */
    public void setOneType(long oneType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1842549840")) {
            ipChange.ipc$dispatch("-1842549840", new Object[]{this, Long.valueOf(oneType)});
            return;
        }
        this.OneType = oneType;
    }

    /**
     * Follows the same cast-and-unbox path as getOneType and returns 0 on a fresh object.
     */
    public long getQueryType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1539705370") ? ((Long) ipChange.ipc$dispatch("1539705370", new Object[]{this})).longValue() : this.queryType;
    }

    /**
     * Overwrites any earlier value; no range is enforced, so negative values are stored too.
     */
    public void setQueryType(long queryType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1345185838")) {
            ipChange.ipc$dispatch("-1345185838", new Object[]{this, Long.valueOf(queryType)});
            return;
        }
        this.queryType = queryType;
    }
}
