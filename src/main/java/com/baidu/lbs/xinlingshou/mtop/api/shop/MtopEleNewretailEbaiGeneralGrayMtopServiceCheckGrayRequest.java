/*
 * Holds the settings for the gray-check MTOP request plus two payload values, grayId and grayType.
 * Unlike the other requests in this document, its defaults come from field initializers rather
 * than an explicit constructor. They are version "1.0", both flags true, grayId null and grayType
 * 0. Every accessor first offers the call to the static IpChange handle through
 * AndroidInstantRuntime.support, and only when that returns false does it read or write its field.
 * No setter validates its input, and the getters return exactly what was last stored.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiGeneralGrayMtopServiceCheckGrayRequest implements IMTOPDataObject {
    /**
     * This is shared across all instances and only read here, because no code in this class
     * assigns it.
     */
    private static transient IpChange $ipChange;
    /**
     * Field initializers run on every construction through the implicit no-argument constructor,
     * so each new request starts with these values.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String VERSION = "1.0";
    private String API_NAME = "mtop.ele.newretail.ebai.GeneralGrayMtopService.checkGray";
    /**
     * It stays null until setGrayId is called, and nothing here stops the request from being used
     * with it still null.
     */
    private String grayId = null;
    /**
     * Zero is the value carried when setGrayType is never called.
     */
    private long grayType = 0;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "757721337")) {
            return (String) ipChange.ipc$dispatch("757721337", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2132197125")) {
            ipChange.ipc$dispatch("2132197125", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1686622533")) {
            return (String) ipChange.ipc$dispatch("1686622533", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-870562607")) {
            ipChange.ipc$dispatch("-870562607", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-782172594")) {
            return (Boolean) ipChange.ipc$dispatch("-782172594", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-940834222")) {
            ipChange.ipc$dispatch("-940834222", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1135800138")) {
            return (Boolean) ipChange.ipc$dispatch("1135800138", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "113848022")) {
            ipChange.ipc$dispatch("113848022", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getGrayId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "454432455")) {
            // A String cast guards the handle's result, and a wrong type throws
            // ClassCastException.
            return (String) ipChange.ipc$dispatch("454432455", new Object[]{this});
        }
        return this.grayId;
    }

    public void setGrayId(String grayId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-192587785")) {
            ipChange.ipc$dispatch("-192587785", new Object[]{this, grayId});
            return;
        }
        // The reference is stored as given, so null or an empty string is kept without complaint.
        this.grayId = grayId;
    }

    public long getGrayType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2023375022")) {
            // The Long cast is unboxed to the long return, so a null result from dispatch throws
            // NullPointerException.
            return (Long) ipChange.ipc$dispatch("2023375022", new Object[]{this});
        }
        return this.grayType;
    }

    public void setGrayType(long grayType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-789100458")) {
            // grayType is boxed to Long in the argument array. Any long is accepted, with no range check.
            ipChange.ipc$dispatch("-789100458", new Object[]{this, grayType});
            return;
        }
        this.grayType = grayType;
    }
}
