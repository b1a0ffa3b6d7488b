/*
 * Describes a request that sends no parameters of its own: only the API name, the version and two
 * flags, each with a getter and a setter. Each method checks AndroidInstantRuntime.support for its
 * key. It then either dispatches through $ipChange or reads or writes the field directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerCommonGetOrderOptGrayRequest implements IMTOPDataObject {

    /**
     * One shared value for the class; whether it intercepts a given accessor is decided by support
     * for that accessor's key.
     */
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.order.seller.common.getOrderOptGray";

    private String VERSION = "1.0";

    /**
     * Both default to false and change only when their setters are called.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;



    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange , "1812192941")) {
            return (String) $ipChange.ipc$dispatch("1812192941" , new Object[] {this});
        }
return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange , "461078481")) {
            $ipChange.ipc$dispatch("461078481" , new Object[] {this,API_NAME});
        }else {
this.API_NAME = API_NAME;
}
    }

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange , "612259089")) {
            return (String) $ipChange.ipc$dispatch("612259089" , new Object[] {this});
        }
return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange , "183908997")) {
            $ipChange.ipc$dispatch("183908997" , new Object[] {this,VERSION});
        }else {
this.VERSION = VERSION;
}
    }

    public boolean isNEED_ECODE() {
        // The returned Object is cast to Boolean and unboxed, so a null result would throw
        // NullPointerException.
        if (AndroidInstantRuntime.support($ipChange , "-1708860414")) {
            return (Boolean) $ipChange.ipc$dispatch("-1708860414" , new Object[] {this});
        }
return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange , "1865368326")) {
            $ipChange.ipc$dispatch("1865368326" , new Object[] {this,NEED_ECODE});
        }else {
this.NEED_ECODE = NEED_ECODE;
}
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange , "-352964610")) {
            return (Boolean) $ipChange.ipc$dispatch("-352964610" , new Object[] {this});
        }
return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        // With dispatch active, NEED_SESSION keeps its current value here.
        if (AndroidInstantRuntime.support($ipChange , "-364965238")) {
            $ipChange.ipc$dispatch("-364965238" , new Object[] {this,NEED_SESSION});
        }else {
this.NEED_SESSION = NEED_SESSION;
}
    }

}
