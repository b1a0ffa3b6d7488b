/*
 * Carries a request whose one parameter is deviceId, together with the API name, the version and
 * the NEED_ECODE and NEED_SESSION flags. deviceId starts as null and stays so until setDeviceId
 * runs. Each accessor asks AndroidInstantRuntime.support whether the static $ipChange handles its
 * key. If it does, ipc$dispatch receives the key and an array of this plus any new value; if not,
 * the field is accessed directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerOrderSettingGetCrmOncallTypeRequest implements IMTOPDataObject {

    /**
     * Shared across instances, so one value decides dispatch for every object of this class.
     */
    private static transient IpChange $ipChange;

    /**
     * The string is returned exactly as stored, mixed-case OrderSetting segment included, so any
     * change to its case changes what getAPI_NAME reports.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.OrderSetting.getCrmOncallType";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

    /**
     * Null by default; no check is made on the string passed to setDeviceId.
     */
    private String deviceId = null;


    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange , "-1359652023")) {
            return (String) $ipChange.ipc$dispatch("-1359652023" , new Object[] {this});
        }
return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange , "918132405")) {
            $ipChange.ipc$dispatch("918132405" , new Object[] {this,API_NAME});
        }else {
this.API_NAME = API_NAME;
}
    }

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange , "-44247819")) {
            return (String) $ipChange.ipc$dispatch("-44247819" , new Object[] {this});
        }
return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange , "1307031329")) {
            $ipChange.ipc$dispatch("1307031329" , new Object[] {this,VERSION});
        }else {
this.VERSION = VERSION;
}
    }

    public boolean isNEED_ECODE() {
        if (AndroidInstantRuntime.support($ipChange , "-1602547554")) {
            return (Boolean) $ipChange.ipc$dispatch("-1602547554" , new Object[] {this});
        }
return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange , "952811682")) {
            $ipChange.ipc$dispatch("952811682" , new Object[] {this,NEED_ECODE});
        }else {
this.NEED_ECODE = NEED_ECODE;
}
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange , "-1265521254")) {
            return (Boolean) $ipChange.ipc$dispatch("-1265521254" , new Object[] {this});
        }
return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange , "-1158571738")) {
            $ipChange.ipc$dispatch("-1158571738" , new Object[] {this,NEED_SESSION});
        }else {
this.NEED_SESSION = NEED_SESSION;
}
    }


    public String getDeviceId() {
        // Cast to String, so the dispatch may return a String or null.
        if (AndroidInstantRuntime.support($ipChange , "967738698")) {
            return (String) $ipChange.ipc$dispatch("967738698" , new Object[] {this});
        }
return deviceId;
    }

    public void setDeviceId(String deviceId) {
        if (AndroidInstantRuntime.support($ipChange , "52800724")) {
            $ipChange.ipc$dispatch("52800724" , new Object[] {this,deviceId});
        }else {
// Reached only when support returns false for this setter's key.
this.deviceId = deviceId;
}
    }

}
