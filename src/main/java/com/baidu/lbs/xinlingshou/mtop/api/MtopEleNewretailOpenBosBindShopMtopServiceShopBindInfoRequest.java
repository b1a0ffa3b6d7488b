/*
 * Holds the inputs of one request: a fixed API name and version string, two flags, and the page
 * size and page number as longs. Each getter and setter first asks AndroidInstantRuntime.support
 * whether the shared static $ipChange takes the method's own key string. If it does, the call goes
 * to ipc$dispatch with this and any argument packed in an Object array, and the field is left
 * untouched. Otherwise the method just reads or writes its field, with no validation and no side
 * effects.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOpenBosBindShopMtopServiceShopBindInfoRequest implements IMTOPDataObject {
    /**
     * Static, so one value serves every instance of this class. Every accessor below consults it
     * before touching its field.
     */
    private static transient IpChange $ipChange;
    /**
     * Defaults to the service method name string. setAPI_NAME can replace it for a single
     * instance, and nothing checks the new value.
     */
    private String API_NAME = "mtop.ele.newretail.open.bos.BindShopMtopService.shopBindInfo";
    private String VERSION = "1.0";
    /**
     * Starts false, while NEED_SESSION starts true. What each flag triggers is decided by whatever
     * reads this object, not here.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    /**
     * Both paging fields start at 0. Their setters pass values straight through, so any long is
     * accepted, including negatives.
     */
    private long perpage = 0;
    private long curpage = 0;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-722580186")) {
            return (String) ipChange.ipc$dispatch("-722580186", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-807477128")) {
            ipChange.ipc$dispatch("-807477128", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1547717768")) {
            return (String) ipChange.ipc$dispatch("-1547717768", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1944103166")) {
            ipChange.ipc$dispatch("1944103166", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "868572283")) {
            return ((Boolean) ipChange.ipc$dispatch("868572283", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "582060351")) {
            ipChange.ipc$dispatch("582060351", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1636272585")) {
            return ((Boolean) ipChange.ipc$dispatch("-1636272585", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-968315261")) {
            ipChange.ipc$dispatch("-968315261", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public long getPerpage() {
        IpChange ipChange = $ipChange;
        // The dispatched result is cast to Long and unboxed, so the handler must return a non-null
        // Long or this getter throws.
        if (AndroidInstantRuntime.support(ipChange, "18667848")) {
            return ((Long) ipChange.ipc$dispatch("18667848", new Object[]{this})).longValue();
        }
        return this.perpage;
    }

    public void setPerpage(long perpage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1193002140")) {
            // The primitive argument is boxed with Long.valueOf because ipc$dispatch only takes an
            // Object array.
            ipChange.ipc$dispatch("-1193002140", new Object[]{this, Long.valueOf(perpage)});
            return;
        }
        this.perpage = perpage;
    }

    public long getCurpage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-576124219")) {
            return ((Long) ipChange.ipc$dispatch("-576124219", new Object[]{this})).longValue();
        }
        return this.curpage;
    }

    public void setCurpage(long curpage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1843280263")) {
            ipChange.ipc$dispatch("1843280263", new Object[]{this, Long.valueOf(curpage)});
            return;
        }
        // No bound is checked against perpage or any total, so a page number past the last page is
        // stored as given.
        this.curpage = curpage;
    }
}
