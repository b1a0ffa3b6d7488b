/*
 * Serializable record of the logged-in account and its shop, with identity, naming, role and
 * supplier details plus a domain list and a delivery-party number. Fields are public, but each
 * String getter returns "" instead of null and getDomainList returns an empty list when unset, so
 * code that reads through getters needs no null checks. Setters store values exactly as given.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopInfo implements Serializable {

    /**
     * A fixed version id lets earlier serialized instances still load, as long as field changes
     * stay compatible with Java serialization.
     */
    private static final long serialVersionUID = 1L;

    public String eleId;
    public String shopId;
    public String userId; // 登录人的用户ID
    public String userName; // 登录人的用户名
    public String loginUserName; // 登录人的输入的用户名
    public String role;
    public String supplierId;
    public String shopName;
    public String merchantId;

    public boolean isSupplier; // 用于区分供应商还是个体商家

    public String outerAuthLogin;

    public String btnDishShow;

    public List<EnvironmentProtocolCoupleMo>domainList;

    /**
     * Primitive int, so an unset value reads 0.
     */
    public int deliveryPartyValue;

    /**
     * The accessor pair is named isSupplier and setSupplier, so bean-style introspection sees a
     * boolean property called supplier.
     */
    public boolean isSupplier() {
        return isSupplier;
    }

    public void setSupplier(boolean supplier) {
        isSupplier = supplier;
    }

    /**
     * Like the other String getters here, maps only null to ""; an empty or blank stored value is
     * returned as is.
     */
    public String getLoginUserName() {
        return loginUserName == null ? "" : loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getBtnDishShow() {
        return btnDishShow == null ? "": btnDishShow;
    }

    public void setBtnDishShow(String btnDishShow) {
        this.btnDishShow = btnDishShow;
    }

    /**
     * No null mapping is needed for a primitive; an unset value reads 0.
     */
    public int getDeliveryPartyValue() {
        return deliveryPartyValue;
    }

    public void setDeliveryPartyValue(int deliveryPartyValue) {
        this.deliveryPartyValue = deliveryPartyValue;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRole() {
        return role == null ? "" : role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShopId() {
        return shopId == null ? "" : shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName == null ? "" : shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSupplierId() {
        return supplierId == null ? "" : supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getEleId() {
        return eleId == null ? "" : eleId;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    public String getMerchantId() {
        return merchantId == null ? "" : merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOuterAuthLogin(){
        return outerAuthLogin==null?"":outerAuthLogin;
    }

    public void setOuterAuthLogin(String outerAuthLogin){
        this.outerAuthLogin = outerAuthLogin;
    }

    /**
     * The fallback list is created on each call and never stored, so items added to it while
     * domainList is null are lost; call setDomainList first.
     */
    public List<EnvironmentProtocolCoupleMo> getDomainList() {
        return domainList == null ? new ArrayList<EnvironmentProtocolCoupleMo>() : domainList;
    }

    public void setDomainList(List<EnvironmentProtocolCoupleMo> domainList) {
        this.domainList = domainList;
    }
}
