/*
 * Request object for the mtopsdk call that applies for a shop's online status. It holds the API
 * name, version, and the ecode and session flags, each with a getter and setter. Both flags
 * default to true, which makes it the only one of these four requests that asks for both an ecode
 * and a session.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiShopApplyOnlineStatusRequest implements IMTOPDataObject {

  private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.shop.applyOnlineStatus";
  private String VERSION = "1.0";
  private boolean NEED_ECODE = true;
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
}
