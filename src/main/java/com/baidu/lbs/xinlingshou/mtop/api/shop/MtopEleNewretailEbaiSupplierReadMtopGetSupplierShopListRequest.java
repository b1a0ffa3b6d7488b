/*
 * Request object for the mtopsdk call that fetches the supplier's shop list, holding the API name,
 * version and two flags that default to no ecode and a required session. Besides these settings it
 * carries two query fields, showCbusinessState and onlineStatus, each exposed through a plain
 * getter and setter.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiSupplierReadMtopGetSupplierShopListRequest implements IMTOPDataObject {
  private String API_NAME = "mtop.ele.newretail.ebai.SupplierReadMtop.getSupplierShopList";

  private String VERSION = "1.0";

  /**
   * False by default, unlike the shop-apply request in the same package, which needs an ecode.
   */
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

  /**
   * 是否展示 cbusinessState
   */
  private boolean showCbusinessState = false;

  /**
   * Defaults to 0 whenever the caller does not call setOnlineStatus before sending.
   */
  private long onlineStatus = 0;

  public boolean isShowCbusinessState() {
    return showCbusinessState;
  }

  public void setShowCbusinessState(boolean showCbusinessState) {
    this.showCbusinessState = showCbusinessState;
  }

  public long getOnlineStatus() {
    return onlineStatus;
  }

  public void setOnlineStatus(long onlineStatus) {
    this.onlineStatus = onlineStatus;
  }
}
