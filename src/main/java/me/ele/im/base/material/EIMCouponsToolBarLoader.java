package me.ele.im.base.material;

/**
 * Supplied by the host app: fetches the coupons tool bar data from its server and hands the answer on.
 */
public interface EIMCouponsToolBarLoader {
    void load(RequestCouponsBody body, EIMCouponsCallBack callBack);
}
