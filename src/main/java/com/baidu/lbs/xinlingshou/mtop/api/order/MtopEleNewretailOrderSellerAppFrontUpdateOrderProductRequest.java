/*
 * Packs the inputs for updating one product line of an order: fix_weight, unique_id, sku_id and
 * order_id, all as Strings, plus the API name, the version and two flags. Every accessor is gated
 * the same way. AndroidInstantRuntime.support is asked with that accessor's key, and a true answer
 * sends the call to $ipChange.ipc$dispatch with an array of this followed by any new value. A
 * false answer falls through to the direct field access.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppFrontUpdateOrderProductRequest implements IMTOPDataObject {

    /**
     * Static, so whatever it holds affects the accessors of all instances of this class at once.
     */
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.order.seller.app.front.updateOrderProduct";

    /**
     * Kept as a String rather than a number, so it is returned exactly as stored, for example
     * "1.0".
     */
    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

    /**
     * Holds the weight as a String, so no number parsing or range check happens here; a value such
     * as "1.5" is stored and returned unchanged.
     */
    private String fix_weight = null;
    /**
     * unique_id and sku_id are separate fields; setting one never changes the other.
     */
    private String unique_id = null;
    private String sku_id = null;
    private String order_id = null;


    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange , "-1451708870")) {
            return (String) $ipChange.ipc$dispatch("-1451708870" , new Object[] {this});
        }
return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange , "-1935629852")) {
            $ipChange.ipc$dispatch("-1935629852" , new Object[] {this,API_NAME});
        }else {
this.API_NAME = API_NAME;
}
    }

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange , "-1432690716")) {
            return (String) $ipChange.ipc$dispatch("-1432690716" , new Object[] {this});
        }
return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange , "1214974482")) {
            $ipChange.ipc$dispatch("1214974482" , new Object[] {this,VERSION});
        }else {
this.VERSION = VERSION;
}
    }

    public boolean isNEED_ECODE() {
        // Unboxes the dispatched Boolean, so the dispatch must not return null here.
        if (AndroidInstantRuntime.support($ipChange , "-1875090033")) {
            return (Boolean) $ipChange.ipc$dispatch("-1875090033" , new Object[] {this});
        }
return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange , "1032494419")) {
            $ipChange.ipc$dispatch("1032494419" , new Object[] {this,NEED_ECODE});
        }else {
this.NEED_ECODE = NEED_ECODE;
}
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange , "-1185838517")) {
            return (Boolean) $ipChange.ipc$dispatch("-1185838517" , new Object[] {this});
        }
return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange , "-1892872809")) {
            $ipChange.ipc$dispatch("-1892872809" , new Object[] {this,NEED_SESSION});
        }else {
this.NEED_SESSION = NEED_SESSION;
}
    }


    public String getFix_weight() {
        if (AndroidInstantRuntime.support($ipChange , "-787578420")) {
            return (String) $ipChange.ipc$dispatch("-787578420" , new Object[] {this});
        }
return fix_weight;
    }

    public void setFix_weight(String fix_weight) {
        // The new value travels as the second array element, after this, so the dispatch target
        // receives both the instance and the weight.
        if (AndroidInstantRuntime.support($ipChange , "-755010670")) {
            $ipChange.ipc$dispatch("-755010670" , new Object[] {this,fix_weight});
        }else {
this.fix_weight = fix_weight;
}
    }

    public String getUnique_id() {
        if (AndroidInstantRuntime.support($ipChange , "1394501781")) {
            return (String) $ipChange.ipc$dispatch("1394501781" , new Object[] {this});
        }
return unique_id;
    }

    public void setUnique_id(String unique_id) {
        if (AndroidInstantRuntime.support($ipChange , "-1685322623")) {
            $ipChange.ipc$dispatch("-1685322623" , new Object[] {this,unique_id});
        }else {
this.unique_id = unique_id;
}
    }

    public String getSku_id() {
        if (AndroidInstantRuntime.support($ipChange , "-942543001")) {
            return (String) $ipChange.ipc$dispatch("-942543001" , new Object[] {this});
        }
return sku_id;
    }

    public void setSku_id(String sku_id) {
        if (AndroidInstantRuntime.support($ipChange , "-549153961")) {
            $ipChange.ipc$dispatch("-549153961" , new Object[] {this,sku_id});
        }else {
this.sku_id = sku_id;
}
    }

    public String getOrder_id() {
        if (AndroidInstantRuntime.support($ipChange , "468128342")) {
            return (String) $ipChange.ipc$dispatch("468128342" , new Object[] {this});
        }
return order_id;
    }

    public void setOrder_id(String order_id) {
        if (AndroidInstantRuntime.support($ipChange , "1744748872")) {
            $ipChange.ipc$dispatch("1744748872" , new Object[] {this,order_id});
        }else {
// Reached only when support returns false; otherwise order_id is not assigned in this method.
this.order_id = order_id;
}
    }

}
