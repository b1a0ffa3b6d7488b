package com.baidu.lbs.xinlingshou.mtop.api.im;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request for mtop.ele.newretail.touch.notice.countFavoriteUnreadMessageNum. Counts the unread favourite messages.
 */
public class MtopEleNewretailTouchNoticeCountFavoriteUnreadMessageNumRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.touch.notice.countFavoriteUnreadMessageNum";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String api_name) {
        this.API_NAME = api_name;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String version) {
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean need_ecode) {
        this.NEED_ECODE = need_ecode;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean need_session) {
        this.NEED_SESSION = need_session;
    }
}
