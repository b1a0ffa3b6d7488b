/*
 * Request object for the mtop API named in API_NAME, version "1.0", with both flags false. It
 * carries three string parameters: description, label and order_id. Each getter and setter first
 * asks AndroidInstantRuntime.support whether the static $ipChange hook handles its fixed key. When
 * it does, ipc$dispatch receives this and any argument in an Object array and supplies the result.
 * The field is then neither read nor written, so a value set through a hooked setter is not
 * visible to an unhooked getter.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppBackApplyCompensateRequest implements IMTOPDataObject {
    /**
     * One hook shared by all instances, skipped by serialization, and null until assigned.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.order.seller.app.back.applyCompensate";
    private String VERSION = "1.0";
    /**
     * Both flags start false; their setters can change them per instance.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * The three parameter fields hold null until their setters run, and nothing here requires any
     * of them to be set.
     */
    private String description = null;
    private String label = null;
    /**
     * The accessors follow the underscore in this field's name, so they are getOrder_id and
     * setOrder_id.
     */
    private String order_id = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1127259749")) {
            // The String cast throws ClassCastException if the hook returns a non-String.
            return (String) ipChange.ipc$dispatch("1127259749", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "702986009")) {
            ipChange.ipc$dispatch("702986009", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-379666855")) {
            return (String) ipChange.ipc$dispatch("-379666855", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-501024195")) {
            ipChange.ipc$dispatch("-501024195", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1299712954")) {
            // A hook for this key must return a Boolean, since a null result throws
            // NullPointerException when unboxed.
            return ((Boolean) ipChange.ipc$dispatch("1299712954", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        // The primitive is boxed because dispatch takes its arguments as an Object array.
        if (AndroidInstantRuntime.support(ipChange, "-1703582530")) {
            ipChange.ipc$dispatch("-1703582530", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "373051830")) {
            return ((Boolean) ipChange.ipc$dispatch("373051830", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1552131650")) {
            ipChange.ipc$dispatch("1552131650", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getDescription() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1346923645")) {
            return (String) ipChange.ipc$dispatch("1346923645", new Object[]{this});
        }
        return this.description;
    }

    public void setDescription(String description) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "799976089")) {
            // When the hook handles this key the method returns here, so description keeps its
            // earlier value.
            ipChange.ipc$dispatch("799976089", new Object[]{this, description});
            return;
        }
        this.description = description;
    }

    public String getLabel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1984660491")) {
            return (String) ipChange.ipc$dispatch("-1984660491", new Object[]{this});
        }
        return this.label;
    }

    public void setLabel(String label) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1096434465")) {
            // Dispatching and returning skip the assignment, so label stays as it was.
            ipChange.ipc$dispatch("1096434465", new Object[]{this, label});
            return;
        }
        this.label = label;
    }

    public String getOrder_id() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1247870335")) {
            // As with the other getters, the hook's result is cast to String, and any other type
            // throws ClassCastException.
            return (String) ipChange.ipc$dispatch("-1247870335", new Object[]{this});
        }
        return this.order_id;
    }

    public void setOrder_id(String order_id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "88397437")) {
            ipChange.ipc$dispatch("88397437", new Object[]{this, order_id});
            return;
        }
        // Stores any string as given, including null or empty; there is no format check on the
        // identifier.
        this.order_id = order_id;
    }
}
