/*
 * Describes one call to the listTransPosition API: version 1.0 with encoding off and a session
 * required. It carries no request parameters, only the API name, version and two flags, each
 * readable and writable through its getter and setter. An instance made by the no-argument
 * constructor needs no further setup in this class.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiCommonMtopServiceListTransPositionRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.ebai.CommonMtopService.listTransPosition";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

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



    public MtopEleNewretailEbaiCommonMtopServiceListTransPositionRequest() {
    }

}
