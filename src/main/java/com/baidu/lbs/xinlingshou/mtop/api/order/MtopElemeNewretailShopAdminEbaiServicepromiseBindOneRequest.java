/*
 * Carries the request data for the API named in API_NAME as an IMTOPDataObject: version, two flags
 * and two string parameters, a promise id and a sign action. Each accessor passes its own key to
 * AndroidInstantRuntime.support, then either forwards the call, with this and any argument, to
 * $ipChange.ipc$dispatch or works on the field directly. The two parameters start as empty strings
 * rather than null. Nothing checks or links them, so either can be set alone and in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest implements IMTOPDataObject {

    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.servicepromise.bindOne";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Both flags default to false; this is the only one of these request classes that starts with
     * NEED_SESSION false.
     */
    private boolean NEED_SESSION = false;

    /**
     * Both start as empty strings rather than null, so their getters return a non-null value until
     * a caller explicitly sets null.
     */
    private String promiseId = "";
    private String signAction = "";

    public String getAPI_NAME() {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "1557310068") ? (String) change.ipc$dispatch("1557310068", new Object[]{this}) : this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "1149644010")) {
            change.ipc$dispatch("1149644010", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "1850963050") ? (String) change.ipc$dispatch("1850963050", new Object[]{this}) : this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-70973876")) {
            change.ipc$dispatch("-70973876", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "1316623817") ? (Boolean) change.ipc$dispatch("1316623817", new Object[]{this}) : this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "1662854925")) {
            change.ipc$dispatch("1662854925", new Object[]{this, NEED_ECODE});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-555478011") ? (Boolean) change.ipc$dispatch("-555478011", new Object[]{this}) : this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1706815279")) {
            change.ipc$dispatch("-1706815279", new Object[]{this, NEED_SESSION});
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }

    public String getPromiseId() {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        // The direct path returns the stored String; a patched handler's result is cast to String,
        // so a result of any other type would throw ClassCastException.
        return AndroidInstantRuntime.support(change, "-763483544") ? (String) change.ipc$dispatch("-763483544", new Object[]{this}) : this.promiseId;
    }

    public void setPromiseId(String promiseId) {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "136609038")) {
            change.ipc$dispatch("136609038", new Object[]{this, promiseId});
        } else {
            // Replaces the field with no check that the id is non-empty, so an empty or null id is
            // stored as given.
            this.promiseId = promiseId;
        }
    }

    public String getSignAction() {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-624158345") ? (String) change.ipc$dispatch("-624158345", new Object[]{this}) : this.signAction;
    }

    public void setSignAction(String signAction) {
        IpChange change = MtopElemeNewretailShopAdminEbaiServicepromiseBindOneRequest.$ipChange;
        // Packs this and the new action into a two-element Object array for the handler; on this
        // path the field is left as it was.
        if (AndroidInstantRuntime.support(change, "16044359")) {
            change.ipc$dispatch("16044359", new Object[]{this, signAction});
        } else {
            // Set independently of promiseId; neither setter reads or clears the other field.
            this.signAction = signAction;
        }
    }

}
