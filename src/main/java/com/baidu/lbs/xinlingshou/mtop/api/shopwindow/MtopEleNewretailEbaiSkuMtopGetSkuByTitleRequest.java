/*
 * Holds the call settings and query parameters of one mtop request, typed as the SDK's
 * IMTOPDataObject, with the API name and version preset in its fields. Each getter and setter
 * first reads the static $ipChange hook into a local. If AndroidInstantRuntime.support returns
 * true for that method's key, the method passes this and any argument to ipc$dispatch and returns
 * that result without touching the field. Otherwise each accessor just reads or writes its own
 * field, so an instance is a plain mutable holder with no checks on the values it stores.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiSkuMtopGetSkuByTitleRequest implements IMTOPDataObject {
    /**
     * Static, so one hook serves every instance and every accessor. Each method copies it into a
     * local once, so the support check and the dispatch call both use the same reference.
     */
    private static transient IpChange $ipChange;
    /**
     * Starts as the name shown and stays so unless setAPI_NAME replaces it. Any string is
     * accepted, null included.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.SkuMtop.getSkuByTitle";
    private String VERSION = "1.0";
    /**
     * Fixed call flags: NEED_ECODE starts false and NEED_SESSION starts true until a setter
     * changes them.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    /**
     * filterFlag, shopId and searchTitle start null, meaning unset. shopId is a boxed Long so it
     * can hold that null, while queryActivity is a primitive that starts true and can never be
     * unset.
     */
    private String filterFlag = null;
    private boolean queryActivity = true;
    private Long shopId = null;
    private String searchTitle = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "106074295") ? (String) ipChange.ipc$dispatch("106074295", new Object[]{this}) : this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-888991993")) {
            ipChange.ipc$dispatch("-888991993", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-135513657") ? (String) ipChange.ipc$dispatch("-135513657", new Object[]{this}) : this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1522209649")) {
            ipChange.ipc$dispatch("-1522209649", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // On the dispatch path the handler's result is unboxed with booleanValue, so it must
        // return a Boolean.
        return AndroidInstantRuntime.support(ipChange, "43835916") ? ((Boolean) ipChange.ipc$dispatch("43835916", new Object[]{this})).booleanValue() : this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1715605872")) {
            // The primitive argument is boxed with Boolean.valueOf because ipc$dispatch takes an
            // Object array.
            ipChange.ipc$dispatch("-1715605872", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "361028488") ? ((Boolean) ipChange.ipc$dispatch("361028488", new Object[]{this})).booleanValue() : this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1412365420")) {
            ipChange.ipc$dispatch("-1412365420", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getFilterFlag() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "190100779") ? (String) ipChange.ipc$dispatch("190100779", new Object[]{this}) : this.filterFlag;
    }

    public void setFilterFlag(String filterFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-511726573")) {
            ipChange.ipc$dispatch("-511726573", new Object[]{this, filterFlag});
            return;
        }
        this.filterFlag = filterFlag;
    }

    /**
     * Uses the get prefix for a boolean, unlike isNEED_ECODE and isNEED_SESSION. Code that looks
     * up accessors by name has to expect this.
     */
    public boolean getQueryActivity() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "314701694") ? ((Boolean) ipChange.ipc$dispatch("314701694", new Object[]{this})).booleanValue() : this.queryActivity;
    }

    public void setQueryActivity(boolean queryActivity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "554940174")) {
            ipChange.ipc$dispatch("554940174", new Object[]{this, Boolean.valueOf(queryActivity)});
            return;
        }
        this.queryActivity = queryActivity;
    }

    public Long getShopId() {
        IpChange ipChange = $ipChange;
        // Returns null until setShopId stores a value, so callers that unbox the result must check
        // for null first.
        return AndroidInstantRuntime.support(ipChange, "2140338381") ? (Long) ipChange.ipc$dispatch("2140338381", new Object[]{this}) : this.shopId;
    }

    public void setShopId(Long shopId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1369470981")) {
            ipChange.ipc$dispatch("-1369470981", new Object[]{this, shopId});
            return;
        }
        this.shopId = shopId;
    }

    public String getSearchTitle() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "238059647") ? (String) ipChange.ipc$dispatch("238059647", new Object[]{this}) : this.searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "784930519")) {
            ipChange.ipc$dispatch("784930519", new Object[]{this, searchTitle});
            return;
        }
        this.searchTitle = searchTitle;
    }
}
