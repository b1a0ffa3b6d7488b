/*
 * Describes one call to the delAutoReplyTemplates API as an IMTOPDataObject: the API name,
 * version, two request flags, a template id and the shop id, each stored in a field with a getter
 * and setter. No accessor validates or transforms its value; each one first asks
 * AndroidInstantRuntime whether its id is supported on the shared static $ipChange and, when it
 * is, returns or forwards through ipc$dispatch and leaves the field untouched.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAutoReplyServiceDelAutoReplyTemplatesRequest implements IMTOPDataObject {
    /**
     * One static value shared by all instances and checked by every accessor before its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * The API name has a setter, so this default can be overwritten per instance; the version
     * starting at 1.0 works the same way.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.AutoReplyService.delAutoReplyTemplates";

    private String VERSION = "1.0";
    /**
     * NEED_ECODE defaults to false and NEED_SESSION to true; the class only stores and returns
     * them.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    /**
     * The template id defaults to 0 and shopId to null, so an instance left unset reports id 0 and
     * no shop; shopId is a String here but a long in the get-switch request, so callers convert it
     * differently for each.
     */
    private long autoReplyTemplatesId = 0L;
    private String shopId;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1721401413")) {
            return (String) ipChange.ipc$dispatch("1721401413", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1941508409")) {
            ipChange.ipc$dispatch("1941508409", new Object[]{this, aPI_NAME});
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-499048327")) {
            return (String) ipChange.ipc$dispatch("-499048327", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String vERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "93117469")) {
            ipChange.ipc$dispatch("93117469", new Object[]{this, vERSION});
            return;
        }
        this.VERSION = vERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // The Object from ipc$dispatch is cast to Boolean and unboxed, so a null result would
        // throw NullPointerException.
        if (AndroidInstantRuntime.support(ipChange, "2040638874")) {
            return ((Boolean) ipChange.ipc$dispatch("2040638874", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1656622750")) {
            // Boolean.valueOf boxes the flag because dispatch arguments are passed as an Object
            // array.
            ipChange.ipc$dispatch("1656622750", new Object[]{this, Boolean.valueOf(nEED_ECODE)});
            return;
        }
        this.NEED_ECODE = nEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-561710186")) {
            return ((Boolean) ipChange.ipc$dispatch("-561710186", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "893999138")) {
            ipChange.ipc$dispatch("893999138", new Object[]{this, Boolean.valueOf(nEED_SESSION)});
            return;
        }
        this.NEED_SESSION = nEED_SESSION;
    }

    public long getAutoReplyTemplatesId() {
        IpChange ipChange = $ipChange;
        // The dispatch result is cast to Long and unboxed, so it has to be a non-null Long.
        if (AndroidInstantRuntime.support(ipChange, "2112627942")) {
            return ((Long) ipChange.ipc$dispatch("2112627942", new Object[]{this})).longValue();
        }
        return this.autoReplyTemplatesId;
    }

    public void setAutoReplyTemplatesId(long autoReplyTemplatesId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-278546146")) {
            // The id is boxed for the Object array and stored without any range check, so 0 or a
            // negative value is kept as given.
            ipChange.ipc$dispatch("-278546146", new Object[]{this, Long.valueOf(autoReplyTemplatesId)});
            return;
        }
        this.autoReplyTemplatesId = autoReplyTemplatesId;
    }

    public String getShopId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "381706598")) {
            return (String) ipChange.ipc$dispatch("381706598", new Object[]{this});
        }
        return this.shopId;
    }

    public void setShopId(String shopId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1847877944")) {
            ipChange.ipc$dispatch("1847877944", new Object[]{this, shopId});
            return;
        }
        this.shopId = shopId;
    }

}
