/*
 * Holds the parameters for the remote call named in API_NAME: a String ids, a long id, a String
 * shopId and a long isUsed, plus the name, version and two boolean flags. Each getter or setter
 * begins by asking AndroidInstantRuntime.support whether the static IpChange hook handles its key.
 * If it does, ipc$dispatch gets this and any argument, its result is returned, and the field is
 * not touched; otherwise the field is read or written directly. ids and id are independent fields
 * that nothing here keeps consistent, so a caller may set either, both or neither.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Mtop接口请求类
 * API[ mtop.ele.newretail.ebai.AutoReplyService.useAutoReplyTemplates ] VERSION[ 1.0 ]
 */
public class MtopEleNewretailEbaiAutoReplyServiceUseAutoReplyTemplatesRequest implements IMTOPDataObject {

    /**
     * Shared by every instance because it is static; the accessors here only read it.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.ebai.AutoReplyService.useAutoReplyTemplates";
    private String VERSION = "1.0";
    /**
     * Flag defaults are NEED_ECODE false and NEED_SESSION true; setters change them on one
     * instance without touching others.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    // 请求参数定义
    private String ids = null;
    /**
     * id and isUsed default to 0, and shopId to null like ids above; any value that is never set
     * keeps its default.
     */
    private long id = 0L;
    private String shopId = null;
    private long isUsed = 0L;


    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        // When support answers true, the dispatch result replaces the field value and is cast to
        // String, so a non-String result throws ClassCastException.
        if (AndroidInstantRuntime.support(ipChange, "-1482248511")) {
            return (String) ipChange.ipc$dispatch("-1482248511", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1412608573")) {
            ipChange.ipc$dispatch("1412608573", new Object[]{this, aPI_NAME});
            return;
        }

        API_NAME = aPI_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1475818109")) {
            return (String) ipChange.ipc$dispatch("1475818109", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1184434841")) {
            ipChange.ipc$dispatch("1184434841", new Object[]{this, vERSION});
            return;
        }
        VERSION = vERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "577917974")) {
            return (Boolean) ipChange.ipc$dispatch("577917974", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "436143642")) {
            ipChange.ipc$dispatch("436143642", new Object[]{this, nEED_ECODE});
            return;
        }
        NEED_ECODE = nEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1782189294")) {
            return (Boolean) ipChange.ipc$dispatch("-1782189294", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "539648158")) {
            ipChange.ipc$dispatch("539648158", new Object[]{this, nEED_SESSION});
            return;
        }
        NEED_SESSION = nEED_SESSION;
    }

    public String getIds() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2029583011")) {
            return (String) ipChange.ipc$dispatch("-2029583011", new Object[]{this});
        }
        // ids is a single String that is returned as stored, or null if it was never set.
        return this.ids;
    }

    public void setIds(String ids) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1368983111")) {
            ipChange.ipc$dispatch("-1368983111", new Object[]{this, ids});
            return;
        }

        this.ids = ids;
    }

    public long getId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1612251080")) {
            // Casting the dispatch result to Long and unboxing it means a null result throws
            // NullPointerException.
            return (Long) ipChange.ipc$dispatch("1612251080", new Object[]{this});
        }
        return this.id;
    }

    public void setId(long id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1774410372")) {
            // Long.valueOf boxes the argument so it can sit in the Object array next to this.
            ipChange.ipc$dispatch("-1774410372", new Object[]{this, Long.valueOf(id)});
            return;
        }

        this.id = id;
    }

    public String getShopId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-524419358")) {
            return (String) ipChange.ipc$dispatch("-524419358", new Object[]{this});
        }
        return this.shopId;
    }

    public void setShopId(String shopId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-472222916")) {
            // Returning right after dispatch skips the assignment, so the field keeps its old
            // value when the hook takes the call.
            ipChange.ipc$dispatch("-472222916", new Object[]{this, shopId});
            return;
        }

        this.shopId = shopId;
    }

    public long getIsUsed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1960898468")) {
            return (Long) ipChange.ipc$dispatch("-1960898468", new Object[]{this});
        }
        return this.isUsed;
    }

    public void setIsUsed(long isUsed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "115851624")) {
            // Follows the same pattern as setId: the argument is boxed and dispatched, and the
            // field stays unchanged on that path.
            ipChange.ipc$dispatch("115851624", new Object[]{this, Long.valueOf(isUsed)});
            return;
        }

        this.isUsed = isUsed;
    }


}
