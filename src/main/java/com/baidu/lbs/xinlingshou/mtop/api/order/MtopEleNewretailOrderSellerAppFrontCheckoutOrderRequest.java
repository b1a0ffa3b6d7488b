/*
 * Carries the fields for one checkout call: pickUpCode, qrCode and order_id, next to the API name,
 * the version and two false flags. Callers set the code fields and order_id through the setters.
 * Every getter and setter checks AndroidInstantRuntime.support with its own key before doing the
 * plain field access, and hands the call to $ipChange.ipc$dispatch instead when that check is
 * true.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppFrontCheckoutOrderRequest implements IMTOPDataObject {

    /**
     * Shared by all instances and marked transient, so it is left out of Java serialization of the
     * object.
     */
    private static transient IpChange $ipChange;

    /**
     * Each instance holds its own copy of the same literal; two instances can disagree after one
     * of them calls setAPI_NAME.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.app.front.checkoutOrder";

    private String VERSION = "1.0";

    /**
     * Both flags start false; in this class, only their setters or a dispatch target can change
     * what isNEED_ECODE and isNEED_SESSION return.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

    /**
     * All three start as null; nothing here checks that either code or the order id is set before
     * the object is used.
     */
    private String pickUpCode = null;
    private String qrCode = null;
    private String order_id = null;


    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange , "-727000550")) {
            return (String) $ipChange.ipc$dispatch("-727000550" , new Object[] {this});
        }
return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange , "-944508412")) {
            $ipChange.ipc$dispatch("-944508412" , new Object[] {this,API_NAME});
        }else {
this.API_NAME = API_NAME;
}
    }

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange , "-1132218364")) {
            return (String) $ipChange.ipc$dispatch("-1132218364" , new Object[] {this});
        }
return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange , "1939682802")) {
            $ipChange.ipc$dispatch("1939682802" , new Object[] {this,VERSION});
        }else {
this.VERSION = VERSION;
}
    }

    public boolean isNEED_ECODE() {
        // The Object from the dispatch is cast to Boolean and unboxed, so it must be a non-null
        // Boolean.
        if (AndroidInstantRuntime.support($ipChange , "1644319087")) {
            return (Boolean) $ipChange.ipc$dispatch("1644319087" , new Object[] {this});
        }
return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange , "-1249570509")) {
            $ipChange.ipc$dispatch("-1249570509" , new Object[] {this,NEED_ECODE});
        }else {
this.NEED_ECODE = NEED_ECODE;
}
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange , "827063851")) {
            return (Boolean) $ipChange.ipc$dispatch("827063851" , new Object[] {this});
        }
return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange , "-228980361")) {
            $ipChange.ipc$dispatch("-228980361" , new Object[] {this,NEED_SESSION});
        }else {
this.NEED_SESSION = NEED_SESSION;
}
    }


    public String getPickUpCode() {
        if (AndroidInstantRuntime.support($ipChange , "1866835187")) {
            return (String) $ipChange.ipc$dispatch("1866835187" , new Object[] {this});
        }
return pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        // When this branch runs, pickUpCode keeps its previous value unless the dispatch target
        // changes it.
        if (AndroidInstantRuntime.support($ipChange , "-72567477")) {
            $ipChange.ipc$dispatch("-72567477" , new Object[] {this,pickUpCode});
        }else {
this.pickUpCode = pickUpCode;
}
    }

    public String getQrCode() {
        if (AndroidInstantRuntime.support($ipChange , "398787832")) {
            return (String) $ipChange.ipc$dispatch("398787832" , new Object[] {this});
        }
return qrCode;
    }

    public void setQrCode(String qrCode) {
        if (AndroidInstantRuntime.support($ipChange , "-1917571098")) {
            $ipChange.ipc$dispatch("-1917571098" , new Object[] {this,qrCode});
        }else {
this.qrCode = qrCode;
}
    }

    public String getOrder_id() {
        if (AndroidInstantRuntime.support($ipChange , "1192836662")) {
            return (String) $ipChange.ipc$dispatch("1192836662" , new Object[] {this});
        }
return order_id;
    }

    public void setOrder_id(String order_id) {
        if (AndroidInstantRuntime.support($ipChange , "-1559096984")) {
            $ipChange.ipc$dispatch("-1559096984" , new Object[] {this,order_id});
        }else {
this.order_id = order_id;
}
    }

}
