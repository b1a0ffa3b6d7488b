/*
 * Carries a request for the getUnreadBarList endpoint with no query parameters, only the name, the
 * version and two boolean flags. Every accessor first offers its key and the static $ipChange to
 * AndroidInstantRuntime.support, and a true result sends the call to ipc$dispatch in place of the
 * direct field access.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeGetUnreadBarListRequest implements IMTOPDataObject {
    /**
     * Static, shared by all instances of this class, and null until assigned from outside it.
     */
    private static transient IpChange $ipChange;
    /**
     * Default endpoint name for every new instance; setAPI_NAME can replace it on a single object.
     */
    private String API_NAME = "mtop.ele.newretail.touch.notice.getUnreadBarList";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    /**
     * Casts the dispatch result to String, so a result of another type throws ClassCastException;
     * otherwise returns the stored name.
     */
    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "1306125670") ? ipChange.ipc$dispatch("1306125670", new Object[]{this}) : API_NAME);
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1952862264")) {
            ipChange.ipc$dispatch("1952862264", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "-1897917640") ? ipChange.ipc$dispatch("-1897917640", new Object[]{this}) : VERSION);
    }

    /**
     * The version is stored as given, including null, with no check of its format.
     */
    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-322158274")) {
            ipChange.ipc$dispatch("-322158274", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1567192251") ? ((Boolean) ipChange.ipc$dispatch("1567192251", new Object[]{this})).booleanValue() : NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1940951423")) {
            ipChange.ipc$dispatch("1940951423", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    /**
     * On the dispatch path the Boolean result is unboxed, so null throws NullPointerException; on
     * the direct path it returns true unless changed.
     */
    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-277381513") ? ((Boolean) ipChange.ipc$dispatch("-277381513", new Object[]{this})).booleanValue() : NEED_SESSION;
    }

    /**
     * Last method of the class; it returns right after dispatching, so the stored flag changes
     * only on the direct path.
     */
    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-744053053")) {
            ipChange.ipc$dispatch("-744053053", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }
}
