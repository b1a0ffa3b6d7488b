/*
 * Holds the parameters of one request: a fixed API name and version string, two flags set to
 * false, and the order_id and optSource values. Each accessor first asks
 * AndroidInstantRuntime.support whether the shared static $ipChange handles that accessor's key.
 * If it does, the call goes to ipc$dispatch with this as the first argument; if not, the plain
 * field is read or written.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryScanFinishPick implements IMTOPDataObject {

    /**
     * Static, so one value governs the accessors of every instance; when it handles a key, that
     * accessor no longer touches its field directly.
     */
    private static transient IpChange $ipChange;

    /**
     * Not final, so setAPI_NAME can replace the name on one instance; each new instance starts
     * from this literal.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.scanFinishPick";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

    /**
     * Starts as null and stays null until setOrder_id runs; optSource likewise starts at 0 until
     * setOptSource is called.
     */
    private String order_id = null;
    private int optSource = 0;


    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange , "1501271665")) {
            // The dispatch result is cast to String, so whatever the dispatch returns must be a
            // String or null.
            return (String) $ipChange.ipc$dispatch("1501271665" , new Object[] {this});
        }
return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange , "-587546483")) {
            // In this branch the field is left untouched, so any write is up to the dispatch
            // target.
            $ipChange.ipc$dispatch("-587546483" , new Object[] {this,API_NAME});
        }else {
this.API_NAME = API_NAME;
}
    }

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange , "-921791283")) {
            return (String) $ipChange.ipc$dispatch("-921791283" , new Object[] {this});
        }
return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange , "-127012279")) {
            $ipChange.ipc$dispatch("-127012279" , new Object[] {this,VERSION});
        }else {
this.VERSION = VERSION;
}
    }

    public boolean isNEED_ECODE() {
        if (AndroidInstantRuntime.support($ipChange , "1995217862")) {
            return (Boolean) $ipChange.ipc$dispatch("1995217862" , new Object[] {this});
        }
return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange , "956703178")) {
            $ipChange.ipc$dispatch("956703178" , new Object[] {this,NEED_ECODE});
        }else {
this.NEED_ECODE = NEED_ECODE;
}
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange , "-1261629758")) {
            return (Boolean) $ipChange.ipc$dispatch("-1261629758" , new Object[] {this});
        }
return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange , "-1713811378")) {
            $ipChange.ipc$dispatch("-1713811378" , new Object[] {this,NEED_SESSION});
        }else {
this.NEED_SESSION = NEED_SESSION;
}
    }


    public String getOrder_id() {
        if (AndroidInstantRuntime.support($ipChange , "-873858419")) {
            return (String) $ipChange.ipc$dispatch("-873858419" , new Object[] {this});
        }
return order_id;
    }

    public void setOrder_id(String order_id) {
        if (AndroidInstantRuntime.support($ipChange , "-1202135055")) {
            $ipChange.ipc$dispatch("-1202135055" , new Object[] {this,order_id});
        }else {
this.order_id = order_id;
}
    }

    public int getOptSource() {
        if (AndroidInstantRuntime.support($ipChange , "-1747441904")) {
            // The cast to Integer is unboxed to int, so the dispatch must return a non-null
            // Integer here or a NullPointerException is thrown.
            return (Integer) $ipChange.ipc$dispatch("-1747441904" , new Object[] {this});
        }
return optSource;
    }

    public void setOptSource(int optSource) {
        if (AndroidInstantRuntime.support($ipChange , "-167537158")) {
            $ipChange.ipc$dispatch("-167537158" , new Object[] {this,optSource});
        }else {
this.optSource = optSource;
}
    }

}
