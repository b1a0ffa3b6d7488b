/*
 * Holds the parameters of one paged request as a mutable data object that implements mtopsdk's
 * IMTOPDataObject. It carries an API name string, a version of "1.0", NEED_ECODE and NEED_SESSION
 * flags that both start false, and the payload fields imPaasCid, pageIndex and pageSize. Each
 * accessor first passes the static $ipChange hook and its own key string to
 * AndroidInstantRuntime.support. When the hook claims the key, ipc$dispatch gets this and any
 * argument, and the local field is skipped. Paging values are stored exactly as given, so any
 * check against bad values has to happen in the caller before setPageIndex or setPageSize.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchReadOperationPageGroupAnnouncementRequest implements
        IMTOPDataObject {

    /**
     * Static and transient, so every instance shares it and Java serialization leaves it out; it
     * is never assigned in this class.
     */
    private static transient IpChange $ipChange;

    /**
     * Initial value only; setAPI_NAME can swap it for any string per instance.
     */
    private String API_NAME = "mtop.ele.newretail.message.notice.operation.pageGroupAnt";


    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "-1564107608")) {
            return (String) $ipChange.ipc$dispatch("-1564107608", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "-1125023434")) {
            $ipChange.ipc$dispatch("-1125023434", new Object[]{this, aPI_NAME});
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    private String VERSION = "1.0";

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "-1713411146")) {
            return (String) $ipChange.ipc$dispatch("-1713411146", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        if (AndroidInstantRuntime.support($ipChange, "1102575744")) {
            $ipChange.ipc$dispatch("1102575744", new Object[]{this, vERSION});
            return;
        }
        this.VERSION = vERSION;
    }

    private boolean NEED_ECODE = false;

    public boolean isNEED_ECODE() {
        // Cast to Boolean and unboxed, so a null hook result throws NullPointerException.
        if (AndroidInstantRuntime.support($ipChange, "-186650627")) {
            return (Boolean) $ipChange.ipc$dispatch("-186650627", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "125125697")) {
            $ipChange.ipc$dispatch("125125697", new Object[]{this, nEED_ECODE});
            return;
        }
        this.NEED_ECODE = nEED_ECODE;
    }

    private boolean NEED_SESSION = false;

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "-2093207239")) {
            return (Boolean) $ipChange.ipc$dispatch("-2093207239", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "-1995853563")) {
            $ipChange.ipc$dispatch("-1995853563", new Object[]{this, nEED_SESSION});
            return;
        }
        this.NEED_SESSION = nEED_SESSION;
    }


    /**
     * Null by default, and setImPaasCid stores null or empty strings unchanged.
     */
    private String imPaasCid = null;

    public String getImPaasCid() {
        if (AndroidInstantRuntime.support($ipChange, "1128447669")) {
            return (String) $ipChange.ipc$dispatch("1128447669", new Object[]{this});
        }
        return imPaasCid;
    }

    public void setImPaasCid(String imPaasCid) {
        if (AndroidInstantRuntime.support($ipChange, "-1343065503")) {
            $ipChange.ipc$dispatch("-1343065503", new Object[]{this, imPaasCid});
            return;
        }
        this.imPaasCid = imPaasCid;
    }

    /**
     * Starts at 0; setPageIndex accepts negative values too, since nothing bounds it.
     */
    private int pageIndex = 0;

    public int getPageIndex() {
        if (AndroidInstantRuntime.support($ipChange, "1941203026")) {
            // The dispatch result is cast to Integer and unboxed, so it must be non-null.
            return (Integer) $ipChange.ipc$dispatch("1941203026", new Object[]{this});
        }
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        if (AndroidInstantRuntime.support($ipChange, "-1783661320")) {
            // The int argument is autoboxed to an Integer to fit the Object[] given to the hook.
            $ipChange.ipc$dispatch("-1783661320", new Object[]{this, pageIndex});
            return;
        }
        this.pageIndex = pageIndex;
    }

    /**
     * Defaults to 1, unlike pageIndex's 0; setPageSize stores any int, including 0 or negatives,
     * without a check.
     */
    private int pageSize = 1;

    public int getPageSize() {
        if (AndroidInstantRuntime.support($ipChange, "1194647883")) {
            return (Integer) $ipChange.ipc$dispatch("1194647883", new Object[]{this});
        }
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        if (AndroidInstantRuntime.support($ipChange, "-709838921")) {
            // Returning right after dispatch keeps pageSize unchanged when the hook handles the
            // call.
            $ipChange.ipc$dispatch("-709838921", new Object[]{this, pageSize});
            return;
        }
        this.pageSize = pageSize;
    }

}
