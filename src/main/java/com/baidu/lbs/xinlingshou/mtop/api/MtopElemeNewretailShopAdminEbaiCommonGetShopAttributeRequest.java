/*
 * Describes one request for shop attributes: a fixed API name and version, two flags that both
 * start true, and two string fields listing single and group attribute names. Every accessor first
 * asks AndroidInstantRuntime.support whether the shared static $ipChange handles its key string.
 * If so, the call is forwarded to ipc$dispatch with this and the argument in an Object array, and
 * it returns without reading or writing the field. Otherwise the getter returns the field, or the
 * setter stores the argument exactly as given.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiCommonGetShopAttributeRequest implements IMTOPDataObject {
    /**
     * Shared static hook checked at the top of each accessor. Its value decides whether the plain
     * field access below runs at all.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.common.getShopAttribute";
    private String VERSION = "1.0";
    /**
     * Starts true here, as does NEED_SESSION. Either flag can be changed for one instance through
     * its setter.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * Both name lists start null, and their setters store null or any string unchanged. The class
     * never splits or checks the list format, so callers must build the string in the form the
     * receiving side expects.
     */
    private String shopSingleAttributeNameList = null;
    private String shopGroupAttributeNameList = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-974244820")) {
            return (String) ipChange.ipc$dispatch("-974244820", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-19146190")) {
            ipChange.ipc$dispatch("-19146190", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1555835982")) {
            return (String) ipChange.ipc$dispatch("-1555835982", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1692438532")) {
            ipChange.ipc$dispatch("1692438532", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1318064001")) {
            // The dispatched result is unboxed here, so the handler has to return a non-null
            // Boolean.
            return ((Boolean) ipChange.ipc$dispatch("1318064001", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1248095547")) {
            // Boolean.valueOf boxes the flag because ipc$dispatch takes its arguments as an Object
            // array.
            ipChange.ipc$dispatch("-1248095547", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "828538813")) {
            return ((Boolean) ipChange.ipc$dispatch("828538813", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1188458121")) {
            ipChange.ipc$dispatch("1188458121", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getShopSingleAttributeNameList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-65664735")) {
            return (String) ipChange.ipc$dispatch("-65664735", new Object[]{this});
        }
        // Returns null until the setter has stored something, since the field starts null.
        return this.shopSingleAttributeNameList;
    }

    public void setShopSingleAttributeNameList(String shopSingleAttributeNameList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1441860213")) {
            ipChange.ipc$dispatch("1441860213", new Object[]{this, shopSingleAttributeNameList});
            return;
        }
        this.shopSingleAttributeNameList = shopSingleAttributeNameList;
    }

    public String getShopGroupAttributeNameList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1178876744")) {
            return (String) ipChange.ipc$dispatch("-1178876744", new Object[]{this});
        }
        return this.shopGroupAttributeNameList;
    }

    public void setShopGroupAttributeNameList(String shopGroupAttributeNameList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1987126822")) {
            ipChange.ipc$dispatch("1987126822", new Object[]{this, shopGroupAttributeNameList});
            return;
        }
        // A null argument is stored as is and simply resets the field to its starting value.
        this.shopGroupAttributeNameList = shopGroupAttributeNameList;
    }
}
