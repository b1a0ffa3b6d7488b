/*
 * Carries the parameters for the notifyOperationOrder MTOP call: API name, version "1.0", both
 * NEED flags false, and three Strings, stallId, action and parentId. Accessors only read or write
 * one field each, so a new instance holds null for any of the three left unset.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopWdktradeTaskNotifyOperationOrderRequest  implements IMTOPDataObject {

    private String API_NAME = "mtop.wdktrade.task.notifyOperationOrder";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    private String stallId = null;

    /**
     * Free text; this class accepts any value, including null or empty, without checking it
     * against a set of actions.
     */
    private String action = null;

    /**
     * Independent of stallId; either may be set alone.
     */
    private String parentId = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getStallId() {
        return stallId;
    }

    public void setStallId(String stallId) {
        this.stallId = stallId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
