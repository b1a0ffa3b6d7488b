/*
 * Holds a request with no parameters of its own, made of an API name, a version string and two
 * flags that start as false. Reads and writes all go through accessors that first test
 * AndroidInstantRuntime.support with the accessor's key. On true, they pass the work to
 * $ipChange.ipc$dispatch with this as the first argument.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerCompensateGetStatusListRequest implements IMTOPDataObject {

    /**
     * Static and transient: a single value for the class that is not part of an instance's
     * serialized state.
     */
    private static transient IpChange $ipChange;

    /**
     * Per instance and not final; setAPI_NAME can overwrite it, after which getAPI_NAME returns
     * the new value when no dispatch applies.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.compensate.getStatusList";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;



    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange , "1906389641")) {
            return (String) $ipChange.ipc$dispatch("1906389641" , new Object[] {this});
        }
return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange , "-913791115")) {
            $ipChange.ipc$dispatch("-913791115" , new Object[] {this,API_NAME});
        }else {
this.API_NAME = API_NAME;
}
    }

    public String getVERSION() {
        // The dispatch result is cast to String, so a non-String result raises ClassCastException.
        if (AndroidInstantRuntime.support($ipChange , "1446581685")) {
            return (String) $ipChange.ipc$dispatch("1446581685" , new Object[] {this});
        }
return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange , "278105697")) {
            $ipChange.ipc$dispatch("278105697" , new Object[] {this,VERSION});
        }else {
this.VERSION = VERSION;
}
    }

    public boolean isNEED_ECODE() {
        if (AndroidInstantRuntime.support($ipChange , "1111320542")) {
            return (Boolean) $ipChange.ipc$dispatch("1111320542" , new Object[] {this});
        }
return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange , "1934903266")) {
            $ipChange.ipc$dispatch("1934903266" , new Object[] {this,NEED_ECODE});
        }else {
this.NEED_ECODE = NEED_ECODE;
}
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange , "-283429670")) {
            return (Boolean) $ipChange.ipc$dispatch("-283429670" , new Object[] {this});
        }
return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        // The flag is passed boxed as a Boolean in the array, and the field is not written in this
        // branch.
        if (AndroidInstantRuntime.support($ipChange , "2033602662")) {
            $ipChange.ipc$dispatch("2033602662" , new Object[] {this,NEED_SESSION});
        }else {
this.NEED_SESSION = NEED_SESSION;
}
    }

}
