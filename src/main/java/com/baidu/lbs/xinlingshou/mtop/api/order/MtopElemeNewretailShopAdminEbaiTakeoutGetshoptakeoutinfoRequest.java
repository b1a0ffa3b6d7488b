/*
 * Holds the settings for one MTOP request: the takeout-info API name, version "1.0", and
 * NEED_ECODE and NEED_SESSION both false. The constructor fills these four fields. Each getter or
 * setter first asks AndroidInstantRuntime.support whether the shared static IpChange handle takes
 * that call. If it does, the call goes to ipc$dispatch with this first in the argument array and
 * the method returns. Otherwise the method reads or writes the field directly. The object holds no
 * other state.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiTakeoutGetshoptakeoutinfoRequest implements IMTOPDataObject {
    /**
     * Because it is static, one handle serves every instance. Each accessor copies it into a local
     * before use, and nothing in this class assigns it.
     */
    private static transient IpChange $ipChange;
    private String API_NAME;
    private boolean NEED_ECODE;
    private boolean NEED_SESSION;
    private String VERSION;

    /**
     * Defaults are set here rather than at the declarations, so a request that is built and sent
     * unchanged carries these four values.
     */
    public MtopElemeNewretailShopAdminEbaiTakeoutGetshoptakeoutinfoRequest() {
        this.API_NAME = "mtop.eleme.newretail.shop.admin.ebai.takeout.getshoptakeoutinfo";
        this.VERSION = "1.0";
        this.NEED_ECODE = false;
        this.NEED_SESSION = false;
    }

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-647245375")) {
            // The dispatch result is cast to String, so a handle that returns another type fails
            // here with ClassCastException.
            return (String) ipChange.ipc$dispatch("-647245375", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        // Support and ipc$dispatch get the same key string, so the two must be changed together.
        if (AndroidInstantRuntime.support(ipChange, "1527902013")) {
            ipChange.ipc$dispatch("1527902013", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "394375037")) {
            return (String) ipChange.ipc$dispatch("394375037", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2019437977")) {
            ipChange.ipc$dispatch("2019437977", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1356691222")) {
            // The cast to Boolean is unboxed into the boolean return, so a null result from
            // dispatch throws NullPointerException.
            return (Boolean) ipChange.ipc$dispatch("1356691222", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1512925466")) {
            ipChange.ipc$dispatch("1512925466", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-705407470")) {
            return (Boolean) ipChange.ipc$dispatch("-705407470", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "239862686")) {
            ipChange.ipc$dispatch("239862686", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }
}
