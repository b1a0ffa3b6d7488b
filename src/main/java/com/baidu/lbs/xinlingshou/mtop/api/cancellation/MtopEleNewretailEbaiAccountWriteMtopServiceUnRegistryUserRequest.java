package com.baidu.lbs.xinlingshou.mtop.api.cancellation;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Request for mtop.ele.newretail.ebai.AccountWriteMtopService.unRegistryUser. Closes the signed-in account, proved by its password or by a code sent to its phone.
 */
public class MtopEleNewretailEbaiAccountWriteMtopServiceUnRegistryUserRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.ele.newretail.ebai.AccountWriteMtopService.unRegistryUser";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    private int type;
    private String account = null;
    private String password = null;
    private String phone = null;
    private String vcode = null;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
