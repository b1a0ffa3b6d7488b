/*
 * Carries the request for API "mtop.eleme.newretail.shop.admin.ebai.shop.applyOnline", version
 * "1.0", with ecode and session needed. It also holds two string parameters, appealFiles and
 * appealDescription, both null until set. Every accessor follows the same two-step path. If
 * $ipChange is present and AndroidInstantRuntime.support answers true for the method's key,
 * ipc$dispatch receives this and the arguments, and its outcome replaces the normal body.
 * Otherwise the plain field read or write runs.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiShopApplyOnlineRequest implements IMTOPDataObject {
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.shop.applyOnline";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        // Each method uses its own key string, and the same one for both the support check and the
        // dispatch, so the two calls always agree on which method is meant.
        if (AndroidInstantRuntime.support(ipChange, "-1153533918")) {
            return (String) ipChange.ipc$dispatch("-1153533918", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1282140932")) {
            // Setters return right after dispatching, so the field keeps its old value when the
            // call is handed off.
            ipChange.ipc$dispatch("-1282140932", new Object[]{this, aPI_NAME});
            return;
        }
        API_NAME = aPI_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-176146180")) {
            return (String) ipChange.ipc$dispatch("-176146180", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1513149434")) {
            ipChange.ipc$dispatch("1513149434", new Object[]{this, vERSION});
            return;
        }
        VERSION = vERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "241368951")) {
            // The result is cast and auto-unboxed, so a null from ipc$dispatch here would raise
            // NullPointerException rather than return false.
            return (Boolean) ipChange.ipc$dispatch("241368951", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-864920261")) {
            ipChange.ipc$dispatch("-864920261", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1211714099")) {
            return (Boolean) ipChange.ipc$dispatch("1211714099", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "52720511")) {
            ipChange.ipc$dispatch("52720511", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    /**
     * Although declared after the header accessors, it is initialised with the other fields when
     * the object is built. Null means no value has been given.
     */
    private String appealFiles = null;

    public String getAppealFiles() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-503469620")) {
            return (String) ipChange.ipc$dispatch("-503469620", new Object[]{this});
        }
        return appealFiles;
    }

    public void setAppealFiles(String appealFiles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-727640278")) {
            ipChange.ipc$dispatch("-727640278", new Object[]{this, appealFiles});
            return;
        }
        this.appealFiles = appealFiles;
    }

    /**
     * Free text set alongside appealFiles. The setters store the reference as given, with no
     * trimming, length check or null check.
     */
    private String appealDescription = null;

    public String getAppealDescription() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1118793903")) {
            return (String) ipChange.ipc$dispatch("-1118793903", new Object[]{this});
        }
        return appealDescription;
    }

    public void setAppealDescription(String appealDescription) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "688122181")) {
            ipChange.ipc$dispatch("688122181", new Object[]{this, appealDescription});
            return;
        }
        this.appealDescription = appealDescription;
    }

}
